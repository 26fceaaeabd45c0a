package app.callbacks

import android.widget.Toast
import com.android.volley.Response
import com.android.volley.VolleyError
import com.dravirel.module.pojos.UploadDocumentResponse
import com.dravirel.module.pojos.services.AppInviteResultBean
import com.dravirel.module.presentation.profile.AccountInfoSheet
import com.dravirel.module.utils.ServicesLoader
import com.talnelio.R
import logging.Logger

/** Shared callback implementation for several listener types; [kind] selects the response branch. */
class ResultDispatcher(
    val target: Any,
    val kind:   Int,
) : Response.Listener<Any?>, Response.ErrorListener {

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: Any?) {
        // kind 1 needs target to be the upload callback and response an UploadDocumentResponse. Any other
        // kind needs a ServicesLoader, and a null listener drops the response. A mismatched
        // pairing throws ClassCastException.
        when (kind) {
            1    -> (target as (UploadDocumentResponse?) -> Unit)(response as UploadDocumentResponse)
            else -> (target as ServicesLoader).listener?.onResult(response as AppInviteResultBean)
        }
    }

    override fun onErrorResponse(error:        VolleyError) {
        // The error path ignores kind, so target must be an AccountInfoSheet whatever kind this
        // instance was built with.
        val sheet = target as AccountInfoSheet
        Logger.instance.logError(error.toString(), error.javaClass)
        Toast.makeText(sheet.context, sheet.getString(R.string.failed_update_gender), Toast.LENGTH_LONG).show()
    }
}
