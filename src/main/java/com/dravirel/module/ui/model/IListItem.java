package com.dravirel.module.ui.model;

import java.io.Serializable;

/**
 * A row that the app's list adapters, selection dialogs and sheets can show: a label, images,
 * an icon, a description, a view type, a tag, a sort order and a discount text.
 * Items travel in bundles (the list popup puts the chosen one under "selectedItem"), so they are
 * serializable.
 */
public interface IListItem extends Serializable {
    String getItemLabel();

    String getItemImageUrl();

    String getItemThumbUrl();

    String getIdentifier();

    /** A drawable resource id, or 0 for none. */
    int getItemIcon();

    String getItemDescription();

    /** The adapter view type; 12 marks a section header. */
    int getItemViewType();

    String getItemTag();

    int getItemSorting();

    String getDiscount();

    /** Whether a resource icon is tinted with the theme's icon colour; off unless a row says so. */
    default boolean getColorizeIcon() {
        return false;
    }
}
