/*
 * Describes one user order as a row for a diff-based list: areItemsTheSame matches rows by
 * identifier, which is uid, and isSameContent compares the shown fields, so a row redraws when
 * status, status label, sequence number or label changes. It also carries the order's money
 * totals, the tracking titles, flags and times of each step, pickup and delivery coordinates with
 * driver data, and two nested holders for extra metadata and the delivery address.
 * getStatusIfOnTheWay reads the tracking fields to decide whether the driver is heading to pickup.
 */
package com.dravirel.module.pojos.services

import android.content.Context
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.ui.model.ListItem
import com.dravirel.module.ui.model.ServicesModel
import java.io.Serializable

/**
 * An order of the user as the order endpoints return it: ids, store, status, money, dates and
 * its lines ([items]).
 */
class PurchaseOrderObject : ListItem(), Serializable, com.dravirel.module.components.IDiffItem {
    var uid: String? = null
    var sequence: String? = null
    var sequenceNumber: String? = null
    var storeId: String? = null
    var providerUid: String? = null
    var serviceSlug: String? = null
    var merchantName: String? = null
    var providerName: String? = null
    var addressName: String? = null
    var servicePhoneNumber: String? = null
    var workerUid: String? = null
    var status: String? = null
    var statusLabel: String? = null
    var description: String? = null
    var details: String? = null
    var eta: String? = null
    var isActive: Boolean = false
    var recent: Boolean = false
    var currencyIso: String? = null
    var currencyHideDecimals: Boolean = false
    var total: Double? = null
    var createdOn: Long = 0
    var createdOnString: String? = null
    var createdOnLabel: String? = null
    var completedOn: Long? = null
    /**
     * Starts as an empty list, so hasZeroPriceItems works before any lines are set; a line with a
     * null price counts as zero there, so an order with no lines gives false and one line lacking
     * a price gives true.
     */
    var items: ArrayList<PurchaseOrderItemObject> = ArrayList()

    /** Whether any line of the order costs nothing (its price is still to be set). */
    fun hasZeroPriceItems(): Boolean = items.any { (it.price ?: 0.0) == 0.0 }

    /**
     * Falls back to the address name and then to an empty string; isSameContent compares this
     * value, so a change in either name redraws the row.
     */
    override fun getItemLabel(): String = merchantName ?: addressName ?: ""
    override fun getIdentifier(): String? = uid

    /** Same row content: the fields an order row shows. */
    override fun isSameContent(item: com.dravirel.module.components.IDiffItem): Boolean =
        item is PurchaseOrderObject && item.uid == uid && item.status == status &&
            item.statusLabel == statusLabel && item.sequenceNumber == sequenceNumber &&
            item.itemLabel == itemLabel

    /**
     * Rows are matched by the shared IdentifierComparator helper; getIdentifier of this class
     * returns uid.
     */
    override fun areItemsTheSame(item: com.dravirel.module.components.IDiffItem): Boolean =
        com.dravirel.module.components.IDiffItem.IdentifierComparator.haveSameIdentifier(this, item)

    // ---- order details, tracking and summary fields (order details and map screens) ----
    var id: Int? = null
    /**
     * getStatusIfOnTheWay reads this first and falls back to status when it is null, e.g.
     * orderStatus null, status "DRIVER_ON_THE_WAY" and pickupComplete false give true.
     */
    var orderStatus: String? = null
    var notes: String? = null
    var countryIso: String? = null
    var currency: String? = null
    var currencySymbol: String? = null
    var hideDecimals: Boolean? = null
    var serviceType: String? = null
    var qrCodeLink: String? = null
    var additionalMetaData: AdditionalMetaData? = null
    /**
     * Starts as an empty Delivery, so reading it before any address is set gives coordinates 0.0
     * and a null address text rather than failing.
     */
    var delivery: Delivery = Delivery()
    var isNotInStorePickup: Boolean = true
    var schedule: List<ServiceScheduleBean>? = null
    var paymentMethod: String? = null
    var paymentMethodLabel: String? = null
    var weightAdjustedOrderLabel: String? = null
    var promoCode: String? = null
    var promoCodeUid: String? = null

