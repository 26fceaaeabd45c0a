/*
 * Shows one image whose URL arrives in the "imageUrl" extra. The image is loaded with Glide into
 * the zoom view, and the logo is shown in the normal view when the extra is absent.
 */
package com.dravirel.module.activities

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.ActivitySharedElementLaunchedBinding
import com.talnelio.R

class SharedElementLaunchedActivity : MyAppCompatActivity() {
    override fun screenName(): String? {
        return "Product Image"
    }
    lateinit var binding: ActivitySharedElementLaunchedBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_shared_element_launched)
        val imageUrl = intent.getStringExtra("imageUrl")
        // A missing extra and an empty string both take the logo path.
        if (imageUrl.isNullOrEmpty()) {
            binding.normalImage.visibility = View.VISIBLE
            binding.zoomImage.visibility = View.GONE
            binding.normalImage.setImageResource(R.drawable.logo)
            return
        }
        // The catch covers only errors thrown while the load is started, because Glide reports
        // download failures asynchronously and they never reach it.
        try {
            Glide.with(applicationContext).load(imageUrl).into(binding.zoomImage)
        } catch (e: Exception) {
            Glide.with(applicationContext).load(imageUrl).into(binding.normalImage)
            binding.normalImage.visibility = View.VISIBLE
            binding.zoomImage.visibility = View.GONE
        }
    }
}
