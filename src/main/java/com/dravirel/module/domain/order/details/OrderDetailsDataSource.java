/*
 * Declares three suspending order calls: details by order id, a worker's location, and
 * cancellation. Cancellation also resumes with a PurchaseOrderObject.
 */
package com.dravirel.module.domain.order.details;

import com.dravirel.module.domain.model.request.CancelOrderParam;
import com.dravirel.module.pojos.services.PurchaseOrderObject;
import com.dravirel.module.pojos.services.WorkerLocationBean;

import kotlin.coroutines.Continuation;

public interface OrderDetailsDataSource {

    Object getOrderDetails(String orderId, Continuation<? super PurchaseOrderObject> deferred);

    Object getWorkerLocation(String workerId, String responseUrl, Continuation<? super WorkerLocationBean> deferred);

    /**
     * The caller supplies the cancel URL; this interface does not fix the endpoint.
     */
    Object cancelOrder(String cancelUrl, CancelOrderParam cancelOrderParam, Continuation<? super PurchaseOrderObject> deferred);
}
