/*
 * When the Freshchat web view reports a locale change, takes the services model's default locale,
 * saves its language code to preferences, sets it on the services model and applies it to the
 * context's resource configuration; nothing happens once the weakly held context is gone.
 */
package com.dravirel.module

import android.content.Context
import android.content.res.Configuration
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import com.freshchat.consumer.sdk.FreshchatWebViewListener
import java.lang.ref.WeakReference

class FreshchatLocaleListener : FreshchatWebViewListener {
    override fun onLocaleChangedByWebView(contextWeakReference: WeakReference<*>) {
        if (contextWeakReference.get() != null) {
            val context = (contextWeakReference.get() as Context)
            val newLocale = ServicesModel.instance().getDefaultLocale()
            storage.PreferenceStore.putString(newLocale.language, PreferencesEnums.SAVED_LANGUAGE.key)
            // A copy of the current configuration is changed so that only the locale differs when
            // it is written back.
            val config = Configuration(context.resources.configuration)
            ServicesModel.instance().setLocale(newLocale)
            config.setLocale(newLocale)
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }
}
