package com.dravirel.module.domain.stores

/** Row of the local store search table. */
typealias Store = Stores
