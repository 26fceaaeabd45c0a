/*
 * Declares the typed handle to the add-card layout: four non-null view fields, set once by the
 * constructor, plus static factories. Every inflate overload ends in the four-argument form, which
 * passes R.layout.activity_add_card to ViewDataBinding.inflateInternal. Both bind overloads end in
 * ViewDataBinding.bind with the same layout id. The library then builds the concrete binding that
 * fills the fields.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for activity_add_card: the views that the code reads from it, in field order. */
public abstract class ActivityAddCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCreditCard;

  @NonNull
  public final EditText creditCardField;

  @NonNull
  public final TextView cvv;

  @NonNull
  public final EditText expiryField;

  /**
   * Receives views the subclass has already resolved. _localFieldCount goes to the base class,
   * which sizes its observer slots from it. The fields are final, so each view stays fixed for the
   * binding's whole life.
   */
  public ActivityAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCreditCard,
      EditText creditCardField,
      TextView cvv,
      EditText expiryField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCreditCard = addCreditCard;
    this.creditCardField = creditCardField;
    this.cvv = cvv;
    this.expiryField = expiryField;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component on to the four-argument overload, which is the one that inflates.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null literal, the only two-argument match is inflate(LayoutInflater, Object). So this
    // inflates with no parent and attachToRoot false, and the caller must add the returned root
    // itself.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddCardBinding)ViewDataBinding.<ActivityAddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAddCardBinding)ViewDataBinding.<ActivityAddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, null, false, component);
  }

  public static ActivityAddCardBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_add_card. Unlike inflate, the
    // result is not marked @NonNull.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAddCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCardBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_card);
  }
}
