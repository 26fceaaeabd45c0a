/*
 * Carries the inputs for a basket calculation: provider, delivery and promo details, tip, the
 * wallet flag and a mutable list of ordered items. The locale is not a constructor argument and
 * stays null until setLocale copies the default locale's language from ServicesModel.
 */
package com.dravirel.module.pojos.services

import com.dravirel.module.pojos.IJsonParam
import com.dravirel.module.ui.model.ServicesModel
import java.io.Serializable

data class CalculateBasketParam(
    var serviceProviderId: String?,
    var dynamicDeliveryParam: DynamicDeliveryParam?,
    var promoCodeUid: String?,
    var orderHasDelivery: Boolean?,
    var tip: Double?=null,
    var promoCodeParam: PromoCodeParam?=null,
    var isPayWithWallet: Boolean?=null
) : Serializable, IJsonParam {
    var locale: String? = null
    /**
     * Starts empty and is filled after construction. Because it is declared in the body, equals,
     * hashCode and copy ignore it.
     */
    var items: MutableList<Item> = ArrayList()

    override fun setLocale() {
        locale = ServicesModel.instance().defaultLocale.language
    }

    /**
     * Price, quantity and VAT fields default to zero or false, while the rest default to null.
     */
    data class Item(
        var id: String,
        var groupId: String?,
        var groupLabel: String?,
        var collectionId: String?,
        var collectionName: String?,
        var price: Double? = 0.0,
        var itemsOrdered: Int? = 0,
        var vatFree: Boolean? = false,
        var vatPercent: Double? = 0.0,
        val hasPriceRange:Boolean?=null,
        var customizationItems:List<ProductCustomizationGroup>?=null,
        var modifierGroups:List<ProductCustomizationGroup>?=null,
        val serviceProviderId:String? = null,
        val slug:String?=null,
        val thirdPartyUid:String?=null
    )
}
