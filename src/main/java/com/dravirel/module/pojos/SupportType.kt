package com.dravirel.module.pojos

/** Which support channel an unverified user is pointed to. */
enum class SupportType { FRESHCHAT }
