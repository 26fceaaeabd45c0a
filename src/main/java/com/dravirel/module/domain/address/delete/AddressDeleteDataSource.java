/*
 * Declares one suspending call, in Kotlin's compiled Continuation form, that takes an
 * AddressDeleteParam and resumes with a ResponseBean.
 */
package com.dravirel.module.domain.address.delete;

import com.dravirel.module.domain.model.request.AddressDeleteParam;
import com.dravirel.module.pojos.ResponseBean;

import kotlin.coroutines.Continuation;

public interface AddressDeleteDataSource {
    Object deleteAddress(AddressDeleteParam deleteParam, Continuation<? super ResponseBean> deferred);
}
