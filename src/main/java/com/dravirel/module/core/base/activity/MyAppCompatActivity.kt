/*
 * Serves as the shared base for the app's activities. It applies the saved locale when the base
 * context is attached, and it styles the window and checks app state around onCreate. It also
 * turns DialogState values into dialogs or toasts. Preferences link the lifecycle steps: onResume
 * sets flags when the last sync is stale, then uses them to pop to the main screen or finish.
 * Slide animations for forward and back navigation swap direction when the default locale's
 * language is Arabic. onCreate assigns context, so savePreference and selectLanguage work only
 * after it has run.
 */
package com.dravirel.module.core.base.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.viewModels
import base.BaseActivity
import com.talnelio.R
import com.dravirel.module.MainActivity
import com.dravirel.module.activities.OnBoardingActivity
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.libs.alertdialog.SelectionDialog
import com.dravirel.module.pojos.LanguageOption
import com.dravirel.module.presentation.order.SharedDataViewModel
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.TooltipsManager
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.dravirel.module.utils.preference.PreferencesEnums.CONTINUE_FINISH
import com.dravirel.module.utils.preference.PreferencesEnums.RELOAD_SERVICES
import com.dravirel.module.utils.preference.PreferencesEnums.RETURN_TO_MAIN_VIEW
import com.dravirel.module.utils.preference.PreferencesEnums.SAVED_LANGUAGE
import com.dravirel.module.utils.preference.PreferencesEnums.SELECTED_LANGUAGE
import compat.ThemeResources
import java.util.Calendar
import java.util.Locale
import preferences.PreferenceUtils
import logging.AppLogger
import app.dialog.DialogState
import storage.PreferenceStore

abstract class MyAppCompatActivity : BaseActivity() {
    /**
     * Scoped to this activity through viewModels(), so each activity instance gets its own
     * SharedDataViewModel.
     */
    protected val sharedDataViewModel: SharedDataViewModel by viewModels()

    /**
     * Set to baseContext in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    val servicesModel: ServicesModel = ServicesModel.instance()
    val viewRouter: ViewRouter = ViewRouter.instance
    private val applyWindowStyle: Boolean = true

    companion object {
        @JvmStatic
        fun getPreferenceBoolean(key: String): Boolean {
            val context = ServicesModel.instance().appContext
            val sharedPreferences = context.getSharedPreferences("dravirel_preferences", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, false)
        }
    }

    // Keeps the base context's configuration but preserves the requested uiMode
    final override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // A null override goes to super unchanged.
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // setTo copies every field, including the locale applied in attachBaseContext, and
            // would overwrite uiMode, so uiMode is saved first and restored afterwards.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    final override fun attachBaseContext(newBase: Context) {
        val resolvedLocale: Locale = PreferenceUtils.getLocale(newBase)
        // Making the resolved locale the process default also affects Locale-based formatting
        // outside this activity.
        Locale.setDefault(resolvedLocale)

        // Above API level N, a copied Configuration builds a new context and leaves newBase
        // untouched; otherwise the shared Resources are updated in place and newBase itself is
        // passed on.
        val newContext: Context = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val config: Configuration = Configuration(newBase.resources.configuration)
            config.setLocale(resolvedLocale)
            newBase.createConfigurationContext(config)
        } else {
            val res: Resources = newBase.resources
            val config: Configuration = res.configuration
            config.setLocale(resolvedLocale)
            res.updateConfiguration(config, res.displayMetrics)
            newBase
        }

        super.attachBaseContext(newContext)
    }

    /**
     * Each dialog variant is non-cancelable with a single dismiss button and differs only in
     * whether the title and message come from strings or resource ids; the two None variants show
     * a long toast instead; other subtypes show nothing.
     */
    fun onError(uiComponent: DialogState, type: ErrorType) {
        if (uiComponent is DialogState.TextDialog) {
            val alertDialog = AlertDialogBuilder(this, 2)

            alertDialog.setTitle((uiComponent as DialogState.TextDialog).title)
            alertDialog.setMessage((uiComponent as DialogState.TextDialog).message)
            alertDialog.setCancelable(false)
            alertDialog.setPositiveText(getString(R.string.dismiss))
            alertDialog.setPositiveClick() {
                it.dismiss()
            }
            alertDialog.show()
        } else if (uiComponent is DialogState.IntTitleDialog) {
            val alertDialog = AlertDialogBuilder(this, 2)

            alertDialog.setTitle(getString((uiComponent as DialogState.IntTitleDialog).titleRes))
            alertDialog.setMessage((uiComponent as DialogState.IntTitleDialog).message)
            alertDialog.setCancelable(false)
            alertDialog.setPositiveText(getString(R.string.dismiss))
            alertDialog.setPositiveClick() {
                it.dismiss()
            }
            alertDialog.show()
        } else if (uiComponent is DialogState.IntDialog) {
            val alertDialog = AlertDialogBuilder(this, 2)

            alertDialog.setTitle(getString((uiComponent as DialogState.IntDialog).titleRes))
            alertDialog.setMessage(getString((uiComponent as DialogState.IntDialog).messageRes))
            alertDialog.setCancelable(false)
            alertDialog.setPositiveText(getString(R.string.dismiss))
            alertDialog.setPositiveClick() {
                it.dismiss()
            }
            alertDialog.show()
        } else if (uiComponent is DialogState.NoneMessage) {
            Toast.makeText(this, (uiComponent as DialogState.NoneMessage).message, Toast.LENGTH_LONG)
                .show()
        } else if (uiComponent is DialogState.NoneCode) {
            Toast.makeText(this, getString((uiComponent as DialogState.NoneCode).messageRes), Toast.LENGTH_LONG)
                .show()
        } else if (uiComponent is DialogState.SnackBar) {
            ViewRouter.instance.showSnack(this, 0)
        }
    }

