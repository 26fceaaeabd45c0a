package com.dravirel.module.pojos

import java.io.Serializable

/** An additive declared for a product. */
data class ProductAdditives(var id: String? = null, var label: String? = null) : Serializable
