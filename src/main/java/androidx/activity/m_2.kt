/*
 * Runs one of several tasks chosen by a, with b holding the object that task works on, cast to the
 * type the chosen case expects. Case 1 syncs per-app locales on API 33 and later. While the holder
 * service component is not yet enabled, it reads the app's current locales, restores the stored
 * language tags if that list is empty, then enables the component so that later runs skip the
 * work. The other cases each hand b to one call.
 */
package androidx.activity

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.dravirel.module.api.Api
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.pick_drop.PickDropFragment
import com.google.android.material.carousel.CarouselLayoutManager
import d.LocaleDelegate
import d.LocaleStorage
import f0.LocaleSet
import f0.PlatformLocaleList
import f0.SdkChecks
import o7.PostedTask

class m_2(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : Runnable {

    override fun run() {
        when (a) {
            1 -> {
                // If b is not a Context, this cast throws ClassCastException.
                val context = b as Context
                // The platform locale service that the calls below use exists only from Android
                // 13, which is API 33.
                if (Build.VERSION.SDK_INT >= 33) {
                    val holderService = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    // Runs only until the holder service has been enabled once
                    if (context.packageManager.getComponentEnabledSetting(holderService) != 1) {
                        val locales: LocaleSet
                        if (SdkChecks.isLocaleManagerAvailable()) {
                            // The first live delegate that has a context supplies the locale manager
                            var localeManager: Any? = null
                            // Delegates are held through references. Cleared ones and ones without
                            // a context are skipped, so with no usable delegate the manager stays
                            // null.
                            for (reference in LocaleDelegate.activeDelegates) {
                                val delegate = reference.get() ?: continue
                                val delegateContext = delegate.getContext() ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            // With no manager the set is empty, which sends control to the
                            // stored-tag restore below.
                            locales = if (localeManager != null) {
                                LocaleSet(
                                    PlatformLocaleList(
                                        LocaleDelegate.LocaleManagerCalls.getApplicationLocales(localeManager)
                                    )
                                )
                            } else {
                                LocaleSet.EMPTY
                            }
                        } else {
                            locales = LocaleDelegate.requestedLocales ?: LocaleSet.EMPTY
                        }
                        // Stored tags are written only when no app locales are set, so a locale
                        // choice already in place is not overwritten.
                        if (locales.list.isEmpty()) {
                            val storedTags = LocaleStorage.readStoredLocales(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                LocaleDelegate.LocaleManagerCalls.setApplicationLocales(
                                    localeManager,
                                    LocaleDelegate.LocaleLists.forLanguageTags(storedTags)
                                )
                            }
                        }
                        // State 1 is COMPONENT_ENABLED_STATE_ENABLED and flag 1 is DONT_KILL_APP,
                        // so the app is not killed and the check above fails on later runs.
                        context.packageManager.setComponentEnabledSetting(holderService, 1, 1)
                    }
                }
                // This flag is set on every case-1 run, including below API 33 and when the
                // component was already enabled.
                LocaleDelegate.localeSyncChecked = true
            }
            // Each remaining case casts b, so a and b must be passed as a matching pair. The else
            // branch covers 0 and any unlisted value.
            2 -> Api.performArg(b as () -> Unit)
            3 -> CreateDravirelFragment.handleProcessSelectedTasks(b as CreateDravirelFragment)
            4 -> PickDropFragment.handleFinishWithResult(b as PickDropFragment)
            5 -> PostedTask.onBackStackChanged(b as PostedTask)
            6 -> (b as CarouselLayoutManager).r1()
            else -> (b as AlertDialog.Builder).create().show()
        }
    }
}
