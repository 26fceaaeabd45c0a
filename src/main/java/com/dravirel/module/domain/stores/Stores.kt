/*
 * Room entity for the store table, keyed by storeID, with nullable name, tags and slug.
 */
package com.dravirel.module.domain.stores

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "store")
data class Stores(
    @PrimaryKey
    var storeID: String="",
    var name: String?="",
    var tags: String?="",
    val slug: String?=""
)
