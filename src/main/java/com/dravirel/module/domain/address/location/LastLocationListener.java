/*
 * Bridges a Play services success callback into a coroutine channel. The received Location is
 * logged and sent as a success. After either outcome, a hidden-progress loading state is sent.
 */
package com.dravirel.module.domain.address.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlinx.coroutines.channels.ProducerScope;

import com.dravirel.module.core.domain.ProgressBarState;
import com.dravirel.module.core.domain.Resource;

public final class LastLocationListener implements OnSuccessListener {
    public final ProducerScope channel;

    @Override
    public final void onSuccess(Object result) {
        Location location = (Location) result;
        try {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("LastLocationUseCase");
            // When the task delivered null, location.toString() throws, which sends control to the
            // catch block.
            logger.d(location.toString());
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, new Resource.Success<>(location));
        } catch (Exception e) {
            // A missing location is still reported as a successful, empty result
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, new Resource.Success<>(null));
        } finally {
            // This runs after either branch, so collectors see the location result before the
            // progress indicator is hidden.
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, new Resource.Loading<>(ProgressBarState.Hidden.INSTANCE));
        }
    }

    public LastLocationListener(ProducerScope channel) {
        super();
        this.channel = channel;
    }
}
