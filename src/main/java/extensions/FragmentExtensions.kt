package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dravirel.module.MainActivity
import com.dravirel.module.core.domain.ProgressBarState

/** The navigation controller of the graph this fragment is shown in. */
fun Fragment.navController(): NavController = NavHostFragment.findNavController(this)

/** Shows the host's progress bar while [message]'s work runs (the bar shows no text). */
@Suppress("UNUSED_PARAMETER")
fun Fragment.showLoading(message: String?) {
    (activity as? MainActivity)?.showProgressBar(ProgressBarState.Visible)
}
