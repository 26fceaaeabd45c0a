/*
 * Exposes twelve views of fragment_wallet together with three bindable variables: a WalletFragment
 * callback, an Android Context and a ServicesModel. Factories inflate or attach through
 * ViewDataBinding with R.layout.fragment_wallet, and the subclass constructor passes the views in.
 * Each variable has an abstract setter and a getter that returns its protected field as stored, so
 * all three read as null until set.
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

/** Binding for fragment_wallet; FragmentWalletBindingImpl fills the views and implements the setters. */
public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final android.widget.TextView header;

  @NonNull
  public final android.widget.TextView labelCurrency;

  @NonNull
  public final android.widget.TextView labelTotal;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.ImageView promoImage;

  @NonNull
  public final android.widget.RelativeLayout promoLayout;

  @NonNull
  public final android.widget.ImageView shareAppImage;

  @NonNull
  public final android.widget.RelativeLayout shareAppLayout;

  @NonNull
  public final android.widget.TextView symbolCurrency;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  @NonNull
  public final android.widget.TextView valueTotal;

  @Bindable
  protected com.dravirel.module.presentation.wallet.WalletFragment mCallback;

  @Bindable
  protected android.content.Context mContext;

  @Bindable
  protected com.dravirel.module.ui.model.ServicesModel mModel;

  /**
   * The twelve views must arrive in field order; two arguments of the same type, such as the
   * ImageViews promoImage and shareAppImage, would silently swap if reversed.
   */
  protected FragmentWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      android.widget.TextView header,
      android.widget.TextView labelCurrency,
      android.widget.TextView labelTotal,
      android.widget.TextView name,
      android.widget.ImageView promoImage,
      android.widget.RelativeLayout promoLayout,
      android.widget.ImageView shareAppImage,
      android.widget.RelativeLayout shareAppLayout,
      android.widget.TextView symbolCurrency,
      com.google.android.material.appbar.MaterialToolbar toolbar,
      android.widget.TextView valueTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.labelCurrency = labelCurrency;
    this.labelTotal = labelTotal;
    this.name = name;
    this.promoImage = promoImage;
    this.promoLayout = promoLayout;
    this.shareAppImage = shareAppImage;
    this.shareAppLayout = shareAppLayout;
    this.symbolCurrency = symbolCurrency;
    this.toolbar = toolbar;
    this.valueTotal = valueTotal;
  }

  /**
   * Abstract, so how callback reaches mCallback is up to the subclass.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.wallet.WalletFragment callback);

  @Nullable
  public com.dravirel.module.presentation.wallet.WalletFragment getCallback() {
    return mCallback;
  }

  public abstract void setContext(@Nullable android.content.Context context);

  @Nullable
  public android.content.Context getContext() {
    return mContext;
  }

  /**
   * Follows the same pattern as setCallback and setContext: abstract here, and read back through
   * getModel.
   */
  public abstract void setModel(@Nullable com.dravirel.module.ui.model.ServicesModel model);

  @Nullable
  public com.dravirel.module.ui.model.ServicesModel getModel() {
    // Null until a model is stored in mModel.
    return mModel;
  }

  /**
   * Chains to the four-argument form with a null component; when attachToRoot is false, root only
   * lends layout parameters.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes that need a container are not
   * applied.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentWalletBinding)ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentWalletBinding)ViewDataBinding.<FragmentWalletBinding>inflateInternal(inflater, R.layout.fragment_wallet, null, false, component);
  }

  /**
   * Takes a view already inflated from fragment_wallet; the layout id below selects the binding
   * that is built.
   */
  public static FragmentWalletBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWalletBinding)ViewDataBinding.bind(component, view, R.layout.fragment_wallet);
  }
}
