/*
 * Binds a list of IListItem rows into RecyclerView holders, turning items whose view type is 12
 * into section headers and every other item into a result row built from itemLayoutRes. Result
 * rows show a label plus an optional subtitle, image or icon, tag and action button. Each row's
 * background and margins are chosen from its neighbours' view types so that every section renders
 * as one rounded card. Header taps go through SectionHeaderClickListener, which looks the item up
 * again by the holder's current position, while action-button taps are wired once, when a row
 * holder is created.
 */
package app.listing

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.banner.ViewClickHandler
import com.dravirel.module.databinding.ListSectionHeaderBinding
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.utils.BaseListAdapter
import com.dravirel.module.ui.utils.DebouncedItemClickHandler
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView
import compat.ThemeResources

class ListItemAdapter : BaseListAdapter<IListItem> {
    /**
     * Fixed at true, so the section card styling in onBindViewHolder runs for every result row.
     */
    val showSectionSpacing: Boolean = true
    /**
     * When true, each bound subtitle is forced onto one line ending in an ellipsis.
     */
    var singleLineTitle: Boolean = false
    /**
     * Binding shows the action button only while this is non-null.
     */
    var actionHandler: DebouncedItemClickHandler<*>? = null
    /**
     * Layout inflated for every non-header row; the popup constructor swaps it before any holder
     * exists.
     */
    var itemLayoutRes = R.layout.list_result_item

    /** Set when the rows are pickup stores. */
    var pickupMode: Boolean = false

    constructor(context: FragmentActivity, data: ArrayList<IListItem>, showHeader: Boolean, showFooter: Boolean) : super(
        context,
        data,
        showHeader,
        showFooter,
    )

    override fun onCreateItemViewHolder(type: Int, inflater: LayoutInflater?, parent: ViewGroup): RecyclerView.ViewHolder? {
        // Type 12 gets a data-bound section header; any other type passed here gets a result row
        // inflated from itemLayoutRes.
        return if (type == 12) {
            val binding = DataBindingUtil.inflate(
                inflater!!,
                R.layout.list_section_header,
                parent,
                false,
                null,
            ) as ListSectionHeaderBinding
            SectionHeaderViewHolder(binding)
        } else {
            val view = inflater!!.inflate(itemLayoutRes, parent, false)
            ItemViewHolder(view)
        }
    }


    override fun getItemViewType(position: Int): Int {
        if (hasHeader && position == 0) {
            return 999 // Special view type for header
        }
        if (hasFooter && isFooterPosition(position)) {
            return 888 // Special view type for footer
        }
        // Item types are collapsed to two: 12 for section headers and 1 for everything else,
        // including a null item.
        return when (getItem(position)?.itemViewType) {
            12 -> 12
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // A null item skips binding entirely, so a recycled holder keeps the previous row's
                // content. An empty label is bound as blank text.
                val item = getItem(position) ?: return
                val label = if (AppUtils.isEmpty(item.itemLabel)) "" else item.itemLabel
                val labelView = holder.title
                labelView.text = label
                // Bind subtitle
                val subtitleView = holder.subtitle
                subtitleView?.let {
                    if (!item.itemDescription.isNullOrEmpty()) {
                        subtitleView.text = item.itemDescription
                        subtitleView.visibility = View.VISIBLE
                    } else {
                        subtitleView.visibility = View.GONE
                    }
                }

                val iconView = holder.icon
                // Both image views are hidden first so a recycled holder never shows a stale
                // picture. At most one is then shown again: the URL goes into icon and the
                // resource id into image, and the URL wins when both are set.
                iconView?.visibility = View.GONE
                val imageView = holder.image
                imageView?.visibility = View.GONE

                val context = context
                //image item
                if (item.itemImageUrl != null && iconView != null) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageURI(item.itemImageUrl)
                } // icon item
                else if (item.itemIcon != 0 && imageView != null) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(item.itemIcon)
                    // The colour filter is cleared explicitly in the else branch because a
                    // recycled ImageView keeps its previous filter.
                    if (item.colorizeIcon) {
                        imageView.setColorFilter(ThemeResources.ColorCompat.get(context, R.color.iconColor), PorterDuff.Mode.SRC_ATOP)
                    } else {
                        imageView.clearColorFilter()
                    }
                }
                val tagView = holder.tag
                tagView?.let {
                    if (item.itemTag != null) {
                        tagView.visibility = View.VISIBLE
                        tagView.text = item.itemTag
                    } else {
                        tagView.visibility = View.GONE
                    }
                }

