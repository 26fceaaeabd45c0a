package com.dravirel.module.api

import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils

class ClearBasket2(private val activity: FragmentActivity) : Rest.GenericResponse {
    override fun onError(resource: ErrorResource?) {
        // Progress is hidden on every error; a snack is shown only when the error carries a
        // non-blank description.
        AppUtils.hideProgress()
        if (resource?.description.isNullOrBlank().not()) {
            ViewRouter.getInstance().showSnack(activity, resource?.description.toString())
        }
    }
}
