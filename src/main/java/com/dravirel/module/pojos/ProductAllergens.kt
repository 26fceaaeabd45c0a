package com.dravirel.module.pojos

import java.io.Serializable

/** An allergen declared for a product. */
data class ProductAllergens(var id: String? = null, var label: String? = null) : Serializable
