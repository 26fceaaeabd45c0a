/*
 * Shows the onboarding pages held by servicesModel in a ViewPager2. Boolean resources decide
 * whether a tab indicator and the arrow buttons appear. The next button is shown only on the last
 * page. onCreate must bind the layout and fill items before init registers the page callback,
 * because that callback reads both fields.
 */
package com.dravirel.module.activities

import app.banner.OnboardingAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.pojos.response.OnBoarding
import com.talnelio.R
import com.google.android.material.tabs.TabLayoutMediator

class OnBoardingActivity : MyAppCompatActivity() {

    companion object {
        const val START_INDEX = 0
    }

    lateinit var items: List<OnBoarding>
    lateinit var binding: OnBoardingActivityBinding
    override fun screenName(): String? {
        return "OnBoarding"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no items the screen closes at once and the lateinit fields are never set.
        if (servicesModel.onBoardingItems == null) {
            finish()
            return
        } else {
            binding =
                DataBindingUtil.setContentView(this, R.layout.onboarding_activity)
            binding.bindActivity(this)
            binding.executePendingBindings()
            items = servicesModel.onBoardingItems!!
            binding.pager.adapter = OnboardingAdapter().apply {
                list = items
                notifyDataSetChanged()
            }
            // One page on each side of the current page stays built, so swiping to a neighbour
            // does not wait for its layout.
            binding.pager.offscreenPageLimit = 1
            if (resources.getBoolean(R.bool.showIndiactor)) {
                // The tab configuration lambda is empty, so the tabs carry no text and serve only
                // as page indicators.
                TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ ->

                }.attach()
            } else {
                // INVISIBLE keeps the indicator's space in the layout, while the arrows below use
                // GONE and give up their space.
                binding.tabLayout.visibility = View.INVISIBLE
            }

            if (resources.getBoolean(R.bool.showNextPreviousButton)) {
                binding.leftArrow.visibility = View.VISIBLE
                binding.rightArrow.visibility = View.VISIBLE
            } else {
                binding.leftArrow.visibility = View.GONE
                binding.rightArrow.visibility = View.GONE
            }
            init()
        }

    }


    fun init() {
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                binding.run {
                    // With 3 items only position 2 counts as last; with an empty list size - 1 is
                    // -1 and no position matches.
                    val isLastItem: Boolean = position == (items.size - 1)
                    nextButton.apply {
                        if (isLastItem) {
                            this.visibility = View.VISIBLE
                        } else {
                            this.visibility = View.INVISIBLE
                        }
                    }
                    // The resource is read again on every page change and repeats the choice made
                    // in onCreate.
                    if (resources.getBoolean(R.bool.showNextPreviousButton)) {
                        leftArrow.apply {
                            // With 3 items, page 0 shows only leftArrow, page 2 shows only
                            // rightArrow and page 1 shows both.
                            if (position == items.size - 1) {
                                this.visibility = View.INVISIBLE
                            } else {
                                this.visibility = View.VISIBLE
                            }
                        }
                        rightArrow.apply {
                            if (position <= 0) {
                                this.visibility = View.INVISIBLE
                            } else {
                                this.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        leftArrow.visibility = View.GONE
                        rightArrow.visibility = View.GONE
                    }
                }
            }
        }
        binding.pager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

}
