package errors

import com.dravirel.module.api.Rest
import com.dravirel.module.pojos.response.ErrorResource
import com.dravirel.module.utils.AppUtils

/** Failure of a request: hides the progress and shows the backend's title and description. */
class RequestErrorHandler : Rest.GenericResponse {
    override fun onError(errorResource: ErrorResource?) {
        AppUtils.hideProgress()
        AppUtils.showAlert(errorResource?.title, errorResource?.description)
    }
}
