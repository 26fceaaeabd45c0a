/*
 * Shows promo codes in a RecyclerView, one item_promo_code row per entry. Each bind fills the text
 * fields, showing null fields as empty. It compares the row's code with appliedPromoCode to decide
 * which controls appear. Taps on Apply or Remove pass the row's PromoResponseItem back through the
 * caller's callbacks.
 */
package promo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.presentation.checkout.promo.model.PromoResponseItem
import com.talnelio.R

class PromoAdapter(
    private val promoList: List<PromoResponseItem>,
    private val appliedPromoCode: String?,
    private val onApplyClick: (PromoResponseItem) -> Unit,
    internal val onRemoveClick: (PromoResponseItem) -> Unit
) :
    RecyclerView.Adapter<PromoAdapter.PromoViewHolder>() {

    inner class PromoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws when the layout lacks the id, so a missing view fails when the
         * holder is created rather than at bind time.
         */
        val promoCodeName: TextView = itemView.requireViewById(R.id.promo_code_name)
        val promoStatus: TextView = itemView.requireViewById(R.id.promo_status)
        val description: TextView = itemView.requireViewById(R.id.tvPromoDescription)
        val validity: TextView = itemView.requireViewById(R.id.tvPromoValidity)
        val applyButton: TextView = itemView.requireViewById(R.id.btnApplyPromo)
        val removeButton: ImageView = itemView.requireViewById(R.id.btnRemovePromo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_promo_code, parent, false)
        return PromoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val promo = promoList[position]

        holder.promoCodeName.text = promo.promoCode ?: ""
        holder.description.text = promo.description ?: ""
        holder.validity.text = promo.expiryDateLabel ?: ""

        // This is plain equality: an applied code SAVE10 matches only a row whose code is SAVE10,
        // and a null applied code also matches rows whose code is null.
        val isCurrentPromoApplied = promo.promoCode == appliedPromoCode

        holder.promoStatus.visibility = if (isCurrentPromoApplied) View.VISIBLE else View.GONE

        // Show Remove for applied promo
        holder.removeButton.visibility = if (isCurrentPromoApplied) View.VISIBLE else View.GONE
        // Show Apply for non-applied promo
        holder.applyButton.visibility = if (isCurrentPromoApplied) View.GONE else View.VISIBLE

        //  Click actions
        holder.applyButton.setOnClickListener { onApplyClick(promo) }
        // Both listeners are set again on every bind, so a recycled holder acts on the promo it
        // now shows.
        holder.removeButton.setOnClickListener { onRemoveClick(promo) }
    }

    override fun getItemCount() = promoList.size
}
