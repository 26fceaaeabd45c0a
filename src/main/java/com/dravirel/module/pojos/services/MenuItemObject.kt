package com.dravirel.module.pojos.services

import android.content.Context
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.ProductAdditives
import com.dravirel.module.pojos.ProductAllergens
import com.dravirel.module.pojos.ProductImage
import com.dravirel.module.ui.model.ListItem
import java.io.Serializable
import java.text.NumberFormat

/**
 * A product of a store's menu as the app lists it, with what the user has put in the basket:
 * [itemsOrdered] pieces, the chosen [customizationItems]/[modifierGroups] and
 * [specialInstructions]. Basket totals come from the backend's calculation
 * ([totalItemPriceWithCustomizations]...). A row made with the (id, label, type) constructor is
 * a section header of a product list.
 */
class MenuItemObject() : ListItem(), com.dravirel.module.ui.model.IProductItem, Serializable {
    var id: String? = null
    var label: String? = null

    var description: String? = null
    var imageUrl: String? = null
    var thumbnailUrl: String? = null
    var images: List<ProductImage>? = null
    var type: String? = null
    var category: String? = null
    var subCategory: String? = null
    var groupId: String? = null
    var groupLabel: String? = null
    var collectionId: String? = null
    var collectionName: String? = null
    var storeId: String? = null
    var storeName: String? = null
    var slug: String? = null
    var sku: String? = null
    var thirdPartyUid: String? = null
    /** Extra words the product is found by in search, comma separated. */
    var searchKeywords: String? = null
    /** The slug of the store offering the product (set when search results are matched to stores). */
    var serviceSlug: String? = null
    /** The store offering the product, when known; not sent or stored with the product. */
    @Transient
    var service: ServiceObject? = null
    var brandName: String? = null
    var unit: String? = null
    var unitLabel: String? = null
    var price: Double = 0.0
    var actualPrice: Double? = null
    var strikedPrice: Double? = null
    var hasPriceRange: Boolean = false
    var isDiscounted: Boolean? = null
    var discountLabel: String? = null
    var promoTag: String? = null
    var vatFree: Boolean = false
    var vatPercent: Double = 0.0
    var outOfStock: Boolean = false
    /** Asked to be told when it is back in stock: so the details say, or the user's notify-me ids hold it. */
    var isNotifyMeProduct: Boolean = false
        get() = field || com.dravirel.module.ui.model.ServicesModel.instance().notifyProductsIds.contains(id)
    var requiresLegalAge: Boolean = false
    var recommendationLevel: Int = 0
    var sortOrder: Int = 0
    var minQuantity: Int = 0
    var maxQuantity: Int = 0
    var tags: List<String>? = null
    var alternativeItems: List<String?>? = null
    var additives: List<ProductAdditives>? = null
    var allergens: List<ProductAllergens>? = null
    var productCollections: List<ProductCollection>? = null
    var customizationItems: ArrayList<ProductCustomizationGroup>? = null
    var modifierGroups: ArrayList<ProductCustomizationGroup>? = null
    var hasSpecialInstructions: Boolean = false
    var specialInstructions: String? = null
    var itemsOrdered: Int = 0
    var totalItemPriceWithCustomizations: Double = 0.0
    var totalItemActualPriceWithCustomizations: Double = 0.0
    var collectionData: CollectionData? = null

    /** A section header row of a product list. */
    constructor(id: String?, label: String?, type: String) : this() {
        this.id = id
        this.label = label
        this.type = type
        // The checkout's category header row shows the category.
        category = label
    }

    /** A basket line as calculated by the backend. */
    constructor(item: BasketItem) : this() {
        id = item.id
        label = item.label
        imageUrl = item.imageUrl
        thumbnailUrl = item.thumbnailUrl
        groupId = item.groupId
        groupLabel = item.groupLabel
        collectionId = item.collectionId
        collectionName = item.collectionName
        slug = item.slug
        unit = item.unit
        price = item.price
        actualPrice = item.actualPrice
        hasPriceRange = item.hasPriceRange
        isDiscounted = item.isDiscounted
        discountLabel = item.discountLabel
        vatFree = item.vatFree
        vatPercent = item.vatPercent
        outOfStock = item.outOfStock
        customizationItems = ArrayList(item.customizationItems)
        modifierGroups = ArrayList(item.modifierGroups)
        itemsOrdered = item.itemsOrdered
        totalItemPriceWithCustomizations = item.totalItemPriceWithCustomizations
        totalItemActualPriceWithCustomizations = item.totalItemActualPriceWithCustomizations
    }

