/*
 * Gives typed access to the close button, progress bar and web view of the
 * alert_qr_code_web_payment layout. It also offers static factories that either inflate that
 * layout or attach to a view already inflated from it. Each factory without a component argument
 * fills in DataBindingUtil's default component and passes the call to its deprecated twin. Every
 * path therefore ends in inflateInternal or bind with the same layout id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public abstract class AlertQrCodeWebPaymentBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webview;

  /**
   * Only stores the views it is handed; locating and casting them is the subclass's job, so a view
   * passed in the wrong slot is stored without any check.
   */
  public AlertQrCodeWebPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ProgressBar progress, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.progress = progress;
    this.webview = webview;
  }

  @NonNull
  public static AlertQrCodeWebPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertQrCodeWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a window or container itself.
    return ViewDataBinding.<AlertQrCodeWebPaymentBinding>inflateInternal(inflater, R.layout.alert_qr_code_web_payment, null, false, component);
  }

  @NonNull
  public static AlertQrCodeWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertQrCodeWebPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a root is given but attachToRoot is false, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<AlertQrCodeWebPaymentBinding>inflateInternal(inflater, R.layout.alert_qr_code_web_payment, root, attachToRoot, component);
  }

  @NonNull
  public static AlertQrCodeWebPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertQrCodeWebPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an alert_qr_code_web_payment inflation, because
    // the layout id selects which binding class is built.
    return (AlertQrCodeWebPaymentBinding)bind(component, view, R.layout.alert_qr_code_web_payment);
  }
}
