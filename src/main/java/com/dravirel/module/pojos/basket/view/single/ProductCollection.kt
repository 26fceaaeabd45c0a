/*
 * Holds a nullable id, name, group and deleted flag; deleted may be null rather than false.
 */
package com.dravirel.module.pojos.basket.view.single

data class ProductCollection(
    val deleted: Boolean?,
    val group: String?,
    val id: String?,
    val name: String?
)
