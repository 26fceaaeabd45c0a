package com.dravirel.module.domain.banner

import com.dravirel.module.pojos.services.MenuItemObject

/** A product of a banner's page: the store's menu item. */
typealias Products = MenuItemObject
