/*
 * Shows one order: a status timeline, the item list with its price rows, support actions in a
 * speed dial, cancel, repeat and feedback buttons, and payment QR or web dialogs. onViewCreated
 * takes the OrderDetailsDataState from OrderDetailsViewModel and the active order from the model,
 * wires listeners and collects the view-model flows. Each stateFlow emission calls renderOrder,
 * which runs hideRepeatForFreeOrder (status, timer, speed dial) and renderSummary. loadOrder sends
 * CallGetOrderDetails to the view model. onStart registers the order broadcast receiver and
 * EventBus and starts the status timer; onStop undoes all three.
 */
package com.dravirel.module.presentation.order.details

import android.view.View
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.dravirel.module.core.base.fragment.MainFragment
import com.dravirel.module.libs.alertdialog.CancelOrderPopup
import com.dravirel.module.pojos.services.PurchaseOrderItemObject
import com.dravirel.module.presentation.order.OrderProductAdapter
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import app.dialog.TaggedLogger
import com.dravirel.module.libs.alertdialog.CancelOrderPopup.ReasonCallback
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dravirel.module.MainActivity
import com.dravirel.module.core.analytics.Segment
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.OrderDetailsFragmentBinding
import com.dravirel.module.libs.alertdialog.MaterialAlertDialog
import com.dravirel.module.libs.alertdialog.PositiveClickListener
import com.dravirel.module.pojos.Currency
import com.dravirel.module.pojos.FreshchatParam
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.pojos.services.PromocodeApplication
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.pojos.services.ServiceScheduleBean
import com.dravirel.module.presentation.feedback.FeedbackDataState
import com.dravirel.module.presentation.order.FeedbackViewModel
import com.dravirel.module.ui.model.BasketItem
import com.dravirel.module.ui.model.DataManager
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.ActionEnum
import com.dravirel.module.utils.ImageUtils
import com.dravirel.module.utils.NonScrollingManager
import com.dravirel.module.utils.ShareIntentHelper
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatMessage
import com.leinardi.android.speeddial.SpeedDialActionItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import timing.ElapsedTimeFormatter

/**
 * binding is set in onCreateView, and navController and viewModelState are set in onViewCreated.
 * Every render method reads these lateinit fields, so none of them may run before both callbacks.
 */
class OrderDetailsFragment : MainFragment() {

    /** Click handler for the order's product items; a click needs no action here. */
    class ProductItemAdapter(adapter: OrderProductAdapter) : DebouncedItemClickHandler<IProductItem>(adapter) {
        override fun onItemClicked(item: IProductItem?) {
        }
    }

    /** A comparator that sorts IProductItems by item label */
    class ItemLabelComparator : Comparator<IProductItem> {
        /**
         * compareValues places a null label before any non-null one. Two null labels compare as
         * equal.
         */
        override fun compare(o1: IProductItem, o2: IProductItem): Int {
            return compareValues(o1.itemLabel, o2.itemLabel)
        }
    }

    /** A comparator that sorts PurchaseOrderItemObjects by collection name */
    class CollectionNameComparator(private val comparator: Comparator<String>) :
        Comparator<PurchaseOrderItemObject> {
        override fun compare(o1: PurchaseOrderItemObject, o2: PurchaseOrderItemObject): Int {
            // Both items need a collectionName: a null on either side throws here, before the
            // wrapped comparator runs.
            return comparator.compare(o1.collectionName!!, o2.collectionName!!)
        }
    }


    /**
     * A class that implements the [ReasonCallback] interface. This class is responsible for
     * handling the submitted cancellation reason.
     */
    class CancelOrderListener(private val dialog: CancelOrderPopup, private val fragment: OrderDetailsFragment) :
        ReasonCallback {
        /**
         * This function is called when the cancellation reason is submitted. It dismisses the dialog
         * and submits the cancellation reason to the OrderDetailsViewModel.
         *
         * @param reason A String containing the cancellation reason that was selected by the client
         */
        override fun onReasonSubmitted(reason: String?) {
            // The dialog is closed before the request is sent, so it goes away even when no order
            // is loaded.
            dialog.dismiss()

            // The cancel request takes the uid of viewModelState.order, not orderUid. With no
            // order loaded, nothing is sent and only a log line is written.
            fragment.viewModelState.run {
                order?.let { xOrder ->
                    /** After submitting [reason], we'll cancel the order */
                    fragment.getOrderViewModel().onEvent(OrderDetailsAction.CallCancelOrder(orderUid = xOrder.uid!!, reason!!))
                } ?: TaggedLogger("OrderDetailsFragment", ServicesModel.instance().isStaging)
                    .log("viewModelState.order is Null, cannot execute cancel order operation")
            }
        }
    }

    /**
     * A WebViewClient implementation that provides a loading indicator (i.e. a ProgressBar) while the
     * WebView is loading a web page.
     */
    class LoadingWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {
        /**
         * Returning true keeps the WebView from handling the URL itself; loading it in the same
         * view keeps navigation inside the dialog, where the progress bar callbacks below still
         * fire.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // load the page
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // hide the loading indicator
            progressBar.visibility = View.GONE
        }

        /**
         * Together with onPageFinished, this keeps the bar visible only while a page is loading.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // show the loading indicator
            progressBar.visibility = View.VISIBLE
        }

    }


    companion object {
        /**
         * Built once, when the companion is first initialised, with the locale ServicesModel
         * reports at that moment. Later locale changes do not reach this formatter.
         */
        @JvmField
        val WEEKDAY = DateTimeFormat.forPattern("EEEE").withLocale(
            ServicesModel.instance().defaultLocale
        )

        @JvmStatic
        fun formatSchedule(schedule: List<ServiceScheduleBean>): String {
            // Only active entries produce a line, so an empty or all-inactive schedule returns "".
            var scheduleText = ""

            for (s in schedule) {
                if (s.isActive) {
                    val date = LocalDate()
                    // The entry's dayOfWeek is shifted against today's Joda weekday (Monday 1 …
                    // Sunday 7). For example, on a Wednesday (3) an entry with day 5 becomes today
                    // plus 2 days, formatted as its full weekday name in the WEEKDAY locale.
                    val day = date
                        .plusDays(s.dayOfWeek - date.dayOfWeek)
                        .toString(WEEKDAY)

                    // Each active entry adds one line: "weekday open close ", then a line break.
                    // Lines keep the list's order and are not sorted by day.
                    scheduleText += "$day ${s.timeOpenString} " +
                            "${s.timeClosedString} \n"
                }
            }

            return scheduleText
        }

        /**
         * A repeat goes ahead at once for a non-delivery order or when the current address is
         * valid. Otherwise the address popup is shown, and the picked address calls this method
         * again, so the popup returns until a valid address is chosen.
         */
        @JvmStatic
        fun repeatOrder2(fragment: OrderDetailsFragment) {
            // delivery orders without a valid address wait until the user selects one
            val hasAddress = (fragment.model().currentAddress?.isValidAddress ?: false)

            if (hasAddress || !fragment.model().isDelivery) {
                // The screen is left before EventManager repeats the order. A null order only
                // navigates up.
                fragment.navController.navigateUp()

                fragment.viewModelState.order?.let {
                    EventManager.getInstance().repeatOrder(it)
                }
            } else {
                // The address picked becomes the current one and the repeat goes on.
                fragment.router().showAddressPopup(
                    fragment.requireActivity(),
                    R.string.title_select_address,
                    null,
                    false
                ) { fragment.model().currentAddress = it; repeatOrder2(fragment) }
            }
        }
    }

    // ---- joined from OrderDetailsFragment.2.kt ----

