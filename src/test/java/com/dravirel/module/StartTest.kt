package com.dravirel.module

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.testing.TestBackend
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun launch(): AuthActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(launcher, 0).single()
        assertEquals(AuthActivity::class.java.name, info.activityInfo.name)
        return Robolectric.buildActivity(AuthActivity::class.java, launcher).setup().get()
    }

    /** Idles the main looper while the app's network calls finish, until [found] gives a value. */
    private fun <T> awaitValue(found: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            found()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun listLabels(dialog: Dialog): List<String>? {
        val list = dialog.findViewById<RecyclerView>(R.id.list) ?: return null
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    private fun listDialog(title: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == title && !listLabels(it).isNullOrEmpty()
    }

    /** No Play services here: the splash warns first; its Continue goes on. */
    private fun passPlayServicesWarning(activity: AuthActivity) {
        awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            ?.findViewById<View>(R.id.confirmButton)?.performClick()
    }

    @Test
    fun splashOffersTheBackendsCountriesThenTheChosenCountrysLanguages() {
        TestBackend.start()
        val activity = launch()
        passPlayServicesWarning(activity)

        val countries = awaitValue { listDialog(activity.getString(R.string.select_country)) }!!
        assertEquals(listOf("Lebanon", "Cyprus"), listLabels(countries))

        val list = countries.findViewById<RecyclerView>(R.id.list)
        list.getChildAt(1).performClick()

        val languages = awaitValue { listDialog(activity.getString(R.string.select_language)) }!!
        assertEquals(listOf("English", "Türkçe"), listLabels(languages))
    }

    @Test
    fun withTheBackendUnreachableNoCountryIsOffered() {
        TestBackend.stop()
        try {
            val activity = launch()
            passPlayServicesWarning(activity)
            // A network failure maps to DialogState.SnackBar, which shows nothing (showSnack(ctx, 0));
            // the splash goes Idle with the app's own languages and no country picker.
            awaitValue { listDialog(activity.getString(R.string.select_language)) }
            assertNull(listDialog(activity.getString(R.string.select_country)))
            assertTrue(activity.findViewById<View>(R.id.content).visibility == View.VISIBLE)
        } finally {
            TestBackend.start()
        }
    }
}
