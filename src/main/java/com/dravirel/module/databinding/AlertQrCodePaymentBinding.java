/*
 * Exposes the five views of the alert_qr_code_payment layout as public final fields (an
 * ImageButton, an ImageView, a Button and two LinearLayouts) and provides static factories that
 * inflate or bind that layout. Inflate calls reach ViewDataBinding.inflateInternal and bind calls
 * reach ViewDataBinding.bind, both with R.layout.alert_qr_code_payment, and each result is cast to
 * this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

@SuppressWarnings("unchecked")
public abstract class AlertQrCodePaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final LinearLayout instruction;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Stores the views in alphabetical parameter order, from closeButton through topBar. The two
   * LinearLayout parameters share a type, so only their position keeps instruction and topBar
   * apart.
   */
  public AlertQrCodePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView dialogImage, Button downloadButton,
      LinearLayout instruction, LinearLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dialogImage = dialogImage;
    this.downloadButton = downloadButton;
    this.instruction = instruction;
    this.topBar = topBar;
  }

  @NonNull
  public static AlertQrCodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no component. root and attachToRoot reach the LayoutInflater as passed.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AlertQrCodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // null selects the (LayoutInflater, Object) overload, giving no parent, no attachment and no
    // component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static AlertQrCodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AlertQrCodePaymentBinding)ViewDataBinding.<AlertQrCodePaymentBinding>inflateInternal(inflater, R.layout.alert_qr_code_payment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlertQrCodePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AlertQrCodePaymentBinding)ViewDataBinding.<AlertQrCodePaymentBinding>inflateInternal(inflater, R.layout.alert_qr_code_payment, null, false, component);
  }

  public static AlertQrCodePaymentBinding bind(@NonNull View view) {
    // Binds an existing alert_qr_code_payment view without a binding component.
    return bind(view, null);
  }

  @Deprecated
  public static AlertQrCodePaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlertQrCodePaymentBinding)ViewDataBinding.bind(component, view, R.layout.alert_qr_code_payment);
  }
}
