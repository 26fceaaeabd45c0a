package com.dravirel.module.domain.credibility;

import com.dravirel.module.pojos.CredibilityResponseBean;
import com.dravirel.module.pojos.FreshchatParam;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface CredibilityRepository {
    Object processCredibility(CredibilityResponseBean credibilityResponseBean, Continuation<? super Unit> deferred);

    /**
     * Unlike processCredibility, this call does not suspend and returns Unit directly.
     */
    Unit openFreshchat(FreshchatParam freshchatParam);
}
