/*
 * Shows a bottom sheet where the user completes an address, then writes the form's values into the
 * given Address and hands it back. onCreateDialog configures the window, onCreateView inflates the
 * binding, and onViewCreated fills and shows fields according to app config flags and resource
 * booleans, then wires the confirm button and the three type selectors. The selectors and the
 * confirm handler all change the same Address instance. Confirming either shows an error alert and
 * leaves the sheet open, or dismisses it and calls clickListener with that Address.
 */
package com.dravirel.module.presentation.address.create

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.databinding.AddressDetailsPopupBinding
import com.dravirel.module.domain.model.Address
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The address is changed in place, not copied, and the same instance is passed to clickListener.
 * Because every parameter has a default, Kotlin also emits a no-argument constructor; one built
 * that way starts with a new Address and a listener that does nothing.
 */
class AddressDetailsDialogFragment(private val address: Address = Address(), private val clickListener: (Address) -> Unit = {}) :
    RoundedBottomSheetDialogFragment() {

    // Assigned in onCreateView; reading it earlier, including through the companion helpers,
    // throws UninitializedPropertyAccessException.
    private lateinit var binding: AddressDetailsPopupBinding

    override val closesWhenRebuilt = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class creates a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val window = dialog.window
        window?.run {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the focused input stays
            // on screen.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        dialog.setOnShowListener(DialogShowListener(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root view and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.address_details_popup, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireActivity().resources) {
            if (getBoolean(R.bool.additionalInfoIsRequired)) {
                // Appends an asterisk to mark the additional info field as required.
                binding.additionalInfoLabel.text = resources.getString(R.string.additional_info) + "*"
            }
        }
        // The field is filled only for a non-null, non-blank value; otherwise it keeps whatever
        // the layout gives it.
        address.formattedAddress?.let {
            if (it.isNotBlank()) binding.formattedAddressField.setText(address.formattedAddress)
        }
        if (requireActivity().resources.getBoolean(R.bool.showAddressString)) {
            binding.layoutAddressTypes.visibility = View.VISIBLE
            // Posted so the click runs after onViewCreated returns, when the home listener set
            // further down already exists; HOME is therefore preselected.
            binding.imageViewHome.post { binding.imageViewHome.performClick() }
        }

        // The simple postal code field appears only when the code is mandatory and the extended
        // layout is off; the extended layout uses postalCodeField2.
        if (appConfig().isPostalCodeMandatory && !appConfig().showMoreAddressDetails) {
            binding.clPostalCode.visibility = View.VISIBLE
            if (!address.postalCode.isNullOrEmpty())
                binding.postalCodeField.setText(address.postalCode)
            else binding.postalCodeField.setText("")
        }

        if (appConfig().showMoreAddressDetails) {
            binding.postalCodeField2.visibility = View.VISIBLE
            if (!address.postalCode.isNullOrEmpty())
                binding.postalCodeField2.setText(address.postalCode)
            else binding.postalCodeField2.setText("")

            if (!address.city.isNullOrEmpty())
                binding.cityField.setText(address.city)
            else binding.cityField.setText("")
        }


        // Each call removes the label's last character, so a label "Street *" becomes "Street".
        if (appConfig().disableAddressValidations) {
            trimTrailingCharacter(binding.tvStreet)
            trimTrailingCharacter(binding.tvFloor)
            trimTrailingCharacter(binding.tvBuilding)
        }

        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Notes are read first; the extended branch below overwrites them with
                // additionalField.
                address.notes = binding.notesField.text.toString()
                var error: String? = null
                // Taken when no type is picked and the type selector is hidden, so the address
                // text itself becomes the locality.
                if (address.addressType == null && !requireContext().resources.getBoolean(
                        R.bool
                            .showAddressString
                    )
                ) {
                    if (appConfig().showMoreAddressDetails) {
                        // All four extended fields must be non-empty before any are stored.
                        if (binding.streetField.text.toString().isNotEmpty() && binding.buildingField.text.toString().isNotEmpty() && binding.flatField.text.toString().isNotEmpty() && binding.cityField.text.toString().isNotEmpty()) {
                            address.street = binding.streetField.text.toString().trim()
                            // Building and flat are joined, so "12" and "4" give "12, 4".
                            address.building = binding.buildingField.text.toString().trim() + ", " + binding.flatField.text.trim()
                            address.city = binding.cityField.text.toString().trim()
                            address.notes = binding.additionalField.text.toString().trim()
                        } else {
                            error = resources.getString(R.string.address_filed_required)
                            AppUtils.showErrorAlert(
                                resources.getString(R.string.validation_error), error
                            )
                            // Returning leaves the sheet open after the alert.
                            return
                        }
                    } else {
                        address.locality = binding.formattedAddressField.text.toString()
                    }
                } else {
                    if (address.addressType != null) {
                        // Locality becomes the labelled display string; for WORK with the field
                        // holding "Main St" it is the work string, a comma, then "Main St".
                        address.locality = buildDisplayAddress()
                        // validate returns a message or null; an empty OTHER label below replaces
                        // its result.
                        error = address.validate(context!!)
                        if (address.addressType == Address.AddressType.OTHER) {
                            val value = binding.addressOther.text.toString()
                            if (value.isEmpty() && binding.addressOther.visibility == View.VISIBLE) error =
                                getString(R.string.msg_other_type_required)
                        }
                    } else {
                        // The type selector is visible but nothing is picked.
                        error = resources.getString(R.string.address_type)
                    }
                }

                // The postal checks show their own alert and return at once, so they take priority
                // over any error already collected above.
                if (appConfig().isPostalCodeMandatory && !appConfig().showMoreAddressDetails) {
                    if (binding.postalCodeField.text.toString().isBlank()) {
                        AppUtils.showErrorAlert(
                            resources.getString(R.string.validation_error), resources.getString(
                                R.string.postal_code_is_required
                            )
                        )
                        return
                    }
                    // The postal code is stored in unit.
                    address.unit = binding.postalCodeField.text.toString()
                }

                if (appConfig().showMoreAddressDetails) {
                    if (binding.postalCodeField2.text.toString().isBlank()) {
                        AppUtils.showErrorAlert(
                            resources.getString(R.string.validation_error), resources.getString(
                                R.string.postal_code_is_required
                            )
                        )
                        return
                    }
                    address.unit = binding.postalCodeField2.text.toString()
                }

                // When this flag is set and the checks pass, unit is overwritten with the floor
                // value, replacing any postal code stored above.
                if (resources.getBoolean(R.bool.showFullAddressMandatoryFields)) {
                    if ((binding.formattedAddressField.text.toString()
                            .isBlank() || binding.streetField.text.toString()
                            .isBlank() || binding.floorField.text.toString()
                            .isBlank() || binding.buildingField.text.toString().isBlank()) && !appConfig().disableAddressValidations
                    ) {
                        // With disableAddressValidations on, blank fields skip this error and are
                        // stored as they are.
                        error = resources.getString(R.string.required_fields)
                    } else {
                        address.unit = binding.floorField.text.toString()
                        address.street = binding.streetField.text.toString()
                        address.building = binding.buildingField.text.toString()
                    }
                }

                if (error != null) {
                    AppUtils.showErrorAlert(resources.getString(R.string.validation_error), error)
                } else {
                    // The sheet is dismissed before the callback, so the listener runs with the
                    // sheet already closing.
                    dismissAllowingStateLoss()
                    clickListener.invoke(address)
                }
            }
        })

        // A Handler made here posts to this thread's looper, so focus is chosen after the field
        // text set above is in place.
        Handler().post { focusFirstEmptyField() }
        // Each selector sets the type, highlights its own circle and greys the other two; only
        // OTHER shows the custom label field.
        binding.imageViewHome.setOnClickListener {
            address.addressType = Address.AddressType.HOME
            binding.addressOther.visibility = View.GONE
            binding.imageViewHome.setBackgroundResource(R.drawable.circle_secondary)
            binding.imageViewWork.setBackgroundResource(R.drawable.circle_grey)
            binding.imageViewOther.setBackgroundResource(R.drawable.circle_grey)
        }
        binding.imageViewWork.setOnClickListener {
            address.addressType = Address.AddressType.WORK
            binding.addressOther.visibility = View.GONE
            binding.imageViewHome.setBackgroundResource(R.drawable.circle_grey)
            binding.imageViewWork.setBackgroundResource(R.drawable.circle_secondary)
            binding.imageViewOther.setBackgroundResource(R.drawable.circle_grey)
        }
        binding.imageViewOther.setOnClickListener {
            address.addressType = Address.AddressType.OTHER
            binding.addressOther.visibility = View.VISIBLE
            binding.imageViewHome.setBackgroundResource(R.drawable.circle_grey)
            binding.imageViewWork.setBackgroundResource(R.drawable.circle_grey)
            binding.imageViewOther.setBackgroundResource(R.drawable.circle_secondary)
        }

        // The extended layout hides the single-line address and notes and prefills street and zone
        // from the address.
        if (appConfig().showMoreAddressDetails) {
            binding.notesField.visibility = View.GONE
            binding.localityTitle.visibility = View.GONE
            binding.formattedAddressField.visibility = View.GONE
            binding.additionalInfoLabel.visibility = View.GONE

            binding.layoutMoreAddressInfo.visibility = View.VISIBLE
            binding.streetField.setText(address.street ?: "")
            binding.zoneField.setText(address.locality ?: "")
        }
    }

    // The address field gets focus while it is blank; otherwise the notes field does.
    private fun focusFirstEmptyField() {
        if (binding.formattedAddressField.text.isNullOrBlank()) binding.formattedAddressField.requestFocus()
        else binding.notesField.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Sets address.locality to the raw field text as a side effect, then returns it prefixed by
    // the type label, or an empty string when no type is set.
    private fun buildDisplayAddress(): String {

        var resultString = ""

        address.locality = binding.formattedAddressField.text.toString()

        resultString = when (address.addressType) {
            Address.AddressType.HOME -> resources.getString(R.string.home) + ", " + address.locality
            Address.AddressType.WORK -> resources.getString(R.string.work) + ", " + address.locality
            // OTHER uses the label the user typed instead of a resource string.
            Address.AddressType.OTHER -> binding.addressOther.text.toString() + ", " + address.locality
            else -> ""
        }

        return resultString
    }

    companion object {
        const val DEFAULT_INT = 0

        /** Picks HOME as the address type, as a tap on its selector does. */
        @JvmStatic
        fun selectHomeType(fragment: AddressDetailsDialogFragment) {
            // Goes through performClick, so the selector's click listener runs as if tapped; the
            // view must already be created.
            fragment.binding.imageViewHome.performClick()
        }

        /** Picks WORK as the address type, as a tap on its selector does. */
        @JvmStatic
        fun selectWorkType(fragment: AddressDetailsDialogFragment) {
            fragment.binding.imageViewWork.performClick()
        }
    }

    // Removes the last character of the label and trims the rest.
    private fun trimTrailingCharacter(view: TextView) {
        val text = view.text.toString()
        // "Floor *" loses its last character to give "Floor ", which trim turns into "Floor".
        val trimmed = text.substring(0, text.length - 1).trim()
        view.text = trimmed.trim()
    }

    /** Picks OTHER as the address type (shows the label field), as a tap on its selector does. */
    fun selectOtherType() {
        // Unlike the companion helpers, this is called on the instance itself; it too needs the
        // binding to exist.
        binding.imageViewOther.performClick()
    }
}
