/*
 * Dispatches clicks for grid cells, banners, feedback options and product modifiers through one
 * View.OnClickListener chosen by the integer action. The banner branch is the main path: it parses
 * actionUrl as a DifferedLink only when the URL contains the branch_link string resource. It then
 * routes by link type to a product, a store, the referral share, a collection, or else a web view
 * with an intent fallback. The modifier branch adds radio-group behaviour, clearing same-group
 * siblings before it reports the clicked item.
 */
package com.dravirel.module.feature_search.presentation.search

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import storage.PreferenceStore
import com.talnelio.R
import com.dravirel.module.pojos.BannerDto
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.pojos.DifferedLink
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.banner.BannerFragment
import com.dravirel.module.presentation.feedback.FeedbackAdapter2
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.ShareIntentHelper
import com.dravirel.module.utils.preference.PreferencesEnums

// Shared click listener; [action] selects which view the click belongs to.
class SearchClickHandler(
    private val action: Int,
    private val owner: Any,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Grid cells save only the label, not the description that the list-cell variants
                // also store.
                val vh      = owner as MenuItemPagingAdapter.GridCellViewHolder
                val adapter = target as MenuItemPagingAdapter

                PreferenceStore.saveString(vh.labelText?.text.toString(), PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)

                val product = adapter.peek(vh.bindingAdapterPosition)
                // The lookup runs even when selectionListener is null, and a null product id is
                // passed to it as-is.
                val menuObj = adapter.servicesModel.findMenuItemById(product?.id)
                adapter.selectionListener?.let {
                    it.intervalMillis = 0
                    it.handleClick(vh.bindingAdapterPosition, menuObj)
                }
            }

            1 -> {
                val vf  = owner as BannerFragment
                val dto = target as BannerDto

                // A parse exception is swallowed and leaves differLink null, which sends the click
                // to the final web-view branch.
                var differLink: DifferedLink? = null
                try {
                    val actionUrl = dto.actionUrl
                    if (actionUrl != null && actionUrl.contains(vf.getString(R.string.branch_link))) {
                        differLink = DifferedLink.parse(actionUrl)
                    }
                } catch (e: Exception) {
                    // Ignore
                }

                // Matching a non-null enum value means differLink is non-null inside each typed
                // branch.
                if (differLink?.type == DifferedLink.DifferedLinkType.PRODUCT) {
                    // The product is looked up by id first. Only if that fails is every product
                    // scanned for a sku equal to the id, and the first match wins.
                    var item = vf.servicesModel().findMenuItemById(differLink.id)
                    if (item == null) {
                        for (product in vf.servicesModel().productsMap.values) {
                            if (differLink.id == product.sku) {
                                item = product
                                break
                            }
                        }
                    }
                    item?.let {
                        // Nothing opens when neither the id nor the sku matches a product.
                        vf.viewRouter().viewProduct(
                            vf.mainActivity(), it,
                            CollectionData(
                                "deep_link",
                                differLink.id!!,
                                CollectionData.Type.DEEP_LINK
                            ),
                            true,
                            true,
                            true,
                            true,
                        )
                    }

                } else if (differLink?.type == DifferedLink.DifferedLinkType.STORE) {

                    // The store named by this value (its slug), else the store with this id.
                    (vf.servicesModel().findProviderByName(differLink.id) ?: vf.servicesModel().findProviderById(differLink.id))?.let {
                            // The provider's label must be non-null, or the !! throws while
                            // building CollectionData.
                            vf.viewRouter().goToServiceProvider(
                                vf.mainActivity(), it.slug, null, null, null,
                                CollectionData(
                                    "deep_link",
                                    it.label!!,
                                    CollectionData.Type.DEEP_LINK
                                )
                            )
                    }

                } else if (differLink?.type == DifferedLink.DifferedLinkType.REFER_FRIEND) {
                    // Logged-out users only get the login event; this code shares nothing after
                    // the login.
                    if (AppUtils.isLoggedIn())
                        ShareIntentHelper.shareReferralLink(vf.requireActivity())
                    else
                        EventManager.getInstance().login()
                } else if (differLink?.type == DifferedLink.DifferedLinkType.COLLECTION) {

                   // A collection link without an id does nothing.
                   differLink?.id?.let {
                        ViewRouter.getInstance().openCollection(vf.requireActivity(), it)
                    }
                } else {
                    // This branch covers a null differLink and any unhandled link type. A null
                    // actionUrl opens nothing.
                    try {
                        val actionUrl = dto.actionUrl
                        if (actionUrl != null) {
                            ViewRouter.getInstance().loadWebview(vf.requireActivity(), actionUrl)
                        }
                    } catch (pe: ActivityNotFoundException) {
                        // Reached only when loadWebview throws ActivityNotFoundException; any
                        // other exception from it propagates. The fallback starts an ACTION_VIEW
                        // intent only if resolveActivity finds a handler, and every failure here
                        // is dropped.
                        try {
                            val uri         = Uri.parse(dto.actionUrl)
                            val linkIntent  = Intent(Intent.ACTION_VIEW, uri)
                            if (linkIntent.resolveActivity(vf.requireActivity().packageManager) != null)
                                vf.startActivity(linkIntent)
                        } catch (ee: Exception) {}
                    }
                }
            }

            2 -> {
                val adapter = owner as FeedbackAdapter2
                val vh      = target as FeedbackAdapter2.OptionHolder

                // The option is toggled in place in feedbackList, and that same object is passed
                // to the callback.
                adapter.feedbackList[vh.bindingAdapterPosition].isSelected =
                    !adapter.feedbackList[vh.bindingAdapterPosition].isSelected

                adapter.onFeedbackToggled.invoke(adapter.feedbackList[vh.bindingAdapterPosition])
                // Every row is rebound after the callback runs.
                adapter.notifyDataSetChanged()
            }

            3 -> {
                val adapter = owner as ProductCustomizationAdapter
                val vh      = target as ProductCustomizationAdapter.ModifierViewHolder

                val item = adapter.getItem(vh.bindingAdapterPosition) as ProductCustomizationItem?

                var radioToRefresh: Int? = null
                if (item != null) {
                    item.isSelected = !item.isSelected
                    // The quantity is set to 1 up front, and the selection-based assignment after
                    // the loop overrides it.
                    item.quantity   = 1

                    // Other rows with the same groupName (case-insensitive) whose groupType is
                    // "radio" are cleared. For example, selecting "Large" in radio group "Size"
                    // clears "Small" and "Medium". radioToRefresh keeps only the last cleared
                    // index.
                    for (i in adapter.displayList.indices) {
                        // Rows that are not ProductCustomizationItem, such as group headers, are
                        // skipped.
                        val groupItem = adapter.displayList[i] as? ProductCustomizationItem ?: continue
                        if (item.groupName.equals(groupItem.groupName, true)
                            && groupItem.groupType.equals("radio", true)
                            && groupItem != item
                        ) {
                            groupItem.isSelected = false
                            groupItem.quantity   = 0
                            radioToRefresh       = i
                        }
                    }
                }

                // A null item skips the block above and throws NullPointerException here.
                item!!
                item.quantity = if (item.isSelected) 1 else 0
                adapter.onItemClick.invoke(item)
                // The single-row refresh is followed by notifyDataSetChanged, which rebinds every
                // row anyway.
                radioToRefresh?.let { adapter.notifyItemChanged(it) }
                adapter.notifyDataSetChanged()
            }
            else -> {
                val adapter = owner as ItemsGridViewAdapter<*>
                val vh      = target as ItemsGridViewAdapter<*>.ItemViewHolder<*>

                adapter.selectionListener?.let {
                    it.intervalMillis = 0
                    // The safe cast passes null to handleClick when the row is not a
                    // MenuItemObject.
                    val item = adapter.getItemAt(vh.bindingAdapterPosition) as? MenuItemObject
                    it.handleClick(vh.bindingAdapterPosition, item)
                }
            }
        }
    }
}
