/*
 * Shows a fixed unable-to-add-product snack for basket errors that carry a non-blank description;
 * other errors show nothing.
 */
package com.dravirel.module.api

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R

class ManageBasketMultiStore2(private val activity: FragmentActivity) : Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        if (!resource?.description.isNullOrBlank()) {
            // The server's description decides whether the snack appears but is never displayed.
            ViewRouter.getInstance()
                .showSnack(activity, activity.resources.getString(R.string.unable_to_add_product))
        }
    }
}
