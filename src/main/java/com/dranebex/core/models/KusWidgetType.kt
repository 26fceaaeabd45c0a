package com.dranebex.core.models

/**
 * The first screen shown when the support UI opens.
 */
enum class KusWidgetType {
    DEFAULT,
    KB_ARTICLE_ONLY,
}