    /**
     * Writes through PreferenceStore with the context assigned in onCreate.
     */
    fun savePreference(value: Boolean, key: String) {
        PreferenceStore.putBoolean(context, value, key)
    }

    fun selectLanguage(onConfirm: ((Locale) -> Unit)?) {
        // With zero or one configured language the dialog is never shown and onConfirm is never
        // called.
        if (PreferenceUtils.getLanguageCodes(context).size <= 1) {
            return
        }

        val alertDialog: SelectionDialog<LanguageOption> = SelectionDialog(this, R.layout.list_popup_item_no_image)
        alertDialog.setCancelable(false)

        alertDialog.setItems(ArrayList(PreferenceUtils.getLanguageOptions(this)))
        alertDialog.create()

        alertDialog.setTitle(getString(R.string.select_language))
        alertDialog.setPositiveButton { selection: LanguageOption ->
            alertDialog.dismiss()

            // The flag is stored before onConfirm runs, and only on a positive selection, because
            // the dialog is not cancelable.
            PreferenceStore.saveBoolean(true, SELECTED_LANGUAGE.key)
            onConfirm?.invoke(selection.locale)
        }

        alertDialog.show()
    }

    /**
     * Clears the AppUtils caches so later lookups rebuild for the new locale, stores the language
     * code (e.g. Locale("fr") stores "fr"), and replaces servicesModel.appContext with a context
     * localized from the given one; the current activity's own resources are not changed.
     */
    fun setLanguage(context: Context, locale: Locale) {
        AppUtils.languageCache.clear()
        AppUtils.localeCache.clear()

        PreferenceStore.save(locale.language, SAVED_LANGUAGE.key)
        servicesModel.setLocale(locale)
        PreferenceStore.save(locale.language, SAVED_LANGUAGE.key)

        val configuration = Configuration(context.resources.configuration)

        ServicesModel.instance().setLocale(locale)
        configuration.setLocale(locale)
        val localizedContext = context.createConfigurationContext(configuration)
        servicesModel.appContext = localizedContext
    }

