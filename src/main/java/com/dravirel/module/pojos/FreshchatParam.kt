package com.dravirel.module.pojos

/** The user's Freshchat link: the chat's restore id, the user, and whether onboarding was sent. */
data class FreshchatParam(
    var restoreId: String?,
    var uid: String?,
    var isInitialized: Boolean?
)
