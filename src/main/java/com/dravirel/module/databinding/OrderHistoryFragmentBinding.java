/*
 * Gives typed access to order_history_fragment: a title label, a toolbar and a RecyclerView, each
 * set once in the constructor. All inflate and bind overloads end in one ViewDataBinding call
 * keyed by R.layout.order_history_fragment. The result is cast to this class, so the layout must
 * map to a subclass of it.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for order_history_fragment: the views that the code reads from it, in field order. */
public abstract class OrderHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /** The orders. */
  @NonNull
  public final RecyclerView list;

  /**
   * Views are stored as given, and each field is final, so a binding keeps the same views for its
   * whole lifetime.
   */
  public OrderHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel,
      MaterialToolbar toolbar,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.list = list;
  }

  @NonNull
  public static OrderHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot is ignored and the view comes back without layout params from
    // a parent.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static OrderHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static OrderHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OrderHistoryFragmentBinding)ViewDataBinding.<OrderHistoryFragmentBinding>inflateInternal(inflater, R.layout.order_history_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OrderHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderHistoryFragmentBinding)ViewDataBinding.<OrderHistoryFragmentBinding>inflateInternal(inflater, R.layout.order_history_fragment, null, false, component);
  }

  public static OrderHistoryFragmentBinding bind(@NonNull View view) {
    // The view must be the root of an order_history_fragment tree, and the component is passed as
    // null.
    return bind(view, null);
  }

  @Deprecated
  public static OrderHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderHistoryFragmentBinding)ViewDataBinding.bind(component, view, R.layout.order_history_fragment);
  }
}
