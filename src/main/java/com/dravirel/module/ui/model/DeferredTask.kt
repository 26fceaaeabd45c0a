package com.dravirel.module.ui.model

import com.dravirel.module.MainActivity
import com.dravirel.module.pojos.services.PurchaseOrderObject

/**
 * kind sets the types id, entry and status are cast to; a mismatch throws ClassCastException
 * inside run(). (Kinds 1 and up ran the Facebook login and MoEngage in-app SDKs' own tasks, which
 * those SDKs run themselves.)
 */
class DeferredTask(val kind: Int, val id: Any?, val entry: Any?, val status: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val router = id as ViewRouter
                val order = entry as PurchaseOrderObject
                ViewRouter.showPurchaseOrder(status as MainActivity, router, order)
            }
        }
    }
}
