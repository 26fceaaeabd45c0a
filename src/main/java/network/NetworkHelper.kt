package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dravirel.module.core.utils.network.NetworkStatus

/**
 * Reads the device's network state on demand. The dependency graph registers the application
 * context when it is created ([register]); use cases get the state read at their construction.
 */
object NetworkHelper {
    @Volatile
    private var appContext: Context? = null

    fun register(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** [NetworkStatus.Available] when the active network has internet capability; null before [register]. */
    fun currentNetworkAvailability(): NetworkStatus? {
        val context = appContext ?: return null
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val caps = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        return if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            NetworkStatus.Available
        } else {
            NetworkStatus.Unavailable
        }
    }
}
