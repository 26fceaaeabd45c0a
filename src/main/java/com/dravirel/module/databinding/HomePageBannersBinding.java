/*
 * Exposes the banner carousel's tab strip and pager as final fields. Its static factories build a
 * binding either by inflating R.layout.home_page_banners or by wrapping a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal, and both bind overloads
 * end in ViewDataBinding.bind, all with the same layout id. The library therefore picks the
 * concrete subclass, and that subclass locates the two views and passes them to the constructor.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talnelio.R;

/** Binding for home_page_banners: the banner carousel and its page dots. */
public abstract class HomePageBannersBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called by the concrete subclass with views it has already located; _localFieldCount goes to
   * the base class unchanged as the number of observed fields.
   */
  public HomePageBannersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomePageBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null binding component; with attachToRoot true the new view is added to
    // root at once, with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBannersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false, null): with no parent, the root's layout_ attributes
    // are not applied until the caller adds the view somewhere.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBannersBinding)ViewDataBinding.<HomePageBannersBinding>inflateInternal(inflater, R.layout.home_page_banners, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBannersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBannersBinding)ViewDataBinding.<HomePageBannersBinding>inflateInternal(inflater, R.layout.home_page_banners, null, false, component);
  }

  public static HomePageBannersBinding bind(@NonNull View view) {
    // Wraps an existing view with no binding component; the cast in the two-argument form relies
    // on the view having been inflated from home_page_banners.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBannersBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBannersBinding)ViewDataBinding.bind(component, view, R.layout.home_page_banners);
  }
}
