package com.dravirel.module.ui.lists.items;

import com.dravirel.module.pojos.AddressObject;
import com.dravirel.module.ui.model.IListItem;
import com.dravirel.module.ui.model.ListItem;

/**
 * One row of a result list (addresses, place predictions, cards, pickup stores, product notes):
 * a label, a description, an icon, a row [type] that click handlers route on ("DRAVIREL",
 * "BILLING_ADDRESS", "CARD", "GOOGLE", ...) and the object behind the row in [data].
 */
public class SearchResultItem extends ListItem {
    public String label;
    public String description;
    /** A drawable resource id, or 0 for none. */
    public int icon;
    public String type;
    public Object data;
    public String uid;
    /** Tint the icon with the theme colour. */
    public boolean colorizeIcon;
    /** Text of the row's action button (null: no button). */
    public String action;

    public SearchResultItem() {
    }

    /**
     * A row for another list item (a saved address, a pickup store): its label, description and
     * icon, with the item itself as [data]. Saved addresses get the type "DRAVIREL".
     */
    public SearchResultItem(IListItem item) {
        this.label = item.getItemLabel();
        this.description = item.getItemDescription();
        this.icon = item.getItemIcon();
        this.uid = item.getIdentifier();
        this.data = item;
        if (item instanceof AddressObject) {
            this.type = "DRAVIREL";
        }
    }

    public String getUid() {
        return uid;
    }

    public void setActionLabel(String action) {
        this.action = action;
    }

    @Override
    public String getItemLabel() {
        return label;
    }

    @Override
    public String getItemDescription() {
        return description;
    }

    @Override
    public int getItemIcon() {
        return icon;
    }

    @Override
    public String getIdentifier() {
        return uid;
    }

    @Override
    public String toString() {
        return "SearchResultItem(label=" + label + ", type=" + type + ")";
    }
}
