/*
 * Handles taps on two settings entries, picked by index: 0 launches the onboarding activity, and
 * any other index switches the app to the backend URL typed into the URL box. That URL is saved
 * with the local flag and the default locale's language, then the app restarts so it starts up
 * with those values.
 */
package com.dravirel.module.presentation.setting

import android.content.Intent
import android.view.View
import com.dravirel.module.activities.OnBoardingActivity
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import storage.PreferenceStore

class OnboardingClickListener(
    private val fragment: SettingsFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> fragment.startActivity(Intent(fragment.requireActivity(), OnBoardingActivity::class.java))
            else -> {
                val url = fragment.binding.urlEditBox.text.toString()
                // An empty box does nothing: no empty URL is stored and no restart happens.
                if (url.isNotEmpty()) {
                    PreferenceStore.save(url, PreferencesEnums.LOCALURL.key)
                    PreferenceStore.save(true, PreferencesEnums.LOCAL.key)
                    PreferenceStore.save(fragment.appConfig.defaultLocale.language, PreferencesEnums.SAVED_LANGUAGE.key)
                    AppUtils.restartApp(fragment.requireActivity())
                }
            }
        }
    }
}
