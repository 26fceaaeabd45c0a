/*
 * Declares one suspending call that takes an AddressSaveParam and resumes with an AddressResponse.
 */
package com.dravirel.module.domain.address.save;

import com.dravirel.module.domain.model.request.AddressSaveParam;
import com.dravirel.module.pojos.AddressResponse;

import kotlin.coroutines.Continuation;

public interface AddressSaveDataSource {

    Object saveAddress(AddressSaveParam addressSaveParam, Continuation<? super AddressResponse> deferred);
}
