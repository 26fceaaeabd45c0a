package com.dravirel.module.presentation.favourite

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of the favourites screens hosted by the main activity (no members of its own). */
abstract class BaseFavoriteFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType)
