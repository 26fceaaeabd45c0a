/*
 * Shows a basket error's description as a snack when it is non-blank; a null or blank description
 * shows nothing.
 */
package com.dravirel.module.api

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.ui.model.ViewRouter

class ManageBasket2(private val activity: FragmentActivity) : Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        // The false branch means the description is non-blank, so the inner null checks always
        // pass.
        when (resource?.description.isNullOrBlank()) {
            false -> {
                resource?.let {
                    resource.description?.let { ViewRouter.getInstance().showSnack(activity, it) }
                }
            }
            else -> {}
        }
    }
}
