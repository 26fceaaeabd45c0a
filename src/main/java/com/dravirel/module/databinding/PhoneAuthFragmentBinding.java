/*
 * Declares the typed binding for phone_auth_fragment. It holds seven views, including a country
 * code picker, the phone TextInputLayout with its TextInputEditText, the verify button and a
 * ConstraintLayout named rootLayout, plus a bindable PhoneAuthFragment callback. The views are
 * handed in once through the constructor and never change. The callback is stored in mCallback by
 * an implementation of setCallback and read back by getCallback. Every static inflate and bind
 * overload resolves through ViewDataBinding with the phone_auth_fragment layout id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for phone_auth_fragment; PhoneAuthFragmentBindingImpl fills the views and implements the setters. */
public abstract class PhoneAuthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.hbb20.CountryCodePicker ccp;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView labelPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneTie;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout phoneTil;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton verifyPhoneBtn;

  @Bindable
  protected com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment mCallback;

  /**
   * Parameters follow the field order. label and labelPhone are both TextViews, so swapping them
   * compiles but binds each field to the other view.
   */
  protected PhoneAuthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.hbb20.CountryCodePicker ccp,
      android.widget.TextView label,
      android.widget.TextView labelPhone,
      com.google.android.material.textfield.TextInputEditText phoneTie,
      com.google.android.material.textfield.TextInputLayout phoneTil,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      com.google.android.material.button.MaterialButton verifyPhoneBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccp = ccp;
    this.label = label;
    this.labelPhone = labelPhone;
    this.phoneTie = phoneTie;
    this.phoneTil = phoneTil;
    this.rootLayout = rootLayout;
    this.verifyPhoneBtn = verifyPhoneBtn;
  }

  public abstract void setCallback(@Nullable com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment callback);

  @Nullable
  public com.dravirel.module.feature_authentication.presentation.phone_auth.phone.PhoneAuthFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static PhoneAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PhoneAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PhoneAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload meets here or in the overload below, which are the only two that call
    // inflateInternal.
    return (PhoneAuthFragmentBinding)ViewDataBinding.<PhoneAuthFragmentBinding>inflateInternal(inflater, R.layout.phone_auth_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhoneAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PhoneAuthFragmentBinding)ViewDataBinding.<PhoneAuthFragmentBinding>inflateInternal(inflater, R.layout.phone_auth_fragment, null, false, component);
  }

  public static PhoneAuthFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PhoneAuthFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads end here with the phone_auth_fragment layout id.
    return (PhoneAuthFragmentBinding)ViewDataBinding.bind(component, view, R.layout.phone_auth_fragment);
  }
}
