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

    /** A tap on a row (no position known); a missing item is ignored. */
    public void onItemClick(MenuItemObject request) {
        if (request != null) handleClick(-1, request);
    }

    /** A tap on the view [viewId] of a row; a missing item is ignored. */
    public void onItemClicked(MenuItemObject request, int viewId) {
        onItemClick(request);
    }

    /** A tap on a row's picture. */
    public void onItemThumbClick(MenuItemObject request, android.view.View view) {
        onItemClick(request);
    }

    /** The plus button of a row. */
    public void onItemIncrement(MenuItemObject request) {
        onItemClick(request);
    }

    /** The minus button of a row. */
    public void onItemDecrement(MenuItemObject request) {
        onItemClick(request);
    }
}
