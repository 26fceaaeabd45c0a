package com.dravirel.module.domain.stores

/** The row the local store index stores (table "store"). */
typealias Store = Stores
