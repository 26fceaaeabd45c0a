/*
 * Bottom sheet that shows support contact options. It inflates a data-bound layout and binds the
 * services model, with the sheet as the callback. It then hides or shows each option based on
 * resource flags and the support number, email and chat state. Phone permission results decide
 * whether the support number is dialled or a message is shown.
 */
package com.dravirel.module.libs.alertdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dravirel.module.databinding.ContactUsSheetBinding
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.ShareIntentHelper
import com.talnelio.R
import validation.Preconditions

class ContactUsSheet : BaseSheet() {
    private lateinit var binding: ContactUsSheetBinding

    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        // If permission is granted, the support number is dialled. If it is denied, a message says
        // phone permission is needed.
        if (granted) ShareIntentHelper.dialNumber(requireActivity(), ServicesModel.instance().supportPhoneNumber)
        else
            Preconditions.showMessage(this, getString(R.string.phone_permission_is_required))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent and not attached. The fragment attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.contact_us_sheet, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.model = ServicesModel.instance()
        binding.callback = this
        // Bindings are applied at once so the layout's bound values are set before the manual
        // visibility changes below.
        binding.executePendingBindings()

        // WhatsApp is hidden when the flag is off or the support number is null or blank.
        if (!resources.getBoolean(R.bool.hasWhatsApp) || servicesModel().supportPhoneNumber.isNullOrBlank()) //whats app
            binding.whatsUp.visibility = View.GONE

        // Email support is hidden when its flag is off or the support email is null or blank.
        if (!resources.getBoolean(R.bool.emailSupportEnabled) || servicesModel().supportEmail.isNullOrBlank()) //e mail support
            binding.emailSupport.visibility = View.GONE

        // Chat is shown if either chat service reports it is initialised.
        binding.chat.visibility = if (servicesModel().freshChatInitialized || servicesModel().isDranebexChatInitialized) View.VISIBLE else View.GONE

        // The call option depends only on the flag, not on whether a number exists.
        binding.call.visibility = if (resources.getBoolean(R.bool.callSupport)) View.VISIBLE else View.GONE

        if (resources.getBoolean(R.bool.showSupportNumber))
            // The number is added after the label's current text with a space, so "Call us"
            // becomes "Call us <number>".
            binding.callText.text = "${binding.callText.text} ${servicesModel().supportPhoneNumber}"


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
