/*
 * Binds the services_filter_item layout without exposing any of its views, so callers reach the
 * content only through getRoot(). The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, and bind funnels into ViewDataBinding.bind.
 * Each returns the subclass instance cast to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for services_filter_item: the views that the code reads from it, in field order. */
public abstract class ServicesFilterItemBinding extends ViewDataBinding {
  /**
   * Takes no views because the layout maps no ids. Only the component, the root and the
   * observed-field count go to ViewDataBinding.
   */
  public ServicesFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ServicesFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, root only lends layout parameters and the
    // caller still adds the view.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ServicesFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ServicesFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ServicesFilterItemBinding)ViewDataBinding.<ServicesFilterItemBinding>inflateInternal(inflater, R.layout.services_filter_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ServicesFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ServicesFilterItemBinding)ViewDataBinding.<ServicesFilterItemBinding>inflateInternal(inflater, R.layout.services_filter_item, null, false, component);
  }

  public static ServicesFilterItemBinding bind(@NonNull View view) {
    // Binds an existing tree with no component.
    return bind(view, null);
  }

  @Deprecated
  public static ServicesFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServicesFilterItemBinding)ViewDataBinding.bind(component, view, R.layout.services_filter_item);
  }
}
