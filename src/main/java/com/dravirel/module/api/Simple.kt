/*
 * Wraps a Retrofit Call so results reach a Kotlin lambda, either asynchronously through process or
 * synchronously on the calling thread through run. Only run goes through handleResponse, which
 * turns HTTP 400 to 511 into an error dialog via ViewRouter before passing an HttpException on.
 * process reports failures straight to its handler, except an unknown host, which opens a
 * no-internet dialog on the current screen.
 */
package com.dravirel.module.api

import com.talnelio.R
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import logging.AppLogger
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import threading.UiThread
import java.io.IOException
import java.net.UnknownHostException

class Simple<R>(private val call: Call<R>) {

  private var activity: MyAppCompatActivity? = null

  companion object {
    private const val TAG: String = "NetworkException"
    private const val MESSAGE_KEY: String = "message"
    private const val ERROR_KEY: String = "error"
    private const val DESC_KEY: String = "description"
  }

  private fun handleResponse(
      response: Response<R>?,
      responseHandler: (R?, Throwable?) -> Unit
  ) {
    if (response != null && response.isSuccessful) {
      responseHandler(response.body(), null)
    } else {
      // A null response, or a failed code outside 400..511 such as 302, skips the dialog and
      // reaches the handler with a null error.
      if (response?.raw()?.code in 400..511) {
        val error: String =
            ServicesModel.instance().appContext.getString(R.string.please_try_again)
        val title: String =
            ServicesModel.instance().currentActivity.getString(R.string.title_something_went_wrong)

        // Any failure while reading or parsing the error body, such as a body that is not JSON,
        // falls to the catch and shows the generic server error.
        try {
          if (response != null && response.errorBody() != null) {
            val jsonObject =
                JSONObject(
                    (response.errorBody() as ResponseBody)
                        .string()
                )

            AppLogger.error(jsonObject.toString())

            val errorRes: ErrorResource? =
                com.google.gson.Gson().fromJson(
                    jsonObject.toString(), ErrorResource::class.java)

            // With no description in the parsed ErrorResource, the raw JSON is searched for
            // description, then message, then error. Text of 300 characters or more is replaced by
            // the title, so a 350-character message shows the generic title.
            if ((errorRes as ErrorResource).description.isNullOrBlank()) {
              val description: String =
                  when {
                    jsonObject.has("description") -> jsonObject.getString(DESC_KEY)
                    jsonObject.has("message") -> jsonObject.getString(MESSAGE_KEY)
                    jsonObject.has("error") -> jsonObject.getString(ERROR_KEY)
                    else -> title
                  }
              ViewRouter.instance.error(
                  "Server Error", if (description.length < 300) description else title)
            } else {
              // A set description is shown with the server's title, or the generic one, unless
              // status is INTERNAL_SERVER_ERROR, which gets the please-try-again text.
              if ("INTERNAL_SERVER_ERROR" != errorRes.status) {
                ViewRouter.instance.error(
                    errorRes.title ?: title,
                    if (errorRes.description!!.length < 300) errorRes.description!! else title)
              } else {
                ViewRouter.instance.error("Server Error", error)
              }
            }
          } else {
            ViewRouter.instance.error("Server Error", error)
          }
        } catch (e: Exception) {
          ViewRouter.instance.error("Server Error", error)
        }

        // Every dialog path reaches this line, so for these codes the handler gets a null body and
        // an HttpException.
        responseHandler(null, HttpException(response!!))
      } else {
        responseHandler(response?.body(), null);
      }
    }
  }

  fun process(responseHandler: (Boolean, R?, Throwable?) -> Unit) {
    if (AppUtils.isDebug()) AppLogger.debug("okhttp : %s ", "***")
    call.enqueue(
        object : Callback<R> {
          override fun onResponse(call: Call<R>, response: Response<R>) {
            if (response.isSuccessful) {
              responseHandler(true, response.body(), null)
            } else {
              // For an HTTP error, the Throwable's message is the raw error body text, or Unknown
              // error when there is none.
              responseHandler(
                  false,
                  null,
                  Throwable(response.errorBody()?.string() ?: "Unknown error"))
            }
          }

          override fun onFailure(call: Call<R>, t: Throwable) {
            if (t is UnknownHostException) {
              // The current screen is looked up on the first such failure and kept in activity for
              // later ones.
              if(activity==null) this@Simple.activity=ServicesModel.instance().currentActivity as? MyAppCompatActivity
              val shown = activity!!
              UiThread.post(Runnable {
                shown.onError(
                  app.dialog.DialogState.IntDialog(com.talnelio.R.string.error, com.talnelio.R.string.please_check_internet),
                  com.dravirel.module.core.domain.ErrorType.NETWORK)
              })
            } else {
              responseHandler(false, null, t)
            }
          }
        })
  }

  fun run(responseHandler: (R?, Throwable?) -> Unit) {
    try {
      val response = call.execute()
      handleResponse(response, responseHandler)
    } catch (e: IOException) {
      responseHandler(null, e)
    }
  }
}
