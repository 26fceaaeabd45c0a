package com.dravirel.module.testing

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import com.google.android.material.snackbar.Snackbar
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
        tap(dialog.window!!.decorView.touchables.first { it is TextView && it.text.toString() == text })

    /** The row texts of a list dialog (SelectionDialog). */
    fun listLabels(dialog: Dialog): List<String>? {
        val list = dialog.findViewById<RecyclerView>(R.id.list) ?: return null
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
    }

    /** The shown list dialog titled [title], once its rows are there. */
    fun listDialog(title: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.dialog_title)?.text == title && !listLabels(it).isNullOrEmpty()
    }

    /** Taps the row [index] of [dialog]'s list. */
    fun pick(dialog: Dialog, index: Int) {
        tap(dialog.findViewById<RecyclerView>(R.id.list).getChildAt(index))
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
            ?.findViewById<View>(R.id.confirmButton)?.let { tap(it) }
    }

    /** The texts of the shown text views below [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown row [position] of [list], scrolled to. */
    fun listRow(list: AbsListView, position: Int): View {
        list.setSelection(position)
        return awaitValue { list.getChildAt(position - list.firstVisiblePosition) }!!
    }

    /** The texts of [list]'s rows, laid out tall enough for all of them (then laid out as its window shows it again). */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 8000)
        return texts(list).also { relayout(list) }
    }

    /** [view]'s window laid out again at its own size. */
    fun relayout(view: View) {
        fun force(v: View) { v.forceLayout(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
        force(view.rootView)
        view.rootView.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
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
        tap(screen(splash, LoginFragment::class.java)!!.binding.phoneBtn)
        val phone = screen(splash, PhoneAuthFragment::class.java)!!
        phone.binding.ccp.setCountryForNameCode("LB")
        phone.binding.phoneTie.setText(localNumber)
        tap(phone.binding.verifyPhoneBtn)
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
        tap(otp.binding.verifyOtpBtn)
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
        tap(awaitValue { splash.window.decorView.touchables.firstOrNull { it is TextView && it.text == text } }!!)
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

    /** The shown text view below [view] that reads [text], its lists scrolled until one shows it (as a person scrolls to it). */
    fun scrolledTo(view: View, text: String): TextView? {
        shownText(view, text)?.let { return it }
        fun lists(v: View): List<RecyclerView> = when {
            !v.isShown -> emptyList()
            v is ViewGroup -> listOfNotNull(v as? RecyclerView) + (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        for (list in lists(view)) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            shownText(view, text)?.let { return it }
        }
        return null
    }

    /** The shown text view below [view] that reads [text]. */
    fun shownText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Taps [view] as a person can: scrolled to (its scroll views and lists), it must be shown
     * inside its window with a size and a word or picture (its own or a child's), and no two shown
     * texts of that window may overlap; then the nearest clickable view holding it is clicked.
     */
    fun tap(view: View) {
        relayout(view) // as the window lays it out (a test may have measured a list at another size)
        // Paged and scrolled to, as a person swipes to it.
        generateSequence(view) { it.parent as? View }.zipWithNext().forEach { (page, pager) ->
            if (pager is ViewPager && pager.width > 0) pager.setCurrentItem(page.left / pager.width, false)
        }
        shadowOf(Looper.getMainLooper()).idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: (view.javaClass.simpleName + " " + texts(view))
        val seen = Rect()
        // A message (snackbar) over the control covers it until it goes, as a person waits for it.
        fun covered() = view.getGlobalVisibleRect(seen) && messages(view.rootView).any { (bar, at) -> !isAncestor(bar, view) && Rect.intersects(at, seen) }
        if (covered()) awaitValue { true.takeIf { !covered() } }
        expect(!covered()) { "$name is covered by a message" }
        expect(view.isShown) { "$name is not shown" }
        expect(view.width > 0 && view.height > 0) { "$name has no size (${view.width}x${view.height})" }
        expect(view.getGlobalVisibleRect(seen) && centreShown(view, seen)) { "$name lies outside its window ($seen in ${view.rootView.width}x${view.rootView.height})" }
        expect(worded(view)) { "$name shows no word and no picture" }
        val bars = messages(view.rootView)
        // A text under a message is covered by it, not shown.
        val boxes = mutableListOf<Triple<View, String, Rect>>().also { shownTexts(view.rootView, it) }
            .filter { (text, _, at) -> bars.all { (bar, barAt) -> isAncestor(bar, text) || !Rect.intersects(barAt, at) } }.map { it.second to it.third }
        val overlaps = boxes.indices.flatMap { i -> (i + 1 until boxes.size).filter { j ->
            Rect(boxes[i].second).let { it.intersect(boxes[j].second) && it.width() > 4 && it.height() > 4 } }.map { j -> boxes[i].first + " / " + boxes[j].first } }
        expect(overlaps.isEmpty()) { "texts overlap on the screen of $name: $overlaps" }
        // A list's row that takes no click itself is clicked as its list's item.
        var v: View? = view
        while (v != null && !v.isClickable) {
            val list = v.parent as? AdapterView<*>
            if (list != null) { val at = list.getPositionForView(v); list.performItemClick(v, at, list.getItemIdAtPosition(at)); return }
            v = v.parent as? View
        }
        checkNotNull(v) { "$name is in no clickable view" }.performClick()
    }

    private fun expect(ok: Boolean, problem: () -> String) {
        if (!ok) throw AssertionError("tap: " + problem())
    }

    /** Whether the centre of [view] lies in its shown part [seen] (window coordinates). */
    private fun centreShown(view: View, seen: Rect): Boolean {
        val at = IntArray(2).also(view::getLocationInWindow)
        return seen.contains(at[0] + view.width / 2, at[1] + view.height / 2) && seen.left >= 0 && seen.top >= 0 &&
            seen.right <= view.rootView.width && seen.bottom <= view.rootView.height
    }

    /** Whether [v] shows a word (text, hint or description) or a picture, itself or in a child with a size. */
    private fun worded(v: View): Boolean = v.visibility == View.VISIBLE && v.width > 0 && v.height > 0 && (
        (v is TextView && (v.text.isNotBlank() || !v.hint.isNullOrBlank())) || !v.contentDescription.isNullOrBlank() ||
            (v is ImageView && v.drawable != null) || (v is ViewGroup && (0 until v.childCount).any { worded(v.getChildAt(it)) }))

    /** The shown snackbars below [view] with the parts of the window they cover. */
    private fun messages(view: View): List<Pair<View, Rect>> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is Snackbar.SnackbarLayout -> listOfNotNull(Rect().takeIf { view.getGlobalVisibleRect(it) }?.let { view to it })
        view is ViewGroup -> (0 until view.childCount).flatMap { messages(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun isAncestor(parent: View, view: View): Boolean = generateSequence(view) { it.parent as? View }.any { it === parent }

    /** The shown texts below [view] with the parts of the window they cover. */
    private fun shownTexts(view: View, out: MutableList<Triple<View, String, Rect>>) {
        if (view.visibility != View.VISIBLE) return
        val word = (view as? TextView)?.let { t -> t.text.takeIf { it.isNotBlank() } ?: t.hint?.takeIf { it.isNotBlank() } }
        val seen = Rect()
        if (word != null && view.getGlobalVisibleRect(seen)) out += Triple(view, word.toString(), seen)
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
    }

    /** Back from the screens over [main]'s tabs (which hide the navigation bar) until the bar shows, as a person goes back to it. */
    private fun backToTabs(main: MainActivity) = repeat(3) {
        val bar = main.findViewById<View>(R.id.navigationBar)
        if (!bar.isShown) { main.onBackPressedDispatcher.onBackPressed(); awaitValue { true.takeIf { bar.isShown } } }
    }

    /** The Profile tab of a signed-in [main] screen. */
    fun openProfile(main: MainActivity): ProfileFragment {
        backToTabs(main)
        tap(main.findViewById(R.id.profileButton))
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
        tap(cell.findViewById(R.id.image))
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
        backToTabs(main)
        tap(main.findViewById(R.id.searchButton))
        val list = screen(main, RecentOrdersFragment::class.java)!!.binding.recyclerViewOrders
        return awaitValue { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size >= count } }!!
    }

    /** The details of the order numbered [sequence], opened from its row of the Orders tab. */
    fun openOrder(backend: BackendStandIn, main: MainActivity, sequence: String): OrderDetailsFragment {
        tap(ordersTab(backend, main, 1).first { sequence in texts(it) })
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
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.confirmButton)?.let { tap(it) }
            again.window.decorView.touchables.firstOrNull { it is TextView && it.text == browse }?.let { tap(it) }
            generateSequence { shadowOf(again).nextStartedActivity }.lastOrNull { it.component?.className == MainActivity::class.java.name }
                ?.takeIf { PreferenceStore.getString(PreferencesEnums.LINK.key) == data.toString() }
        }).setup()
    }

    /** The customisation row (radio or checkbox) labelled [label] on the product screen. */
    fun choice(product: ProductFragment, label: String): android.widget.CompoundButton {
        val rows = product.binding.customizations
        relayout(rows)
        return (0 until rows.childCount).map { rows.getChildAt(it) }.firstNotNullOf { row ->
            listOf(R.id.radioButton, R.id.checkbox).mapNotNull { row.findViewById<android.widget.CompoundButton>(it) }
                .firstOrNull { it.isShown && it.text == label }
        }
    }
}
