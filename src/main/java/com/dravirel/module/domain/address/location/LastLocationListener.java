package com.dravirel.module.domain.address.location;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlinx.coroutines.channels.l_2;

import com.dravirel.module.core.domain.ProgressBarState;
import com.dravirel.module.core.domain.Resource;

public final class LastLocationListener implements OnSuccessListener {
    public final l_2 channel;

    @Override
    public final void onSuccess(Object result) {
        // The location can be null; then toString throws and the catch publishes Success(null)
        // instead.
        Location location = (Location) result;
        try {
            timber.log.Timber.Tree logger = timber.log.Timber.Forest;
            logger.tag("LastLocationUseCase");
            logger.d(location.toString());
            this.channel.p(new Resource.Success<>(location));
        } catch (Exception e) {
            // A missing location is still reported as a successful, empty result
            this.channel.p(new Resource.Success<>(null));
        } finally {
            // This runs after either outcome, so the hidden-progress state always follows the
            // result on the channel.
            this.channel.p(new Resource.Loading<>(ProgressBarState.Hidden.INSTANCE));
        }
    }

    public LastLocationListener(l_2 channel) {
        super();
        this.channel = channel;
    }
}
