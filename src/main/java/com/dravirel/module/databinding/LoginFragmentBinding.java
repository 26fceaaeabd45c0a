/*
 * Binding type for the fragment_login layout. It holds the login screen's views as final fields,
 * plus a bindable mCallback that refers to a LoginFragment. The constructor only stores the ten
 * views it is given. setCallback is abstract, so the subclass decides what happens when a callback
 * is set, while getCallback just reads the field. Instances are created through the static inflate
 * and bind methods, all keyed to R.layout.fragment_login.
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

/** Binding for fragment_login; LoginFragmentBindingImpl fills the views and implements the setters. */
public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;

  @NonNull
  public final android.widget.TextView createAccountText;

  @NonNull
  public final android.widget.ImageButton emailBtn;

  @NonNull
  public final android.widget.ImageButton facebookBtn;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references in a chain or wrapped
   * rows rather than drawing content itself.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Flow flow;

  @NonNull
  public final android.widget.ImageButton googleBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout loginsLayout;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.ImageButton phoneBtn;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view0;

  /**
   * Protected so the subclass can assign it. getCallback returns it unchanged, so it is null
   * before any assignment.
   */
  @Bindable
  protected com.dravirel.module.feature_authentication.presentation.login.LoginFragment mCallback;

  /**
   * The ten view arguments follow field order and are stored as given. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout actionLayout,
      android.widget.TextView createAccountText,
      android.widget.ImageButton emailBtn,
      android.widget.ImageButton facebookBtn,
      androidx.constraintlayout.helper.widget.Flow flow,
      android.widget.ImageButton googleBtn,
      androidx.constraintlayout.widget.ConstraintLayout loginsLayout,
      android.widget.ImageView logo,
      android.widget.ImageButton phoneBtn,
      androidx.constraintlayout.widget.ConstraintLayout view0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.createAccountText = createAccountText;
    this.emailBtn = emailBtn;
    this.facebookBtn = facebookBtn;
    this.flow = flow;
    this.googleBtn = googleBtn;
    this.loginsLayout = loginsLayout;
    this.logo = logo;
    this.phoneBtn = phoneBtn;
    this.view0 = view0;
  }

  /**
   * Abstract here; the subclass supplies the body, so what setting a callback triggers is decided
   * there.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.feature_authentication.presentation.login.LoginFragment callback);

  @Nullable
  public com.dravirel.module.feature_authentication.presentation.login.LoginFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null component, so the tree is inflated detached from any parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LoginFragmentBinding)ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LoginFragmentBinding)ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_login);
  }
}
