package com.dravirel.module.ui.model

import com.dravirel.module.pojos.services.HomePageCategoryBean
import com.dravirel.module.pojos.services.HomePageItemBean
import com.dravirel.module.pojos.services.MenuCategoryObject
import com.dravirel.module.pojos.services.SearchPageCategoryBean

/**
 * The rows of a home (or search) page as the home adapter shows them: the sections the backend
 * sent (HomePageCategoryBean / SearchPageCategoryBean), ordered by their sort order, plus the rows
 * the app adds (banners, the "no stores" placeholder).
 */
class HomePageData {
    /** The rows, in the order shown. */
    val items: ArrayList<IListItem> = ArrayList()

    fun clear() {
        items.clear()
    }

    /**
     * The store categories that the category sections of the page ([block] names one section by
     * id; null takes every category section) point at, in the order of their entries.
     */
    fun getSortedGridSections(block: String?): List<MenuCategoryObject> {
        val result = ArrayList<MenuCategoryObject>()
        for (row in items) {
            val id = when (row) {
                is HomePageCategoryBean -> row.id
                is SearchPageCategoryBean -> row.identifier
                else -> continue
            }
            if (block != null && block != id) continue
            val entries = when (row) {
                is HomePageCategoryBean -> row.items
                is SearchPageCategoryBean -> row.getItems()
                else -> emptyList()
            }
            entries.filterIsInstance<HomePageItemBean>()
                .sortedBy { it.sortOrder }
                .mapNotNull { it.categoryObject }
                .filterNotTo(result) { category -> result.any { it.id == category.id } }
        }
        return result
    }
}
