/*
 * Orders MenuItemObject values by label, passing both labels to PreferenceStore.compareValues.
 */
package com.dravirel.module.presentation.banner;

import com.dravirel.module.pojos.services.MenuItemObject;

import java.util.Comparator;

import storage.PreferenceStore;

public final class MenuItemLabelComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // The raw Comparator accepts any Object; an element that is not a MenuItemObject throws
        // ClassCastException here.
        String leftLabel = ((MenuItemObject) left).getLabel();
        String rightLabel = ((MenuItemObject) right).getLabel();
        return PreferenceStore.compareValues(leftLabel, rightLabel);
    }
}
