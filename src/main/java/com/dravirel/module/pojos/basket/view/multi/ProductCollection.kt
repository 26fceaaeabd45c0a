/*
 * Describes a named collection; unlike the other classes here, its fields are non-null.
 */
package com.dravirel.module.pojos.basket.view.multi

data class ProductCollection(
    val deleted: Boolean,
    val group: String,
    val id: String,
    val name: String,
)
