/*
 * Renders onboarding pages, each with a background image, an icon, a headline and a description,
 * with the images loaded through Glide. pages holds the data and list is a second name for the
 * same property, so assigning either replaces what both return. Nothing here calls a notify
 * method, so the caller must refresh the adapter after assigning.
 */
package app.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dravirel.module.pojos.response.OnBoarding
import com.talnelio.R

class OnboardingAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned.
     */
    var pages: List<OnBoarding> = ArrayList()

    /** The pages, under the name the onboarding screen uses. */
    var list: List<OnBoarding>
        get() = pages
        set(value) { pages = value }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PageHolder).itemView.also { itemView ->
            val binding = pages[position]

            // The request manager is tied to the application context, not to the view or screen,
            // so loads are not bound to the hosting screen's lifecycle.
            val glideRequests = Glide.with(itemView.context.applicationContext)
            glideRequests.load(binding.backgroundImageUrl).into(itemView.findViewById<View>(R.id.container) as ImageView)
            glideRequests.load(binding.iconImageUrl).into(itemView.findViewById<View>(R.id.ivScreenIcon) as ImageView)

            (itemView.findViewById<View>(R.id.tvScreenHeadline) as TextView).text = pages[position].title
            (itemView.findViewById<View>(R.id.tvScreenDescription) as TextView).text = pages[position].description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.onboarding_page, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Keeps no view references, so every bind looks each view up by id again.
     */
    inner class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
