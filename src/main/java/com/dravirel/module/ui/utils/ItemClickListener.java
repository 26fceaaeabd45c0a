package com.dravirel.module.ui.utils;

/**
 * Generic listener notified when an item is clicked.
 */
public interface ItemClickListener<T> {
    /**
     * Receives the clicked item, typed by the list's T.
     */
    void click(T item);
}
