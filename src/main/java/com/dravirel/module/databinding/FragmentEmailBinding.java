/*
 * Gives typed access to the id-bearing views of the fragment_email layout (two text inputs with
 * their layouts, a send button, a cancel image and titles), plus a slot for an EmailFragment
 * callback. Every inflate overload ends in inflateInternal with R.layout.fragment_email, and bind
 * looks up the binding by that same id. The concrete subclass supplies the views and implements
 * setCallback.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dravirel.module.feature_authentication.presentation.email_auth.send.EmailFragment;
import com.talnelio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each final field is set once by the constructor and holds the view with the matching id in
 * fragment_email.
 */
public abstract class FragmentEmailBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView cancelImg;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextInputLayout emailTil;

  @NonNull
  public final TextInputEditText emialTie;

  @NonNull
  public final TextView forgetPasswordTxt;

  @NonNull
  public final TextInputEditText passwordTie;

  @NonNull
  public final TextInputLayout passwordTil;

  @NonNull
  public final MaterialButton sendEmailBtn;

  @NonNull
  public final TextView titlePassword;

  @NonNull
  public final TextView titleTxt;

  /**
   * This stays null until the subclass's setCallback stores a fragment; getCallback returns it as
   * is.
   */
  protected EmailFragment mCallback;

  public FragmentEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView cancelImg, ConstraintLayout constraintLayout2, TextInputLayout emailTil,
      TextInputEditText emialTie, TextView forgetPasswordTxt, TextInputEditText passwordTie,
      TextInputLayout passwordTil, MaterialButton sendEmailBtn, TextView titlePassword,
      TextView titleTxt) {
    // The base class takes the binding component, root view and count of observed fields before
    // the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.constraintLayout2 = constraintLayout2;
    this.emailTil = emailTil;
    this.emialTie = emialTie;
    this.forgetPasswordTxt = forgetPasswordTxt;
    this.passwordTie = passwordTie;
    this.passwordTil = passwordTil;
    this.sendEmailBtn = sendEmailBtn;
    this.titlePassword = titlePassword;
    this.titleTxt = titleTxt;
  }

  /**
   * The concrete binding decides what storing the callback does beyond keeping it in mCallback.
   */
  public abstract void setCallback(@Nullable EmailFragment callback);

  @Nullable
  public EmailFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding for R.layout.fragment_email, typed as this class.
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and the caller must attach it.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so nothing is added to any container.
    return ViewDataBinding.<FragmentEmailBinding>inflateInternal(inflater, R.layout.fragment_email, null, false, component);
  }

  public static FragmentEmailBinding bind(@NonNull View view) {
    // This is the same as the two-argument bind with no binding component.
    return bind(view, null);
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.fragment_email producing a binding of this class.
    return (FragmentEmailBinding)bind(component, view, R.layout.fragment_email);
  }
}
