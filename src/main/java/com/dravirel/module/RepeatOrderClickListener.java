/*
 * Click callback that repeats an order: it captures the activity, the repeat event and the service
 * object when created, and hands all three to MainActivity.repeatOrderItems on click.
 */
package com.dravirel.module;

import com.dravirel.module.pojos.services.ServiceObject;
import com.dravirel.module.ui.model.EventManager;
import com.dravirel.module.ui.utils.ItemClickListener;

public final class RepeatOrderClickListener implements ItemClickListener<Object> {
    public final MainActivity activity;
    public final EventManager.RepeatOrderEvent event;
    public final ServiceObject serviceObject;

    public RepeatOrderClickListener(MainActivity activity, EventManager.RepeatOrderEvent event, ServiceObject serviceObject) {
        this.activity = activity;
        this.event = event;
        this.serviceObject = serviceObject;
    }

    @Override
    public final void click(Object o) {
        // The clicked item argument is ignored, and only the captured values are used.
        EventManager.RepeatOrderEvent repeatEvent = event;
        ServiceObject serviceObject1 = serviceObject;
        MainActivity.repeatOrderItems(activity, repeatEvent, serviceObject1);
    }
}
