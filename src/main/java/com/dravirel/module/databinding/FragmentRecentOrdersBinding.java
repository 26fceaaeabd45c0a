/*
 * Exposes the recent-orders layout through four final views: an empty-history message, the orders
 * RecyclerView, a title and a toolbar. Each is assigned once in the constructor from views the
 * caller already resolved. Static factories inflate fragment_recent_orders or bind an existing
 * view, and the overloads without a component pass null to the deprecated versions, which make the
 * library call and cast the result.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for fragment_recent_orders: the views that the code reads from it, in field order. */
public abstract class FragmentRecentOrdersBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderHistoryEmpty;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewOrders;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentRecentOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderHistoryEmpty,
      androidx.recyclerview.widget.RecyclerView recyclerViewOrders,
      TextView titleText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderHistoryEmpty = orderHistoryEmpty;
    this.recyclerViewOrders = recyclerViewOrders;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentRecentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // The null resolves to the two-argument Object overload, so no parent is used and nothing is
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentRecentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the view tree for R.layout.fragment_recent_orders and returns its
    // binding; attaching to root follows the usual LayoutInflater rules.
    return (FragmentRecentOrdersBinding)ViewDataBinding.<FragmentRecentOrdersBinding>inflateInternal(inflater, R.layout.fragment_recent_orders, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRecentOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentRecentOrdersBinding)ViewDataBinding.<FragmentRecentOrdersBinding>inflateInternal(inflater, R.layout.fragment_recent_orders, null, false, component);
  }

  public static FragmentRecentOrdersBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRecentOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must have been inflated from fragment_recent_orders for the cast to this
    // class to succeed.
    return (FragmentRecentOrdersBinding)ViewDataBinding.bind(component, view, R.layout.fragment_recent_orders);
  }
}
