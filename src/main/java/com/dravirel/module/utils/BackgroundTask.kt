package com.dravirel.module.utils

/**
 * type selects the job. 0 closes the alert dialog and needs it non-null. (The other types ran the
 * Facebook SDK's own background jobs, which the SDK runs itself.)
 */
class BackgroundTask(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                AppUtils.alertDialog!!.close()
            }
        }
    }
}
