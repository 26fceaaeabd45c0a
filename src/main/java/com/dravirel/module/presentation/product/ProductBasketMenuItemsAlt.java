/*
 * A second BasketBase of MenuItemObject, with no members of its own.
 */
package com.dravirel.module.presentation.product;

import com.dravirel.module.pojos.services.MenuItemObject;
import com.dravirel.module.ui.utils.basket.BasketBase;

public final class ProductBasketMenuItemsAlt extends BasketBase<MenuItemObject> { }
