package com.dravirel.module.pojos

/** Answer of `uploadDocument`: where the stored voice note or image can be fetched. */
class UploadDocumentResponse : ResponseBean() {
    var documentURL: String? = null
}
