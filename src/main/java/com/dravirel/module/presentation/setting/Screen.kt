package com.dravirel.module.presentation.setting

/** The onboarding screen that the settings "help" entry opens on; [empty] is its plain start. */
enum class Screen {
    empty
}
