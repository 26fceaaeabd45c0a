/*
 * Static factories for list_result_item bindings. The inflate overloads build a new view tree from
 * R.layout.list_result_item, and the bind overloads attach a binding to a tree that already
 * exists. The short overloads fill in the defaults (no parent, attachToRoot false, null component)
 * and forward to the deprecated ones, which call into ViewDataBinding.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for list_result_item: the views that the code reads from it, in field order. */
public abstract class ListResultItemBinding extends ViewDataBinding {
  public ListResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null component to the two-argument form, which inflates detached from any
    // parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListResultItemBinding)ViewDataBinding.<ListResultItemBinding>inflateInternal(inflater, R.layout.list_result_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListResultItemBinding)ViewDataBinding.<ListResultItemBinding>inflateInternal(inflater, R.layout.list_result_item, null, false, component);
  }

  public static ListResultItemBinding bind(@NonNull View view) {
    // The layout id passed on by the two-argument form is what ViewDataBinding uses to choose the
    // concrete binding class for the view.
    return bind(view, null);
  }

  @Deprecated
  public static ListResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListResultItemBinding)ViewDataBinding.bind(component, view, R.layout.list_result_item);
  }
}
