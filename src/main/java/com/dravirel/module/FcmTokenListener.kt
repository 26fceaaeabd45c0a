/*
 * Receives the result of an asynchronous FCM registration-token fetch and passes a successful
 * token to the app's services model, to WebEngage when the enableWebEngage resource flag is set,
 * and to MoEngage; a failed fetch is only logged and nothing is updated.
 */
package com.dravirel.module

import android.content.Context
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.moengage.firebase.MoEFireBaseHelper
import com.webengage.sdk.android.WebEngage

class FcmTokenListener internal constructor(private val application: MarketplaceApplication) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val context: Context = application
        // Returning here keeps task.result from being read on a failed task, where it would throw.
        if (!task.isSuccessful) {
            timber.log.Timber.tag("MarketplaceApplication")
            timber.log.Timber.w("Fetching FCM registration token failed : " + task.exception)
            return
        }
        val token = task.result
        timber.log.Timber.tag("MarketplaceApplication")
        timber.log.Timber.d("FCM_TOKEN : $token")
        ServicesModel.instance().updateToken(context, token)
        if (context.resources.getBoolean(R.bool.enableWebEngage)) WebEngage.get().setRegistrationID(token)

        MoEFireBaseHelper.getInstance().passPushToken(context.applicationContext, token)
    }
}
