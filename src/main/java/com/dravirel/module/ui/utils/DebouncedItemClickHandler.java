/*
 * Drops item clicks that come within 200 ms of the last accepted one, and passes the adapter's
 * item at the clicked position to the subclass's onItemClicked.
 */
package com.dravirel.module.ui.utils;

/* -------------------------------------------------
 * Debounced Item Click Handler
 * ------------------------------------------------*/

public abstract class DebouncedItemClickHandler<T> {

    public long lastClickTime = 0;
    public final BaseListAdapter<?> adapter;

    public DebouncedItemClickHandler(BaseListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public final void handleClick(int position) {

        long currentTime = System.currentTimeMillis();

        // Zero means nothing accepted yet, so the first click always passes; with one accepted at
        // 1000, a click at 1150 (gap 150) is dropped and one at 1200 passes.
        boolean shouldTrigger =
                lastClickTime == 0 ||
                        (currentTime - lastClickTime) >= 200;

        if (shouldTrigger) {
            // With no adapter the subclass receives null; the unchecked cast only fails later,
            // where the item is used as T.
            @SuppressWarnings("unchecked")
            T item = adapter != null
                    ? (T) adapter.getItem(position)
                    : null;

            onItemClicked(item);

            // Stored after the callback with the time read before it, so a slow callback does not
            // lengthen the window, and a throwing one leaves the time unchanged.
            lastClickTime = currentTime;
        }
    }

    public abstract void onItemClicked(T item);
}
