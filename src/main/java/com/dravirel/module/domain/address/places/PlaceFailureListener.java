/*
 * Reports a failed Play services task to a coroutine channel as an unknown-type failure carrying
 * the please-try-again message.
 */
package com.dravirel.module.domain.address.places;

import com.dravirel.module.core.domain.ErrorType;
import com.talnelio.R;
import com.google.android.gms.tasks.OnFailureListener;

import app.dialog.DialogState;

import kotlinx.coroutines.channels.ProducerScope;

import com.dravirel.module.core.domain.Resource;

public final class PlaceFailureListener implements OnFailureListener {
    public final ProducerScope channel;

    public PlaceFailureListener(ProducerScope channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The exception is not inspected. Unlike the success listeners, this listener sends no
        // hidden-progress loading state.
        kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, new Resource.Failure<>(new DialogState.NoneCode(R.string.please_try_again), ErrorType.UNKNOWN));
    }
}
