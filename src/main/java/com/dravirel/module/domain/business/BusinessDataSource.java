/*
 * Declares one suspending call that resolves a business id string into an
 * OnBusinessInformationResponse.
 */
package com.dravirel.module.domain.business;

import com.dravirel.module.pojos.OnBusinessInformationResponse;

import kotlin.coroutines.Continuation;

public interface BusinessDataSource {

    Object getBusinessInformation(String businessId, Continuation<? super OnBusinessInformationResponse> deferred);
}
