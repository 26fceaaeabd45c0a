/*
 * Language list response plus a helper that reduces it to ordered active language values.
 */
package com.dravirel.module.pojos.response

import com.dravirel.module.domain.model.response.Language

data class LanguagesResponse(
    @JvmField var message: String? = null,
    @JvmField var description: String? = null,
    @JvmField var data: List<Language>? = emptyList(),
    var lastUpdated: Long? = null
) {
    /**
     * Keeps active entries, puts default ones first (true sorts above false), and returns their
     * values; null data yields an empty list.
     */
    fun getLanguages(): List<String> {
        return data?.filter { it.isActive }?.sortedByDescending {
            it.default
        }?.map { it.value }?.toList().orEmpty()
    }
}