                if (showSectionSpacing) {
                    val isLastItem = position == itemCount - 1
                    // A row ends its section when it is the last adapter position or the next
                    // position is a header (type 12), and it starts one when it is position 0 or
                    // follows a header. For example, with a header at 0, rows at 1 and 2, a header
                    // at 3 and a row at 4: row 1 gets the top-rounded shape, row 2 the
                    // bottom-rounded one, and row 4, being both first and last, the fully rounded
                    // one.
                    val isLastOfSection = isLastItem || (position + 1 < itemCount && getItemViewType(position + 1) == 12)

                    val isFirstItem = position == 0
                    val isFirstOfSection = isFirstItem || (position - 1 >= 0 && getItemViewType(position - 1) == 12)

                    val line = holder.line
                    val relativeLayout = holder.layout

                    // Each case sets the background and margins together: the sides always get 24
                    // dp, a section's first row gets 1 dp above and its last row 2 dp below. The
                    // divider line is hidden on first rows and shown on all others.
                    when {
                        // First item in a section
                        isFirstOfSection -> {
                            if(isLastOfSection){
                                // Single item in a section (both first and last)
                                relativeLayout.background = ThemeResources.DrawableProvider.get(context, R.drawable.rounded_corners_white_10)
                                val params = relativeLayout.layoutParams as RelativeLayout.LayoutParams
                                params.setMargins(AppUtils.dpToPx(24), AppUtils.dpToPx(1), AppUtils.dpToPx(24), AppUtils.dpToPx(2))
                                line.visibility = View.GONE
                            } else {
                                relativeLayout.background = ThemeResources.DrawableProvider.get(context, R.drawable.rounded_corners_white_10_top)
                                val params = relativeLayout.layoutParams as RelativeLayout.LayoutParams
                                params.setMargins(AppUtils.dpToPx(24), AppUtils.dpToPx(1), AppUtils.dpToPx(24), 0)
                                line.visibility = View.GONE
                            }
                        }
                        // Last item in a section
                        isLastOfSection -> {
                            relativeLayout.background = ThemeResources.DrawableProvider.get(context, R.drawable.rounded_corners_white_10_bottom)
                            val params = relativeLayout.layoutParams as RelativeLayout.LayoutParams
                            params.setMargins(AppUtils.dpToPx(24), 0, AppUtils.dpToPx(24), AppUtils.dpToPx(2))
                            line.visibility = View.VISIBLE
                        }
                        // Middle item in a section
                        else -> {
                            // Middle rows use a flat colour with no vertical margins, so
                            // neighbouring rows join without a gap.
                            relativeLayout.background = ThemeResources.DrawableProvider.get(context, R.color.backgroundColor)
                            val params = relativeLayout.layoutParams as RelativeLayout.LayoutParams
                            params.setMargins(AppUtils.dpToPx(24), 0, AppUtils.dpToPx(24), 0)
                            line.visibility = View.VISIBLE
                        }
                    }
                }
                holder.actionButton?.let {
                    // The button appears only for SearchResultItem rows with a non-null action,
                    // and only while actionHandler is set.
                    if (actionHandler != null && (item as? com.dravirel.module.ui.lists.items.SearchResultItem)?.action != null) {
                        it.visibility = View.VISIBLE
                        it.text = (item as? com.dravirel.module.ui.lists.items.SearchResultItem)?.action
                    } else {
                        it.visibility = View.GONE
                    }
                }

                // keep the subtitle on a single line
                if (singleLineTitle) {
                    subtitleView?.let {
                        it.maxLines = 1
                        it.ellipsize = TextUtils.TruncateAt.END
                        it.isSingleLine = true
                    }
                }
            }

            is SectionHeaderViewHolder -> {
                val item = getItem(position) ?: return
                val headerItem = item
                val binding = holder.binding
                // A new listener is attached on each bind. It reads the position at click time, so
                // it still finds the right item after the list shifts.
                binding.actionText.setOnClickListener(SectionHeaderClickListener(this,holder))
                binding.label.text = headerItem.itemLabel
                // The header's tag doubles as its action text, and the action is hidden when the
                // tag is null or empty.
                if (!headerItem.itemTag.isNullOrEmpty()) {
                    binding.actionText.visibility = View.VISIBLE
                    binding.actionText.text = headerItem.itemTag
                } else {
                    binding.actionText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds an adapter with neither header nor footer that inflates the popup row layout.
     */
    constructor(context: FragmentActivity, list: ArrayList<IListItem>?, dummyParam: Int) : super(
        context,
        list,
        false,
        false,
    ) {
        itemLayoutRes = R.layout.list_popup_item
    }

    override fun onCreateHeader(inflater: LayoutInflater?, parent: ViewGroup) {
    }

    override fun onCreateFooter(inflater: LayoutInflater?, parent: ViewGroup) {
    }

    inner class ItemViewHolder(itemView: View) : BaseListAdapter<IListItem>.ItemViewHolder(itemView) {
        val icon: SimpleDraweeView? = itemView.findViewById(R.id.icon)
        val image: ImageView? = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView? = itemView.findViewById(R.id.subtitle)
        val actionButton: TextView? = itemView.findViewById(R.id.actionButton)
        val tag: TextView? = itemView.findViewById(R.id.tag)
        val layout: RelativeLayout = itemView.findViewById(R.id.layout)
        val line: View = itemView.findViewById(R.id.line)

        init {
            if (actionHandler != null && actionButton != null) {
                // Runs once per holder, so a handler assigned after holders exist leaves their
                // buttons without a listener.
                actionButton.setOnClickListener(ViewClickHandler(5, this@ListItemAdapter, this))
            }
        }
    }

    inner class SectionHeaderViewHolder(val binding: ListSectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