    /** The label without diacritical marks, for search. */
    val searchLabel1: String
        get() = com.dravirel.module.utils.AppUtils.removeDiacritics(label)

    val isOutOfStock: Boolean
        get() = outOfStock

    /** The count shown on the row, e.g. "3" (empty when none is in the basket). */
    val itemQty: String?
        get() = if (itemsOrdered > 0) itemsOrdered.toString() else null

    fun isItemSelected(): Boolean = itemsOrdered > 0

    fun hasCustomizations(): Boolean =
        !customizationItems.isNullOrEmpty() || !modifierGroups.isNullOrEmpty()

    fun itemsCountSimple(): String = itemsOrdered.toString()

    /** Unit price plus the price of every chosen customisation. */
    fun getCustomizedPrice(): Double =
        price + (customizationItems.orEmpty() + modifierGroups.orEmpty())
            .flatMap { it.selectedItems() }.sumOf { it.totalPrice }

    /** Price of [count] pieces at [price] each, formatted for display. */
    fun getItemPrice(context: Context?, count: Int, price: Double): String =
        formatPrice(count * price)

    /** Price of [count] pieces of a customisation at [price] each, formatted for display. */
    fun getCustomizedItemPrice(context: Context?, count: Int, price: Double, item: MenuItemObject?): String =
        formatPrice(count * price)

    /** The labels of the customisations chosen in every group, comma separated ([position] is the caller's row). */
    fun selectedCustomizations(position: Int): String {
        val groups = customizationItems.orEmpty() + modifierGroups.orEmpty()
        return groups.flatMap { it.selectedItems() }.joinToString(", ") {
            if (it.hasQuantity && it.quantity > 1) "${it.quantity} x ${it.label}" else it.label ?: ""
        }
    }

