/*
 * Exposes five views of fragment_splash and one bindable variable, a SplashFragment callback, with
 * factories that inflate or attach through ViewDataBinding using R.layout.fragment_splash.
 * getCallback returns mCallback as stored, which stays null until a callback has been set.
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

/** Binding for fragment_splash; FragmentSplashBindingImpl fills the views and implements the setters. */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView browseButton;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final android.widget.TextView countryButton;

  @NonNull
  public final android.widget.TextView languageButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton loginButton;

  @Bindable
  protected com.dravirel.module.feature_authentication.presentation.splash.SplashFragment mCallback;

  /**
   * Protected, so only subclasses can build the binding; the five views arrive in field order.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView browseButton,
      android.widget.LinearLayout content,
      android.widget.TextView countryButton,
      android.widget.TextView languageButton,
      com.google.android.material.button.MaterialButton loginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseButton = browseButton;
    this.content = content;
    this.countryButton = countryButton;
    this.languageButton = languageButton;
    this.loginButton = loginButton;
  }

  public abstract void setCallback(@Nullable com.dravirel.module.feature_authentication.presentation.splash.SplashFragment callback);

  /**
   * Returns null until a callback is stored.
   */
  @Nullable
  public com.dravirel.module.feature_authentication.presentation.splash.SplashFragment getCallback() {
    return mCallback;
  }

  /**
   * Chains to the four-argument form with a null component; with attachToRoot false, root only
   * provides layout parameters.
   */
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes that need a container are not
   * applied.
   */
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSplashBinding)ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentSplashBinding)ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_splash, because that is the layout id the call below
   * passes.
   */
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSplashBinding)ViewDataBinding.bind(component, view, R.layout.fragment_splash);
  }
}
