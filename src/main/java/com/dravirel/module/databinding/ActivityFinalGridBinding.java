/*
 * Declares the typed handle to activity_final_grid. It has thirteen view fields, one field holding
 * the binding of an included header layout, and a FinalGridFragment callback variable. The
 * concrete subclass passes every view to the constructor. The inflate and bind overloads all reach
 * R.layout.activity_final_grid through ViewDataBinding. setCallback is abstract, so how the
 * callback is stored is left to the subclass, and getCallback only returns the field.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.talnelio.R;

/** Binding for activity_final_grid: the views that the code reads from it, in field order. */
public abstract class ActivityFinalGridBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView containerBottom;

  /**
   * This field holds the binding of the provider_header_view include, not a view. The included
   * views are reached through its own fields.
   */
  @NonNull
  public final ProviderHeaderViewBinding header;

  @NonNull
  public final TextView itemLabel;

  /**
   * A paging view from androidx.viewpager, used next to the slidingTabs strip.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView recyclerGridView;

  /**
   * A tab strip from the app's own ui.components package, not a Material TabLayout. The TabLayout
   * import is not used by any field here.
   */
  @NonNull
  public final com.dravirel.module.ui.components.SlidingTabLayout slidingTabs;

  @NonNull
  public final Button subcategoriesButton;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleTextLayout;

  @NonNull
  public final MaterialToolbar toolbarLayout;

  @NonNull
  public final TextView totalItems;

  @NonNull
  public final TextView totalPrice;

  /**
   * All fourteen parameters are stored in declaration order. header arrives already built as a
   * child binding, not as a raw view.
   */
  public ActivityFinalGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow,
      TextView containerBottom,
      ProviderHeaderViewBinding header,
      TextView itemLabel,
      ViewPager pager,
      RecyclerView recyclerGridView,
      com.dravirel.module.ui.components.SlidingTabLayout slidingTabs,
      Button subcategoriesButton,
      TextView titleBar,
      TextView titleText,
      LinearLayout titleTextLayout,
      MaterialToolbar toolbarLayout,
      TextView totalItems,
      TextView totalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.containerBottom = containerBottom;
    this.header = header;
    this.itemLabel = itemLabel;
    this.pager = pager;
    this.recyclerGridView = recyclerGridView;
    this.slidingTabs = slidingTabs;
    this.subcategoriesButton = subcategoriesButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.titleTextLayout = titleTextLayout;
    this.toolbarLayout = toolbarLayout;
    this.totalItems = totalItems;
    this.totalPrice = totalPrice;
  }

  @NonNull
  public static ActivityFinalGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component to the overload that inflates.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityFinalGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(LayoutInflater, Object) with a null component: no parent, no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityFinalGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with the layout id fixed to activity_final_grid.
    return (ActivityFinalGridBinding)ViewDataBinding.<ActivityFinalGridBinding>inflateInternal(inflater, R.layout.activity_final_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFinalGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityFinalGridBinding)ViewDataBinding.<ActivityFinalGridBinding>inflateInternal(inflater, R.layout.activity_final_grid, null, false, component);
  }

  public static ActivityFinalGridBinding bind(@NonNull View view) {
    // The view should be the root of an inflated activity_final_grid.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityFinalGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFinalGridBinding)ViewDataBinding.bind(component, view, R.layout.activity_final_grid);
  }

  /** The callback variable of the layout; null until set. */
  @androidx.databinding.Bindable
  protected com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment mCallback;

  /**
   * The subclass decides what storing the fragment involves.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment callback);

  @Nullable
  public com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment getCallback() {
    // Returns the last fragment stored by setCallback, or null if none was set.
    return mCallback;
  }
}
