/*
 * Renders a sectioned list of IListItem rows on top of BaseListAdapter. Items whose itemViewType
 * is 12 become section headers, and all others become ordinary rows inflated from itemLayoutRes.
 * Binding an ordinary row fills its text, an optional subtitle, an image or icon and a tag. It
 * then picks the card background and margins from the view types of the neighbouring positions, so
 * the rows between two headers read as one rounded card. Header rows attach a
 * SectionHeaderClickListener to their action text, which sends taps back through getItem to the
 * item's own listener.
 */
package app.banner

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.ListSectionHeaderBinding
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView

class SectionListAdapter(
    context: FragmentActivity,
    data: ArrayList<IListItem>,
    itemLayoutRes: Int
) : BaseListAdapter<IListItem>(context, data, false, false) {
    /**
     * When true, no row shows its image or icon, whatever the item supplies.
     */
    var hideImages = false
    /**
     * Property initializers and init run in declaration order, so the constructor argument always
     * replaces this default.
     */
    var itemLayoutRes = R.layout.list_popup_item
    /**
     * Always true, so the card-shaping block in onBindViewHolder runs for every ordinary row.
     */
    val showCardBackground = true

    init {
        this.itemLayoutRes = itemLayoutRes
    }

    /**
     * Both hooks are empty, so this adapter adds no header or footer views of its own.
     */
    override fun onCreateHeader(inflater: LayoutInflater, parent: ViewGroup) {}

    override fun onCreateFooter(inflater: LayoutInflater, parent: ViewGroup) {}

    override fun onCreateItemViewHolder(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // 12 is the type that getItemViewType returns for section headers; every other type gets
        // an ordinary row.
        if (viewType == 12) {
            view = SectionHeaderHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.list_section_header,
                    parent,
                    false
                )
            )
        } else {
            // ItemHolder requires title, layout and line views and throws if any is missing, so
            // any itemLayoutRes passed in must contain those ids.
            val v: View = inflater.inflate(itemLayoutRes, parent, false)
            view = ItemHolder(v)
        }
        return view
    }

    override fun getItemViewType(position: Int): Int {
        // The header and footer slots are checked before getItem, so those positions never map to
        // an item type.
        if (hasHeader && position == 0) {
            return 999
        } else if (hasFooter && isFooterPosition(position)) {
            return 888
        }
        val itemAtPosition: IListItem? = getItem(position)
        // Anything other than 12, including a null item, maps to 1, so all ordinary rows share one
        // holder type.
        return when (itemAtPosition?.itemViewType) {
            12 -> 12
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val item: IListItem? = getItem(position)
            // A null item returns before anything is bound, so the holder's views are left as they
            // were. An empty label is bound as blank text.
            if (item == null) {
                return
            }
            val label = if (AppUtils.isEmpty(item.itemLabel)) "" else item.itemLabel
            holder.title.text = label
            val subtitle = holder.subtitle
            val description = item.itemDescription
            if (subtitle != null) {
                if (description != null && description.isNotEmpty()) {
                    subtitle.text = item.itemDescription
                    subtitle.visibility = View.VISIBLE
                } else {
                    subtitle.visibility = View.GONE
                }
            }
            // Both image views are hidden first so a recycled holder never keeps the picture of
            // its previous item; the branch below turns at most one of them back on.
            val icon = holder.icon
            if (icon != null) {
                icon.visibility = View.GONE
            }
            val image = holder.image
            if (image != null) {
                image.visibility = View.GONE
            }
            val context: Context = this.context
            if (!hideImages) {
                // A URL takes precedence over an icon resource: itemImageUrl goes to the
                // SimpleDraweeView icon, and itemIcon is used only when there is no URL.
                if (item.itemImageUrl != null && icon != null) {
                    icon.visibility = View.VISIBLE
                    icon.setImageURI(item.itemImageUrl)
                } else if (item.itemIcon != 0 && image != null) {
                    image.visibility = View.VISIBLE
                    image.setImageResource(item.itemIcon)
                    // The tint is either set or cleared on every bind, so a reused image view
                    // never keeps the tint of the item it showed before.
                    if (item.colorizeIcon) {
                        image.setColorFilter(
                            ContextCompat.getColor(
                                context,
                                R.color.iconColor
                            ), PorterDuff.Mode.SRC_ATOP
                        )
                    } else {
                        image.clearColorFilter()
                    }
                }
            } else if (image != null) {
                image.visibility = View.GONE
            }
            val tag = holder.tag
            if (tag != null) {
                if (item.itemTag != null && item.itemTag!!.isNotEmpty()) {
                    tag.visibility = View.VISIBLE
                    tag.text = item.itemTag
                } else {
                    tag.visibility = View.GONE
                }
            }
            // The action button is always hidden for ordinary rows.
            val button = holder.actionButton
            if (button != null) {
                button.visibility = View.GONE
            }
            // Rounds the card corners where a section starts or ends
            if (showCardBackground) {
                // isTopOfSection is true for the last row or a row followed by a header, and
                // isBottomOfSection is true for position 0 or a row after a header. Example: with
                // a header at 0, rows at 1 and 2, a header at 3 and a row at 4, row 1 gets the
                // top-rounded background, row 2 gets the bottom-rounded background, and row 4 is
                // both, so it is fully rounded.
                val isTopOfSection =
                    position == itemCount - 1 || position + 1 < itemCount && this.getItemViewType(position + 1) == 12
                val isBottomOfSection =
                    position == 0 || position - 1 >= 0 && this.getItemViewType(position - 1) == 12
                val line = holder.line
                val layout = holder.layout
                // All four cases use 24dp side margins and differ only in the top and bottom
                // margins and the divider. A row that is alone in its section gets no divider and
                // 1dp and 2dp vertical margins.
                if (isBottomOfSection && isTopOfSection) {
                    layout.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_white_10)
                    // The cast requires the layout view's parent to be a RelativeLayout.
                    // setMargins changes the existing params object in place.
                    var params = layout.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(
                        AppUtils.dpToPx(24), AppUtils.dpToPx(1),
                        AppUtils.dpToPx(24), AppUtils.dpToPx(2)
                    )
                    line.visibility = View.GONE
                } else if (isBottomOfSection) {
                    layout.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_white_10_top)
                    var params = layout.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(AppUtils.dpToPx(24), AppUtils.dpToPx(1), AppUtils.dpToPx(24), 0)
                    line.visibility = View.GONE
                } else if (isTopOfSection) {
                    layout.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corners_white_10_bottom)
                    var params = layout.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(AppUtils.dpToPx(24), 0, AppUtils.dpToPx(24), AppUtils.dpToPx(2))
                    line.visibility = View.VISIBLE
                } else {
                    // Middle rows get a flat background colour, no vertical margin and a visible
                    // divider line.
                    layout.background =
                        ContextCompat.getDrawable(context, R.color.backgroundColor)
                    var params = layout.layoutParams as RelativeLayout.LayoutParams
                    params.setMargins(AppUtils.dpToPx(24), 0, AppUtils.dpToPx(24), 0)
                    line.visibility = View.VISIBLE
                }
            }
        } else if (holder is SectionHeaderHolder) {
            val item: IListItem? = getItem(position)
            if (item != null) {
                val binding: ListSectionHeaderBinding = holder.binding
                // A new listener is attached on every bind. It reads the holder's position at tap
                // time, so a reused header routes to the item it currently shows.
                binding.actionText.setOnClickListener(SectionHeaderClickListener(this, holder))
                binding.label.text = item.itemLabel
                // The action text appears only when itemTag is non-empty, and it shows that tag as
                // its label.
                if (item.itemTag != null && item.itemTag!!.isNotEmpty()) {
                    binding.actionText.visibility = View.VISIBLE
                    binding.actionText.text = item.itemTag
                } else {
                    binding.actionText.visibility = View.GONE
                }
            }
        }
    }

    inner class ItemHolder(view: View) : BaseListAdapter<IListItem>.ItemViewHolder(view) {
        /**
         * Nullable fields hold views that a given item layout may omit; title, layout and line are
         * required.
         */
        val subtitle: TextView?
        val icon: SimpleDraweeView?
        val title: TextView
        val image: ImageView?
        val actionButton: TextView?
        val tag: TextView?
        val layout: RelativeLayout
        val line: View

        init {
            this.title = view.findViewById<TextView>(R.id.title)!!
            this.subtitle = view.findViewById(R.id.subtitle)
            this.icon = view.findViewById(R.id.icon)
            this.image = view.findViewById(R.id.image)
            this.actionButton = view.findViewById(R.id.actionButton)
            this.tag = view.findViewById(R.id.tag)
            this.layout = view.findViewById<RelativeLayout>(R.id.layout)!!
            this.line = view.findViewById<View>(R.id.line)!!
        }
    }

    inner class SectionHeaderHolder(bind: ListSectionHeaderBinding) :
        RecyclerView.ViewHolder(bind.getRoot()) {
        val binding: ListSectionHeaderBinding

        init {
            this.binding = bind
        }
    }
}
