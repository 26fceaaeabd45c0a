/*
 * Shows a multi-store basket error description as a snackbar on the given activity, doing nothing
 * when the resource or its description is null or blank.
 */
package com.dravirel.module.api

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.ui.model.ViewRouter

class ApiViewBasketMultiStore2(private val activity: FragmentActivity) : Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        if (resource?.description.isNullOrBlank().not())
            ViewRouter.getInstance().showSnack(
                activity,
                resource?.description.toString()
            )
    }
}
