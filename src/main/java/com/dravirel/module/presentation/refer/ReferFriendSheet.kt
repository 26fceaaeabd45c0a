/*
 * Inflates the refer layout, fills its four texts and its picture from the inherited model, and
 * wires the share button to ShareIntentHelper. The views are filled once in onViewCreated, so they
 * keep the model's values as they were when the sheet opened.
 */
package com.dravirel.module.presentation.refer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.utils.ShareIntentHelper
import com.talnelio.R

/**
 * Refer a friend (the order details' refer button, action_orderDetails_to_refer): the referral
 * texts and picture of the credibility answer, and a button that shares the referral link.
 */
class ReferFriendSheet : RoundedBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.refer_friend_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.referTitle).text = model.referralPopupTitle
        view.findViewById<TextView>(R.id.referSubtitle).text = model.referralSubtitle
        view.findViewById<TextView>(R.id.referPopupDescription).text = model.referralPopupDescription
        view.findViewById<TextView>(R.id.referDescription).text = model.referralDescription
        // With the application context, Glide ties the image load to the app's lifecycle rather
        // than to this sheet's, so closing the sheet does not pause or clear the load.
        Glide.with(requireContext().applicationContext)
            .load(model.referralPopupImage)
            .into(view.findViewById<ImageView>(R.id.referImage))
        view.findViewById<View>(R.id.referShareButton).setOnClickListener {
            // requireActivity is read when the button is tapped, and a tap can only come while the
            // sheet is shown and attached.
            ShareIntentHelper.shareReferralLink(requireActivity())
        }
    }
}
