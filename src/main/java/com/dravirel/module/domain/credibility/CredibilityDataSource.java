/*
 * Declares one suspending call that sends a CredibilityParam and resumes with a
 * CredibilityResponseBean.
 */
package com.dravirel.module.domain.credibility;

import com.dravirel.module.domain.model.request.CredibilityParam;
import com.dravirel.module.pojos.CredibilityResponseBean;

import kotlin.coroutines.Continuation;

public interface CredibilityDataSource {
    Object getCredibility(CredibilityParam credibilityParam, Continuation<? super CredibilityResponseBean> deferred);
}
