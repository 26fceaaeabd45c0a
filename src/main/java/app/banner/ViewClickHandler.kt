/*
 * Handles clicks for several adapters and one fragment through a single listener class. type
 * selects a branch, target is cast to the owning adapter or fragment, and payload is cast to that
 * branch's holder or data. Each branch reads the holder's bindingAdapterPosition at click time,
 * then forwards to the router, a click listener or the adapter's own callback. The casts are
 * unchecked, so type, target and payload must match each other, or the click throws
 * ClassCastException. Any type outside 0 to 5 falls through to the ItemsGridViewAdapter branch.
 */
package app.banner

import android.view.View
import storage.PreferenceStore
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.feature_search.presentation.search.MenuItemPagingAdapter
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.pojos.Questionnaire
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.presentation.feedback.QuestionnaireAdapter
import com.dravirel.module.presentation.product.ProductCustomizationAdapter
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.ui.utils.ItemsGridViewAdapter
import com.dravirel.module.utils.preference.PreferencesEnums
import app.listing.ListItemAdapter

class ViewClickHandler(val type: Int, val target: Any, val payload: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Opens the service group of the tag at the holder's position. Unlike TagHolder's own
            // handler, this branch requires the context to be a MyAppCompatActivity.
            0 -> {
                val marketTagAdapter: MarketTagAdapter = target as MarketTagAdapter
                val tagHolder: MarketTagAdapter.TagHolder = payload as MarketTagAdapter.TagHolder
                val activity = marketTagAdapter.context as MyAppCompatActivity
                ViewRouter.instance.goToServiceGroup(
                    activity, marketTagAdapter.tags[tagHolder.bindingAdapterPosition].name,
                    marketTagAdapter.tags[tagHolder.bindingAdapterPosition].id
                )
            }

            1 -> {
                val menuItemPagingAdapter = target as MenuItemPagingAdapter
                val gridCellViewHolder = payload as MenuItemPagingAdapter.GridCellViewHolder
                val clickListener = menuItemPagingAdapter.clickListener
                if (clickListener != null) {
                    // The tapped cell's label text is saved under the customization-label
                    // preference key before the click is forwarded.
                    PreferenceStore.saveString(
                        gridCellViewHolder.labelText?.text.toString(),
                        PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key
                    )
                    // The listener's intervalMillis is set to 0 before every forwarded click, and
                    // it keeps that value for later clicks too.
                    clickListener.intervalMillis = 0
                    // peek reads the paged item at the position, and its id is resolved to a full
                    // menu item through servicesModel; a null item passes a null id.
                    val menuItem = menuItemPagingAdapter.peek(
                        gridCellViewHolder.bindingAdapterPosition
                    )
                    val menuItemObject =
                        menuItemPagingAdapter.servicesModel.findMenuItemById(menuItem?.id)
                    clickListener.handleClick(
                        gridCellViewHolder.bindingAdapterPosition, menuItemObject
                    )
                }
            }

            2 -> {
                val questionnaireAdapter = target as QuestionnaireAdapter
                val questionnaireViewHolder = payload as QuestionnaireAdapter.QuestionHolder
                // Answering clears the row's selected state, resets the rating to "0.0", and
                // reports the question through onAnswered.
                val questionnaire: Questionnaire =
                    questionnaireAdapter.questions[questionnaireViewHolder.bindingAdapterPosition]
                questionnaireViewHolder.itemView.isSelected = false
                questionnaire.rating = "0.0"
                questionnaireAdapter.onAnswered(questionnaire)
            }

            3 -> {
                val productModifierAdapter = target as ProductCustomizationAdapter
                val modifierViewHolder = payload as ProductCustomizationAdapter.ModifierViewHolder
                val item: ProductCustomizationItem? =
                    productModifierAdapter.getItem(modifierViewHolder.bindingAdapterPosition) as ProductCustomizationItem?
                if (item != null) {
                    // The quantity is raised by one and then lifted to minQuantity when the item
                    // has a quantity. Example: quantity 0 with minQuantity 3 becomes 1 and is then
                    // raised to 3; with hasQuantity false it stays 1.
                    item.quantity = item.quantity + 1
                    val quantity: Int = item.quantity
                    if (item.hasQuantity && item.minQuantity > quantity) {
                        item.quantity = item.minQuantity
                    }
                    item.isSelected = true
                    productModifierAdapter.onItemClick(item)
                }
            }

            4 -> {
                val profileFragment = target as ProfileFragment
                val webView = payload as CredibilityResponseBean.WebView
                // The !! throws if the web view entry has no url.
                ViewRouter.instance.loadWebview(
                    profileFragment.requireActivity(),
                    webView.url!!
                )
            }

            5 -> {
                val menuItemPagingAdapter = target as ListItemAdapter
                val itemViewHolder = payload as ListItemAdapter.ItemViewHolder
                // Forwards only the position; the adapter's actionHandler resolves the item
                // itself.
                if (menuItemPagingAdapter.actionHandler != null) {
                    menuItemPagingAdapter.actionHandler?.handleClick(itemViewHolder.bindingAdapterPosition)
                }
            }

            else -> {
                // Works like type 1 but takes the item straight from the grid adapter, passing
                // null when it is not a MenuItemObject.
                val itemsGridViewAdapter = target as ItemsGridViewAdapter<*>
                val itemViewHolder = payload as ItemsGridViewAdapter<*>.ItemViewHolder<*>
                val clickListener = itemsGridViewAdapter.selectionListener
                if (clickListener != null) {
                    clickListener.intervalMillis = 0
                    val menuItem = itemsGridViewAdapter.getItemAt(
                        itemViewHolder.bindingAdapterPosition
                    )
                    clickListener.handleClick(
                        itemViewHolder.bindingAdapterPosition, menuItem as? MenuItemObject
                    )
                }
            }
        }
    }
}