    private fun formatPrice(value: Double): String = NumberFormat.getInstance().apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }.format(value)

    override fun getItemLabel(): String = label ?: ""
    /** The row total as the basket summary shows it (all pieces with their customisations). */
    override fun getItemPrice(context: Context): String? = formatPrice(totalItemPriceWithCustomizations)
    override fun getItemImageUrl(): String? = imageUrl
    override fun getItemThumbUrl(): String? = thumbnailUrl ?: imageUrl
    override fun getItemDescription(): String? = description
    override fun getIdentifier(): String? = id
    override fun getItemSorting(): Int = sortOrder
    /** 12 for a "subHeader" row (the checkout draws it as a category header). */
    override fun getItemViewType(): Int = if (type == "subHeader") 12 else 0
    override fun getItemTag(): String? = promoTag
    override fun getDiscount(): String? = discountLabel

    override fun equals(other: Any?): Boolean = other is MenuItemObject && other.id == id
    override fun hashCode(): Int = id?.hashCode() ?: 0

    /** How strongly the product's brand is recommended; search ranks higher levels first. */
    var brandRecommendationLevel: Int = 0
    /** An image laid over the product pictures (e.g. a brand mark); null for none. */
    var watermarkUrl: String? = null

    /** The basket line this product stands for (one product may fill several lines). */
    var uuid: String? = null

    /** A gift wrap offered with the order rather than an ordinary product. */
    var isGiftWrapProduct: Boolean = false

    /** Extra text shown under the description on the product screen. */
    var additionalInformation: String? = null

    /** A note of the store about the product. */
    var specialNote: String? = null

    /** The user's favourite; set from the favourite ids when the product is shown. */
    var favorite: Boolean = false

    val isFavorite: Boolean
        get() = favorite

    /** Pieces chosen on the product screen before they go to the basket. */
    var quantity: Int = 0

    /** At most one piece goes to the basket (the add button selects the product). */
    var isSingleSelection: Boolean = false

    /** The largest count one order may hold (0: no limit). */
    val maxQty: Int
        get() = maxQuantity

    /** Unit price with the chosen customisations. */
    val totalPrice: Double
        get() = getCustomizedPrice()

    @get:JvmName("itemSelected")
    val isItemSelected: Boolean
        get() = itemsOrdered > 0

    private val allGroups: List<ProductCustomizationGroup>
        get() = customizationItems.orEmpty() + modifierGroups.orEmpty()

    private fun chosenCount(group: ProductCustomizationGroup): Int =
        group.selectedItems().sumOf { if (it.hasQuantity) it.quantity else 1 }

    private fun currencyIso(): String? =
        service?.currency?.iso ?: com.dravirel.module.ui.model.ServicesModel.instance().tenantCurrency

    /** The unit price with (or without) the chosen customisations, in the store's currency. */
    fun getPriceWithCustomization(context: Context?, withCustomization: Boolean = true): String =
        com.dravirel.module.utils.AppUtils.formatPrice(context, if (withCustomization) getCustomizedPrice() else price,
            currencyIso(), service?.currency?.hideDecimals)

    /** The unit price in the store's currency. */
    fun getPriceLabel(context: Context?): String = getPriceWithCustomization(context, false)

    /** The struck-through former price, or null when the product has none. */
    fun getStrikedPriceLabel(context: Context?): String? {
        val former = strikedPrice ?: actualPrice?.takeIf { it > price } ?: return null
        return com.dravirel.module.utils.AppUtils.formatPrice(context, former, currencyIso(), service?.currency?.hideDecimals)
    }

    /** The message for the first mandatory group with nothing chosen, or null when all have a choice. */
    fun checkForMandatorySection(context: Context): String? {
        val group = allGroups.firstOrNull { it.isMandatory && chosenCount(it) == 0 } ?: return null
        return String.format(context.getString(com.talnelio.R.string.mendatory_msg), group.label)
    }

    /**
     * The message for the first group (the one holding [item], or any when null) with fewer choices
     * than its minimum; "" when every group has enough.
     */
    fun checkMinimumSelectionLimit(context: Context, item: ProductCustomizationItem?): String {
        val groups = if (item == null) allGroups else allGroups.filter { g -> (g.items.orEmpty() + g.modifiers.orEmpty()).contains(item) }
        val group = groups.firstOrNull { it.minQuantity > 0 && chosenCount(it) < it.minQuantity } ?: return ""
        return context.getString(com.talnelio.R.string.select_at_least, group.minQuantity, group.label ?: "")
    }

    /** The message for the first group with more choices than its maximum; "" when none has. */
    fun checkMaximumSelectionLimit(context: Context): String {
        val group = allGroups.firstOrNull { it.maxQuantity > 0 && chosenCount(it) > it.maxQuantity } ?: return ""
        return context.getString(com.talnelio.R.string.select_at_most, group.maxQuantity, group.label ?: "")
    }

    /** Takes back one choice of [item] (unselects it when none is left). */
    fun decrementItem(item: ProductCustomizationItem) {
        if (item.hasQuantity && item.quantity > 1) {
            item.quantity -= 1
        } else {
            item.quantity = 0
            item.isSelected = false
        }
    }

    /** The count shown for [count] pieces, e.g. "3". */
    fun itemsCount(count: Int = itemsOrdered): String = count.toString()

    /** The count of the basket lines of the product [id] together, or null when none is in the basket. */
    fun itemsCounter(id: String?): String? {
        val total = com.dravirel.module.ui.model.ServicesModel.instance().cart
            .filter { it.id == id }.sumOf { it.itemsOrdered }
        return if (total > 0) total.toString() else null
    }

    /** Whether a line of this product (by [label]) with customisations is in the basket. */
    fun isCustomizationSelected(label: String? = this.label): Boolean =
        com.dravirel.module.ui.model.ServicesModel.instance().cart
            .any { it.label == label && it.hasCustomizations() && it.itemsOrdered > 0 }

    /** The count of the customised lines of product [id] in the basket. */
    fun customizedItemsCount(id: String?): String =
        com.dravirel.module.ui.model.ServicesModel.instance().cart
            .filter { it.id == id && it.hasCustomizations() }.sumOf { it.itemsOrdered }.toString()

    /** Tags that link the product to recommended ones (see ServicesModel.productRecommendations). */
    var recommendationTags: List<String>? = null

    /** Pieces of the product in the basket, as the product-details answer reports them. */
    var basketTotalQuantity: Int? = null

    /**
     * Takes back the choice [removed] to make room for [added] (the group at [groupIndex] is full);
     * returns the rows of both in [displayList] (-1 when absent).
     */
    fun removeCustomization(removed: ProductCustomizationItem, added: ProductCustomizationItem, displayList: List<*>, groupIndex: Int): Pair<Int, Int> {
        removed.isSelected = false
        removed.quantity = 0
        return displayList.indexOf(removed) to displayList.indexOf(added)
    }
}
