package com.dravirel.module.presentation.favourite

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of the favourites screen with its tabs of stores (no members of its own). */
abstract class BaseFavoritesTabFragment(fragmentType: FragmentTypes) : MainFragment(fragmentType)
