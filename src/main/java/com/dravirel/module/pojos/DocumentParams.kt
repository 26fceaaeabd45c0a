package com.dravirel.module.pojos

/** A document (voice note or image, base64) attached to an order. */
data class DocumentParams(var documentPath: String? = null, var documentType: String? = null)
