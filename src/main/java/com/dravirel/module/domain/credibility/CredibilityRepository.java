package com.dravirel.module.domain.credibility;

import com.dravirel.module.pojos.CredibilityResponseBean;
import com.dravirel.module.pojos.FreshchatParam;

import kotlin.coroutines.Continuation;

import yh.o_2;

public interface CredibilityRepository {
    Object processCredibility(CredibilityResponseBean credibilityResponseBean, Continuation<? super o_2> deferred);

    /**
     * Unlike processCredibility, this call does not suspend and returns o_2 directly.
     */
    o_2 openFreshchat(FreshchatParam freshchatParam);
}
