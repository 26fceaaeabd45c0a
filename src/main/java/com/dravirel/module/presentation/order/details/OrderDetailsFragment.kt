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

class OrderDetailsFragment : MainFragment() {

    /** Click handler for the order's product items; a click needs no action here. */
    class ProductItemAdapter(adapter: OrderProductAdapter) : DebouncedItemClickHandler<IProductItem>(adapter) {
        /**
         * A click on an order item does nothing on this screen.
         */
        override fun onItemClick(item: IProductItem) {
        }
    }

    /** A comparator that sorts IProductItems by item label */
    class ItemLabelComparator : Comparator<IProductItem> {
        override fun compare(o1: IProductItem, o2: IProductItem): Int {
            // compareValues puts an item with a null label before any item with a label.
            return compareValues(o1.itemLabel, o2.itemLabel)
        }
    }

    /** A comparator that sorts PurchaseOrderItemObjects by collection name */
    class CollectionNameComparator(private val comparator: Comparator<String>) :
        Comparator<PurchaseOrderItemObject> {
        override fun compare(o1: PurchaseOrderItemObject, o2: PurchaseOrderItemObject): Int {
            // Both collection names must be non-null, or sorting throws NullPointerException. The
            // order of names comes from the comparator passed in.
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
            // The dialog is dismissed first, so it closes even when no order is loaded and nothing
            // is submitted.
            dialog.dismiss()

            fragment.viewModelState.run {
                // With an order loaded, a null reason throws here. Without an order, the
                // cancellation is only logged.
                order?.let { xOrder ->
                    /** After submitting [reason], we'll cancel the order */
                    fragment.orderViewModel.onEvent(OrderDetailsAction.CallCancelOrder(orderUid = xOrder.uid, reason!!))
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
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // load the page
            view.loadUrl(url)
            // Returning true means the page opens in this WebView rather than being handed to
            // another app.
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // hide the loading indicator
            progressBar.visibility = View.GONE
        }

        /**
         * Each page start shows the indicator again and each finish hides it, so the bar follows
         * every navigation.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // show the loading indicator
            progressBar.visibility = View.VISIBLE
        }

    }

}
