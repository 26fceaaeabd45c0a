/*
 * Declares a single suspending onboarding request that sends a FreshchatParam and resumes with a
 * ResponseBean.
 */
package com.dravirel.module.domain.freshchat;

import com.dravirel.module.pojos.FreshchatParam;
import com.dravirel.module.pojos.ResponseBean;

import kotlin.coroutines.Continuation;

public interface FreshchatSupportDataSource {

    Object freshchatOnboarding(FreshchatParam freshchatParam, Continuation<? super ResponseBean> deferred);
}
