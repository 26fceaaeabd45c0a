/*
 * Declares a suspending, paged fetch of MenuItemObject entries for a numeric id and a page number.
 */
package com.dravirel.module.domain.banner;

import com.dravirel.module.pojos.services.MenuItemObject;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface BannerMenuDataSource {

    Object getMenuItems(int id, int page, Continuation<? super ArrayList<MenuItemObject>> deferred);
}
