package com.dravirel.module.domain.model.response

/** Settings of the "Search Screen" section of the market-app configuration. */
data class SearchScreen(
    var section: Config = Config("Search Screen"),
)
