package com.dravirel.module.ui.utils;

import com.dravirel.module.pojos.services.MenuItemObject;

public abstract class ThrottledMenuClickHandler<T> {

    public long lastClickTime = 0;
    public long intervalMillis = 0;

    // Automatically handles throttle
    public final void handleClick(int position, MenuItemObject request) {
        // No throttle
        if (intervalMillis == 0) {
            onMenuItemClick(request, position);
            return;
        }

        long currentTime = System.currentTimeMillis();
        // The first click always fires. With intervalMillis 500 and a last click at 1000, a click
        // at 1400 is dropped and one at 1500 fires.
        boolean shouldTrigger = lastClickTime == 0 || (currentTime - lastClickTime) >= intervalMillis;

        if (shouldTrigger) {
            onMenuItemClick(request, position);
            // This time is read after the callback, so the window starts when handling finishes.
            lastClickTime = System.currentTimeMillis();
        }
    }

    // Subclass will implement the actual action
    public abstract void onMenuItemClick(MenuItemObject request, Integer position);

    /** The same as {@link #handleClick}, under the name the grid's click handlers use. */
    public final void itemClicked(int position, MenuItemObject request) {
        handleClick(position, request);
    }

    /** The same as {@link #handleClick}, under the name the grid's row listeners use. */
    public final void onItemClick(int position, MenuItemObject request) {
        handleClick(position, request);
    }

    /** {@link #intervalMillis} under the name the search screen's dispatchers use. */
    public long getIntervalInMillis() {
        return intervalMillis;
    }

    public void setIntervalInMillis(long value) {
        intervalMillis = value;
    }
}
