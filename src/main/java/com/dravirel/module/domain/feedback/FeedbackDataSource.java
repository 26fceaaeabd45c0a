/*
 * Declares two suspending calls: one reads the FeedbackDto for an order id, and one submits a
 * RateOrderParam and resumes with a generic ResponseBean.
 */
package com.dravirel.module.domain.feedback;

import com.dravirel.module.pojos.FeedbackDto;
import com.dravirel.module.pojos.RateOrderParam;
import com.dravirel.module.pojos.ResponseBean;

import kotlin.coroutines.Continuation;

public interface FeedbackDataSource {

    Object getFeedback(String orderId, Continuation<? super FeedbackDto> deferred);

    Object rateOrder(RateOrderParam rateOrderParam, Continuation<? super ResponseBean> deferred);
}
