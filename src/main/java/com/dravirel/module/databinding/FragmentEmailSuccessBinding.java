/*
 * Gives typed access to the views of the fragment_email_success layout (cancel and sent-icon
 * images, title, description and a trouble-signing-in button) and a slot for an
 * EmailSuccessFragment. The inflate overloads pass R.layout.fragment_email_success to
 * inflateInternal, bind looks the binding up by that same id, and the concrete subclass provides
 * the views and setCallback.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.dravirel.module.feature_authentication.presentation.email_auth.success.EmailSuccessFragment;
import com.talnelio.R;
import com.google.android.material.button.MaterialButton;

/**
 * The five view fields are final and set once by the constructor.
 */
public abstract class FragmentEmailSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView cancelImg;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final ImageFilterView sentIconImg;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final MaterialButton troubleSigningInBtn;

  /**
   * This stays null until setCallback stores a fragment, and getCallback returns it unchanged.
   */
  protected EmailSuccessFragment mCallback;

  public FragmentEmailSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView cancelImg, TextView descriptionTxt,
      ImageFilterView sentIconImg, TextView titleTxt, MaterialButton troubleSigningInBtn) {
    // The base class receives the component, root view and observed-field count before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.descriptionTxt = descriptionTxt;
    this.sentIconImg = sentIconImg;
    this.titleTxt = titleTxt;
    this.troubleSigningInBtn = troubleSigningInBtn;
  }

  /**
   * Subclasses decide whether storing the callback schedules a rebind or rewires clicks.
   */
  public abstract void setCallback(@Nullable EmailSuccessFragment callback);

  @Nullable
  public EmailSuccessFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding for R.layout.fragment_email_success, typed as this class.
    return ViewDataBinding.<FragmentEmailSuccessBinding>inflateInternal(inflater, R.layout.fragment_email_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the caller must attach it.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation uses no parent and attachToRoot false, so no container receives the view.
    return ViewDataBinding.<FragmentEmailSuccessBinding>inflateInternal(inflater, R.layout.fragment_email_success, null, false, component);
  }

  public static FragmentEmailSuccessBinding bind(@NonNull View view) {
    // This is the same as the two-argument bind with a null component.
    return bind(view, null);
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentEmailSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for R.layout.fragment_email_success producing a binding of
    // this class.
    return (FragmentEmailSuccessBinding)bind(component, view, R.layout.fragment_email_success);
  }
}
