package com.dravirel.module.pojos

/** What a deferred (branch) link points at: a product, a store, a collection or the referral screen. */
data class DifferedLink(
    var id: String? = null,
    var type: DifferedLinkType? = null
) {
    enum class DifferedLinkType { PRODUCT, STORE, REFER_FRIEND, COLLECTION }
}
