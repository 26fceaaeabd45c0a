/*
 * Fixes BasketBase's element type to MenuItemObject and adds no members.
 */
package com.dravirel.module.presentation.product;

import com.dravirel.module.pojos.services.MenuItemObject;
import com.dravirel.module.ui.utils.basket.BasketBase;

public final class ProductBasketMenuItems extends BasketBase<MenuItemObject> { }
