/*
 * Dialog that shows one service's details: image from its URL, name, description, opening hours
 * and an optional special note. All views are filled once in init from the given ServiceObject,
 * and nothing here updates them afterwards.
 */
package com.dravirel.module.libs.alertdialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.facebook.drawee.view.SimpleDraweeView

class ProviderPopup(context : FragmentActivity, service : ServiceObject) : AlertDialog2<ProviderPopup>(context) {

    override val layoutId: Int get() {
        return R.layout.provider_popup
    }

    init {
        val image: SimpleDraweeView = findViewById(R.id.image)
        val etaImage : ImageView? = findViewById(R.id.etaImage)
        val title : TextView = findViewById(R.id.title)
        val description : TextView = findViewById(R.id.description)
        val specialNotes : TextView = findViewById(R.id.specialNotes)
        val openingHours : TextView? = findViewById(R.id.openingHours)

        // The ETA icon is tinted with the button colour; the safe call skips this when the layout
        // has no such view.
        etaImage?.setColorFilter(
                ContextCompat.getColor(
                    context,
                    R.color.buttonColor
                ))

        image.setImageURI(service.itemImageUrl)
        description.text = service.serviceDescription
        title.text = service.serviceName
        openingHours!!.text = service.openingHours

        // When AppUtils.isEmpty reports the note empty, its view is set to GONE, so it takes no
        // space in the layout.
        if(!AppUtils.isEmpty(service.specialNote)) {
            specialNotes.text = service.specialNote
        } else {
            specialNotes.visibility = View.GONE
        }
    }
}
