/*
 * Binds the sheet_address_layout layout while exposing none of its child views, so callers work
 * with getRoot(). Inflation goes through ViewDataBinding.inflateInternal with this layout id, and
 * binding an existing tree goes through ViewDataBinding.bind. Both return the subclass cast to
 * this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for sheet_address_layout: the views that the code reads from it, in field order. */
public abstract class SheetAddressLayoutBinding extends ViewDataBinding {
  /**
   * Passes only the component, the root and the observed-field count on, since no child view is
   * kept.
   */
  public SheetAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SheetAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component. With attachToRoot true the new tree is added to root; with
    // false, root is used only for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SheetAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SheetAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SheetAddressLayoutBinding)ViewDataBinding.<SheetAddressLayoutBinding>inflateInternal(inflater, R.layout.sheet_address_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SheetAddressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SheetAddressLayoutBinding)ViewDataBinding.<SheetAddressLayoutBinding>inflateInternal(inflater, R.layout.sheet_address_layout, null, false, component);
  }

  public static SheetAddressLayoutBinding bind(@NonNull View view) {
    // The view passed in is handed to ViewDataBinding.bind with this layout id and no component.
    return bind(view, null);
  }

  @Deprecated
  public static SheetAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SheetAddressLayoutBinding)ViewDataBinding.bind(component, view, R.layout.sheet_address_layout);
  }
}
