/*
 * Presents the promo list in a bottom sheet dialog. The list, the applied code and the callbacks
 * arrive through the constructor and go unchanged to a PromoAdapter in onViewCreated. The sheet
 * keeps no selection state of its own, and the close icon dismisses it.
 */
package promo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
import com.talnelio.R

/**
 * Every parameter has a default, so a no-argument construction gives an empty list and callbacks
 * that do nothing.
 */
class PromoBottomSheet(
    private val promoList: List<PromoResponseItem> = emptyList(),
    private val appliedPromoCode: String? = null,
    private val onApplyPromo: (PromoResponseItem) -> Unit = {},
    private val onRemovePromo: (PromoResponseItem) -> Unit = {}
) :
    RoundedBottomSheetDialogFragment() {

    override val closesWhenRebuilt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.promo_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.requireViewById<RecyclerView>(R.id.promoRecyclerView)
        // LinearLayoutManager's default orientation places the rows in a single vertical column.
        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = PromoAdapter(
            promoList,
            appliedPromoCode,
            onApplyPromo,
            onRemovePromo
        )

        recyclerView.adapter = adapter
        view.requireViewById<AppCompatImageView>(R.id.closePromoSheet).setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