    init {
        // Runs at construction, before the fragment is attached, so the nav bar and title settings
        // are already in place when MainFragment first reads them.
        setShowNavBar(false)
        setTitleRes(-1)
    }

    /**
     * Created on demand by startStatusTimer, cancelled in onStop and restarted on each render.
     */
    var statusTimer: OrderStatusTimer? = null
    internal lateinit var binding: OrderDetailsFragmentBinding
    internal lateinit var navController: NavController

    /**
     * Scoped to this fragment, so the order view model and its detailsState are dropped when the
     * fragment is destroyed for good.
     */
    private val orderDetailsViewModel by viewModels<OrderDetailsViewModel>()

    /**
     * Scoped to the host activity, so the feedback state and its flows are shared with other
     * fragments of that activity.
     */
    internal val feedbackViewModel by activityViewModels<FeedbackViewModel>()
    /**
     * The view model's detailsState value, taken in onViewCreated. Render methods write into it
     * (isRendered, orderUid, discountLabel, initialMapHeight), and it is also handed to
     * DataManager.
     */
    internal lateinit var viewModelState: OrderDetailsDataState
    private var feedbackState: FeedbackDataState? = null
    /**
     * Throws when read before onViewCreated, or when the feedback view model had no state value at
     * that point.
     */
    internal val feedbackViewModelState: FeedbackDataState get() = feedbackState!!
    /**
     * One slot shared by the QR-code and web-payment dialogs. Only the first call builds a dialog;
     * any later call of either method re-shows the dialog already stored here.
     */
    internal var qrDialog: AlertDialog? = null

    fun getOrderViewModel(): OrderDetailsViewModel = orderDetailsViewModel

    /**
     * Filled by the Refreshing UI state. setupSpeedDial adds the call-driver action only when this
     * is non-null.
     */
    internal var driverIcon: Drawable? = null

