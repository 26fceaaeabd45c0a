/*
 * Exposes five views of home_fragment and three nested bindings, one for each included layout, so
 * callers reach the included views through container, hCollase and hToolbar instead of looking
 * them up. Factories inflate or attach through ViewDataBinding with R.layout.home_fragment, and
 * the subclass constructor supplies all eight references.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talnelio.R;

/** Binding for home_fragment: the views that the code reads from it, in field order. */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeOrderEta;

  @NonNull
  public final LinearLayout activeOrderLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView chatButton;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  /**
   * A binding object rather than a view: its own fields give the views of the included layout, and
   * getRoot on it returns the included root.
   */
  @NonNull
  public final FragmentHomeContainerBinding container;

  @NonNull
  public final FragmentHomeHeaderCollapseBinding hCollase;

  @NonNull
  public final FragmentHomeHeaderToolbarBinding hToolbar;

  /**
   * Views and nested bindings arrive in field order; the subclass decides which array slot feeds
   * each argument.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeOrderEta,
      LinearLayout activeOrderLayout,
      AppBarLayout appBarLayout,
      ImageView chatButton,
      CollapsingToolbarLayout collapseToolbar,
      FragmentHomeContainerBinding container,
      FragmentHomeHeaderCollapseBinding hCollase,
      FragmentHomeHeaderToolbarBinding hToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeOrderEta = activeOrderEta;
    this.activeOrderLayout = activeOrderLayout;
    this.appBarLayout = appBarLayout;
    this.chatButton = chatButton;
    this.collapseToolbar = collapseToolbar;
    this.container = container;
    this.hCollase = hCollase;
    this.hToolbar = hToolbar;
  }

  /**
   * Chains to the four-argument form with a null component; root only lends layout parameters
   * unless attachToRoot is true.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes that need a container are not
   * applied.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomeFragmentBinding)ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomeFragmentBinding)ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  /**
   * Takes a view already inflated from home_fragment, whose layout id the call below passes.
   */
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentBinding)ViewDataBinding.bind(component, view, R.layout.home_fragment);
  }
}
