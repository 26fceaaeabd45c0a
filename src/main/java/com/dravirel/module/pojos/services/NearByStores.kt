/*
 * Holds a nearby store both as a list row and as a Parcelable, so it can travel in an Intent or
 * Bundle; lists read its id, label, image and distance text through the ListItem overrides.
 */
package com.dravirel.module.pojos.services

import android.os.Parcel
import android.os.Parcelable
import com.dravirel.module.ui.model.ListItem

/** Another store of the market near the user, offered in the store picker. */
class NearByStores() : ListItem(), Parcelable {
    var id: String? = null
    var label: String? = null
    var imageUrl: String? = null
    var distanceLabel: String? = null

    /**
     * Reads the four strings in the order writeToParcel writes them; changing one order without
     * the other swaps fields.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        label = parcel.readString()
        imageUrl = parcel.readString()
        distanceLabel = parcel.readString()
    }

    override fun getItemLabel(): String = label ?: ""
    override fun getItemImageUrl(): String? = imageUrl
    override fun getItemDescription(): String? = distanceLabel
    override fun getIdentifier(): String? = id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(imageUrl)
        parcel.writeString(distanceLabel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NearByStores> {
            override fun createFromParcel(parcel: Parcel) = NearByStores(parcel)
            override fun newArray(size: Int) = arrayOfNulls<NearByStores>(size)
        }
    }
}
