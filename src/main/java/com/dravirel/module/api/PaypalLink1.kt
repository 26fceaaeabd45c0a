package com.dravirel.module.api

import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.utils.AppUtils
import kotlin.jvm.functions.Function3
import threading.MainThread

internal class PaypalLink1(
    private val onResult: ((ServicesBean) -> Unit)?,
) : Function3<Boolean, ServicesBean?, Throwable?, Unit> {
    override fun invoke(
        success: Boolean,
        servicesBean: ServicesBean?,
        error: Throwable?,
    ) {
        // A null bean only hides progress; a null onResult ends here with no main-thread work posted.
        if (servicesBean == null) {
            MainThread.post {
                AppUtils.hideProgress()
            }
            return
        }
        onResult?.let {
            // Hiding progress and the callback both run on the main thread.
            MainThread.post {
                AppUtils.hideProgress()
                it.invoke(servicesBean)
            }
        }
    }
}
