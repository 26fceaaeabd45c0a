package com.dravirel.module.ui.model;

/**
 * Base for list rows: every member of {@link IListItem} has an empty default (no image, no icon,
 * view type 0, sort order 0), so each row type overrides only what it shows.
 */
public abstract class ListItem implements IListItem {

    @Override
    public String getItemLabel() {
        return "";
    }

    @Override
    public String getItemImageUrl() {
        return null;
    }

    @Override
    public String getItemThumbUrl() {
        return null;
    }

    @Override
    public String getIdentifier() {
        return null;
    }

    @Override
    public int getItemIcon() {
        return 0;
    }

    @Override
    public String getItemDescription() {
        return null;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public String getItemTag() {
        return null;
    }

    @Override
    public int getItemSorting() {
        return 0;
    }

    @Override
    public String getDiscount() {
        return null;
    }
}
