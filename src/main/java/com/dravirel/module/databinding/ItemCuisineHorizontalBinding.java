/*
 * Binds the item_cuisine_horizontal layout, which exposes no child views, only the root from
 * ViewDataBinding. The inflate overloads funnel into ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads funnel into ViewDataBinding.bind.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for item_cuisine_horizontal: the views that the code reads from it, in field order. */
public abstract class ItemCuisineHorizontalBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no id-mapped views; the subclass passes 0 local
   * fields.
   */
  public ItemCuisineHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root lends only its layout parameters; the null component goes to the
   * deprecated overload.
   */
  @NonNull
  public static ItemCuisineHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates without a parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static ItemCuisineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * Casts the result of inflateInternal to this type for callers.
   */
  @Deprecated
  @NonNull
  public static ItemCuisineHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCuisineHorizontalBinding)ViewDataBinding.<ItemCuisineHorizontalBinding>inflateInternal(inflater, R.layout.item_cuisine_horizontal, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCuisineHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemCuisineHorizontalBinding)ViewDataBinding.<ItemCuisineHorizontalBinding>inflateInternal(inflater, R.layout.item_cuisine_horizontal, null, false, component);
  }

  /**
   * The view has to be the root of an item_cuisine_horizontal inflation.
   */
  public static ItemCuisineHorizontalBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemCuisineHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCuisineHorizontalBinding)ViewDataBinding.bind(component, view, R.layout.item_cuisine_horizontal);
  }
}
