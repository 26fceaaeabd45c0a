/*
 * One click listener serves many screens. The constructor takes a target object and a numeric
 * click id, and onClick casts the target to the type that id expects before calling that screen's
 * handler. The id and target type must match, because a mismatched pair fails with a
 * ClassCastException only when the view is clicked. Any id not listed is treated as an AlertDialog
 * to dismiss.
 */
package com.dravirel.module

import android.content.Context
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.dravirel.module.domain.model.response.DateTimeEntry
import com.dravirel.module.feature_authentication.presentation.splash.SplashEvent
import com.dravirel.module.feature_authentication.presentation.splash.SplashFragment
import com.dravirel.module.libs.alertdialog.PromoCodePopup
import com.dravirel.module.presentation.address.create.CreateDravirelFragment
import com.dravirel.module.presentation.my_products.MyProductsFragment
import com.dravirel.module.presentation.order.details.OrderDetailsFragment
import com.dravirel.module.presentation.product.ProductFragment
import com.dravirel.module.presentation.profile.ProfileFragment
import com.dravirel.module.presentation.profile.ProfileWebViewFragment
import com.dravirel.module.presentation.profile.PromoCodeListener
import com.dravirel.module.presentation.setting.SettingsFragment
import com.dravirel.module.presentation.time_picker.TimePickerAdapter
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.EnvironmentType
import com.dravirel.module.utils.PrefEnvironment

class ViewClickListener internal constructor(private val target: Any, private val clickId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickId) {

            1 -> (target as SplashFragment).run {
                viewModel.handleEvent(SplashEvent.Continue)
            }

            2 -> (target as CreateDravirelFragment).run {
                checkLocationPermission()
            }

            // The popup is stored in the fragment's progressDialog field, and its submit listener
            // is built around the fragment itself.
            6 -> (target as ProfileFragment).run {
                progressDialog = PromoCodePopup(requireActivity()).apply {
                    setOnPromoCodeSubmitListener(PromoCodeListener(this@run))
                }
                progressDialog!!.show()
            }

            9 -> (target as TimePickerAdapter).run {
                // The clicked view's tag must hold the DateTimeEntry for that row, or the cast
                // fails.
                onItemClick.invoke(view.tag as DateTimeEntry)
            }

            8 -> {
                (target as SettingsFragment).showDeleteAccountConfirm()
            }

            0 -> (target as MainActivity).run {
                val environmentType: Int = servicesModel.enviroment
                // PROD or STAGING steps to the numerically next value, and any other value resets
                // to PROD. For example, a stored PROD becomes PROD + 1.
                servicesModel.enviroment = if (environmentType == EnvironmentType.PROD.value || environmentType == EnvironmentType.STAGING.value) environmentType + 1 else EnvironmentType.PROD.value
                // commit() writes synchronously, so the flag and the new environment are both
                // saved before the app restarts below.
                context.getSharedPreferences("dravirel_preferences_version", Context.MODE_PRIVATE)
                        .edit().putBoolean(PrefEnvironment.IS_ENVIRONMENT_SET.value, true).commit()
                context.getSharedPreferences("dravirel_preferences_version", Context.MODE_PRIVATE)
                        .edit().putInt(PrefEnvironment.ENVIRONMENT.value, servicesModel.enviroment).commit()

                AppUtils.restartApp(this)
            }

            3 -> (target as MyProductsFragment).run {
                onRetryPressed()
            }
            4 -> (target as OrderDetailsFragment).run {
                showConfirmDialog()
            }
            5 -> (target as ProductFragment).run {
                retry()
            }
            7 -> (target as ProfileWebViewFragment).run {
                // Any open media picker dialog is closed before the system photo picker is
                // launched.
                mediaPickerDialog?.dismiss()

                // Images plus any type gives images and videos, images alone gives images, and any
                // type alone gives videos. If neither flag is set, the result is null and nothing
                // is launched.
                when {
                    acceptsImages && acceptsAnyType -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    acceptsImages -> ActivityResultContracts.PickVisualMedia.ImageOnly
                    acceptsAnyType -> ActivityResultContracts.PickVisualMedia.VideoOnly
                    else -> null
                }?.let {
                    photoPickerLauncher.launch(
                            PickVisualMediaRequest(it)
                    )
                }
            }

            else -> {
                (target as AlertDialog).dismiss()
            }
        }
    }

}
