/*
 * Reacts to install-state changes from the Play Core update manager held by the given
 * SplashFragment. A finished download offers a restart, an installed update detaches this
 * listener, and every other status is only logged.
 */
package com.dravirel.module.feature_authentication.presentation.splash

import com.talnelio.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.InstallStatus

class AppUpdateStateListener(
    private val fragment: SplashFragment
) : com.google.android.play.core.install.InstallStateUpdatedListener {
    override fun onStateUpdate(state: com.google.android.play.core.install.InstallState) {
        // 11: the update has been downloaded and can be installed with a restart
        if (state.installStatus() == 11) {
            // With no fragment view, let yields null and the ?.apply block is skipped, so no
            // snackbar appears.
            fragment.view?.let {
                Snackbar.make(it, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            }?.apply {
                setTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.white))
                // Tapping RESTART asks the fragment's update manager to install the downloaded
                // update.
                setAction("RESTART") { fragment.appUpdateManager.completeUpdate() }
                setActionTextColor(androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.primaryColor))
                show()
            }
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            fragment.appUpdateManager.unregisterListener(this)
        } else {
            timber.log.Timber.d("InstallStateUpdatedListener: state: %s", state.installStatus())
        }
    }
}
