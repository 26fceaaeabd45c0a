/*
 * Declares one suspending call that resumes with a list of PurchaseOrderObject entries and takes
 * no filter or paging argument.
 */
package com.dravirel.module.domain.order.history;

import com.dravirel.module.pojos.services.PurchaseOrderObject;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface OrderHistoryDataSource {
    Object getOrderHistory(Continuation<? super List<PurchaseOrderObject>> deferred);
}
