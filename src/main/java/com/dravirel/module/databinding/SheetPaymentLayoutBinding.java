/*
 * Exposes the RecyclerView list of sheet_payment_layout and holds a ServicesModel and a
 * PaymentOptionsSheet. The fields are protected and @Bindable, and the getters read them directly.
 * The setters are abstract, so the concrete subclass decides how a value is stored. Inflation and
 * binding go through inflateInternal or ViewDataBinding.bind with this layout id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.dravirel.module.libs.alertdialog.PaymentOptionsSheet;
import com.dravirel.module.ui.model.ServicesModel;
import androidx.recyclerview.widget.RecyclerView;
import com.talnelio.R;

/** Binding for sheet_payment_layout: the views that the code reads from it, in field order. */
public abstract class SheetPaymentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /** The app state the sheet's layout reads (layout variable "model"). */
  @Bindable
  protected ServicesModel mModel;

  /** The sheet that handles the layout's clicks (layout variable "callback"). */
  @Bindable
  protected PaymentOptionsSheet mCallback;

  /**
   * Only the list is a view field, and the constructor keeps it as passed.
   */
  public SheetPaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static SheetPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null component. With attachToRoot true the tree is added to root; with false, root is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SheetPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SheetPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SheetPaymentLayoutBinding)ViewDataBinding.<SheetPaymentLayoutBinding>inflateInternal(inflater, R.layout.sheet_payment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SheetPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SheetPaymentLayoutBinding)ViewDataBinding.<SheetPaymentLayoutBinding>inflateInternal(inflater, R.layout.sheet_payment_layout, null, false, component);
  }

  public static SheetPaymentLayoutBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static SheetPaymentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SheetPaymentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.sheet_payment_layout);
  }

  /**
   * Abstract so the subclass stores the value; getModel then returns that stored value.
   */
  public abstract void setModel(@Nullable ServicesModel model);

  @Nullable
  public ServicesModel getModel() {
    return mModel;
  }

  public abstract void setCallback(@Nullable PaymentOptionsSheet callback);

  /**
   * Returns null until setCallback stores a callback.
   */
  @Nullable
  public PaymentOptionsSheet getCallback() {
    return mCallback;
  }
}
