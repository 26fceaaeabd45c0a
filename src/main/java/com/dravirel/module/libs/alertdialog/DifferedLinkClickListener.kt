/*
 * On a debounced click, stores the owner's url, which may be null, as the services model's
 * differed link, then tells the event manager to consume it.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.utils.DebouncedClickListener

internal class DifferedLinkClickListener(private val owner: AlertDialogBuilder2) :
    DebouncedClickListener() {
    public override fun onDebouncedClick(v: View) {
        val model = ServicesModel.instance()
        model.differedLink = owner.url
        EventManager.getInstance().consumeDifferedLink()
    }
}
