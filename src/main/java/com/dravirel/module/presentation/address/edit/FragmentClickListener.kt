/*
 * One click listener class shared by several screens: the type code given at construction picks
 * the branch in onClick, which casts the held fragment to that type's screen and calls into it.
 * The branches confirm an address deletion, trigger the basket action, close the promo sheet, show
 * the category popup, reopen a pending QR or web payment, play a voice note after an
 * audio-permission check, open a product's store, and navigate to payment methods.
 */
package com.dravirel.module.presentation.address.edit

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dravirel.module.libs.alertdialog.AlertDialogBuilder
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.pick_drop.PickDropFragment
import com.dravirel.module.presentation.pick_drop.PickDropDetailsSheet
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R
import promo.ui.PromoBottomSheet

/**
 * The fragment must be the class that matches type; a mismatch throws ClassCastException on the
 * first click.
 */
internal class FragmentClickListener(
    private val fragment: Fragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            TYPE_EDIT_DRAVIREL-> {
                val editDravirelFragment = fragment as EditDravirelFragment
                // With one or no saved location, deletion is refused with a message dialog instead
                // of a confirmation.
                if (ServicesModel.instance().locations.size<=1) {

                    val dlg: AlertDialogBuilder =
                        AlertDialogBuilder(ServicesModel.instance().currentActivity, 2)
                    dlg.setContentText(
                        editDravirelFragment.resources.getString(R.string.cant_delete_address)

                    )
                    dlg.showDialog()
                } else {
                    editDravirelFragment.hideKeyboard(editDravirelFragment.requireActivity())

                    val dlg2: AlertDialogBuilder =
                        AlertDialogBuilder(
                            editDravirelFragment.requireActivity(),
                            2
                        )

                    dlg2.setConfirmText(editDravirelFragment.getString(R.string.yes))
                    dlg2.setCancelText(editDravirelFragment.getString(R.string.nevermind))
                    dlg2.setTitleText(editDravirelFragment.getString(R.string.title_are_you_sure_to_delete_address))
                    // Deletion runs only when the user confirms, through DeleteDravirelHandler,
                    // which receives both the dialog and the fragment.
                    dlg2.setConfirmClickListener(DeleteDravirelHandler(dlg2,editDravirelFragment))

                    dlg2.showDialog()

                }
            }
            TYPE_BASKET->{
                val basketFragment = fragment as BasketFragment
                basketFragment.onBasketButtonClicked()
            }
            TYPE_EDIT_PROMO -> {
                val promoFragment = fragment as PromoBottomSheet
                promoFragment.dismiss()
            }
            TYPE_BASKET_TOGGLE -> {
                val gridFragment = fragment as FinalGridFragment
                gridFragment.displayCategoriesPopup()
            }
            TYPE_PAYMENT_STATUS->{
                val orderDetailsFragment =  fragment as OrderDetailsFragment
                // Payment reopens only when the title contains "qr" in any case and the order
                // status contains PENDING_PAYMENT; otherwise the click does nothing.
                if (orderDetailsFragment.binding!!.paymentTitle.text
                        .contains("qr", ignoreCase = true)
                ) {
                    if (orderDetailsFragment.viewModelState!!.order?.status?.contains(
                            "PENDING_PAYMENT",
                            ignoreCase = true
                        ) == true
                    ) {
                        // An existing QR dialog is reshown first; failing that, the QR link is
                        // used, then the web payment URL; if both are empty, nothing happens.
                        val qrDialog = orderDetailsFragment.qrDialog
                        if (qrDialog != null) {
                            qrDialog.show()
                        } else if (orderDetailsFragment.qrCodeLink.isNotEmpty()) {
                            orderDetailsFragment.showQrCodePayment()
                        } else if (orderDetailsFragment.webPaymentUrl.isNotEmpty()) {
                            orderDetailsFragment.showWebPayment()
                        }
                    }
                }
            }
            TYPE_PLAY_VOICE_NOTE -> {
                val pickDropDetailsSheet =  fragment as PickDropDetailsSheet
                // Playback starts only when RECORD_AUDIO is already granted; otherwise permission
                // is requested and this click plays nothing.
                if (ContextCompat.checkSelfPermission(
                        pickDropDetailsSheet.requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {

                    pickDropDetailsSheet.playVoiceNote(PickDropFragment.voiceNoteUrl)
                } else {
                    pickDropDetailsSheet.requestAudioPermission()
                }

            }
            TYPE_MOVE_TO_STORE -> {
                val productFragment = fragment as ProductFragment

                // The product's service slug may be null and is passed on as is, together with the
                // collection the product was opened from.
                ViewRouter.instance.goToServiceProvider(
                    productFragment.mainActivity(),
                    productFragment.viewModelState!!.product?.service?.slug,
                    sourceCollection = productFragment.viewModelState!!.sourceCollection
                )
            }
            else -> {
                val settingsFragment = fragment as SettingsFragment
                settingsFragment.navController!!.navigate(R.id.action_to_myPaymentMethodsFragments)
            }
        }
    }

    /**
     * Type codes are compared only by value, so each screen must pass the constant for its own
     * branch.
     */
    companion object {
        const val TYPE_EDIT_DRAVIREL = 0
        const val TYPE_BASKET = 1
        const val TYPE_EDIT_PROMO = 2
        const val TYPE_BASKET_TOGGLE = 3
        const val TYPE_PAYMENT_STATUS = 4
        const val TYPE_PLAY_VOICE_NOTE = 5
        const val TYPE_MOVE_TO_STORE = 6
        const val TYPE_ADD_CARD = 7
    }
}
