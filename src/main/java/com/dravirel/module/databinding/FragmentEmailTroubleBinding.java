/*
 * Gives typed access to four views of the fragment_email_trouble layout plus a bindable
 * EmailTroubleFragment callback. The views are a cancel image, a resend button and two text views.
 * The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, each cast to this type. A subclass supplies the views through the
 * protected constructor and provides setCallback.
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

/** Binding for fragment_email_trouble; FragmentEmailTroubleBindingImpl fills the views and implements the setters. */
public abstract class FragmentEmailTroubleBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.utils.widget.ImageFilterView cancelImg;

  @NonNull
  public final android.widget.Button emailResendBtn;

  @NonNull
  public final android.widget.TextView troubleDescriptionTxt;

  @NonNull
  public final android.widget.TextView troubleTxt;

  @Bindable
  protected com.dravirel.module.feature_authentication.presentation.email_auth.trouble.EmailTroubleFragment mCallback;

  /**
   * Protected, so only subclasses can build the binding. troubleDescriptionTxt and troubleTxt are
   * both TextView, so passing them in the wrong order would still compile.
   */
  protected FragmentEmailTroubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.utils.widget.ImageFilterView cancelImg,
      android.widget.Button emailResendBtn,
      android.widget.TextView troubleDescriptionTxt,
      android.widget.TextView troubleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.emailResendBtn = emailResendBtn;
    this.troubleDescriptionTxt = troubleDescriptionTxt;
    this.troubleTxt = troubleTxt;
  }

  /**
   * Abstract; a subclass decides how the value is stored and whether a rebind follows.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.feature_authentication.presentation.email_auth.trouble.EmailTroubleFragment callback);

  /**
   * Returns mCallback as it stands, which is null if nothing has assigned it.
   */
  @Nullable
  public com.dravirel.module.feature_authentication.presentation.email_auth.trouble.EmailTroubleFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentEmailTroubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentEmailTroubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(inflater, component) with a null component, so the view gets no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentEmailTroubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return (FragmentEmailTroubleBinding)ViewDataBinding.<FragmentEmailTroubleBinding>inflateInternal(inflater, R.layout.fragment_email_trouble, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEmailTroubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentEmailTroubleBinding)ViewDataBinding.<FragmentEmailTroubleBinding>inflateInternal(inflater, R.layout.fragment_email_trouble, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_email_trouble.
   */
  public static FragmentEmailTroubleBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentEmailTroubleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEmailTroubleBinding)ViewDataBinding.bind(component, view, R.layout.fragment_email_trouble);
  }
}
