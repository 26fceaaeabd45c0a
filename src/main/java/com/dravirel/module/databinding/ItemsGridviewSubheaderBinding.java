/*
 * Binding for items_gridview_subheader with no child view fields, so callers reach the layout only
 * through the root view from getRoot(). The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.items_gridview_subheader, and bind wraps a view of
 * that layout that already exists.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for items_gridview_subheader: the views that the code reads from it, in field order. */
public abstract class ItemsGridviewSubheaderBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no views to store; the subclass passes 0 for
   * _localFieldCount.
   */
  public ItemsGridviewSubheaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemsGridviewSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; with a non-null root and attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemsGridviewSubheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the Object overload with a null component, so the view is inflated without a
    // parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemsGridviewSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemsGridviewSubheaderBinding)ViewDataBinding.<ItemsGridviewSubheaderBinding>inflateInternal(inflater, R.layout.items_gridview_subheader, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemsGridviewSubheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemsGridviewSubheaderBinding)ViewDataBinding.<ItemsGridviewSubheaderBinding>inflateInternal(inflater, R.layout.items_gridview_subheader, null, false, component);
  }

  public static ItemsGridviewSubheaderBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ItemsGridviewSubheaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemsGridviewSubheaderBinding)ViewDataBinding.bind(component, view, R.layout.items_gridview_subheader);
  }
}
