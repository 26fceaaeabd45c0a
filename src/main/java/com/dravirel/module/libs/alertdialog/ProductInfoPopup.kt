/*
 * Dialog with two forms, chosen by which constructor runs. The one-argument form shows a link view
 * that starts a search action. The product form fills a list with additive and allergen labels.
 * The private type field records the form, and getLayoutResId maps it to a layout: 0 gives the
 * referral layout and any other value the additives layout. contentView holds the view each
 * constructor configures.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.feature_search.presentation.search.SearchActionClickListener2
import com.dravirel.module.pojos.SectionHeaderItem
import com.dravirel.module.presentation.product.ProductListAdapter
import com.dravirel.module.presentation.product.revamp.data.Product
import com.dravirel.module.ui.lists.items.SearchResultItem
import com.talnelio.R

class ProductInfoPopup : BasicAlertDialog {

    @LayoutRes
    override fun getLayoutResId(): Int {
        return when(type) {

            0 -> R.layout.nok_referral_layout

            else -> R.layout.additives_popup
        }
    }

    private val type : Int

    /**
     * A TextView in the first form and a RecyclerView in the second; the product constructor casts
     * it back to RecyclerView to set up the list.
     */
    val contentView : View

    constructor(context : FragmentActivity) : super(context, 1) {
        this.type = 0

        this.contentView = findViewById<TextView>(R.id.link)
        contentView.setOnClickListener(SearchActionClickListener2(1, context, this))
    }

    constructor(context : FragmentActivity, product: Product) : super(context, 1) {
        this.type = 1

        this.contentView = findViewById<RecyclerView>(R.id.list)

        // Each non-empty group adds a header followed by one row per entry. A product with two
        // additives and no allergens yields three rows: one header and two labels.
        val items = ArrayList<com.dravirel.module.ui.model.IListItem>()

        val additives = product.additives

        // Null and empty lists are both skipped, so a group without entries gets no header.
        if (!additives.isNullOrEmpty()) {
            val header = context.resources.getString(R.string.additives)

            items.add(
                SectionHeaderItem(
                    "Additives",
                    header
                )
            )

            for(item in additives) {
                items.add(
                    SearchResultItem().apply {
                        label = item.label
                    }
                )
            }
        }

        val allergens = product.allergens

        if (!allergens.isNullOrEmpty()) {
            val header = context.resources.getString(R.string.allergens)

            items.add(
                SectionHeaderItem(
                    "Allergens",
                    header
                )
            )

            for(item in allergens) {
                items.add(
                    SearchResultItem().apply {
                        label = item.label
                    }
                )
            }
        }

        val adapter = ProductListAdapter(context, items)

        adapter.groupedCorners = false

        val list = contentView as RecyclerView

        list.layoutManager = LinearLayoutManager(context)

        list.adapter = adapter
    }
}
