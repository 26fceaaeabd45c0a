/*
 * Data binding base for the onboarding screen. It holds the arrow images, pager, skip and next
 * buttons and tab layout from the inflated layout, and subclasses implement bindActivity for the
 * non-final activity field.
 */
package com.dravirel.module.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class OnBoardingActivityBinding extends ViewDataBinding {
    public OnBoardingActivity activity;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final ViewPager2 pager;
    public final Button skipButton;
    public final TabLayout tabLayout;
    public final Button nextButton;

    public OnBoardingActivityBinding(Object bindingComponent, View root, ImageView leftArrow, ImageView rightArrow,
            ViewPager2 pager, Button skipButton, TabLayout tabLayout, Button nextButton) {
        // The 0 is the count of observable local fields that ViewDataBinding tracks for this
        // binding.
        super(bindingComponent, root, 0);
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.pager = pager;
        this.skipButton = skipButton;
        this.tabLayout = tabLayout;
        this.nextButton = nextButton;
    }

    public abstract void bindActivity(OnBoardingActivity activity);
}
