/*
 * Declares the typed binding for phone_otp_fragment. It holds twelve views, including six
 * EditTexts named square1 to square6, the resend and verify buttons and the expiry texts. It also
 * holds two bindable properties: a PhoneOtpFragment callback and a PhoneDataState state. The views
 * arrive once through the constructor and stay fixed. Callback and state live in mCallback and
 * mState; implementations of the abstract setters write them, and the getters read them. Every
 * static inflate and bind overload reaches ViewDataBinding with the phone_otp_fragment layout id.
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

/** Binding for phone_otp_fragment; PhoneOtpFragmentBindingImpl fills the views and implements the setters. */
public abstract class PhoneOtpFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView expireTimeTxt;

  @NonNull
  public final android.widget.TextView labelExpireTxt;

  @NonNull
  public final android.widget.LinearLayout otpLayout;

  @NonNull
  public final com.google.android.material.button.MaterialButton resendCodeBtn;

  @NonNull
  public final android.widget.EditText square1;

  @NonNull
  public final android.widget.EditText square2;

  @NonNull
  public final android.widget.EditText square3;

  @NonNull
  public final android.widget.EditText square4;

  @NonNull
  public final android.widget.EditText square5;

  @NonNull
  public final android.widget.EditText square6;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final com.google.android.material.button.MaterialButton verifyOtpBtn;

  @Bindable
  protected com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment mCallback;

  @Bindable
  protected com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneDataState mState;

  /**
   * Parameters follow the field order. The six square EditTexts share one type, as do the three
   * TextViews and the two MaterialButtons, so a swap compiles silently but binds the wrong view.
   * For example, passing square2 before square1 puts the view meant for square2 in the square1
   * field.
   */
  protected PhoneOtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView expireTimeTxt,
      android.widget.TextView labelExpireTxt,
      android.widget.LinearLayout otpLayout,
      com.google.android.material.button.MaterialButton resendCodeBtn,
      android.widget.EditText square1,
      android.widget.EditText square2,
      android.widget.EditText square3,
      android.widget.EditText square4,
      android.widget.EditText square5,
      android.widget.EditText square6,
      android.widget.TextView titleTv,
      com.google.android.material.button.MaterialButton verifyOtpBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireTimeTxt = expireTimeTxt;
    this.labelExpireTxt = labelExpireTxt;
    this.otpLayout = otpLayout;
    this.resendCodeBtn = resendCodeBtn;
    this.square1 = square1;
    this.square2 = square2;
    this.square3 = square3;
    this.square4 = square4;
    this.square5 = square5;
    this.square6 = square6;
    this.titleTv = titleTv;
    this.verifyOtpBtn = verifyOtpBtn;
  }

  public abstract void setCallback(@Nullable com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment callback);

  @Nullable
  public com.dravirel.module.feature_authentication.presentation.phone_auth.otp.PhoneOtpFragment getCallback() {
    return mCallback;
  }

  /**
   * This is declared separately from setCallback, so callback and state are set independently and
   * either may stay null.
   */
  public abstract void setState(@Nullable com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneDataState state);

  @Nullable
  public com.dravirel.module.feature_authentication.presentation.phone_auth.PhoneDataState getState() {
    return mState;
  }

  @NonNull
  public static PhoneOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PhoneOtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PhoneOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflate overloads reach inflateInternal only here and in the two-argument overload
    // below; the others pass a null component to these two.
    return (PhoneOtpFragmentBinding)ViewDataBinding.<PhoneOtpFragmentBinding>inflateInternal(inflater, R.layout.phone_otp_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PhoneOtpFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PhoneOtpFragmentBinding)ViewDataBinding.<PhoneOtpFragmentBinding>inflateInternal(inflater, R.layout.phone_otp_fragment, null, false, component);
  }

  public static PhoneOtpFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PhoneOtpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads end here with the phone_otp_fragment layout id.
    return (PhoneOtpFragmentBinding)ViewDataBinding.bind(component, view, R.layout.phone_otp_fragment);
  }
}
