package com.dravirel.module.presentation.checkout

import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.core.base.fragment.MainFragment

/** Base of the checkout screen (referenced without import from this package by CheckoutFragment). */
abstract class BaseFragment2(fragmentType: FragmentTypes? = null) : MainFragment(fragmentType)
