package com.dravirel.module.ui.model;

import java.util.List;

/** A list row that heads a group of rows (a home or search page section): its own label plus its items. */
public interface IListItemGroup extends IListItem {
    List<IListItem> getItems();
}
