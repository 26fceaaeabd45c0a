/*
 * On a debounced click, opens a ProviderPopup for the fragment's active service; a null activity
 * or activeService makes the !! throw.
 */
package com.dravirel.module.presentation.final_grid_fragment

import android.view.View
import com.dravirel.module.libs.alertdialog.ProviderPopup
import com.dravirel.module.ui.utils.DebouncedClickListener

class ServiceInfoClickListener(val fragment: FinalGridFragment) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        ProviderPopup(fragment.activity!!, fragment.activeService!!)
            .show()
    }
}
