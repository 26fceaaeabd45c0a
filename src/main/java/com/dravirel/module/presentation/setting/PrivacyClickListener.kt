/*
 * Index 0 opens the configured data protection URL in whatever app handles ACTION_VIEW, and any
 * other index passes the tap to the fragment's onSettingClick.
 */
package com.dravirel.module.presentation.setting

import android.content.Intent
import android.net.Uri
import android.view.View

class PrivacyClickListener(
    private val fragment: SettingsFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> fragment.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(fragment.appConfig.dataProtectionUrl))
            )
            else -> fragment.onSettingClick()
        }
    }
}
