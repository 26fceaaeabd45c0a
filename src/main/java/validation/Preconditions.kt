package validation

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

/** Argument/state checks and a few small fragment helpers used by the screens. */
object Preconditions {
    /** Throws IllegalStateException with [message] (formatted with [args]) when [expression] is false. */
    @JvmStatic
    fun checkState(expression: Boolean, message: String, vararg args: Any?) {
        if (!expression) throw IllegalStateException(if (args.isEmpty()) message else String.format(message, *args))
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    /** Returns [reference], or throws NullPointerException with [message] when it is null. */
    @JvmStatic
    @JvmOverloads
    fun <T> checkNotNull(reference: T?, message: String? = null): T =
        reference ?: throw NullPointerException(message)

    /** Camera move to [latLng] at [zoom]. */
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)

    /** The NavController of the navigation host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navControllerFor(fragment: Fragment): NavController = findNavController(fragment)

    /** Shows [message] briefly over [fragment]'s screen. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
