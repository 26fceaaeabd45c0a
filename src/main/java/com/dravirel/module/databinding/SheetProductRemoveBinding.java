/*
 * Exposes five views of sheet_product_remove_layout, including the cartBasket RecyclerView, the
 * close ImageView and the title row. It also holds the ProductRemoveSheet callback the layout
 * reads. The protected constructor lets subclasses supply the views, and the abstract setCallback
 * leaves storing the callback to them. The static inflate and bind methods reach the subclass
 * through ViewDataBinding with this layout id.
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

/** Binding for sheet_product_remove_layout; SheetProductRemoveBindingImpl fills the views and implements the setters. */
public abstract class SheetProductRemoveBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cartBasket;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.view.View separator;

  @NonNull
  public final android.widget.RelativeLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Stays null until a subclass's setCallback stores a value; getCallback returns it as is.
   */
  @Bindable
  protected com.dravirel.module.presentation.product.ProductRemoveSheet mCallback;

  /**
   * Protected, so only subclasses and same-package code can build one; other callers use inflate
   * or bind.
   */
  protected SheetProductRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView cartBasket,
      android.widget.ImageView close,
      android.view.View separator,
      android.widget.RelativeLayout titleLayout,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartBasket = cartBasket;
    this.close = close;
    this.separator = separator;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  public abstract void setCallback(@Nullable com.dravirel.module.presentation.product.ProductRemoveSheet callback);

  @Nullable
  public com.dravirel.module.presentation.product.ProductRemoveSheet getCallback() {
    return mCallback;
  }

  @NonNull
  public static SheetProductRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null component. With attachToRoot true the tree is added to root; with false, root is
    // used only for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SheetProductRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the component overload with null, leaving the tree unattached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SheetProductRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SheetProductRemoveBinding)ViewDataBinding.<SheetProductRemoveBinding>inflateInternal(inflater, R.layout.sheet_product_remove_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SheetProductRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SheetProductRemoveBinding)ViewDataBinding.<SheetProductRemoveBinding>inflateInternal(inflater, R.layout.sheet_product_remove_layout, null, false, component);
  }

  public static SheetProductRemoveBinding bind(@NonNull View view) {
    // Binds an existing tree with no component.
    return bind(view, null);
  }

  @Deprecated
  public static SheetProductRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding for this layout id.
    return (SheetProductRemoveBinding)ViewDataBinding.bind(component, view, R.layout.sheet_product_remove_layout);
  }
}
