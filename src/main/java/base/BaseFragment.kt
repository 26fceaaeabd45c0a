package base

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of simple screens hosted by the main activity. */
abstract class BaseFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType) {

    /** The toolbar colour (a colour value) while this screen shows; 0 keeps the theme's. */
    var toolbarColor: Int = 0
}
