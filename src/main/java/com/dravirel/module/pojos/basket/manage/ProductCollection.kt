/*
 * Holds a collection's id, name, group and deleted flag, all nullable.
 */
package com.dravirel.module.pojos.basket.manage

data class ProductCollection(
    val deleted: Boolean?,
    val group: String?,
    val id: String?,
    val name: String?
)
