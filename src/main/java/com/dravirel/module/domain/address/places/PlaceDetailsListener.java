/*
 * Forwards a Places fetch-place response into a coroutine channel as a success after logging it.
 * If logging or sending throws, the owning use case's error handler builds the Resource that is
 * sent instead. A hidden-progress loading state is sent after both paths.
 */
package com.dravirel.module.domain.address.places;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import kotlinx.coroutines.channels.ProducerScope;

import com.dravirel.module.core.domain.ProgressBarState;
import com.dravirel.module.core.domain.Resource;

public final class PlaceDetailsListener implements OnSuccessListener {
    public final ProducerScope channel;
    /**
     * Only its errorHandler field is read, and only in the catch block.
     */
    public final FetchPlaceUseCase placeErrorHandler;

    @Override
    public final void onSuccess(Object response) {
        FetchPlaceResponse placeResponse = (FetchPlaceResponse) response;
        try {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("FetchPlaceUseCase");
            logger.d(placeResponse.toString());
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, new Resource.Success<>(placeResponse));
        } catch (Exception e) {
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, placeErrorHandler.errorHandler.handleException(e));
        } finally {
            // This runs after the success or error send, so collectors see the result before the
            // progress indicator hides.
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, new Resource.Loading<>(ProgressBarState.Hidden.INSTANCE));
        }
    }

    public PlaceDetailsListener(ProducerScope channel, FetchPlaceUseCase placeErrorHandler) {
        super();
        this.channel = channel;
        this.placeErrorHandler = placeErrorHandler;
    }
}
