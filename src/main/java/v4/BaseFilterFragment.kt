package v4

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of the store filters screen hosted by the main activity, shown as a sheet. */
abstract class BaseFilterFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType) {

    /** Whether the sheet can be dragged (closed by a swipe). */
    var isSheetDraggable: Boolean = true
        private set

    /** The sheet's height in pixels; -1 fills the screen. */
    var sheetHeightPx: Int = 0
        private set

    fun setDraggable(draggable: Boolean) {
        isSheetDraggable = draggable
    }

    fun setSheetHeight(height: Int) {
        sheetHeightPx = height
    }
}
