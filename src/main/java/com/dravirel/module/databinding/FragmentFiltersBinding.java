/*
 * Holds typed references to the fragment_filters views plus three bindable variables: a
 * selected-cuisines list, a ServicesModel and a FiltersFragment callback. It also offers static
 * factories that inflate or wrap that layout. The views arrive once through the constructor and
 * stay final, while subclasses write the variables through the abstract setters and the getters
 * here only read them back. Every inflate overload funnels into a form that calls inflateInternal
 * with R.layout.fragment_filters. bind funnels into ViewDataBinding.bind with the same id, so both
 * paths return whichever concrete binding the data binding library maps to that layout.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for fragment_filters; FragmentFiltersBindingImpl fills the views and implements the setters. */
public abstract class FragmentFiltersBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layoutBottomBar;

  @NonNull
  public final android.widget.LinearLayout layoutCost;

  @NonNull
  public final android.widget.LinearLayout layoutCuisines;

  @NonNull
  public final android.widget.LinearLayout layoutRating;

  @NonNull
  public final android.view.View line;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewCuisines;

  @NonNull
  public final android.widget.RelativeLayout skipLayout;

  @NonNull
  public final android.widget.RelativeLayout submitLayout;

  @NonNull
  public final android.widget.TextView textViewCost;

  @NonNull
  public final android.widget.TextView textViewCuisines;

  @NonNull
  public final android.widget.RelativeLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Each of these is null until its setter runs; the getters return whatever was last stored.
   */
  @Bindable
  protected java.util.List<com.dravirel.module.pojos.Cuisine> mSelectedCuisinesList;

  @Bindable
  protected com.dravirel.module.ui.model.ServicesModel mModel;

  @Bindable
  protected com.dravirel.module.presentation.filters_cuisines.FiltersFragment mCallback;

  /**
   * Views must arrive in this exact order. The four LinearLayouts and the three RelativeLayouts
   * share types, so swapping two of them would compile but bind the wrong views.
   */
  protected FragmentFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layoutBottomBar,
      android.widget.LinearLayout layoutCost,
      android.widget.LinearLayout layoutCuisines,
      android.widget.LinearLayout layoutRating,
      android.view.View line,
      androidx.recyclerview.widget.RecyclerView recyclerViewCuisines,
      android.widget.RelativeLayout skipLayout,
      android.widget.RelativeLayout submitLayout,
      android.widget.TextView textViewCost,
      android.widget.TextView textViewCuisines,
      android.widget.RelativeLayout titleLayout,
      android.widget.TextView titleText) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCost = layoutCost;
    this.layoutCuisines = layoutCuisines;
    this.layoutRating = layoutRating;
    this.line = line;
    this.recyclerViewCuisines = recyclerViewCuisines;
    this.skipLayout = skipLayout;
    this.submitLayout = submitLayout;
    this.textViewCost = textViewCost;
    this.textViewCuisines = textViewCuisines;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  /**
   * Abstract so the subclass decides how the list is stored and whether a rebind follows.
   */
  public abstract void setSelectedCuisinesList(@Nullable java.util.List<com.dravirel.module.pojos.Cuisine> selectedCuisinesList);

  @Nullable
  public java.util.List<com.dravirel.module.pojos.Cuisine> getSelectedCuisinesList() {
    return mSelectedCuisinesList;
  }

  public abstract void setModel(@Nullable com.dravirel.module.ui.model.ServicesModel model);

  @Nullable
  public com.dravirel.module.ui.model.ServicesModel getModel() {
    return mModel;
  }

  public abstract void setCallback(@Nullable com.dravirel.module.presentation.filters_cuisines.FiltersFragment callback);

  @Nullable
  public com.dravirel.module.presentation.filters_cuisines.FiltersFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. The cast holds because the
    // returned binding is the one mapped to R.layout.fragment_filters.
    return (FragmentFiltersBinding)ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentFiltersBinding)ViewDataBinding.<FragmentFiltersBinding>inflateInternal(inflater, R.layout.fragment_filters, null, false, component);
  }

  public static FragmentFiltersBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating one; the view passed in should be
    // the root of fragment_filters.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentFiltersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFiltersBinding)ViewDataBinding.bind(component, view, R.layout.fragment_filters);
  }
}
