package com.dravirel.module.feature_authentication.presentation.auth_activity

import android.os.Handler
import android.os.Looper
import android.view.View
import tasks2.StartupTask

/**
 * Re-enters full screen mode once the system bars become visible
 */
class AuthUiVisibilityListener(private val activity: AuthActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(navigationBarVisibility: Int) {
        // Every change to visible bars posts another delayed task, and none are removed, so
        // repeated changes queue several tasks.
        if (navigationBarVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            // View becoming visible, re-enter full screen mode in 2 seconds
            Handler(Looper.getMainLooper()).postDelayed(StartupTask(activity, 3), 2000)
        }
    }
}
