package com.dravirel.module.presentation.checkout

import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.t
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.EventManager
import com.dravirel.module.ui.utils.DebouncedClickListener
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import storage.PreferenceStore

class CheckoutFragment : BaseFragment2(), OnMapReadyCallback {

    private lateinit var binding: CheckoutFragmentBinding

    lateinit var dravirelMap: GoogleMap
    private var initialMapHeight = 0
    private lateinit var mapFragment: SupportMapFragment

    private lateinit var activeService: ServiceObject

    fun setupListeners() {
        binding.checkoutNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit rewrites the stored "deliveryInstructions" value with the whole current
            // text, so the last edit wins and clearing the field stores empty text.
            override fun afterTextChanged(editable: Editable?) {
                PreferenceStore.saveValue(
                    binding.checkoutNotes.text.toString(),
                    "deliveryInstructions"
                )
            }
        })
        binding.priceInformation.setOnClickListener {
            showPriceInfo()
        }
        binding.billingInfoLayout.setOnClickListener {
            // Navigation is skipped while the payment bar reports an open dialog.
            if (!binding.paymentBar.isDialogShowing)
                findNavController().navigate(
                    R.id.action_checkoutFragment_to_billingInformationFragment2
                )
        }
        binding.paymentBar.setOnClickListener {
            // When payment options exist, the bundle carries getCreditCards() under
            // PAYMENT_OPTIONS_KEY; otherwise the same destination opens with no arguments.
            if (!CheckoutBeansHoldersUtils.getPaymentOptions()
                    .isNullOrEmpty()
            )
                findNavController().navigate(
                    R.id.action_checkoutFragment_to_paymentMethodsFragment,
                    bundleOf(
                        CheckoutBeansHoldersUtils.PAYMENT_OPTIONS_KEY to CheckoutBeansHoldersUtils.getCreditCards()
                    ), null
                )
            else
                findNavController().navigate(R.id.action_checkoutFragment_to_paymentMethodsFragment)
        }
        binding.confirmButton.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    checkoutButtonTapped()
                }
            }
        )
        binding.billingAddressLayout.setOnClickListener {
            findNavController().navigate(R.id.action_checkoutFragment_to_addressPickerFragment2)
        }
        binding.promoCodeButton.setOnClickListener {
            // The button's label picks the action: while it reads the "validate" string the
            // entered code is validated, and any other label requests a code first.
            if (binding.promoCodeButton.text == getString(R.string.validate))
                validatePromoCode()
            else
                checkAndRequestPromoCode()
        }
    }

    fun setupMap() {
        binding.mapParent.visibility = View.VISIBLE
        // 200 dp converted to pixels for the current screen density, shared by the map and the
        // header so both match.
        initialMapHeight = AppUtils.dpToPx(200)
        mapFragment = childFragmentManager.findFragmentById(R.id.dravirelMap) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // The map fragment's view may not exist yet, so its height is set only when present, while
        // the header view below is always given the same height.
        if (mapFragment.view != null) (mapFragment.requireView().layoutParams).height =
            initialMapHeight

        (binding.headerView.layoutParams).height = initialMapHeight
        binding.headerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val navController = navController
                navController.navigate(
                    R.id.action_checkoutFragment_to_mapFragment, t.c(
                        Pair(
                            "TYPE",
                            FragmentTypes.CHECKOUT.name
                        )
                    ), null
                )
            }
        })
        t.s(this)?.observe(
            viewLifecycleOwner,
            ZoomLevelObserver(this)
        )
    }

    override fun onResume2() {
        super.onResume2()
        EventManager.getInstance().updateNavBar(false)
    }

    fun updateViews() {
        // Hide the title bar for single-store apps when configured; otherwise show it, titled with the active service
        if (resources.getBoolean(R.bool.hideCheckoutToolbar) && currentUser().singleStore) {
            binding.titleLayout.visibility = View.GONE
        } else {
            binding.titleLayout.visibility = View.VISIBLE
            // Single-store users reach here only when hideCheckoutToolbar is false; they keep the
            // bar without the service label.
            if (!currentUser().singleStore)
                binding.titleLayout.text = activeService.label
        }

        //Tips section
        val tipsValues: String? = activeService.tipOptions

        // Tips show only when the service defines tip options and the user has a non-cash payment
        // option; a missing payment option hides them.
        if (!tipsValues.isNullOrEmpty() && currentUser().paymentOption != null && !currentUser().paymentOption!!.isCash) {
            binding.tipsLayout.visibility = View.VISIBLE
        } else
            binding.tipsLayout.visibility = View.GONE

        // This only hides the list; when the flag is true, the visibility set elsewhere is left as
        // is.
        if (!resources.getBoolean(R.bool.showDeliveryOptions))
            binding.predefinedNotesList.visibility = View.GONE

        //Instructions section
        val deliveryNotes = activeService.hasNotes()
        if (deliveryNotes) {
            binding.checkoutNotesLayout.visibility = View.VISIBLE
            // If setupListeners has already run, this assignment fires afterTextChanged and stores
            // these notes as the delivery instructions.
            binding.checkoutNotes.text = currentUser().notes
        } else binding.checkoutNotesLayout.visibility = View.GONE

        //Billing section
        binding.billingInfoLayout.visibility =
            if (currentUser().billingRequired) View.VISIBLE else View.GONE
        binding.billingInfoCompany.text = currentUser().billingName
        binding.billingInfoVat.text = currentUser().billingVat

        //Terms and conditions
        if (!currentUser().termsAndConditionsHTMLString.isNullOrEmpty()) {
            binding.termsAndConditionsLayout.visibility = View.VISIBLE
            binding.termsAndConditionsLabel.isClickable = true
            binding.termsAndConditionsLabel.text =
                AppUtils.fromHtml(currentUser().termsAndConditionsHTMLString)
            // Makes links inside the HTML terms respond to taps.
            binding.termsAndConditionsLabel.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
