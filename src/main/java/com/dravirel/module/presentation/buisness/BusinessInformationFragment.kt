/*
 * Shows a full-screen dialog form for a business ID, name and ID type, used in a sign-up mode or
 * an edit mode. The "isSignUp" argument picks the mode: edit mode hides the agreement checkbox and
 * skip button and prefills the fields from BusinessInfo, while sign-up mode requires the
 * agreement. Confirm checks the fields, posts a BusinessInformation through Api and saves the
 * returned values to preferences. goToDashboard then either opens the main screen or dismisses the
 * dialog.
 */
package com.dravirel.module.presentation.buisness

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.dravirel.module.api.Api
import com.dravirel.module.databinding.FragmentBusinessInformationBinding
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivity
import com.dravirel.module.pojos.BusinessInfo
import com.dravirel.module.pojos.BusinessInformation
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.BusinessInfoKeys
import com.talnelio.R
import preferences.PreferenceUtils

class BusinessInformationFragment : BusinessInformationFragmentBase() {

    lateinit var binding: FragmentBusinessInformationBinding

    private var isSignUp = false

    val cache = LinkedHashMap<Int, View>()

    /**
     * Lazy, so the animation is loaded on first use from a click handler, when the fragment is
     * attached and activity is not null.
     */
    private val shakeAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.shake)
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_information, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. The safe calls make this a
        // no-op when there is no dialog.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.executePendingBindings()

        // requireArguments throws if no bundle was passed. A bundle without the key yields false,
        // which means edit mode.
        isSignUp = requireArguments().getBoolean("isSignUp")

        if (!isSignUp) {
            binding.checkBoxAgreement.visibility = View.GONE
            binding.skipForNowButton.visibility = View.GONE

            binding.businessIdText.setText(BusinessInfo.businessId)
            binding.businessNameText.setText(BusinessInfo.businessName)
            // The match ignores case, so "person" or "PERSON" selects personalId. Any other value
            // selects businessId.
            binding.businessInfoRg.check(
                if (BusinessInfo.businessIdType.equals(
                        "Person",
                        true
                    )
                ) R.id.personalId else R.id.businessId
            )
        }

        binding.skipForNowButton.setOnClickListener {
            goToDashboard()
        }

        binding.confirmButton.setOnClickListener {
            // Only the first failing check is reported. The agreement is enforced only in sign-up
            // mode, since edit mode hides the checkbox.
            if (binding.businessIdText.text.isEmpty()) {
                AppUtils.showMessage("Id is required")
                binding.businessIdText.startAnimation(shakeAnimation)
            } else if (binding.businessNameText.text.isEmpty()) {
                AppUtils.showMessage("Name is required")
                binding.businessNameText.startAnimation(shakeAnimation)
            } else if (!binding.checkBoxAgreement.isChecked && isSignUp) {
                AppUtils.showMessage(getString(R.string.must_accept_terms))
            } else {
                AppUtils.showProgress()

                // If the businessId button is not checked, including when neither button is
                // checked, the type sent is "Person".
                val businessIdType =
                    if (binding.businessId.isChecked) "Business" else "Person"
                val businessName = binding.businessNameText.text.toString()
                val businessId = binding.businessIdText.text.toString()

                // Phone and email are always sent as empty strings. Only the response can supply
                // stored values for them.
                val businessInformation = BusinessInformation(
                    businessName, businessIdType, businessId, "", ""
                )

                Api.getInstance().postBusinessInfo(
                    requireContext(),
                    businessInformation
                ) { info -> val data = info ?: BusinessInformation()

                    AppUtils.hideProgress()
                    // A null response was replaced by a default BusinessInformation above. Values
                    // are saved only when both ID and name are non-empty, so a failed post stores
                    // nothing.
                    if (!data.businessId.isNullOrEmpty() &&
                        !data.businessName.isNullOrEmpty()
                    ) {
                        PreferenceUtils.saveString(
                            context,
                            data.businessName,
                            BusinessInfoKeys.NAME.key
                        )
                        PreferenceUtils.saveString(
                            context,
                            data.businessIdType,
                            BusinessInfoKeys.TYPE.key
                        )
                        PreferenceUtils.saveString(
                            context,
                            data.businessId,
                            BusinessInfoKeys.ID.key
                        )
                        PreferenceUtils.saveString(
                            context,
                            data.businessPhone,
                            BusinessInfoKeys.PHONE.key
                        )
                        PreferenceUtils.saveString(
                            context,
                            data.businessEmail,
                            BusinessInfoKeys.EMAIL.key
                        )
                    }

                    // Runs whether or not anything was saved, so the screen is left even after a
                    // failed post.
                    goToDashboard()
                }
            }
        }
    }

    /**
     * In sign-up mode the cast throws if the host activity is not an AuthActivity.
     */
    private fun goToDashboard() {
        if (isSignUp) {
            (requireActivity() as AuthActivity).openMainScreen()
        } else {
            dismiss()
        }
    }
}
