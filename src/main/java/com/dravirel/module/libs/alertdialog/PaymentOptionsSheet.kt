/*
 * Bottom sheet that lists payment options and reports the one the user taps. The constructor
 * builds a SectionListAdapter over the options. onCreateView inflates a data-bound layout.
 * onViewCreated binds the shared ServicesModel, passes the sheet itself as the binding's callback
 * and attaches the adapter to the list. The selection callback reaches the adapter only through
 * setOnPaymentOptionSelectedListener, which touches nothing but the adapter, so it can be called
 * before the view exists.
 */
package com.dravirel.module.libs.alertdialog

import app.banner.SectionListAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.SheetPaymentLayoutBinding
import com.dravirel.module.pojos.PaymentOption
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.talnelio.R

class PaymentOptionsSheet(context : FragmentActivity, paymentOptionsList : List<PaymentOption>) : RoundedBottomSheetDialogFragment() {

    @LayoutRes
    private val layout = R.layout.list_popup_item

    /**
     * The adapter lives as long as the sheet object, and each onViewCreated attaches this same
     * instance to the freshly inflated list.
     */
    private val adapter = SectionListAdapter(
            context,
        paymentOptionsList as ArrayList<com.dravirel.module.ui.model.IListItem>,
            layout
        )


    fun setOnPaymentOptionSelectedListener(callback : (PaymentOption) -> Unit) {
        // Each call replaces the adapter's listener, so only the most recent callback is invoked.
        adapter.listener = PaymentOptionClickHandler(callback, adapter)
    }

    class PaymentOptionClickHandler(
            private val callback: (PaymentOption) -> Unit,
        adapter: SectionListAdapter) : DebouncedItemClickHandler<PaymentOption>(adapter) {

        override fun onItemClicked(option: PaymentOption) {
            callback(option)
        }
    }

    private lateinit var binding: SheetPaymentLayoutBinding

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent view, which is why the InflateParams lint warning is
        // suppressed above.
        binding = DataBindingUtil.inflate(inflater, R.layout.sheet_payment_layout, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.model = ServicesModel.instance()
        binding.callback = this
        // Pushes the model and callback into the views before the list gets its adapter and layout
        // manager.
        binding.executePendingBindings()
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
