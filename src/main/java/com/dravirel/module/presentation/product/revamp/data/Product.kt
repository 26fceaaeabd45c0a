package com.dravirel.module.presentation.product.revamp.data

import com.dravirel.module.pojos.services.MenuItemObject

/**
 * The product of a product-details answer: a menu item with its store, customisations, images
 * and what the user has in the basket (the screen hands it to the cart as a [MenuItemObject]).
 */
typealias Product = MenuItemObject
