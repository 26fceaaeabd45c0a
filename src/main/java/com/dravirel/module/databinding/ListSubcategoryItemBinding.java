/*
 * Provides the ways to obtain a list_subcategory_item binding. inflate creates the view tree and
 * its binding together, while bind attaches a binding to a view that is already inflated. The
 * overloads without a component pass null and forward to the deprecated ones, and each inflate
 * route ends in ViewDataBinding.inflateInternal with R.layout.list_subcategory_item.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for list_subcategory_item: the views that the code reads from it, in field order. */
public abstract class ListSubcategoryItemBinding extends ViewDataBinding {
  public ListSubcategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag pass through unchanged; only the component is filled in as null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListSubcategoryItemBinding)ViewDataBinding.<ListSubcategoryItemBinding>inflateInternal(inflater, R.layout.list_subcategory_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListSubcategoryItemBinding)ViewDataBinding.<ListSubcategoryItemBinding>inflateInternal(inflater, R.layout.list_subcategory_item, null, false, component);
  }

  public static ListSubcategoryItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ListSubcategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding for the view from this layout id, and the cast narrows the
    // result to this type.
    return (ListSubcategoryItemBinding)ViewDataBinding.bind(component, view, R.layout.list_subcategory_item);
  }
}
