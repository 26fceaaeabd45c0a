/*
 * Shows a pending-payment error's description as a snack when it is non-blank; errors with a null
 * or blank description are ignored.
 */
package com.dravirel.module.api

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.ui.model.ViewRouter

class ProcessPendingPayment2(private val activity: FragmentActivity): Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        if (!resource?.description.isNullOrBlank()) {
            ViewRouter.getInstance().showSnack(activity, resource?.description.toString())
        }
    }
}
