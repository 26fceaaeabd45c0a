/*
 * Binds the item_no_results layout, exposing only its root view and no child fields. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, each with R.layout.item_no_results.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for item_no_results: the row shown when a search finds nothing. */
public abstract class ItemNoResultsBinding extends ViewDataBinding {
  /**
   * Takes no views; the layout maps no child ids.
   */
  public ItemNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only provides layout parameters; the null component selects the
   * deprecated path.
   */
  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates without a parent, so the view is detached.
   */
  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNoResultsBinding)ViewDataBinding.<ItemNoResultsBinding>inflateInternal(inflater, R.layout.item_no_results, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemNoResultsBinding)ViewDataBinding.<ItemNoResultsBinding>inflateInternal(inflater, R.layout.item_no_results, null, false, component);
  }

  /**
   * The view must be the root of an item_no_results inflation.
   */
  public static ItemNoResultsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNoResultsBinding)ViewDataBinding.bind(component, view, R.layout.item_no_results);
  }
}