    // Transition direction is mirrored for Arabic
    final override fun onBackPressed() {
        // Back navigation uses slide_in/slide_out for Arabic, the opposite of the pairing in
        // startActivity.
        super.onBackPressed()

        if (servicesModel.defaultLocale.language == "ar") {
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        } else {
            overridePendingTransition(R.anim.slide_in_pop, R.anim.slide_out_pop)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window styling happens before super.onCreate.
        if (applyWindowStyle) {
            val window: Window = window
            val color: Drawable? = ThemeResources.DrawableLoader.load(this, R.drawable.gradient_background)
            window.addFlags(Int.MIN_VALUE)
            window.statusBarColor = ThemeResources.ColorLoader.getColor(this, R.color.statusBarTransparent)
            window.setBackgroundDrawable(color)

            // When this resource flag is true, the light-status-bar flag is added and the plain
            // background replaces the gradient set just above.
            if (resources.getBoolean(R.bool.homeStatusBarChange)) {
                val window: Window = window
                val color: Drawable? = ThemeResources.DrawableLoader.load(this, R.color.background)
                // Dark status bar icons over a light background
                val statusBarFlag: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or statusBarFlag
                window.setBackgroundDrawable(color)
            }

        }

        super.onCreate(savedInstanceState)
        context = baseContext

        // Written only when the key is absent, so a value already stored is never overwritten
        // here.
        if (!PreferenceStore.contains(PreferencesEnums.IS_FIRST_OPENED.key))
            PreferenceStore.save(true, PreferencesEnums.IS_FIRST_OPENED.key)

        // Unless this is the auth or onboarding screen, an uninitialized ServicesModel sends the
        // user to AuthActivity with the "restart" extra and finishes this activity; the rest of
        // onCreate still runs because nothing returns here.
        if (!ServicesModel.isInitialized && this !is AuthActivity && this !is OnBoardingActivity) {
            val intent = Intent(context, AuthActivity::class.java)

            intent.putExtra("restart", true)
            startActivity(intent)

            finish()
        }

        AppUtils.dateFormatter
        val display: Display = windowManager.defaultDisplay

        // Screen size and metrics are captured once, by the first activity created while
        // displayMetrics is null, and later activities reuse them.
        if (AppUtils.displayMetrics == null) {
            AppUtils.displayMetrics = context.resources.displayMetrics

            val screenSize = Point()
            display.getSize(screenSize)
            AppUtils.screenHeight = screenSize.y
            AppUtils.screenWidth = screenSize.x
        }

        // onResume registers the activity again, so an activity that returns to the foreground
        // becomes current once more.
        ServicesModel.instance().setCurrentActivity(this)
        TooltipsManager.clear()
        AppLogger.setTag("Activity")
        AppLogger.log(javaClass.simpleName)
    }

    @Override
    override fun onResume() {
        // The analytics name comes from get_screenName, which defaults to the class's simple name.
        Segment.screen(get_screenName())
        servicesModel.setCurrentActivity(this)

        // Data older than 90 minutes sends the user back to the main view and reloads services
        val lastAllowedDate = Calendar.getInstance()
        // Resuming at 12:00 gives a cutoff of 10:30; a lastSyncDate of 10:00 is before it, so both
        // flags are set, while a null lastSyncDate skips the check.
        lastAllowedDate.add(Calendar.MINUTE, -90)

        if (servicesModel.lastSyncDate != null && servicesModel.lastSyncDate!!.before(lastAllowedDate.time)) {
            savePreference(true, RETURN_TO_MAIN_VIEW.key)
            savePreference(true, RELOAD_SERVICES.key)
        }

        // The flag is cleared before acting, so only the first activity resumed after it is set
        // reacts: MainActivity pops to main, and any other activity finishes.
        if (getPreferenceBoolean(RETURN_TO_MAIN_VIEW.key) == true) {
            savePreference(false, RETURN_TO_MAIN_VIEW.key)

            if (this is MainActivity) {
                viewRouter.popToMain(this)
            } else {
                finish()
            }
        }

        // Only MainActivity clears this flag; other activities leave it set for MainActivity to
        // reset.
        if (getPreferenceBoolean(CONTINUE_FINISH.key) == true) {
            if (this is MainActivity) {
                savePreference(false, CONTINUE_FINISH.key)
            }
        }

        super.onResume()
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Relies on context, which onCreate has assigned before onStart.
        TooltipsManager.start(context)
    }

    /**
     * Declared final so every forward navigation goes through the animation choice, which runs
     * only when animateActivityTransitions is true and uses the pop animations for Arabic.
     */
    final override fun startActivity(intent: Intent?) {
        super.startActivity(intent)

        if (resources.getBoolean(R.bool.animateActivityTransitions)) {
            if (servicesModel.defaultLocale.language == "ar") {
                overridePendingTransition(R.anim.slide_in_pop, R.anim.slide_out_pop)
            } else {
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            }
        }
    }

    /**
     * Both hooks are open; overriding either changes the name sent to Segment in onResume.
     */
    protected open fun get_screenName(): String? = screenName()

    /** The screen's name for analytics; screens override it. */
    protected open fun screenName(): String? = javaClass.simpleName

    /** Shows a failure the way [onError] does. */
    fun showError(uiComponent: DialogState, type: ErrorType) = onError(uiComponent, type)
}
