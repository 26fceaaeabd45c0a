/*
 * Pads a page's grid with equal horizontal padding and the bottom value read from the IntRef at
 * run time, then attaches the page's layout manager and adapter.
 */
package com.dravirel.module.presentation.final_grid_fragment

import kotlin.jvm.internal.Ref

class GridPaddingRunnable(
    val fragment: PageObjectFragment,
    val padding: Int,
    val bottom: Ref.IntRef
) : Runnable {
    override fun run() {
        val recyclerGridView = fragment.getBinding().recyclerGridView
        recyclerGridView.setPadding(padding, 0, padding, bottom.element)
        fragment.getBinding().recyclerGridView.layoutManager = fragment.layoutManager()
        fragment.getBinding().recyclerGridView.adapter = fragment.adapter
    }
}
