package com.dravirel.module.ui.utils

import com.dravirel.module.pojos.services.MenuItemObject

/** The throttled product-row click handler, as the search screen's dispatchers name it. */
typealias ItemSelectionHandler = ThrottledMenuClickHandler<MenuItemObject>
