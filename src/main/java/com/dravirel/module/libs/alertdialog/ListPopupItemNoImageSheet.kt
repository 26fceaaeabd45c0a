/*
 * Bottom sheet that lists either language options or nearby stores and returns the chosen item.
 * onCreate reads the title, row layout and list type from its arguments. onViewCreated sets up the
 * title, the list and the rule that turns nested scrolling on or off. Each item click goes through
 * ListItemClickListener, which uses this sheet's navController.
 */
package com.dravirel.module.libs.alertdialog

import app.banner.SectionListAdapter
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.module.databinding.SheetListPopupItemNoImageLayoutBinding
import com.dravirel.module.ui.model.IListItem
import com.dravirel.module.ui.model.ServicesModel
import com.talnelio.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import preferences.PreferenceUtils
import validation.Preconditions

class ListPopupItemNoImageSheet : BottomSheetDialogFragment() {

    private lateinit var binding: SheetListPopupItemNoImageLayoutBinding
    lateinit var navController: NavController
    /**
     * These hold -1 until onCreate reads them from the arguments.
     */
    private var titleId = -1
    private var layout = -1
    private var type = -1
    private lateinit var list: ArrayList<IListItem>
    private lateinit var adapter: SectionListAdapter

    companion object {
        /**
         * These are the argument keys that callers must use when building the sheet's Bundle.
         */
        const val TITLE = "title"
        const val LAYOUT = "layout"
        const val TYPE = "type"
    }

    /**
     * The key is the integer stored under TYPE. It chooses which data fills the list.
     */
    enum class Type(val key: Int) {
        LANGUAGE(0),
        STORE_LIST(1),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleId = requireArguments().getInt(TITLE)
        layout = requireArguments().getInt(LAYOUT)
        // getInt returns 0 for a missing key, so a missing TYPE selects LANGUAGE.
        type = requireArguments().getInt(TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with MaterialAppTheme applied, whatever the activity's theme is.
        val contextThemeWrapper: Context = ContextThemeWrapper(requireActivity(), R.style.MaterialAppTheme)
        binding = DataBindingUtil.inflate(inflater.cloneInContext(contextThemeWrapper), R.layout.sheet_list_popup_item_no_image_layout, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController must be set before any click, because ListItemClickListener uses it to
        // close the sheet.
        navController = Preconditions.navControllerFor(this)

        binding.model = ServicesModel.instance()
        binding.callback = this

        binding.executePendingBindings()
        binding.titleText.text = resources.getString(titleId)

        // scrollY holds the last scroll step dy, not a total offset.
        var scrollY = 0
        binding.list.isNestedScrollingEnabled = false

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    // When scrolling stops, nested scrolling turns on only if the last step moved
                    // down. A last dy of -12 turns it off, and 8 turns it on.
                    binding.list.isNestedScrollingEnabled = scrollY > 0
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY = dy
            }
        })

        list = when {
            type == Type.LANGUAGE.key -> ArrayList(PreferenceUtils.getLanguageOptions(requireActivity()))
            Type.STORE_LIST.key == type -> ArrayList(ServicesModel.instance().nearByStores)
            else -> emptyList<IListItem>() as ArrayList<IListItem>
        }
        // The adapter gets its own copy of the list. Later changes to list do not reach the
        // adapter.
        adapter = SectionListAdapter(requireActivity(), ArrayList(list), layout)
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The click listener needs the adapter and this sheet, so it is set after the adapter
        // exists.
        adapter.listener = ListItemClickListener(this, adapter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bottom sheet dialog is built with its own theme, separate from the one used to inflate
        // the content.
        return BottomSheetDialog(requireActivity(), R.style.MaterialBottomSheetDialogTheme)
    }
}
