package com.dravirel.module.pojos

/** A popular search term offered on the search page. */
data class PopularSearchItem(var label: String)
