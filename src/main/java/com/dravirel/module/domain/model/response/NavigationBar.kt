/*
 * Describes bottom navigation bar settings, each field defaulting to a labelled Config.
 */
package com.dravirel.module.domain.model.response

data class NavigationBar(
    var section: Config = Config("Bottom Naviation Bar"),
    var showRecentOrdersTab: Config = Config("Show Recent Order Tab"),
    var showWalletTab: Config = Config(
        "Show Wallet Tab",
        "Replace Favorite Tab With Wallet Tab",
        true
    )
)
