/*
 * Only type 3 acts: it sets fixed system UI visibility flags on an AuthActivity's decor view, and
 * other types do nothing.
 */
package tasks2

import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity

class StartupTask(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            3 -> {
                (target as AuthActivity).run {
                    window?.decorView?.systemUiVisibility = 3846
                }
            }
        }
    }
}