    private val orderReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val orderId = intent.getStringExtra("orderUid")
            // Broadcasts for other orders are ignored. A matching orderUid extra triggers a fresh
            // load of this order.
            if (orderId != null && orderId == viewModelState.orderUid) {
                loadOrder(viewModelState.orderUid)
            }
        }
    }

    /**
     * Computed on the first read of value and then reused. viewModelState.order must be set at
     * that point or it throws. When the model knows no provider for the order's storeId, a
     * ServiceObject is built from the order itself.
     */
    internal val serviceObjectLazy = lazy {
        val iso = viewModelState.order!!.countryIso

        var serviceObject = model().findProviderById(viewModelState.order!!.storeId)

        if (serviceObject == null) {
            // Missing currency code or symbol fall back to the country ISO, and hideDecimals falls
            // back to false. showSymbol and symbol-prefix come from the active service, then the
            // tenant setting, then true.
            val currencyObject = Currency(
                iso,
                viewModelState.order!!.currency ?: iso,
                viewModelState.order!!.currencySymbol ?: iso,
                0.0,
                viewModelState.order!!.hideDecimals ?: false,
                (model().activeService?.currency?.showSymbol
                    ?: model().tenantCurrencyShowSymbol ?: true),
                (model().activeService?.currency?.isSymbolPrefix
                    ?: model().tenantIsSymbolPrefix ?: true)
            )

            serviceObject = ServiceObject(
                viewModelState.order!!.providerName,
                viewModelState.order!!.storeId!!,
                viewModelState.order!!.serviceType,
                currencyObject
            )
        }

        serviceObject
    }

    /**
     * Also sent as viewName with every help-and-support analytics event from the speed dial.
     */
    override fun getScreenName(): String? = "Order Details"

    /**
     * Filled from the active order in onViewCreated. An empty value means no QR payment: the
     * dialog is not shown and imageUrl reports null.
     */
    var qrCodeLink = ""
    /**
     * Set by setupSpeedDial from the order's qrlink while the status is pending payment, and
     * loaded by showWebPayment.
     */
    var webPaymentUrl = ""

    internal fun renderOrder() {
        // Marks the state as rendered before anything else, even when no order is loaded.
        viewModelState.isRendered = true

        viewModelState.order?.let { order ->
            viewModelState.orderUid = order.uid

            binding.titleText.text = order.id.toString()

            if (order.notes.isNullOrEmpty()) {
                binding.notesLayout.visibility = View.GONE
            } else {
                binding.notesLayout.visibility = View.VISIBLE
                binding.notesText.text = order.notes
            }

            // Repeat is offered when the app runs a single store or the model knows the order's
            // provider.
            val canRepeatForThisProvider = model().singleStore || model()
                .servicesMap[order.providerUid] != null
            binding.repeatOrder.visibility =
                if (canRepeatForThisProvider) View.VISIBLE else View.GONE
        }
        // After this line the repeat button depends on later steps. renderStatus shows it only for
        // completed orders, the free-item rule may hide it, and updateRepeatVisibility hides it
        // for unverified users.
        hideRepeatForFreeOrder()
        renderSummary()

        viewModelState.order?.let { order ->
            if (order.serviceSlug.equals("vouchers", ignoreCase = true)) {
                // Voucher orders are fetched again so the barcode data is current. The first item
                // is read next, so a voucher order needs at least one item.
                loadOrder(order.uid)

                // display Barcode / uid of the purchased product, if available
                if (order.items[0].legacyDescription != null &&
                    order.items[0].legacyId != null) {
                    // Both texts are set only when the first item carries both legacy fields.
                    // Otherwise the views keep whatever text they had before.
                    binding.barcodeText.text = "Barcode: %s".format(
                        order.items[0].legacyDescription
                    )
                    binding.serialNumberText.text = "SN: %s".format(
                        order.items[0].legacyId
                    )
                }

                binding.voucherView.visibility = View.VISIBLE
            } else {
                binding.voucherView.visibility = View.GONE
            }

            // The map starts 200 dp tall, converted to pixels for this device.
            viewModelState.initialMapHeight = com.dravirel.module.utils.AppUtils.dpToPx(200)

            // Listens for a zoomLevel value that another destination leaves in this entry's saved
            // state. The observer is tied to the view lifecycle.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Float>("zoomLevel")?.observe(
                viewLifecycleOwner,
                ZoomLevelObserver()
            )
        }

        updateRepeatVisibility()
    }

    /**
     * Only hides the button, never shows it. A user with verified == null (not known) keeps the
     * visibility set earlier.
     */
    private fun updateRepeatVisibility() {
        val verifiedUser = model().verifiedUser
        if (verifiedUser != null && verifiedUser.verified == false) {
            binding.repeatOrder.visibility = View.GONE
        }
    }

    internal fun showConfirmDialog() {
        // Confirming the dialog's positive button hands the chosen reason to CancelOrderListener,
        // which sends the cancel event.
        val dialog = MaterialAlertDialog(requireActivity())

        val positiveListener = CancelOrderListener(dialog, this)

        dialog.positiveButton!!.setOnClickListener(
            PositiveClickListener(dialog, positiveListener)
        )

        dialog.show()
    }

    internal fun renderSummary() {
        // Stays empty when no order is loaded. The adapter below is still built, and reading
        // serviceObjectLazy then needs the order on its first use.
        val items = ArrayList<IProductItem>()

        viewModelState.order?.let { order ->
            model().savings = order.savings
            model().subtotalPriceIncludingSavings = order.subtotalPriceIncludingSavings
            model().amountDueWithoutWalletDeduction = order.amountDueWithoutWalletDeduction

            // Both formats follow the order's currency and hideDecimals setting. decimalFormat is
            // used only for the VAT percentage in the label; doubleFormat is used for every
            // amount.
            val decimalFormat = ImageUtils.getCurrencyFormat(context, order.currency, order.hideDecimals, true)
            val doubleFormat = ImageUtils.getCurrencyFormat(context, order.currency, order.hideDecimals, false)

            // The products are sorted (a copy: the order keeps its lines) before grouping, so each
            // category header stays above its own products; the totals are added below them later.
            val orderItems = if (resources.getBoolean(R.bool.sortOrderCartProduct)) order.items.sortedWith(ItemLabelComparator()) else order.items
            // Items are sorted by collection name, ignoring case, and a header row is added
            // whenever the name changes. For example, Drinks A, Bakery B and Drinks C become:
            // Bakery header, B, Drinks header, A, C. The sort is stable, so items within a
            // category keep their label order.
            val products: MutableList<IProductItem> = if (resources.getBoolean(R.bool.showCategoryInOrderDetails) && order.items.isNotEmpty()) {
                // The first item's collection name must be non-null here and for every product at
                // the line below, or the call throws. The isEmpty() check makes the first product
                // always get a header, whatever this seed is.
                var lastCategory = order.items[0].collectionName!!
                ArrayList<IProductItem>().apply {
                    for (product in orderItems.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.collectionName.orEmpty() })) {
                        // Header changes compare names case-sensitively, while the sort ignores
                        // case. Adjacent "drinks" and "Drinks" therefore get separate headers.
                        if (isEmpty() || !product.collectionName.equals(lastCategory, ignoreCase = false)) {
                            lastCategory = product.collectionName!!
                            add(BasketItem(lastCategory, 55))
                        }
                        add(product)
                    }
                }
            } else {
                ArrayList<IProductItem>(orderItems)
            }

            items.clear()
            items.addAll(products)

            order.appliedOn?.let {
                // The label is set only when appliedOn is non-null. Each discount row below checks
                // appliedOn first, so the label it reads with !! was always set here.
                viewModelState.discountLabel = when (it) {
                    PromocodeApplication.TOTAL -> getString(R.string.discount_from_total)
                    PromocodeApplication.DELIVERY -> getString(R.string.discount_from_delivery)
                    PromocodeApplication.SUBTOTAL -> getString(R.string.discount_from_subtotal)
                }
            }

            // The two branches show nearly the same rows in a different order. This layout uses
            // the subtotal including savings, puts the total discount above the total, takes the
            // total from the model's amount before wallet deduction, and puts both wallet rows
            // after it.
            if (model().orderSummaryLayout) {
                if (order.subtotalPriceIncludingSavings > 0.0) {
                    items.add(
                        BasketItem(
                            getString(R.string.sub_total),
                            doubleFormat.format(order.subtotalPriceIncludingSavings),
                            53
                        )
                    )
                }

                if (model().savings > 0.0) {
                    items.add(
                        BasketItem(
                            getString(R.string.savings),
                            "-" + doubleFormat.format(model().savings),
                            54
                        )
                    )
                }

                // The label resource gets two arguments: the formatted VAT percentage and a
                // literal "%". The row needs VAT, percentage and subtotal all above zero.
                if (model().showItemsVat && order.itemsVat != null && order.itemsVat!! > 0.0 &&
                    order.subTotal > 0.0 && order.itemsVatPercent != null && order.itemsVatPercent!! > 0.0
                ) {
                    items.add(
                        BasketItem(
                            getString(R.string.total_vat).format(decimalFormat.format(order.itemsVatPercent), "%"),
                            doubleFormat.format(order.itemsVat),
                            51
                        )
                    )
                }

                if (ImageUtils.hasValue(order.discountType) &&
                    order.appliedOn == PromocodeApplication.SUBTOTAL &&
                    order.discountAmount > 0.0
                ) {
                    items.add(
                        BasketItem(
                            viewModelState.discountLabel!!,
                            "-" + doubleFormat.format(order.discountAmount),
                            54
                        )
                    )
                }

                if (ImageUtils.hasValue(order.discountType) && order.appliedOn == PromocodeApplication.DELIVERY && order.discountAmount > 0.0) {
                    items.add(BasketItem(viewModelState.discountLabel!!, "-" + doubleFormat.format(order.discountAmount), 54))
                }

                // The delivery fee row depends on the charge label having a value, not on the
                // amount. When the label is present, a zero charge is still listed.
                if (ImageUtils.hasValue(order.deliveryChargeLabel)) {
                    items.add(BasketItem(getString(R.string.delivery_fee), doubleFormat.format(order.deliveryCharge), 51))
                }

                if (ImageUtils.hasValue(order.minimumChargeLabel)) {
                    items.add(BasketItem(getString(R.string.surcharge), doubleFormat.format(order.minimumChargeFee), 54))
                }

                if (model().showDeliveryVat && order.deliveryVat != null && order.deliveryVat!! > 0.0) {
                    items.add(BasketItem(getString(R.string.delivery_vat), doubleFormat.format(order.deliveryVat), 51))
                }

                if (order.tips != null && order.tips!! > 0.0) {
                    items.add(BasketItem(getString(R.string.tip_for_driver), doubleFormat.format(order.tips), 51))
                }

                if (ImageUtils.hasValue(order.discountType) &&
                    order.appliedOn == PromocodeApplication.TOTAL &&
                    order.discountAmount > 0.0
                ) {
                    items.add(BasketItem(viewModelState.discountLabel!!, "-" + doubleFormat.format(order.discountAmount), 54))
                }

                // A missing flag counts as true, so the total is shown unless the order explicitly
                // turns it off.
                val showTotal = order.showOrderTotalOnApp ?: true
                if (showTotal) {
                    items.add(
                        BasketItem(
                            getString(R.string.total),
                            doubleFormat.format(model().amountDueWithoutWalletDeduction),
                            53
                        )
                    )
                }

                if (ServicesModel.WalletApplicationType.SUBTOTAL == order.walletApplicationType && order.deductionFromWallet != null && order.deductionFromWallet!! > 0.0) {
                    items.add(BasketItem(getString(R.string.wallet), "-" + doubleFormat.format(order.deductionFromWallet), 54))
                }

                if (ServicesModel.WalletApplicationType.TOTAL == order.walletApplicationType && order.deductionFromWallet != null && order.deductionFromWallet!! > 0.0) {
                    items.add(BasketItem(getString(R.string.wallet), "-" + doubleFormat.format(order.deductionFromWallet), 54))
                }

                // Shown only when the due amount differs from the total. For example, a total of
                // 20.0 with a wallet deduction leaving 15.0 due adds an "amount due" row of 15.0.
                if (order.amountDue != null && order.amountDue != order.total) {
                    items.add(BasketItem(getString(R.string.amount_due), doubleFormat.format(order.amountDue), 53))
                }
            } else {
                // This layout starts from the plain subtotal and lists the subtotal wallet
                // deduction right after the subtotal discount. Its total is the order's total,
                // with the total discount and total wallet rows below it.
                if (order.subTotal > 0.0) {
                    items.add(BasketItem(getString(R.string.sub_total), doubleFormat.format(order.subTotal), 53))
                }

                if (ImageUtils.hasValue(order.discountType) &&
                    order.appliedOn == PromocodeApplication.SUBTOTAL &&
                    order.discountAmount > 0.0
                ) {
                    items.add(
                        BasketItem(
                            viewModelState.discountLabel!!,
                            "-" + doubleFormat.format(order.discountAmount),
                            54
                        )
                    )
                }

                if (ServicesModel.WalletApplicationType.SUBTOTAL == order.walletApplicationType && order.deductionFromWallet != null && order.deductionFromWallet!! > 0.0) {
                    items.add(BasketItem(getString(R.string.wallet), "-" + doubleFormat.format(order.deductionFromWallet), 54))
                }

                if (ImageUtils.hasValue(order.deliveryChargeLabel)) {
                    items.add(BasketItem(getString(R.string.delivery_fee), doubleFormat.format(order.deliveryCharge), 51))
                }

                if (ImageUtils.hasValue(order.minimumChargeLabel)) {
                    items.add(BasketItem(getString(R.string.surcharge), doubleFormat.format(order.minimumChargeFee), 54))
                }

                if (model().showDeliveryVat && order.deliveryVat != null && order.deliveryVat!! > 0.0) {
                    items.add(BasketItem(getString(R.string.delivery_vat), doubleFormat.format(order.deliveryVat), 51))
                }

                if (ImageUtils.hasValue(order.discountType) && order.appliedOn == PromocodeApplication.DELIVERY && order.discountAmount > 0.0) {
                    items.add(
                        BasketItem(
                            viewModelState.discountLabel!!,
                            "-" + doubleFormat.format(order.discountAmount),
                            54
                        )
                    )
                }

                if (order.tips != null && order.tips!! > 0.0) {
                    items.add(
                        BasketItem(
                            getString(R.string.tip_for_driver),
                            doubleFormat.format(order.tips),
                            51
                        )
                    )
                }

                if (model().showItemsVat && order.itemsVat != null && order.itemsVat!! > 0.0 &&
                    order.subTotal > 0.0 && order.itemsVatPercent != null && order.itemsVatPercent!! > 0.0
                ) {
                    items.add(
                        BasketItem(
                            getString(R.string.total_vat).format(decimalFormat.format(order.itemsVatPercent), "%"),
                            doubleFormat.format(order.itemsVat),
                            51
                        )
                    )
                }

                val showTotal = order.showOrderTotalOnApp ?: true
                if (showTotal) {
                    items.add(BasketItem(getString(R.string.total), doubleFormat.format(order.total), 53))
                }

                if (ImageUtils.hasValue(order.discountType) &&
                    order.appliedOn == PromocodeApplication.TOTAL &&
                    order.discountAmount > 0.0
                ) {
                    items.add(
                        BasketItem(
                            viewModelState.discountLabel!!,
                            "-" + doubleFormat.format(order.discountAmount),
                            54
                        )
                    )
                }

                if (ServicesModel.WalletApplicationType.TOTAL == order.walletApplicationType && order.deductionFromWallet != null && order.deductionFromWallet!! > 0.0) {
                    items.add(
                        BasketItem(
                            getString(R.string.wallet),
                            "-" + doubleFormat.format(order.deductionFromWallet),
                            54
                        )
                    )
                }

                if (order.amountDue != null && order.amountDue != order.total) {
                    items.add(
                        BasketItem(
                            getString(R.string.amount_due),
                            doubleFormat.format(order.amountDue),
                            53
                        )
                    )
                }
            }
        }

        // A new adapter is built on every call from a copy of the rows. Images are hidden
        // according to the order's service object.
        val productAdapter = OrderProductAdapter(
            context = requireActivity(),
            products = ArrayList<IProductItem?>(items),
            hideImages = serviceObjectLazy.value.hideImages
        )

        productAdapter.listener = ProductItemAdapter(productAdapter)

        binding.recyclerView.apply {
            layoutManager = NonScrollingManager(activity())
            adapter = productAdapter
        }

        // Runs after the adapter is attached, so the list draws the new rows.
        productAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, so nothing may touch it before the view is created.
        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false)
        val root = binding.root

        return root
    }

    override fun onStart() {
        super.onStart()

        val filter = IntentFilter()
        filter.addAction(ActionEnum.ACTION_UPDATE_ORDER.key)

        // Android 13 and later expect runtime receivers to state whether they are exported, so the
        // ContextCompat overload with a flag is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                activity(),
                orderReceiver,
                filter,
                ContextCompat.RECEIVER_EXPORTED
            )
        } else {
            activity().registerReceiver(orderReceiver, filter)
        }

        // Needed for feedbackSubmitted to receive events. It is paired with the unregister in
        // onStop, because EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this)

        // Without an active order (onViewCreated then navigates home) no timer is started.
        // Otherwise isTimerStarted is set, even if startStatusTimer's conditions start nothing.
        if (model().activeOrder == null) return

        startStatusTimer()
        viewModelState.isTimerStarted = true
    }

    fun startStatusTimer() {
        // A running timer is cancelled, then started again. It is built only while the field is
        // null, so a restart reuses the first timer, with the order and duration it was given
        // then.
        if (statusTimer != null) statusTimer!!.cancel()

        val order = viewModelState.order

        if (order != null) {
            // Only unfinished orders with a positive timer get one. For example, statusTimerSecs
            // 30 gives a 30 000 ms timer.
            if (order.completedOn == null && order.statusTimerSecs != null && order.statusTimerSecs!! > 0) {
                if (statusTimer == null)
                    statusTimer = OrderStatusTimer(
                        this,
                        order,
                        (order.statusTimerSecs!! * 1000).toLong()
                    )

                statusTimer?.start()
            }
        } else {
            TaggedLogger(
                "OrderDetailsFragment",
                ServicesModel.instance().isStaging
            )
                .log("viewModelState.order is Null, cannot execute updateStatusTimer")
        }
    }

    override fun onStop() {
        // Cancels the timer, removes the receiver and EventBus registration made in onStart, and
        // only then lets the superclass stop.
        if (statusTimer != null) statusTimer!!.cancel()

        activity().unregisterReceiver(orderReceiver)

        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    internal fun confirmRepeatOrder() {
        // When the cart is in use, the user must first confirm that it will be cleared;
        // repeatOrder2 runs only after that confirmation.
        if (model().isCartUsed())
            ViewRouter.getInstance().warnConfirm(activity(), R.string.clear_cart_subtitle)
            { repeatOrder2(this@OrderDetailsFragment) }
        else
            repeatOrder2(this@OrderDetailsFragment)
    }

    private fun styleSpeedDialItem(builder: SpeedDialActionItem.Builder) {
        val context = activity()

        builder.apply {
            setLabelBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.speedDialTextBackgroundColor
                )
            )
            setLabelColor(ContextCompat.getColor(activity(), R.color.speedDialTextLabelColor))
            // Only the fab of each action reacts to taps, not its label.
            setLabelClickable(false)
            setFabBackgroundColor(
                ContextCompat.getColor(
                    activity(),
                    R.color.btnFabBackgroundColor
                )
            )
            setFabImageTintColor(ContextCompat.getColor(activity(), R.color.btnFabImageTintColor))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is read once from detailsState.value; later changes reach the screen through
        // the stateFlow collector below.
        viewModelState = getOrderViewModel().detailsState.value
        DataManager.setOrderDetails(viewModelState)

        // Can be null, in which case feedbackViewModelState throws when the idle feedback state is
        // handled.
        feedbackState = feedbackViewModel.feedbackState.value

        navController = view.findNavController()

        // The screen needs an active order. Without one it navigates home and returns, so no
        // listener, flow collector or payment view below is set up.
        model().activeOrder?.let {
            viewModelState.order = it
            viewModelState.orderUid = it.uid
        } ?: run {
            navController.navigate(R.id.action_homeFragment, null, null)
            return
        }

        // A QR payment link opens the QR dialog right away.
        qrCodeLink = model().activeOrder?.qrCodeLink ?: ""
        if (qrCodeLink.isNotEmpty()) {
            showQrCodePayment()
        }

        val type = arguments?.getString("TYPE") ?: ""
        // Only an arrival from checkout, with the auto-popup flag on, sends the order-placed chat
        // event and may offer chat onboarding.
        if (type.isNotBlank() && type.equals(
                FragmentTypes.CHECKOUT.name,
                ignoreCase = true
            ) && resources.getBoolean(R.bool.freshChatAutoInitiatePopup)
        ) {
            val eventName = "Order Placed"
            val meta = HashMap<String, Any>()
            // A missing active order or field is sent as the text "null", since toString is called
            // on the nullable value.
            meta["Order Id"] = model().activeOrder?.sequenceNumber.toString()
            meta["Order Date"] = model().activeOrder?.createdOnString.toString()
            Freshchat.trackEvent(requireContext(), eventName, meta)

            val freshChatData = model().freshChatData
            // The onboarding prompt appears only when chat data exists and isInitialized is not
            // true (false or null).
            if (freshChatData != null && freshChatData.isInitialized != true) {
                viewRouter()
                    .warnConfirm(requireActivity(), R.string.support_freshchat, R.string.proceed)
                    {
                        // On confirmation, a tagged message is sent to chat, and the view model is
                        // asked to record onboarding with the chat user's restore id and the app
                        // user's uid.
                        val message = FreshchatMessage().setTag(eventName)
                            .setMessage("Onboarding to chat facility :)")
                        Freshchat.sendMessage(requireContext(), message)
                        getOrderViewModel().onEvent(
                            OrderDetailsAction.CallFreshChatOnboarding(
                                FreshchatParam(
                                    Freshchat.getInstance(requireContext()).user.restoreId,
                                    UserInfo.uid,
                                    true
                                )
                            )
                        )
                    }
            }
        }

        (activity as MainActivity).refreshActiveOrders(null)

        // set the active service to the order's store
        if (viewModelState.order != null && resources.getBoolean(R.bool.singleStore)) {
            // For a single-store app, the order's store becomes the active service. This is null
            // when the model does not know that store.
            val order = viewModelState.order

            model().activeService = model().findProviderById(order!!.storeId)
        }

        // Read once here; renderStatus uses it to choose tinted or untinted step icons.
        viewModelState.applyColorFilter = resources.getBoolean(R.bool.applyColorFilter)

        // Each support action reports its channel to analytics before it runs, and the dial is
        // closed afterwards whatever was chosen.
        binding.speedDial.setOnActionSelectedListener { actionItem ->
            when (actionItem.id) {

                R.id.fab_chat -> {
                    resources.getString(R.string.open_chat)
                        .run {
                            Segment.helpAndSupport(
                                context = requireContext(),
                                viewName = getScreenName(),
                                channel = "Chat"
                            )

                            openChat(this@OrderDetailsFragment)
                        }
                }

                R.id.fab_whatsapp -> {
                    // WhatsApp uses the model's phone number first. Without one it falls back to
                    // the support number, and does nothing when that is empty too.
                    model().phoneNumber?.let { phoneNumber ->
                        resources.getString(R.string.open_whatsapp).run {
                            Segment.helpAndSupport(
                                context = requireContext(),
                                viewName = getScreenName(),
                                channel = "WhatsApp",
                                phoneNumber = phoneNumber
                            )

                            doWhatsApp(phoneNumber)
                        }
                    } ?: run {
                        val supportPhoneNumber = model().supportPhoneNumber

                        if (supportPhoneNumber.isNotEmpty()) {
                            resources.getString(R.string.open_whatsapp).run {
                                Segment.helpAndSupport(
                                    context = requireContext(),
                                    viewName = getScreenName(),
                                    channel = "WhatsApp",
                                    phoneNumber = supportPhoneNumber
                                )

                                doWhatsApp(supportPhoneNumber)
                            }
                        }
                    }
                }

                R.id.fab_email -> {
                    val emailAddress = model().supportEmail

                    resources.getString(R.string.open_email_support).run {
                        // The email address is passed in the analytics phoneNumber field.
                        Segment.helpAndSupport(
                            context = requireContext(),
                            viewName = getScreenName(),
                            channel = "Email",
                            phoneNumber = emailAddress
                        )

                        doEmail(emailAddress)
                    }
                }

                R.id.fab_support -> {
                    resources.getString(R.string.open_call_support).run {
                        Segment.helpAndSupport(
                            context = requireContext(),
                            viewName = getScreenName(),
                            channel = "Call",
                            phoneNumber = "Call"
                        )

                        callSupport(activity())
                    }
                }

                R.id.fab_feedback -> {
                    // Users without a verified account are sent to phone registration; verified
                    // users choose an issue.
                    if (model().verifiedUser == null) {
                        router().showPhonePopup(
                            activity(),
                            R.string.title_phone_number_registration,
                            R.string.subtitle_enter_phone_for_feedback,
                            false
                        )
                    } else
                        router().openSelectIssue()
                }

                else -> {
                    logE("OrderDetails", "speed dial action is out of range")
                }
            }

            binding.speedDial.close()

            return@setOnActionSelectedListener false
        }

        binding.callDriver.setOnClickListener { callWorker() }
        // With several stores, the order is reloaded before opening the tracking screen. A single
        // store instead shows the delivery address on a map.
        binding.trackingLayout.setOnClickListener {
            if (resources?.getBoolean(R.bool.singleStore) == false) {
                viewModelState.order?.let {
                    loadOrder(it.uid)
                }
                navController.navigate(R.id.action_orderDetails_to_trackOrder)
            } else {
                viewModelState.order?.let { activeOrder ->
                    navController.navigate(com.dravirel.module.core.navigation.NavGraphDirections.routeToAddressOnMap(
                        currentAddress = activeOrder.delivery.toAddressObject(),
                        title = R.string.tracking_order
                    ))
                }
            }
        }
        binding.repeatOrder.setOnClickListener { confirmRepeatOrder() }
        // setup click listener for cancel order button
        binding.cancelOrderButton.setOnClickListener { showConfirmDialog() }
        binding.cancelOrderButtonNew.setOnClickListener { showConfirmDialog() }

        binding.feedbackLayout.setOnClickListener {
            if (resources?.getBoolean(R.bool.singleStore) == false) {
                // The sheet needs the order's feedback: it is loaded first (handleFeedbackUiState opens it).
                com.dravirel.module.feature_authentication.presentation.email_auth.success.ActionClickListener(this, 7).onClick(it)
            } else {
                // Single-store feedback goes through actionDispatcher to handleScreenAction. With
                // a buffer of one, tryEmit drops the action when the buffer is full or no
                // collector is active.
                actionDispatcher.tryEmit(
                    FeedbackSelected(
                        navController,
                        supportPhone,
                    )
                )
            }
        }

        binding.feedbackLayoutNew.setOnClickListener {
            if (resources?.getBoolean(R.bool.singleStore) == false) {
                com.dravirel.module.feature_authentication.presentation.email_auth.success.ActionClickListener(this, 7).onClick(it)
            } else {
                actionDispatcher.tryEmit(
                    FeedbackSelected(
                        navController,
                        supportPhone,
                    )
                )
            }
        }

        // renderStatus fills this list with the workflow-step adapter when the order asks for it.
        binding.orderDetailRecyclerView.layoutManager =
            LinearLayoutManager(activity)

        binding.referLayout.visibility =
            if (resources.getBoolean(R.bool.showReferOnOrderDetails))
                View.VISIBLE
            else
                View.GONE
        binding.referButton.setOnClickListener {
            navController.navigate(R.id.action_orderDetails_to_refer)
        }

        if (::viewModelState.isInitialized) {
            renderOrder()
        } else {
            loadOrder(viewModelState.orderUid)
        }

        // Orders that are in-store pickups show the store, either by name or by address, with its
        // opening hours and a directions link. Other orders hide both sections.
        viewModelState.order?.let { activeOrder ->

            if (!activeOrder.isNotInStorePickup) {
                if (resources.getBoolean(R.bool.showStoreNotAddress)) {
                    binding.storePickupLocation.text = activeOrder.providerName
                    binding.storeLocationTitle.text =
                        resources.getString(R.string.store)
                } else {
                    binding.storePickupLocation.text =
                        activeOrder.delivery.addressDetails
                    binding.storeLocationTitle.text =
                        resources.getString(R.string.store_location)
                }
                binding.layoutDirections.setOnClickListener {
                    com.dravirel.module.feature_search.presentation.search.CustomizationClickHandler(2, activeOrder, this@OrderDetailsFragment).onClick(it)
                }

                // A schedule that fails to format is only logged, and the text keeps its previous
                // value. A null schedule sets the text to null.
                try {
                    binding.storeSchedules.text =
                        activeOrder.schedule?.let { formatSchedule(it) }
                } catch (e: Exception) {
                    logE("Need to deploy from backend")
                }
            } else {
                binding.layoutStorePickup.visibility = View.GONE
                binding.layoutStoreSchedules.visibility = View.GONE
            }
        }

        // Every emission redraws the whole order. These collectors run in the view lifecycle
        // scope, so they stop when the view is destroyed.
        getOrderViewModel().stateFlow.onEach {
            renderOrder()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        feedbackViewModel.uiState.onEach { handleFeedbackUiState(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        actionDispatcher.onEach { handleScreenAction(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        feedbackViewModel.viewEvents.onEach { event ->
            when (event) {
                is FeedbackViewModel.Event.OnRateClicked -> {
                    // Rating opens the issue picker when comments go through a popup or the app
                    // has a single store. Otherwise it navigates to the feedback screen.
                    if (resources.getBoolean(R.bool.allowCommentByPopup) || resources.getBoolean(R.bool.singleStore)) {
                        router().openSelectIssue()
                    } else {
                        navController.navigate(R.id.action_orderDetails_to_feedback)
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        getOrderViewModel().viewEvents.onEach {
            when (it) {
                is OrderDetailsViewModel.ViewEvent.OnRepeatOrder -> {
                    // Repeats sent by the view model skip the cart-clearing warning that
                    // confirmRepeatOrder shows.
                    repeatOrder2(fragment = this@OrderDetailsFragment)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        if (resources.getBoolean(R.bool.showPaymentMethodOnOrderDetailScreen)) {
            // An order without a payment label returns from onViewCreated here, which also skips
            // the weight-adjusted label at the end.
            if (viewModelState.order?.paymentMethodLabel.isNullOrEmpty()) return
            binding.paymentLayout.visibility = View.VISIBLE

            binding.paymentTitle.text = viewModelState.order?.paymentMethodLabel
            binding.paymentSection.setOnClickListener {
                actionDispatcher.tryEmit(
                    PaymentSelected(
                        viewModelState.order
                    )
                )
            }

            // Every payment option whose method matches the order's, ignoring case, sets the icon,
            // so the last match wins. Options that are not PaymentOption never match.
            model().activeService?.paymentOptions?.let { method ->
                for (i in method.indices) {
                    if (viewModelState.order?.paymentMethod != null &&
                        viewModelState.order?.paymentMethod.equals(
                            (method[i] as? com.dravirel.module.pojos.PaymentOption)?.paymentMethod,
                            ignoreCase = true
                        )
                    ) {
                        binding.paymentImage.setImageResource(method[i].itemIcon)
                    }
                }
            }
        }

        val weightAdjustedOrderLabel = model().activeOrder?.weightAdjustedOrderLabel

        // The label is made visible even when the order has no weight-adjusted text.
        binding.weightAdjustedOrderLabelText.run {
            visibility = View.VISIBLE
            text = weightAdjustedOrderLabel
        }
    }

    internal fun callWorker() {
        // With a worker phone number, the contact is reported and the call permission is
        // requested. The call itself is placed in onPermissionResult. Without a number, only a log
        // line is written.
        viewModelState.order?.let { order ->
            order.workerPhoneNumber?.let {
                Segment.driverContacted(
                    orderId = viewModelState.orderUid!!,
                    provider = serviceObjectLazy.value
                )

                permissionHelper().request(
                    0,
                    Manifest.permission.CALL_PHONE
                )
            } ?: (
                    if (ServicesModel.instance().isStaging)
                        TaggedLogger("OrderDetailsFragment", true)
                    else
                        TaggedLogger("OrderDetailsFragment", false)
                    ).log(
                    "Worker Phone Number is Null : ${order.workerName} "
                )
        }
    }

    fun loadOrder(orderId: String?) {
        // orderId must be non-null or this throws. The request is marked as not coming from the
        // status timer.
        getOrderViewModel().onEvent(
            OrderDetailsAction.CallGetOrderDetails(
                orderUid = orderId!!,
                fromTimer = false
            )
        )
    }

    /**
     * Any granted request dials the worker's phone number, whatever the request code. A denied
     * request does nothing.
     */
    override fun onPermissionResult(requestCode: Int, isPermissionGranted: Boolean) {
        // handle permission result for call rider to driver
        if (isPermissionGranted) {
            viewModelState.order?.let { order ->
                ShareIntentHelper.call(requireActivity(), order.workerPhoneNumber)
            } ?: (
                    if (ServicesModel.instance().isStaging)
                        TaggedLogger("OrderDetailsFragment", true)
                    else
                        TaggedLogger("OrderDetailsFragment", false)
                    ).log("viewModelState.order is null, cannot execute isPermissionGranted"
                    )
        }
    }

    /**
     * Delivered on the main thread, as long as EventBus registration from onStart is active. A
     * submitted feedback hides both feedback entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun feedbackSubmitted(submitFeedback: EventManager.SubmitFeedback) {
        binding.feedbackLayout.visibility = View.GONE
        binding.feedbackLayoutNew.visibility = View.GONE
        EventManager.getInstance().updateNavBar(false)
    }

    internal fun hideRepeatForFreeOrder() {
        // Also the refresh path for later Content states: it redraws status, restarts the timer
        // and rebuilds the speed dial before checking items.
        var showFeedbackLayout = true

        renderStatus()
        startStatusTimer()
        setupSpeedDial()

        viewModelState.order?.let { activeOrder ->
            // hide repeat order button if a customized order contains a free item
            val hasCustomization = activeOrder.items.any {
                !it.customizationItems.isNullOrEmpty()
            }

            if (hasCustomization) {
                val hasFreeItem = activeOrder.items.any {
                    it.itemPrice == 0.0
                }

                if (hasFreeItem)
                    showFeedbackLayout = false
            }
        }

        if (!showFeedbackLayout) {
            binding.repeatOrder.visibility = View.GONE
        }
    }

    internal fun setupSpeedDial() {
        // The dial is rebuilt from scratch on each call, so repeated renders do not add duplicate
        // actions.
        binding.speedDial.clearActionItems()
        if (model().freshChatInitialized || model().isDranebexChatInitialized) {

            binding.speedDial.addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_chat, R.drawable.chat)
                    .apply {
                        setLabel(R.string.chat)
                        styleSpeedDialItem(this)
                    }.create()
            )
        }

        if (resources.getBoolean(R.bool.hasWhatsApp)) {
            binding.speedDial.addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_whatsapp, R.drawable.whatsapp)
                    .apply {
                        setLabel(R.string.whatsApp)
                        styleSpeedDialItem(this)
                    }.create()
            )
        }

        if (resources.getBoolean(R.bool.emailSupportEnabled) && !model().supportEmail.isNullOrBlank())
            binding.speedDial.addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_email, R.drawable.email)
                    .apply {
                        setLabel(R.string.email)
                        styleSpeedDialItem(this)
                    }.create()
            )

        if (resources.getBoolean(R.bool.callSupport)) {
            binding.speedDial.addActionItem(
                SpeedDialActionItem.Builder(R.id.fab_support, R.drawable.phone)
                    .apply {
                        setLabel(R.string.call_support)
                        styleSpeedDialItem(this)
                    }.create()
            )
        }

        // The comments action is always present; every other action depends on a flag, a setting
        // or data.
        binding.speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.fab_feedback, R.drawable.ic_feedback)
                .apply {
                    setLabel(R.string.send_comments)
                    styleSpeedDialItem(this)
                }.create()
        )

        viewModelState.order?.let { order ->

            if (order.fetchDriverLocation) {
                // The call-driver action needs both a driver-location order and a driverIcon,
                // which is set by the Refreshing UI state.
                driverIcon?.let {
                    binding.speedDial.addActionItem(
                        SpeedDialActionItem.Builder(R.id.callDriver, it)
                            .apply {
                                setLabel(R.string.call_driver)
                                styleSpeedDialItem(this)
                            }.create()
                    )
                }
            }
        }

        viewModelState.order?.let { order ->

            if (order.additionalMetaData?.qrlink.isNullOrEmpty())
                // Leaves only this let block. Without a qrlink, the payment dialog is neither
                // opened nor closed here.
                return@let
            else {
                // check order status
                if (viewModelState.order?.orderStatus?.contains("PENDING_PAYMENT", ignoreCase = true) == true) {
                    webPaymentUrl = viewModelState.order?.additionalMetaData?.qrlink ?: ""
                    showWebPayment()
                } else {
                    qrDialog?.dismiss()
                }
            }
        }

    }

    private fun renderStatus() {
        // Stops when the fragment is detached, since everything below needs views, resources and
        // the activity.
        if (isFragmentDetached()) return

        viewModelState.order?.let { order ->
            binding.cancelOrderButton.visibility =
                if (order.canCancelOrder) View.VISIBLE else View.GONE
            binding.cancelOrderButtonNew.visibility =
                if (order.canCancelOrder) View.VISIBLE else View.GONE
            binding.etaTimeLabel.text = order.eta

            // At 100 or more the bar switches to the solid drawable. Nothing here switches it back
            // for a later lower value.
            if (order.stepProgress >= 100) {
                binding.orderProgressBar.progressDrawable =
                    resources.getDrawable(R.drawable.solid_progress_bar, null)
            }
            binding.orderProgressBar.progress = order.stepProgress
            binding.etaText.text = order.etaText
            binding.etaLayoutNew.visibility = View.VISIBLE

            binding.statusText.text = order.status
            binding.driverSection.visibility = View.GONE
            binding.cancelLayout.visibility = View.GONE
            binding.returnLayout.visibility = if (!order.hasReturn) View.GONE else View.VISIBLE

            val orderStatus = order.orderStatus
            // The payment dialog closes once the status is known and no longer pending payment. A
            // null status leaves it open.
            if (orderStatus != null && !orderStatus.contains("PENDING_PAYMENT", ignoreCase = true)) {
                qrDialog?.dismiss()
            }

            val activeColor = ContextCompat.getColor(activity(), R.color.orderDetailIconColor)
            val inactiveColor = ContextCompat.getColor(activity(), R.color.darker_gray_new)

            // These three icons are reset to inactive on every call, before the steps below tint
            // the completed ones.
            binding.deliverImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
            binding.returnImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
            binding.pickupImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)

            if (order.showWorkflowStateDetail == true) {
                binding.statusLayout.visibility = View.GONE
                binding.orderDetailRecyclerView.visibility = View.VISIBLE

                // The adapter is replaced only for a non-empty step list; otherwise the previous
                // adapter stays.
                if (order.workFlowStateDetail != null && order.workFlowStateDetail!!.size > 0) {
                    binding.orderDetailRecyclerView.adapter =
                        OrderDetailsAdapter(requireActivity(), order.workFlowStateDetail!!)
                }
            } else {
                binding.statusLayout.visibility = View.VISIBLE

                if (viewModelState.applyColorFilter) {
                    binding.newOrderImg.setImageResource(R.drawable.check)
                    binding.newOrderImg.setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP)
                }

                binding.newOrderDate.text = order.orderSubmittedSubtitle
                binding.newOrderDate2.text = order.orderSubmittedSubtitle
                binding.orderNumber.text = order.sequenceNumber
                binding.newOrderText.text = order.orderSubmittedTitle

                // Cleared first, so steps that lack a timestamp this time show no stale elapsed
                // text.
                binding.confirmedElapsed.text = ""
                binding.pickupElapsed.text = ""
                binding.deliverElapsed.text = ""
                binding.returnElapsed.text = ""

                // each elapsed time is measured from the previous step
                var createdOn = order.createdOn

                if (ImageUtils.hasValue(order.confirmedTitle)) {
                    binding.confirmedText.text = order.confirmedTitle
                    binding.confirmedDate.text = order.confirmedSubtitle

                    if (order.confirmComplete) {
                        // A tint of 0 is fully transparent, and with SRC_ATOP this leaves the
                        // icon's own colours unchanged when the colour filter setting is off.
                        binding.confirmedImage.setColorFilter(
                            if (viewModelState.applyColorFilter) activeColor else 0,
                            PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        binding.confirmedImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
                    }

                    // For example, created 10:00, confirmed 10:05 and picked up 10:20:
                    // confirmation shows the time from 10:00 to 10:05, and pickup the time from
                    // 10:05 to 10:20. A step without a timestamp leaves the start where it was.
                    if (order.confirmedOn != null) {
                        binding.confirmedElapsed.text = ElapsedTimeFormatter.format(
                            createdOn,
                            requireContext(),
                            order.confirmedOn!!
                        )
                        createdOn = order.confirmedOn!!
                    }
                }

                if (order.hasPickup && resources.getBoolean(R.bool.showPickup)) {
                    binding.pickupLayout.visibility = View.VISIBLE

                    if (ImageUtils.hasValue(order.pickupTitle)) {
                        binding.pickupText.text = order.pickupTitle
                        binding.pickupDate.text = order.pickupSubtitle

                        // A failed step swaps in the error image; the tint chosen below is still
                        // applied to it.
                        if (order.pickupFailed) {
                            binding.pickupImage.setImageResource(R.drawable.error)
                        }

                        if (order.pickupComplete) {
                            binding.pickupImage.setColorFilter(
                                if (viewModelState.applyColorFilter) activeColor else 0,
                                PorterDuff.Mode.SRC_ATOP
                            )

                            if (order.pickedUpOn != null) {
                                binding.pickupElapsed.text = ElapsedTimeFormatter.format(
                                    createdOn,
                                    requireContext(),
                                    order.pickedUpOn!!
                                )
                                createdOn = order.pickedUpOn!!
                            }
                        } else {
                            binding.pickupImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                } else {
                    binding.pickupLayout.visibility = View.GONE
                }

                if (!order.hasDelivery) {
                    binding.deliverLayout.visibility = View.GONE
                } else {
                    binding.deliverLayout.visibility = View.VISIBLE

                    if (ImageUtils.hasValue(order.deliverTitle)) {
                        binding.deliverText.text = order.deliverTitle
                        binding.deliverDate.text = order.deliverSubtitle

                        if (order.deliveryFailed) {
                            binding.deliverImage.setImageResource(R.drawable.error)
                        }

                        if (order.deliveryComplete) {
                            binding.deliverImage.setColorFilter(
                                if (viewModelState.applyColorFilter) activeColor else 0,
                                PorterDuff.Mode.SRC_ATOP
                            )

                            if (order.deliveredOn != null) {
                                binding.deliverElapsed.text = ElapsedTimeFormatter.format(
                                    createdOn,
                                    requireContext(),
                                    order.deliveredOn!!
                                )
                                createdOn = order.deliveredOn!!
                            }
                        } else {
                            binding.deliverImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                }

                if (ImageUtils.hasValue(order.returnTitle)) {
                    binding.returnText.text = order.returnTitle
                    binding.returnDate.text = order.returnSubtitle

                    if (order.returnFailed) {
                        binding.returnImage.setImageResource(R.drawable.error)
                    }

                    if (order.returnComplete) {
                        binding.returnImage.setColorFilter(
                            if (viewModelState.applyColorFilter) activeColor else 0,
                            PorterDuff.Mode.SRC_ATOP
                        )

                        if (order.returnedOn != null) {
                            binding.returnElapsed.text = ElapsedTimeFormatter.format(
                                createdOn,
                                requireContext(),
                                order.returnedOn!!
                            )
                        }
                    } else {
                        binding.returnImage.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP)
                    }
                }

                // Driver details need both a driver-location order and the showDriverInfo setting.
                // The vehicle image falls back to the motorcycle drawable while loading or on
                // error.
                if (order.fetchDriverLocation && resources.getBoolean(R.bool.showDriverInfo)) {
                    binding.driverNameNew.text = order.workerName

                    if (requireActivity().resources.getBoolean(R.bool.workerVehicleIconFromBackend)) {
                        Glide.with(requireContext().applicationContext)
                            .load(order.workerVehicleImage)
                            .placeholder(R.drawable.motorcycle)
                            .error(R.drawable.motorcycle)
                            .into(binding.driverImageNew)
                    }

                    binding.driverSectionNew.visibility = View.VISIBLE
                }

                // A canceled order hides every timeline step and shows only the cancel row.
                if (ImageUtils.hasValue(order.canceledTitle)) {
                    binding.confirmedLayout.visibility = View.GONE
                    binding.pickupLayout.visibility = View.GONE
                    binding.deliverLayout.visibility = View.GONE
                    binding.returnLayout.visibility = View.GONE
                    binding.cancelLayout.visibility = View.VISIBLE
                    binding.cancelImage.setColorFilter(activeColor, PorterDuff.Mode.SRC_ATOP)
                    binding.cancelDate.text = order.canceledSubtitle

                    if (resources.getBoolean(R.bool.showCancellationReason)) {
                        order.canceledTitle?.let { canceledTitle ->
                            // the reason follows the first ":" of the canceled title
                            if (canceledTitle.split(":").size > 1) {
                                binding.cancelReasonLayout.visibility = View.VISIBLE
                                binding.cancelReasonText.text = canceledTitle.split(":")[1]
                            } else {
                                binding.cancelReasonLayout.visibility = View.GONE
                            }
                        }
                    } else {
                        binding.cancelReasonLayout.visibility = View.GONE
                    }
                }
            }

            binding.feedbackLayout.visibility = if (order.showFeedback) View.VISIBLE else View.GONE
            binding.feedbackLayoutNew.visibility = if (order.showFeedback) View.VISIBLE else View.GONE
            // Repeat is offered only for completed orders. updateRepeatVisibility below may still
            // hide it.
            binding.repeatOrder.visibility =
                if (order.completedOn == null) View.GONE else View.VISIBLE
        }

        updateRepeatVisibility()
    }

    internal fun showQrCodePayment() {

        // The dialog is built once and then re-shown. It cannot be cancelled by back or outside
        // taps, so only the close button or a later status change dismisses it.
        if (qrDialog == null) {

            val dailog = layoutInflater.inflate(
                R.layout.alert_qr_code_payment,
                null
            )

            val builder = AlertDialog.Builder(requireContext())
            builder.setView(dailog)
            builder.setCancelable(false)

            qrDialog = builder.create().apply {
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    requestFeature(Window.FEATURE_NO_TITLE)
                    setDimAmount(0.75f)
                }
            }

            dailog.findViewById<ImageView>(R.id.dialog_image).run {
                // The QR image is loaded from qrCodeLink, with a placeholder shown while it loads.
                Glide.with(requireContext())
                    .load(qrCodeLink)
                    .placeholder(R.drawable.ic_noti)
                    .into(this)
            }

            dailog.findViewById<Button>(R.id.downloadButton).run {
                setOnClickListener {
                }
            }

            dailog.findViewById<ImageButton>(R.id.closeButton).run {
                setOnClickListener {
                    qrDialog?.dismiss()
                }
            }

            qrDialog?.show()
        } else {
            qrDialog?.show()
        }

    }

    internal fun showWebPayment() {

        // If qrDialog already holds a dialog, including the QR one, it is shown again, and no
        // WebView is built or loaded.
        if (qrDialog == null) {

            val dailog = layoutInflater.inflate(
                R.layout.alert_qr_code_web_payment,
                null
            )

            val builder = AlertDialog.Builder(requireContext())
            builder.setView(dailog)
            builder.setCancelable(false)

            qrDialog = builder.create().apply {
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    requestFeature(Window.FEATURE_NO_TITLE)
                    setDimAmount(0.75f)
                }
            }

            val progressBar = dailog.findViewById<ProgressBar>(R.id.progress)

            dailog.findViewById<WebView>(R.id.webview).run {
                setDownloadListener(InvoiceDownloadListener(this@OrderDetailsFragment))

                // The payment page needs JavaScript and DOM storage, and may open windows on its
                // own.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true

                // The page calls PaymentWebBridge methods through the JavaScript object named
                // AppFunction.
                addJavascriptInterface(PaymentWebBridge(), "AppFunction")

                webViewClient = LoadingWebViewClient(progressBar)
                loadUrl(webPaymentUrl)
            }

            dailog.findViewById<ImageButton>(R.id.closeButton).run {
                setOnClickListener {
                    qrDialog?.dismiss()
                }
            }

            qrDialog?.show()
        } else {
            qrDialog?.show()
        }
    }

    /**
     * Methods reached from page JavaScript run on a WebView background thread, so each one posts
     * its dialog and reload work to the UI thread.
     */
    inner class PaymentWebBridge {

        @JavascriptInterface
        fun verificationCompleted(resp: String) {
            // The response text is not read. Success closes the dialog and reloads the order, so
            // the new payment status is rendered.
            try {
                requireActivity().runOnUiThread {
                    qrDialog?.dismiss()
                    loadOrder(viewModelState.orderUid)
                }
            } catch (e: Exception) {
                requireActivity().runOnUiThread {
                    qrDialog?.dismiss()
                    loadOrder(viewModelState.orderUid)
                }
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun verificationFailed() {
            // Failure only closes the dialog; the order is not reloaded.
            requireActivity().runOnUiThread {
                qrDialog?.dismiss()
            }
        }

    }

    fun showOkCancelDialog(message: String, dialog: AlertDialog) {
        val builder = AlertDialog.Builder(requireContext())

        // OK closes both the given dialog and this one. The cancel lambda's dialog parameter
        // shadows the argument, so Cancel closes only the new dialog.
        builder.setMessage(message)
            .setPositiveButton(resources.getString(R.string.label_ok)) { di, _ ->
                dialog.dismiss()
                di.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /** Single-store choices (feedback, payment), handled by handleScreenAction. */
    internal val actionDispatcher = kotlinx.coroutines.flow.MutableSharedFlow<OrderDetailsScreenAction>(extraBufferCapacity = 1)

    /** The support number shown for the order's store. */
    internal val supportPhone: String get() = model().supportPhoneNumber

    /** A timer-driven reload has finished: its progress is hidden. */
    internal fun stopRefreshing() = showProgress(com.dravirel.module.core.domain.ProgressBarState.Hidden)

    /** The image the screen can show full size: the order's payment QR code (none when empty). */
    internal val imageUrl: String? get() = qrCodeLink.ifEmpty { null }
}
