package com.dravirel.module.pojos.services

import com.dravirel.module.ui.model.IListItem

/** A row of the product customisation list: a group header or one of its choices. */
interface IProductCustomizationItem : IListItem