    var savings: Double = 0.0
    var subTotal: Double = 0.0
    var subtotalPriceIncludingSavings: Double = 0.0
    var amountDueWithoutWalletDeduction: Double = 0.0
    /**
     * Unlike the totals above, amountDue and the VAT, tips and wallet fields below are nullable,
     * so readers must handle an absent value instead of getting 0.0.
     */
    var amountDue: Double? = null
    var appliedOn: PromocodeApplication? = null
    var discountType: String? = null
    var discountAmount: Double = 0.0
    var deliveryChargeLabel: String? = null
    var deliveryCharge: Double = 0.0
    var minimumChargeLabel: String? = null
    var minimumChargeFee: Double = 0.0
    var itemsVat: Double? = null
    var itemsVatPercent: Double? = null
    var deliveryVat: Double? = null
    var tips: Double? = null
    var showOrderTotalOnApp: Boolean? = null
    var walletApplicationType: ServicesModel.WalletApplicationType? = null
    var deductionFromWallet: Double? = null

    var canCancelOrder: Boolean = false
    var stepProgress: Int = 0
    var etaText: String? = null
    var statusTimerSecs: Int? = null
    var showFeedback: Boolean = false
    var showWorkflowStateDetail: Boolean? = null
    var workFlowStateDetail: ArrayList<WorkFlowStateDetail>? = null
    var orderSubmittedTitle: String? = null
    var orderSubmittedSubtitle: String? = null
    var confirmedTitle: String? = null
    var confirmedSubtitle: String? = null
    var confirmComplete: Boolean = false
    var confirmedOn: Long? = null
    var hasPickup: Boolean = false
    var pickupTitle: String? = null
    var pickupSubtitle: String? = null
    var pickupFailed: Boolean = false
    var pickupComplete: Boolean = false
    var pickedUpOn: Long? = null
    var hasDelivery: Boolean = false
    var deliverTitle: String? = null
    var deliverSubtitle: String? = null
    var deliveryFailed: Boolean = false
    var deliveryComplete: Boolean = false
    var deliveredOn: Long? = null
    var hasReturn: Boolean = false
    var returnTitle: String? = null
    var returnSubtitle: String? = null
    var returnFailed: Boolean = false
    var returnComplete: Boolean = false
    var returnedOn: Long? = null
    var canceledTitle: String? = null
    var canceledSubtitle: String? = null

    /**
     * Nullable coordinates, unlike Delivery's lat and lon, which default to 0.0; a missing pickup
     * or delivery point stays null here.
     */
    var pickupLat: Double? = null
    var pickupLon: Double? = null
    var deliveryLat: Double? = null
    var deliveryLon: Double? = null
    var fetchDriverLocation: Boolean = false
    var fetchDriverLocationTimerSecs: Int? = null
    var workerName: String? = null
    var workerPhoneNumber: String? = null
    var workerVehicleImage: String? = null
    var workerVehicleColor: String? = null

    /** Whether the driver is still on the way to the pickup: the status says so and pickup is not done. */
    fun getStatusIfOnTheWay(context: Context?): Boolean =
        !pickupComplete && (orderStatus ?: status).orEmpty().contains("ON_THE_WAY", ignoreCase = true)

    /** Extra data of the order; [qrlink] is a payment page that is shown while payment is pending. */
    class AdditionalMetaData : Serializable {
        var qrlink: String? = null
    }

    /** The delivery address of the order. */
    class Delivery : Serializable {
        /**
         * Default to 0.0, which toAddressObject passes on unchanged to the map address.
         */
        var lat: Double = 0.0
        var lon: Double = 0.0
        var addressDetails: String? = null

        /** The address as the app's address object, for showing it on a map. */
        fun toAddressObject(): AddressObject = AddressObject().also {
            // Copies only the coordinates and the address text; other AddressObject fields keep
            // their defaults.
            it.lat = lat
            it.lon = lon
            it.formattedAddress = addressDetails
        }
    }
}
