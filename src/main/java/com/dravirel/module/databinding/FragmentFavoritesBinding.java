/*
 * Gives typed access to four views of the favorites_fragment layout plus two bindable variables: a
 * FavoritesFragment callback and a ServicesModel. The views are a pager, a header text, sliding
 * tabs and a toolbar. The inflate and bind overloads use R.layout.favorites_fragment, a name that
 * does not follow the class name. A subclass supplies the views through the constructor and
 * implements both setters, while the getters only read the fields.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.talnelio.R;

/** Binding for favorites_fragment: the views that the code reads from it, in field order. */
public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager favoritesPager;

  @NonNull
  public final TextView headerText;

  /**
   * A SlidingTabLayout from this module's UI components rather than a platform or Material widget.
   */
  @NonNull
  public final com.dravirel.module.ui.components.SlidingTabLayout slidingTabs;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the four views in parameter order, with each type different, so no two can be swapped.
   */
  public FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager favoritesPager,
      TextView headerText,
      com.dravirel.module.ui.components.SlidingTabLayout slidingTabs,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesPager = favoritesPager;
    this.headerText = headerText;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return (FragmentFavoritesBinding)ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.favorites_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentFavoritesBinding)ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.favorites_fragment, null, false, component);
  }

  public static FragmentFavoritesBinding bind(@NonNull View view) {
    // Expects a view inflated from favorites_fragment, not from a layout named after this class.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoritesBinding)ViewDataBinding.bind(component, view, R.layout.favorites_fragment);
  }

  /** The callback variable of the layout; null until set. */
  @androidx.databinding.Bindable
  protected com.dravirel.module.presentation.favourite.FavoritesFragment mCallback;

  /**
   * Abstract; a subclass decides how mCallback is stored and whether a rebind follows.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.favourite.FavoritesFragment callback);

  /**
   * Returns mCallback as it stands.
   */
  @Nullable
  public com.dravirel.module.presentation.favourite.FavoritesFragment getCallback() {
    return mCallback;
  }

  /** The model variable of the layout; null until set. */
  @androidx.databinding.Bindable
  protected com.dravirel.module.ui.model.ServicesModel mModel;

  /**
   * Abstract like setCallback; a subclass decides how mModel is stored and whether a rebind
   * follows.
   */
  public abstract void setModel(@Nullable com.dravirel.module.ui.model.ServicesModel model);

  /**
   * Returns mModel as it stands.
   */
  @Nullable
  public com.dravirel.module.ui.model.ServicesModel getModel() {
    return mModel;
  }
}
