/*
 * Turns a Places autocomplete response into channel messages. Each prediction becomes a search
 * result row, and the rows are sent together as a success. A missing or empty prediction list
 * becomes a please-try-again failure instead. Exceptions raised while logging or mapping are
 * converted by the owning use case's error handler. A hidden-progress loading state follows every
 * outcome.
 */
package com.dravirel.module.domain.address.places;

import com.dravirel.module.core.domain.ErrorType;
import com.dravirel.module.ui.lists.items.SearchResultItem;
import com.talnelio.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import app.dialog.DialogState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

import com.dravirel.module.core.domain.ProgressBarState;
import com.dravirel.module.core.domain.Resource;

public final class FindPredictionsListener implements OnSuccessListener {
    public final ProducerScope channel;
    /**
     * Only its errorHandler field is read, and only in the catch block.
     */
    public final FindAutoCompletePredictionsUseCase predictionErrorHandler;

    @Override
    public final void onSuccess(Object result) {
        FindAutocompletePredictionsResponse places = (FindAutocompletePredictionsResponse) result;
        try {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("FindAutoCompletePredictionsUseCase");
            logger.d(places.toString());
            Resource predictionState;
            List<AutocompletePrediction> predictions = places.getAutocompletePredictions();
            // A null or empty list yields an unknown-type failure with the please-try-again
            // message, not an empty success list.
            if (predictions != null && !predictions.isEmpty()) {
                List items = new ArrayList();
                Iterator<AutocompletePrediction> iterator = places.getAutocompletePredictions().iterator();

                while(iterator.hasNext()) {
                    AutocompletePrediction prediction = iterator.next();
                    SearchResultItem item = new SearchResultItem();
                    // Passing null as the style returns the text without style spans, so toString
                    // gives a plain string.
                    item.label = prediction.getPrimaryText(null).toString();
                    item.description = prediction.getSecondaryText(null).toString();
                    item.icon = R.drawable.google_icon;
                    // The raw prediction stays on the row in data, and type marks the row as
                    // coming from this source.
                    item.data = prediction;
                    item.type = "GOOGLE";
                    items.add(item);
                }

                predictionState = new Resource.Success<>(items);
            } else {
                predictionState = new Resource.Failure<>(new DialogState.NoneCode(R.string.please_try_again), ErrorType.UNKNOWN);
            }

            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, predictionState);
        } catch (Exception e) {
            // Any exception thrown while logging or mapping is sent as the Resource built by the
            // use case's handler.
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, predictionErrorHandler.errorHandler.handleException(e));
        } finally {
            kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, new Resource.Loading<>(ProgressBarState.Hidden.INSTANCE));
        }
    }

    public FindPredictionsListener(ProducerScope channel, FindAutoCompletePredictionsUseCase predictionErrorHandler) {
        super();
        this.channel = channel;
        this.predictionErrorHandler = predictionErrorHandler;
    }
}
