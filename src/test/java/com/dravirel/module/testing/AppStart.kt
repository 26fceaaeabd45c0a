package com.dravirel.module.testing

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.dravirel.module.MainActivity
import com.dravirel.module.feature_authentication.presentation.login.LoginFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment
import com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.order.recent.RecentOrdersFragment
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.PreferenceStore

/** Starts the app as a phone does (its manifest's launcher) and reads what its screens show. */
object AppStart {

    fun launch(): AuthActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(launcher, 0).single()
        assertEquals(AuthActivity::class.java.name, info.activityInfo.name)
        return Robolectric.buildActivity(AuthActivity::class.java, launcher).setup().get()
    }

    /**
     * Runs the main looper (its clock 50 ms further each round, so delayed posts come due) while
     * the app's network calls finish, until [found] gives a value.
     */
    fun <T> awaitValue(found: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            found()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The shown dialog whose texts hold [text]. */
    fun dialogWith(text: String): Dialog =
        awaitValue { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && text in texts(it.window!!.decorView) } }!!

    /** Taps the shown text [text] in [dialog]. */
    fun choose(dialog: Dialog, text: String) =
        dialog.window!!.decorView.touchables.first { it is TextView && it.text.toString() == text }.performClick()

    /** The row texts of a list dialog (SelectionDialog). */
    fun listLabels(dialog: Dialog): List<String>? {
        val list = dialog.findViewById<RecyclerView>(R.id.list) ?: return null
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    /** The shown list dialog titled [title], once its rows are there. */
    fun listDialog(title: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == title && !listLabels(it).isNullOrEmpty()
    }

    /** Taps the row [index] of [dialog]'s list. */
    fun pick(dialog: Dialog, index: Int) {
        dialog.findViewById<RecyclerView>(R.id.list).getChildAt(index).performClick()
    }

    /**
     * No Play services here: the splash warns first; its Continue goes on. With [splash], the
     * warning is the one shown over it (another screen's dialog may still be the latest).
     */
    fun passPlayServicesWarning(splash: Activity? = null) {
        pause()
        awaitValue {
            (splash?.let { ShadowDialog.getShownDialogs().lastOrNull { d -> generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === splash } } }
                ?: ShadowDialog.getLatestDialog()?.takeIf { splash == null })?.takeIf { it.isShowing }
        }
            ?.findViewById<View>(R.id.confirmButton)?.performClick()
    }

    /** The texts of the shown text views below [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of [list]'s rows, laid out tall enough for all of them. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 8000)
        return texts(list)
    }

    /**
     * A guest's start: the first country and language, location allowed, Sign in later; returns
     * the main screen the splash opened.
     */
    fun browseAsGuest(): MainActivity = next(splashButton(R.string.sign_in_later), MainActivity::class.java)

    /** The screen shown in [activity]'s navigation host, once it is a [type]. */
    fun <F : Fragment> screen(activity: FragmentActivity, type: Class<F>): F? = awaitValue {
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment?.takeIf { type.isInstance(it) && it.isResumed }
            ?.let(type::cast)
    }

    /** Types [code] into the code screen's six boxes. */
    fun typeCode(otp: PhoneOtpFragment, code: String) {
        val squares = listOf(R.id.square1, R.id.square2, R.id.square3, R.id.square4, R.id.square5, R.id.square6)
        squares.zip(code.toList()).forEach { (id, digit) -> otp.requireView().findViewById<EditText>(id).setText(digit.toString()) }
    }

    /** The splash (the market [country] of its list) up to its Log in button's phone screen, with Lebanon and [localNumber] typed. */
    fun startPhoneLogIn(localNumber: String, country: Int = 0): AuthActivity {
        val splash = openLogIn(country)
        screen(splash, LoginFragment::class.java)!!.binding.phoneBtn.performClick()
        val phone = screen(splash, PhoneAuthFragment::class.java)!!
        phone.binding.ccp.setCountryForNameCode("LB")
        phone.binding.phoneTie.setText(localNumber)
        phone.binding.verifyPhoneBtn.performClick()
        return splash
    }

    /** A signed-in start (in the market [country] of the splash's list): the phone log-in with the code the backend sent; returns the main screen. */
    fun signIn(backend: BackendStandIn, country: Int = 0): MainActivity = signInFrom(backend, null, country).get()

    /** The signed-in start of the app opened from the link [data] (none: from the launcher); the main screen's controller. */
    fun signInFrom(backend: BackendStandIn, data: Uri?, country: Int = 0): ActivityController<MainActivity> {
        val splash = startPhoneLogIn("70 000 001", country)
        data?.let { splash.intent.data = it }
        val otp = screen(splash, PhoneOtpFragment::class.java)!!
        typeCode(otp, awaitValue { backend.codeSentTo("+96170000001") }!!)
        otp.binding.verifyOtpBtn.performClick()
        awaitValue { shadowOf(splash).peekNextStartedActivity()?.takeIf { it.component != null } }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The splash up to its Log in button's screen (the [country] of its list and the first language chosen). */
    fun openLogIn(country: Int = 0): AuthActivity = splashButton(R.string.login, country)

    /** The splash with location allowed, the [country] of its list and the first language chosen, and its [label] button tapped. */
    private fun splashButton(label: Int, country: Int = 0): AuthActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = launch()
        passPlayServicesWarning()
        pick(awaitValue { listDialog(splash.getString(R.string.select_country)) }!!, country)
        pick(awaitValue { listDialog(splash.getString(R.string.select_language)) }!!, 0)
        val text = splash.getString(label)
        awaitValue { splash.window.decorView.touchables.firstOrNull { it is TextView && it.text == text } }!!.performClick()
        return splash
    }

    /** The [type] activity that [from] starts (other starts passed over), created and resumed. */
    fun <A : Activity> started(from: Activity, type: Class<A>): A {
        val intent = awaitValue { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }!!
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The activity [from] started last, created and resumed. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The shown text view below [view] that reads [text]. */
    fun shownText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the nearest clickable view holding [view]. */
    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** The Profile tab of a signed-in [main] screen. */
    fun openProfile(main: MainActivity): ProfileFragment {
        main.findViewById<View>(R.id.profileButton).performClick()
        return screen(main, ProfileFragment::class.java)!!
    }

    /** The dialog destination of [type] shown over [main]'s navigation host. */
    fun <F : Fragment> sheet(main: MainActivity, type: Class<F>): F? = awaitValue {
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .firstOrNull { type.isInstance(it) && it.isResumed && it.view != null }?.let(type::cast)
    }

    /** From a store's grid: the picture of the product [label], which opens the product screen with its details. */
    fun openProduct(main: MainActivity, label: String): ProductFragment {
        val cellLabel = awaitValue { shownText(main.window.decorView, label) }!!
        val cell = generateSequence<View>(cellLabel) { it.parent as? View }.first { it.parent is RecyclerView }
        cell.findViewById<View>(R.id.image).performClick()
        val product = screen(main, ProductFragment::class.java)!!
        assertEquals(label, awaitValue { product.binding.label.text.toString().takeIf { it == label } })
        return product
    }

    /**
     * Lets time pass, on the main looper's clock and the wall clock that debounced buttons read
     * (they take one tap per 500 ms).
     */
    fun pause() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        Thread.sleep(600)
    }

    /** Opens the Orders tab once the recent orders are loaded; returns its rows once there are [count]. */
    fun ordersTab(backend: BackendStandIn, main: MainActivity, count: Int): List<View> {
        awaitValue { backend.requests().lastOrNull { it.path.contains("orders/recent/") } }
        pause()
        main.findViewById<View>(R.id.searchButton).performClick()
        val list = screen(main, RecentOrdersFragment::class.java)!!.binding.recyclerViewOrders
        return awaitValue {
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size >= count }
        }!!
    }

    /** The details of the order numbered [sequence], opened from its row of the Orders tab. */
    fun openOrder(backend: BackendStandIn, main: MainActivity, sequence: String): OrderDetailsFragment {
        ordersTab(backend, main, 1).first { sequence in texts(it) }.performClick()
        return screen(main, OrderDetailsFragment::class.java)!!
    }

    /** An app link as the app's shares and the backend write them, naming [query]. */
    fun link(query: String): Uri = Uri.parse("https://links.example" + RuntimeEnvironment.getApplication().getString(R.string.appName) + "?" + query)

    /**
     * The app opened from [data] while it runs (the main screen [running] stopped): the splash,
     * its Sign in later (the user stays signed in), then the new main screen, once AuthActivity
     * kept the link for it.
     */
    fun reopen(running: ActivityController<MainActivity>, data: Uri): ActivityController<MainActivity> {
        running.pause().stop()
        generateSequence { shadowOf(running.get()).nextStartedActivity }.count() // the starts so far passed over
        val again = Robolectric.buildActivity(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, data)).setup().get()
        val browse = again.getString(R.string.sign_in_later)
        return Robolectric.buildActivity(MainActivity::class.java, awaitValue {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirmButton)?.performClick()
            again.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse }?.performClick()
            generateSequence { shadowOf(again).nextStartedActivity }.lastOrNull { it.component?.className == MainActivity::class.java.name }
                ?.takeIf { PreferenceStore.getString(PreferencesEnums.LINK.key) == data.toString() }
        }).setup()
    }

    /** The customisation row (radio or checkbox) labelled [label] on the product screen. */
    fun choice(product: ProductFragment, label: String): android.widget.CompoundButton {
        val rows = product.binding.customizations
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        rows.layout(0, 0, 1000, rows.measuredHeight)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.firstNotNullOf { row ->
            listOf(R.id.radioButton, R.id.checkbox).mapNotNull { row.findViewById<android.widget.CompoundButton>(it) }
                .firstOrNull { it.isShown && it.text == label }
        }
    }
}
