package com.dravirel.module.pojos.services

import java.io.Serializable

/** A collection (shelf) that a product belongs to. */
data class ProductCollection(var id: String? = null, var name: String? = null) : Serializable
