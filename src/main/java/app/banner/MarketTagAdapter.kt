/*
 * Shows market tags in a RecyclerView, each row an image and a name, and opens the tag's service
 * group when a row is tapped. The alignment field is read only when a holder is created: "CENTER"
 * inflates the centered item layout, and any other value inflates the default one. Binding reads a
 * tag by adapter position. Each holder's click handler looks the tag up again at tap time through
 * bindingAdapterPosition, so a tap follows the list's current contents rather than the contents at
 * bind time.
 */
package app.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.ui.model.MarketTag
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView

class MarketTagAdapter(context: FragmentActivity, tags: ArrayList<MarketTag>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context
    val tags: MutableList<MarketTag>
    /**
     * Holders are made only in onCreateViewHolder, so changing this value after rows exist affects
     * only newly created holders.
     */
    var alignment: String = "BOTTOM"

    init {
        this.context = context
        this.tags = tags
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagHolder).let {
            val tag = tags[position]
            // With a null imageUrl the image is left untouched, so a recycled holder keeps the
            // picture of the tag it showed before.
            if (tag.imageUrl != null) {
                it.image.setImageURI(tag.imageUrl)
            }
            it.label.text = tag.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (alignment == "CENTER") TagHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_tag_center, parent, false
            )
        ) else TagHolder(
            LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    inner class TagHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SimpleDraweeView
        val label: TextView

        init {
            image = itemView.findViewById(R.id.image)!!
            label = itemView.findViewById(R.id.label)!!
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION means the holder is detached or its item was removed, so the tap is
                // dropped instead of indexing tags with -1.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val tag = tags[position]
                // The constructor only accepts a FragmentActivity and the field is assigned once
                // in init, so this safe cast yields that activity.
                ViewRouter.instance.goToServiceGroup(context as? FragmentActivity, tag.name, tag.id)
            }
        }
    }
}
