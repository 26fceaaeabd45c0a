package v4

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of the store filters screen hosted by the main activity (no members of its own). */
abstract class BaseFilterFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType)
