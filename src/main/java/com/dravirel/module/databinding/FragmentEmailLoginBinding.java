/*
 * Gives typed access to the views of the fragment_email_login layout (cancel and sent-icon images,
 * title and description text) and a slot for an EmailLoginFragment. The inflate overloads pass
 * R.layout.fragment_email_login to inflateInternal, and bind looks the binding up by the same id.
 * Views and setCallback come from the concrete subclass.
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

import com.dravirel.module.feature_authentication.presentation.email_auth.login.EmailLoginFragment;
import com.talnelio.R;

/**
 * The four view fields are final and set once by the constructor.
 */
public abstract class FragmentEmailLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView cancelImg;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final ImageFilterView sentIconImg;

  @NonNull
  public final TextView titleTxt;

  /**
   * This stays null until setCallback stores a fragment, and it is read back through getCallback.
   */
  protected EmailLoginFragment mCallback;

  public FragmentEmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView cancelImg, TextView descriptionTxt, ImageFilterView sentIconImg,
      TextView titleTxt) {
    // The base class receives the component, root and observed-field count first; the concrete
    // subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.descriptionTxt = descriptionTxt;
    this.sentIconImg = sentIconImg;
    this.titleTxt = titleTxt;
  }

  /**
   * Subclasses decide whether storing the callback triggers any rebind.
   */
  public abstract void setCallback(@Nullable EmailLoginFragment callback);

  @Nullable
  public EmailLoginFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding for R.layout.fragment_email_login, typed as this class.
    return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so the caller must add it to a container.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation uses no parent and attachToRoot false.
    return ViewDataBinding.<FragmentEmailLoginBinding>inflateInternal(inflater, R.layout.fragment_email_login, null, false, component);
  }

  public static FragmentEmailLoginBinding bind(@NonNull View view) {
    // This is the same as the two-argument bind with a null component.
    return bind(view, null);
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentEmailLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the lookup for R.layout.fragment_email_login yielding this class.
    return (FragmentEmailLoginBinding)bind(component, view, R.layout.fragment_email_login);
  }
}
