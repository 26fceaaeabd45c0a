package com.dravirel.module.domain.product

/** The row the local product index stores (table "product"). */
typealias ProductSearchRecord = Products
