package com.dravirel.module.pojos

import java.io.Serializable

/** One image of a product gallery. */
data class ProductImage(var imageUrl: String? = null, var thumbnailUrl: String? = null, var sortOrder: Int = 0) : Serializable
