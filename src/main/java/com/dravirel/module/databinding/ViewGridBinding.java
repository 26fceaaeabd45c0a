/*
 * Gives typed access to the view_grid layout. It exposes no named views, so the binding carries
 * only the root and the state its superclass keeps. The inflate overloads reach inflateInternal
 * with this layout's id, and the bind overloads wrap a view already inflated from it. In both
 * cases the library builds the concrete subclass.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for view_grid: the views that the code reads from it, in field order. */
public abstract class ViewGridBinding extends ViewDataBinding {
  public ViewGridBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ViewGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, without attaching and with the default component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ViewGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewGridBinding)ViewDataBinding.<ViewGridBinding>inflateInternal(inflater, R.layout.view_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewGridBinding)ViewDataBinding.<ViewGridBinding>inflateInternal(inflater, R.layout.view_grid, null, false, component);
  }

  public static ViewGridBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ViewGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewGridBinding)ViewDataBinding.bind(component, view, R.layout.view_grid);
  }
}
