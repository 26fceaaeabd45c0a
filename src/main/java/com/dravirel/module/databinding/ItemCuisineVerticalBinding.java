/*
 * Binds the item_cuisine_vertical layout, with only the root view available, as no child views are
 * exposed. Each inflate overload passes this layout id to ViewDataBinding.inflateInternal, and
 * each bind overload passes it to ViewDataBinding.bind.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for item_cuisine_vertical: the views that the code reads from it, in field order. */
public abstract class ItemCuisineVerticalBinding extends ViewDataBinding {
  /**
   * No view parameters: the layout maps no ids, and the subclass passes 0 for the local field
   * count.
   */
  public ItemCuisineVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root, when given, supplies layout parameters only, because attachToRoot false leaves the view
   * unattached.
   */
  @NonNull
  public static ItemCuisineVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static ItemCuisineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemCuisineVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemCuisineVerticalBinding)ViewDataBinding.<ItemCuisineVerticalBinding>inflateInternal(inflater, R.layout.item_cuisine_vertical, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCuisineVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemCuisineVerticalBinding)ViewDataBinding.<ItemCuisineVerticalBinding>inflateInternal(inflater, R.layout.item_cuisine_vertical, null, false, component);
  }

  /**
   * Only a root view from an item_cuisine_vertical inflation can be bound.
   */
  public static ItemCuisineVerticalBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemCuisineVerticalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCuisineVerticalBinding)ViewDataBinding.bind(component, view, R.layout.item_cuisine_vertical);
  }
}
