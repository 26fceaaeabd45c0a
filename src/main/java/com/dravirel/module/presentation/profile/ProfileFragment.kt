/*
 * Builds the profile screen: it shows the user's name with either a formatted phone number or an
 * email, and shows or hides sections by boolean resources and runtime settings. onCreateView
 * inflates the binding. onViewCreated then takes the NavController, wires click listeners that
 * navigate or start view intents, calls configureSections and updateUserInfo, and collects
 * ProfileViewModel.uiState for the view's lifetime. Dialogs are fired with numeric ids, and their
 * answers return through onDialogResult; promo validation results arrive as uiState and are
 * applied in onValidatePromoCode. configureSections runs again on refresh and after a promo is
 * redeemed, so it resets what it builds, such as the speed dial items.
 */
package com.dravirel.module.presentation.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.ProfileFragmentBinding
import com.dravirel.module.libs.alertdialog.AlertDialogFragment
import com.dravirel.module.pojos.RecentOrdersDto
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.PromoResultBean
import com.dravirel.module.presentation.order.recent.RecentOrderDataState
import com.dravirel.module.presentation.wallet.WalletSharedViewModel
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.ShareIntentHelper
import com.dravirel.module.utils.getImageUrl
import com.dravirel.module.components.MultiClickListener
import com.talnelio.R
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.moengage.inapp.MoEInAppHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileFragment :
    ProfileFragmentBase(FragmentTypes.PROFILE) {
    /**
     * Assigned in onCreateView; reading it earlier, for example from init, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ProfileFragmentBinding
    /**
     * Set at the start of onViewCreated from the inflated view; every navigate call in listeners
     * and in onDialogResult depends on that having run.
     */
    internal lateinit var navController: NavController

    /**
     * Runs at construction, before any view or binding exists, so only base-class state can be
     * touched here.
     */
    init {
        showNavigationBar(true)
        selectNavigationItem(3)
    }

    /**
     * Scoped to this fragment, whereas walletViewModel is scoped to the activity, so its balance
     * is shared with other fragments that use activityViewModels.
     */
    internal val profileViewModel: ProfileViewModel by viewModels()
    private val walletViewModel: WalletSharedViewModel by activityViewModels()

    /**
     * Process-wide instance passed to AppUtils.formatPhoneNumber when the account signed in by
     * phone.
     */
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Only dismissed in this file, from the promo callback; the safe call makes a null value a
     * no-op.
     */
    internal var progressDialog: com.dravirel.module.libs.alertdialog.PromoCodePopup? = null

    /**
     * Called from onViewCreated, onRefresh and after a promo is redeemed. Each call builds a new
     * orders adapter and adds another wallet observer bound to viewLifecycleOwner, and those
     * observers are removed when the view is destroyed.
     */
    private fun configureSections() {
        // Conditionally display sections
        if (resources.getBoolean(R.bool.showWalletInProfile)) {
            // Gives the label a value from settings before the shared wallet LiveData emits
            // anything.
            binding.walletAmount.text = AppUtils.formatPrice(
                context,
                settings().amountInWallet,
                settings().tenantCurrency,
                settings().tenantCurrencyHideDecimals
            )

            // The emitted walletData is only checked for null; the text is re-read from
            // settings().amountInWallet, so the emission acts as a trigger.
            walletViewModel.walletBalance.observe(viewLifecycleOwner) { walletData ->
                walletData?.let {
                    binding.walletAmount.text = AppUtils.formatPrice(
                        context,
                        settings().amountInWallet,
                        settings().tenantCurrency,
                        settings().tenantCurrencyHideDecimals
                    )
                }
            }
            binding.walletLayout.setOnClickListener {
                navController.navigate(R.id.walletFragment)
            }
        } else {
            binding.walletLayout.visibility = View.GONE
        }

        if (resources.getBoolean(R.bool.showReferFriendInProfile)) {
            binding.shareAppLayout.setOnClickListener {
                // Both buttons use id 222, so onDialogResult receives the choice and shares the
                // app only when result is true.
                AlertDialogFragment.Builder()
                    .positionLeftText(
                        String.format(getString(R.string.refer_today), settings().appName)
                    )
                    .positionLeft(getString(R.string.menuShareApp))
                    .autoDialog(id = 222)
                    .positionRightText(getString(R.string.do_it_later))
                    .positionRight()
                    .autoDialog(id = 222, dismissOnResult = true)
                    .fire(this)
            }
        } else {
            binding.shareAppLayout.visibility = View.GONE
        }

        if (resources.getBoolean(R.bool.showPromoCodesInProfile)) {
            binding.promoLayout.setOnClickListener {
                // The input dialog is fired without an id here; the entered code is handled by
                // code outside this fragment.
                AlertDialogFragment.Builder(getString(R.string.wisepromo))
                    .fullPositive(getString(R.string.use_promo_code), input = true)
                    .fire(this@ProfileFragment)
            }
        } else {
            binding.promoLayout.visibility = View.GONE
        }

        // Recent orders
        if (resources.getBoolean(R.bool.showRecentOrdersInProfile)) {
            // A local snapshot of the shared recent orders. The shared state's value must be a
            // RecentOrderDataState or the cast throws; a null recentOrdersDto becomes an empty
            // list.
            val ordersLiveData = MutableLiveData<MutableList<RecentOrdersDto>>()
            ordersLiveData.value =
                (recentOrdersViewModel().recentOrdersState.value as RecentOrderDataState).recentOrdersDto?.toMutableList() ?: arrayListOf()

            binding.ordersRecyclerView.adapter = RecentOrdersAdapter(
                requireActivity(),
                this@ProfileFragment,
                ordersLiveData
            )
            binding.ordersRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Decided once from the snapshot: with zero orders the section is GONE, and with three
            // orders it is VISIBLE.
            binding.orders.visibility =
                if (ordersLiveData.value.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Only changes to this local LiveData redraw the list; later changes to the shared
            // state are not copied into it.
            ordersLiveData.observe(viewLifecycleOwner) {
                binding.ordersRecyclerView.adapter?.notifyDataSetChanged()
            }
        } else {
            binding.orders.visibility = View.GONE
        }

        // This only turns the cell on; when either condition is false, the visibility from the
        // layout stays.
        if (settings().enableNotifyMe && resources.getBoolean(R.bool.showNotifyMeInProfile)) {
            binding.notifyMeLayout.visibility = View.VISIBLE
        }

        // Guests get neither the action listener nor any speed dial items.
        if (!isGuest()) {
            // FloatingButton
            binding.speedDial.setOnActionSelectedListener { actionItem ->
                when (actionItem.id) {
                    // WhatsApp help is shown as an informational dialog with no id, so
                    // onDialogResult ignores its answer.
                    R.id.fab_whatsapp -> {
                        AlertDialogFragment.Builder(getString(R.string.whatsapp_number))
                            .message(messageId = R.string.location_help)
                            .fullPositive()
                            .fire(this@ProfileFragment)
                        // Any id not handled here falls through to the false at the end.
                        return@setOnActionSelectedListener true // false will close it without animation
                    }

                    // This item is added only when supportEmail is not blank, so the mailto URI
                    // always carries an address.
                    R.id.fab_email -> {
                        startActivity(
                            Intent(
                                Intent.ACTION_SENDTO,
                                "mailto:${settings().supportEmail}".toUri()
                            )
                        )
                        return@setOnActionSelectedListener true // false will close it without animation
                    }

                    R.id.fab_feedback -> {
                        navController.navigate(R.id.contactUsSheet, null)
                        return@setOnActionSelectedListener true // false will close it without animation
                    }

                    R.id.fab_support -> {
                        callSupport(requireActivity())
                        return@setOnActionSelectedListener true // false will close it without animation
                    }

                    R.id.fab_chat -> {
                        openChat(this@ProfileFragment)
                        return@setOnActionSelectedListener true // false will close it without animation
                    }
                }
                false
            }

            // Removes earlier items so repeated configureSections calls do not add each action
            // twice.
            binding.speedDial.clearActionItems()

            // Chat needs both the resource flag and an initialized chat SDK; if either is false,
            // the chat item is left out.
            if (resources.getBoolean(R.bool.showLiveChatInProfile) && settings().freshChatInitialized) {
                // Live chat is initialized
                binding.speedDial.addActionItem(
                    SpeedDialActionItem.Builder(R.id.fab_chat, R.drawable.chat)
                        .setLabel(R.string.chat)
                        .applySpeedDialStyle()
                        .create()
                )
            }

            if (resources.getBoolean(R.bool.hasWhatsApp)) {
                binding.speedDial.addActionItem(
                    SpeedDialActionItem.Builder(R.id.fab_whatsapp, R.drawable.whatsapp)
                        .setLabel(R.string.whatsApp)
                        .applySpeedDialStyle()
                        .create()
                )
            }

            // The email item needs the resource flag and also a non-blank supportEmail setting.
            if (resources.getBoolean(R.bool.emailSupportEnabled)) {
                if (!settings().supportEmail.isNullOrBlank()) {
                    binding.speedDial.addActionItem(
                        SpeedDialActionItem.Builder(R.id.fab_email, R.drawable.email)
                            .setLabel(R.string.email)
                            .applySpeedDialStyle()
                            .create()
                    )
                }
            }

            // Support and feedback are added for every signed-in user, independent of any flag.
            binding.speedDial.addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_support, R.drawable.phone)
                    .setLabel(R.string.call_support)
                    .applySpeedDialStyle()
                    .create()
            )

            binding.speedDial.addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_feedback, R.drawable.send_feedback)
                    .setLabel(R.string.send_comments)
                    .applySpeedDialStyle()
                    .create()
            )
        }
    }

    /**
     * Reads the static UserInfo values. An authProvider of "PHONE" or "phone" matches
     * case-insensitively and shows the formatted phone; any other provider shows the email in the
     * same text view.
     */
    private fun updateUserInfo() {
        // Show user's info
        binding.apply {
            textViewName.text = UserInfo.name
            textViewEmail.text = if (UserInfo.authProvider.equals(
                    "phone",
                    ignoreCase = true
                )
            ) {
                AppUtils.formatPhoneNumber(phoneNumberUtil, UserInfo.phone)
            } else {
                UserInfo.email
            }
        }
    }

    /**
     * Returns the same builder so it can sit inside a builder chain; colors are resolved against
     * mainActivity(), and labels are not clickable, so only the button fires the listener.
     */
    private fun SpeedDialActionItem.Builder.applySpeedDialStyle(): SpeedDialActionItem.Builder {
        return apply {
            setLabelBackgroundColor(
                ContextCompat.getColor(mainActivity(), R.color.speedDialTextBackgroundColor)
            )
            setLabelColor(ContextCompat.getColor(mainActivity(), R.color.speedDialTextLabelColor))
            setLabelClickable(false)
            setFabBackgroundColor(
                ContextCompat.getColor(mainActivity(), R.color.btnFabBackgroundColor)
            )
            setFabImageTintColor(ContextCompat.getColor(mainActivity(), R.color.btnFabImageTintColor))
        }
    }

    /**
     * Id 222 comes from the refer-a-friend dialog and 333 from the notify-me dialog; both act only
     * on a positive result, while 111 navigates whatever the result.
     */
    override fun onDialogResult(id: Int, result: Boolean) {
        when (id) {
            111 -> navController.navigate(R.id.contactUsSheet, null)
            222 -> if (result) ShareIntentHelper.shareApp(requireActivity(), null)
            // The notify-me cell's Yes opens the notify-me products.
            333 -> if (result) MultiClickListener(this, -1).onClick(requireView())
        }
    }

    /**
     * EventBus delivers this on the main thread, and only between onStart and onStop, while the
     * fragment is registered; the event itself is not read, and logged-out users are skipped.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayUserInfo(event: EventManager.DisplayUserInfoEvent?) {
        if (AppUtils.isLoggedIn()) {
            updateUserInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.profile_fragment,
            container,
            false
        )

        // Clearing FLAG_SECURE on the hosting activity's window allows screen capture while this
        // screen shows; the flag stays cleared for that window until something sets it again.
        activity?.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        MoEInAppHelper.getInstance().a(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so displayUserInfo never runs while the fragment
        // is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the listeners below are used, since they all navigate through this
        // controller.
        navController = Navigation.findNavController(view)

        // Background for webHtmls only
        if (!settings().profileWebviews.isNullOrEmpty()) {
            // Gives the promo cell a white background only when web rows are configured.
            binding.promoLayout.background =
                context?.let { ContextCompat.getDrawable(it, R.color.white) }
        }

        // We can dynamically load webViews
        settings().profileWebviews?.forEachIndexed { index, ymlWebBean ->
            binding.webViewsLayouts.visibility = View.VISIBLE
            // Each row is inflated without a parent and later appended. The rows therefore appear
            // in the order of profileWebviews.
            val view = View.inflate(context, R.layout.profile_webview_item, null)
            val container = view.findViewById<RelativeLayout>(R.id.container)
            // Only the first web row gets the rounded-top background, so the list reads as one
            // card.
            if (index == 0) {
                container.background = context?.let {
                    ContextCompat.getDrawable(it, R.drawable.rounded_corners_white_10_top)
                }
            }

            val textView = view.findViewById<TextView>(R.id.textView)
            val imageView = view.findViewById<ImageView>(R.id.image)

            textView.setText(ymlWebBean.title)
            // The icon URI comes from iconUrl through the getImageUrl extension.
            imageView.setImageURI(ymlWebBean.iconUrl.getImageUrl())
            binding.webViewsLayouts.addView(view)

            // Each row opens its own configured url in an external view intent.
            view.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, ymlWebBean.url?.toUri()))
            }
        }

        binding.orderHistory.setOnClickListener(OrderHistoryClickListener(this))

        binding.language.setOnClickListener {
            navController.navigate(R.id.languageFragment, null)
        }

        binding.contact.setOnClickListener {
            navController.navigate(R.id.contactUsSheet, null)
        }

        // Like notify-me, this only reveals the cell; otherwise the layout's default visibility
        // applies.
        if (resources.getBoolean(R.bool.orderHistoryInProfile)) {
            binding.orderHistory.visibility = View.VISIBLE
        }

        // Set OnClickListener for faqCell
        if (!settings().faqUrl.isNullOrBlank() && !resources.getBoolean(R.bool.showFaqInSettings)) {
            binding.faqCell.visibility = View.VISIBLE
            binding.faqCell.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, settings().faqUrl?.toUri()))
            }
        } else {
            binding.faqCell.visibility = View.GONE
        }

        if (resources.getBoolean(R.bool.showAccountInfoInProfile))
            binding.accountInfoLayout.visibility = View.VISIBLE

        binding.contactUsLayout.setOnClickListener {
            navController.navigate(R.id.contactUsSheet, null)
        }

        // Set OnClickListener for privacyCell
        var privacyUrl = settings().privacyUrl
        // Falls back to the string resource; if both the setting and the resource are blank, the
        // privacy cell is hidden.
        if (privacyUrl.isNullOrBlank()) {
            privacyUrl = getString(R.string.privacyPolicyUrl)
        }
        if (privacyUrl.isNotBlank()) {
            binding.privacyCell.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        privacyUrl?.toUri()
                    )
                )
            }
            binding.termsCell.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        privacyUrl?.toUri()
                    )
                )
            }
        } else {
            binding.privacyCell.visibility = View.GONE
        }

        // Set OnClickListener for deactivate
        binding.deactivate.setOnClickListener {
            // The account is deactivated only after the user confirms the warning.
            ViewRouter.getInstance().warnConfirm(
                mainActivity(),
                R.string.are_you_sure_deactivate
            ) {
                AppUtils.deactivateAccount(requireActivity())
            }
        }

        // Set OnClickListener for deleteAccount
        binding.deleteAccount.setOnClickListener {
            // Confirming triggers Segment.deleteAccount with the main activity.
            ViewRouter.getInstance().warnConfirm(
                mainActivity(),
                R.string.delete_account_confirmation_msg
            ) {
                Segment.deleteAccount(mainActivity())
            }
        }

        // Payments are shown only when credit cards are enabled and the FAQ-in-settings flag is
        // false.
        if (settings().creditCardsEnabled && !resources.getBoolean(R.bool.showFaqInSettings)) {
            // Set OnClickListener for paymentsCell
            binding.paymentsLayout.visibility = View.VISIBLE
            binding.paymentsLayout.setOnClickListener {
                navController.navigate(R.id.paymentMethodsFragment, null)
            }
        } else {
            binding.paymentsLayout.visibility = View.GONE
        }

        // Set OnClickListener for settingsLayout
        binding.settingsLayout.setOnClickListener {
            navController.navigate(R.id.profileSettingsFragment, null)
        }

        // Set OnClickListener for orders
        binding.viewAll.setOnClickListener {
            navController.navigate(R.id.recentOrdersFragment)
        }

        // Set OnClickListener for addresses
        binding.addressesLayout.setOnClickListener {
            navController.navigate(R.id.addressesFragment)
        }

        binding.accountInfoLayout.setOnClickListener {
            navController.navigate(R.id.accountInfoFragment)
        }

        // Favorite
        binding.favoriteLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The resource chooses between the navigation bar's my-products view and a
                // favorites screen that gets showBackBtn true.
                if (resources.getBoolean(R.bool.useMyProductsFragment)) {
                    mainActivity().binding.navigationBar.openMyProducts()
                } else {
                    navController.navigate(R.id.action_profileFragment_to_favoritesFragment, Bundle().also {
                        it.putBoolean("showBackBtn", true)
                    })
                }
            }
        })

        // Notify Me
        binding.notifyMeLayout.setOnClickListener {
            // Both buttons use id 333, so the answer comes back through onDialogResult.
            AlertDialogFragment.Builder()
                .positionLeftText(getString(R.string.restaurant_closed))
                .positionLeft(getString(R.string.yes))
                .autoDialog(333)
                .positionRightText(getString(R.string.no))
                .positionRight()
                .autoDialog(333, true)
                .fire(this)
        }

        // Configure the UI for sections we show/hide
        configureSections()

        // Show user's info
        updateUserInfo()

        // Collection is tied to the view's lifecycle scope and stops when the view is destroyed.
        // EmptyState re-renders the user info, and any state not listed is ignored.
        profileViewModel.uiState.onEach { state ->
            if (state is ProfileState.EmptyState) {
                updateUserInfo()
            } else if (state is ProfileState.PromoCodeValidated) {
                onValidatePromoCode(state.result)
            } else if (state is ProfileState.LoadingState) {
                mainActivity().showProgressBar(state.progressBarState)
            } else if (state is ProfileState.ErrorState) {
                showError(state.uiComponent)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Sent after the collector is attached, so the state produced by the reset reaches this
        // view.
        profileViewModel.onEvent(
            ProfileEvent.ResetPromoCode
        )
        // Asks the EventManager to update the navigation bar once the profile view is set up.
        EventManager.getInstance().updateNavBar(true)
    }

    /**
     * Runs the redemption inside ViewRouter.applyPromo's callback. A null uid is replaced by
     * promoCode, so both analytics arguments then match; a null promoCode makes the !! throw.
     */
    private fun onValidatePromoCode(result: PromoResultBean) {
        ViewRouter.getInstance().applyPromo(mainActivity(), result) {
            if (result.uid == null) {
                result.uid =
                    result.promoCode
            }
            Segment.couponEntered(
                null,
                result.uid!!,
                result.promoCode!!
            )
            progressDialog?.dismiss()
            // This callback can run after the view is gone, so the snackbar is skipped then. The
            // flag below still runs; the section refresh needs the view.
            if (view != null) {
                // The message is the redeemed text, followed by a newline and the description when
                // one exists.
                viewRouter().showSnack(
                    mainActivity(),
                    getString(R.string.promo_code_redeemed)
                            + if (!result.description.isNullOrEmpty()) {
                        "\n" + result.description
                    } else {
                        ""
                    }
                )
            }
            // The flag is saved before the sections are rebuilt, and only the rebuild is skipped
            // when the view is gone.
            settings().hasPromoCodeRedeemed = true
            if (view != null) configureSections()
        }
    }

    /**
     * Refreshes active orders through the EventManager and rebuilds the sections from current
     * settings.
     */
    override fun onRefresh() {
        super.onRefresh()
        EventManager.getInstance().refreshActiveOrders()
        configureSections()
    }

    override fun screenName(): String {
        return "Profile"
    }

    /** The activity hosting the profile. */

    /** Empties the recent orders shown on the profile and hides their section. */
    fun clearRecentOrdersHistory() {
        (binding.ordersRecyclerView.adapter as? RecentOrdersAdapter)?.updateItems(emptyList())
        // The adapter's items are replaced directly; the local LiveData built in configureSections
        // keeps its old list.
        binding.orders.visibility = View.GONE
    }

    /**
     * Activity-scoped, so this screen and the recent orders screen read the same order state.
     */
    private val recentOrdersSharedViewModel: com.dravirel.module.presentation.order.SharedDataViewModel by activityViewModels()

    /** The activity's recent orders (shared with the recent orders screen). */
    private fun recentOrdersViewModel() = recentOrdersSharedViewModel
    /** Adds a credit card: confirms with the user, then opens the card form of the build's gateway. */
    fun startCreditBrainTree() {
        // The gateway name chosen in the confirmation callback is passed straight to
        // launchPaymentGateway.
        com.dravirel.module.ui.model.PaymentService.creditCardDialog(requireActivity()) { gatewayName ->
            com.dravirel.module.ui.model.PaymentService.launchPaymentGateway(requireActivity(), null, gatewayName)
        }
    }
}
