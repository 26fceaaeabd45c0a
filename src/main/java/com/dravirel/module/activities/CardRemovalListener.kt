package com.dravirel.module.activities

import com.android.volley.Response
import com.dravirel.module.pojos.ResponseBean
import com.dravirel.module.ui.lists.items.SearchResultItem

/**
 * Response listener for deleting a saved card: removes the card from the
 * cached list and refreshes the screen.
 */
class CardRemovalListener(
    private val item: SearchResultItem,
    private val fragment: MyPaymentMethodsFragment,
) : Response.Listener<ResponseBean> {

    override fun onResponse(response: ResponseBean) {
        // With no uid the list and the screen are left untouched, since this returns before the
        // refresh.
        val uid = item.getUid() ?: return
        val cards = fragment.servicesModel.creditCards
        if (cards != null) {
            // Uids are matched case-insensitively and only the first match is removed.
            val card = cards.firstOrNull { it.uid.equals(uid, ignoreCase = true) }
            if (card != null) {
                fragment.servicesModel.creditCards?.remove(card)
            }
        }
        // The refresh runs even when the list is null or no card matched.
        fragment.refreshCards()
    }
}
