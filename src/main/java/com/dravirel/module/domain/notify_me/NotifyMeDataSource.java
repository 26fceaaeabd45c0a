/*
 * Declares a suspending notify request whose result is typed only as Number.
 */
package com.dravirel.module.domain.notify_me;

import com.dravirel.module.domain.model.request.AddToNotifyParam;

import kotlin.coroutines.Continuation;

public interface NotifyMeDataSource {
    Object addToNotify(AddToNotifyParam addToNotifyParam, Continuation<? super Number> deferred);
}
