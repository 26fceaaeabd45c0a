package setup

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner

/**
 * Runs after an activity has set its data-bound content view: the binding of the content root is
 * tied to the activity's lifecycle, so its LiveData expressions update while the screen is shown.
 */
object ActivitySetup {
    @JvmStatic
    fun configure(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val root = content.getChildAt(0) ?: return
        val binding = DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(root) ?: return
        if (activity is LifecycleOwner) {
            binding.lifecycleOwner = activity
        }
    }
}
