/*
 * Runs one of six click actions chosen by kind, casting target and data to the types that action
 * needs, so a mismatched pair throws ClassCastException. Kind 0 and the fallback (any kind outside
 * 0 to 4) save the row's label and description text under the customization preference keys, then
 * call the owning adapter's listener with intervalMillis set to 0. Kind 1 copies popup text to the
 * clipboard; kinds 2 to 4 forward to other callbacks.
 */
package com.dravirel.module.feature_search.presentation.search

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import storage.PreferenceStore
import com.dravirel.module.libs.alertdialog.ProductInfoPopup
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.product.CustomizationItemAdapter
import com.dravirel.module.pojos.services.MenuItemObject
import com.dravirel.module.pojos.services.ProductCustomizationItem
import com.dravirel.module.ui.utils.HomePageBlockAdapter
import com.dravirel.module.ui.utils.basket.CartBasketAdapter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.preference.PreferencesEnums
import com.talnelio.R

/** Click listener shared by several screens; [kind] selects the action run on click. */
class SearchActionClickListener2(
	val kind: Int,
	val target: Any,
	val data: Any
) : View.OnClickListener
{
	override fun onClick(v: View){
		if (kind == 0) {
			val itemViewHolder = target as MenuItemPagingAdapter.ListCellViewHolder
			val pagingAdapter = data as MenuItemPagingAdapter
			// The texts are written before the listener runs; a null TextView stores the string
			// "null", because toString is called on a nullable value.
			PreferenceStore.putString(itemViewHolder.labelText?.text.toString(),
				PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
			PreferenceStore.putString(itemViewHolder.descriptionText?.text.toString(),
				PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)

			pagingAdapter.clickListener?.run {
				// intervalMillis is reset to 0 before every handleClick call.
				intervalMillis = 0
				handleClick(
					itemViewHolder.bindingAdapterPosition,
					pagingAdapter.servicesModel.findMenuItemById(
						pagingAdapter.peek(itemViewHolder.bindingAdapterPosition)?.id
					)
				)
			}
			return
		}
		if (kind == 1) {
			val activity = target as FragmentActivity
			val alertDialog = data as ProductInfoPopup
			val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
			// The popup's contentView must be a non-null TextView, or the !! throws; the clip
			// label is the PROMO_CODE key string.
			val clip = ClipData.newPlainText(PreferencesEnums.PROMO_CODE.key, (alertDialog.contentView as TextView?)!!.text.toString())
			clipboard.setPrimaryClip(clip)
			AppUtils.showToast(
				activity.getString(R.string.link_copied)
			)
			return
		}
		if (kind == 2) {
			BasketFragment.recommendation(target as BasketFragment, data as List<MenuItemObject?>)
			return
		}
		if (kind == 3) {
			val adapter = target as CustomizationItemAdapter
			val item = data as ProductCustomizationItem
			adapter.onItemClick.invoke(item)

			return
		}
		if (kind == 4) {
			val adapter = target as HomePageBlockAdapter
			val viewHolder = data as HomePageBlockAdapter.GenericViewHolder
			adapter.itemClickListener(viewHolder.getBindingAdapterPosition())
			return
		}
		val holder = target as CartBasketAdapter.ViewHolder
		val cartBasketAdapter = data as CartBasketAdapter
		PreferenceStore.putString(holder.label?.text.toString(),
			PreferencesEnums.CUSTOMIZATION_ITEM_LABEL.key)
		PreferenceStore.putString(holder.description?.text.toString(),
			PreferencesEnums.CUSTOMIZATION_ITEM_NAME.key)

		// NO_POSITION is -1, so this return keeps the cartList lookups from using it; the
		// preferences above are already written by then.
		if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return
		cartBasketAdapter.quickAddListener?.run {
			intervalMillis = 0
			// The position, the entry's itemsOrdered value and the entry itself all come from
			// cartList at the current binding position.
			handleClick(
				holder.getBindingAdapterPosition(),cartBasketAdapter.cartList.get(holder.getBindingAdapterPosition()).itemsOrdered, cartBasketAdapter.cartList.get(holder.getBindingAdapterPosition()))
		}

	}
}
