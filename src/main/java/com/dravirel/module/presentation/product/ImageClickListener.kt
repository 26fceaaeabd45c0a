/*
 * Opens the tapped product image full screen with a shared-element transition. It does this only
 * when the image URL is non-null, and it takes the activity from the pager adapter that hosts the
 * image. The URL is passed to the launched activity as the "imageUrl" extra.
 */
package com.dravirel.module.presentation.product

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.dravirel.module.activities.SharedElementLaunchedActivity
import com.dravirel.module.core.base.activity.MyAppCompatActivity

class ImageClickListener(
    private val imageUrl: String?,
    private val host: ProductImagePagerAdapter,
    private val imageView: ImageView
) : View.OnClickListener {


    override fun onClick(view: View?) {
        imageUrl?.let { url ->
            val imageTransitionName = "SHARED_ELEMENT_NAME"
            // The name must be set before makeSceneTransitionAnimation, which pairs the view with
            // this name; it replaces the name the pager gave the view.
            ViewCompat.setTransitionName(imageView, imageTransitionName)
            val activity: MyAppCompatActivity = host.activity
            val activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, imageView, imageTransitionName)
            val callback: SharedElementCallback = SharedElementVisibilityCallback()
            // The exit callback is installed on the launching activity so rejected shared elements
            // are made visible again when the transition runs.
            ActivityCompat.setExitSharedElementCallback(activity, callback)
            val intent = Intent(activity, SharedElementLaunchedActivity::class.java).apply {
                putExtra("imageUrl", url)
            }
            // The options bundle carries the scene transition; without it the activity would open
            // with no shared-element animation.
            ContextCompat.startActivity(activity, intent, activityOptions.toBundle())
        }
    }

}
