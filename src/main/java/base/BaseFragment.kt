package base

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of simple screens hosted by the main activity (no members of its own). */
abstract class BaseFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType)
