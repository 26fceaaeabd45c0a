/*
 * Declares the typed handle for the payment-methods layout: five final view references set once by
 * the constructor, plus static factories that inflate the layout or bind an existing view and cast
 * the library's result to this type. The short overloads fill in defaults and forward to the
 * deprecated ones, which are the only methods here that reach the library.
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

/** Binding for fragment_my_payment_methods: the views that the code reads from it, in field order. */
public abstract class FragmentMyPaymentMethodsBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCreditCard;

  @NonNull
  public final TextView paymentMethodNotFoundMessage;

  @NonNull
  public final RecyclerView paymentMethodsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  public FragmentMyPaymentMethodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCreditCard,
      TextView paymentMethodNotFoundMessage,
      RecyclerView paymentMethodsList,
      TextView titleText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCreditCard = addCreditCard;
    this.paymentMethodNotFoundMessage = paymentMethodNotFoundMessage;
    this.paymentMethodsList = paymentMethodsList;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMyPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds a null component and forwards; root and attachToRoot pass through unchanged, so with
    // attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentMyPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null here resolves to the two-argument overload whose second parameter is Object, so
    // this inflates with no parent, no attachment and no component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMyPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMyPaymentMethodsBinding)ViewDataBinding.<FragmentMyPaymentMethodsBinding>inflateInternal(inflater, R.layout.fragment_my_payment_methods, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMyPaymentMethodsBinding)ViewDataBinding.<FragmentMyPaymentMethodsBinding>inflateInternal(inflater, R.layout.fragment_my_payment_methods, null, false, component);
  }

  public static FragmentMyPaymentMethodsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMyPaymentMethodsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_my_payment_methods instead of inflating a new
    // one, and casts the library's binding back to this type.
    return (FragmentMyPaymentMethodsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_my_payment_methods);
  }
}
