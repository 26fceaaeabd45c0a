/*
 * Declares the typed binding for fragment_order_process: the delivery and pickup buttons as public
 * final fields, and the OrderProcessFragment callback that the buttons act on. Subclasses supply
 * both buttons through the constructor and implement setCallback. getCallback returns whatever was
 * last stored in mCallback. Each static inflate and bind overload ends in a ViewDataBinding call
 * with the fragment_order_process layout id, with a null component unless one is given.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for fragment_order_process: the views that the code reads from it, in field order. */
public abstract class OrderProcessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button deliveryButton;

  @NonNull
  public final android.widget.Button pickupButton;

  /** The screen whose selectDelivery the two buttons call (layout variable "callback"). */
  @Nullable
  protected com.dravirel.module.presentation.order.OrderProcessFragment mCallback;

  /**
   * Both parameters are Buttons, so swapping them still compiles but wires each field to the other
   * view; pass delivery first, then pickup.
   */
  protected OrderProcessFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button deliveryButton, android.widget.Button pickupButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryButton = deliveryButton;
    this.pickupButton = pickupButton;
  }

  /**
   * getCallback only reads mCallback, so an implementation that does not store the argument there
   * leaves getCallback returning the earlier value.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.order.OrderProcessFragment callback);

  @Nullable
  public com.dravirel.module.presentation.order.OrderProcessFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static OrderProcessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static OrderProcessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static OrderProcessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads end here or in the two-argument one below; they differ only in
    // the parent and attachToRoot they pass.
    return (OrderProcessFragmentBinding)ViewDataBinding.<OrderProcessFragmentBinding>inflateInternal(inflater, R.layout.fragment_order_process, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OrderProcessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderProcessFragmentBinding)ViewDataBinding.<OrderProcessFragmentBinding>inflateInternal(inflater, R.layout.fragment_order_process, null, false, component);
  }

  public static OrderProcessFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static OrderProcessFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderProcessFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_order_process);
  }
}
