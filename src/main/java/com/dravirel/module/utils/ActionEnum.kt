package com.dravirel.module.utils

/** "actionType" values of the broadcasts that push messages send to the main screen. */
enum class ActionEnum(val key: String) {
    ACTION_UPDATE("action_update"),
    ACTION_UPDATE_ORDER("action_update_order"),
    ACTION_VIEW_ORDER("action_view_order"),
    ACTION_UPDATE_WALLET("action_update_wallet"),
    ACTION_PRODUCT_IN_STOCK("action_product_in_stock"),
    ACTION_SHOW_VERIFIED_USER_DIALOG("action_show_verified_user_dialog"),
    ACTION_SHOW_UNVERIFIED_USER_DIALOG("action_show_unverified_user_dialog")
}
