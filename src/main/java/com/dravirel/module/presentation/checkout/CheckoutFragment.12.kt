package com.dravirel.module.presentation.checkout

import android.view.View
import android.webkit.JavascriptInterface
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.talnelio.R
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.CheckoutFragmentBinding
import com.dravirel.module.libs.alertdialog.PromoCodePopup
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.IProductItem
import com.dravirel.module.ui.model.TipOption
import promo.ui.PromoBottomSheet
import kotlin.text.Regex
import org.json.JSONObject

class CheckoutFragment : BaseFragment(), com.google.android.gms.maps.OnMapReadyCallback {

    private lateinit var navController: NavController

    companion object

    // Views looked up by id, cached until the view is destroyed
    @JvmField
    val `_$_findViewCache`: MutableMap<Int, View> = LinkedHashMap()

    private var deliveryAddress: AddressObject? = null
    private var pickUpAdress: AddressObject? = null

    private var activeService: ServiceObject? = null
    private var binding: CheckoutFragmentBinding? = null

    private var isBasketCalculated = false
    private var pricingDescription: String? = null

    // Promo related variables
    private var promoBottomSheet: PromoBottomSheet? = null
    private var promoCodeLayout: PromoCodePopup? = null

    private var selectedDate: String? = null
    private var subTotal: Double? = null
    private var total: Double? = null
    private var orderUid: String? = null
    private var isPricingValid : Boolean = false
    private var list : List<IProductItem>? = null

    /**
     * Clears the cart and promo code, then navigates to the active order or back home.
     */
    fun finishCheckout() {
        // The cart and promo code are cleared before navigating away, on both branches.
        appModel().clearCart(true)
        appModel().clearPromoCode()

        if(appModel().getActiveOrder() != null){
            navController.navigate(
                R.id.action_checkoutFragment_to_orderDetailsFragment,
                bundleOf("TYPE" to FragmentTypes.CHECKOUT.name),
                null
            )
        }else{
            navController.navigate(
                R.id.action_homeFragment,
                null,
                null
            )
        }

    }

    fun findCachedView(@IdRes viewId: Int): View? {
        var view = `_$_findViewCache`[viewId]
        if (view == null) {
            // A miss is not cached, so a later call retries once the view exists.
            view = getView()?.findViewById(viewId) ?: return null
            `_$_findViewCache`[viewId] = view
        }
        return view
    }

    inner class VerificationJsInterface {
        @JavascriptInterface
        fun verificationCompleted(resp: String){
            // Strips one leading and one trailing double quote and every backslash, so a quoted,
            // escaped payload like "{\"status\":\"SUCCESS\"}" becomes {"status":"SUCCESS"} before
            // parsing.
            val cleaned = resp.trim().replace(Regex("^\"|\"$"), "").replace("\\", "")
            try {
                // Text that is not a JSON object throws here and is handled by the catch below.
                val jsonObject = JSONObject(cleaned)
                // A missing "status" key throws JSONException and lands in the catch. The status
                // comparison ignores case.
                if (resp.isNotEmpty() && jsonObject.getString("status").equals("SUCCESS", ignoreCase = true)) {
                    // JavascriptInterface methods are called on a WebView background thread, so UI
                    // work is posted to the main thread. requireActivity() throws if the fragment
                    // is detached.
                    requireActivity().runOnUiThread {
                        ctx(this@CheckoutFragment)?.let {
                            it.mapVerificationSuccess()
                        }
                    }
                } else {
                    requireActivity().runOnUiThread {
                        mapVerificationFailed()
                    }
                }
            }catch (ex : Exception){
                requireActivity().runOnUiThread {
                    ctx(this@CheckoutFragment)?.let {
                        it.mapVerificationFailure(ex.localizedMessage)
                    }
                }
                ex.printStackTrace()
            }
            requireActivity().runOnUiThread {
                mapVerificationFailed()
            }
        }

        @JavascriptInterface
        fun verificationFailed(){
            requireActivity().runOnUiThread {
                ctx(this@CheckoutFragment)?.let {
                    it.mapVerificationFailed()
                }
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy and must not be returned after the view
        // is recreated.
        clearFindViewByIdCache()
    }

    override fun clearFindViewByIdCache() {
        `_$_findViewCache`.clear()
    }

    override fun screenName(): String {
        return "Checkout"
    }

    fun getItems(): List<IProductItem>? = list

    private var tp: TipOption? = null
    private val tipOptions: List<TipOption> = ArrayList()
}
