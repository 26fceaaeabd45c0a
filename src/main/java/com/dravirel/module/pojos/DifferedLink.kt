package com.dravirel.module.pojos

/** What a deferred (branch) link points at: a product, a store, a collection or the referral screen. */
data class DifferedLink(
    var id: String? = null,
    var type: DifferedLinkType? = null
) {
    enum class DifferedLinkType { PRODUCT, STORE, REFER_FRIEND, COLLECTION }

    companion object {
        /** The query parameter of a link that names each target, as the app's links carry them. */
        private val KEYS = listOf(
            "productId" to DifferedLinkType.PRODUCT,
            "storeId" to DifferedLinkType.STORE,
            "referalCode" to DifferedLinkType.REFER_FRIEND,
            "collectionId" to DifferedLinkType.COLLECTION,
        )

        /**
         * The target of [url] ("…?productId=42" is the product 42); null when the url names none
         * of them or the value is empty.
         */
        @JvmStatic
        fun parse(url: String): DifferedLink? {
            for ((key, type) in KEYS) {
                val at = url.indexOf("$key=")
                if (at < 0) continue
                val id = url.substring(at + key.length + 1).substringBefore('&').substringBefore('#').trim()
                return if (id.isEmpty()) null else DifferedLink(id, type)
            }
            return null
        }
    }
}
