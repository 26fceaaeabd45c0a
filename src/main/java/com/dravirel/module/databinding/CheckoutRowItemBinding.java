/*
 * Holds direct references to the fourteen views of the checkout_row_item layout and offers static
 * entry points that either inflate that layout or wrap a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.checkout_row_item. Both
 * bind overloads end in ViewDataBinding.bind with the same layout id. The concrete subclass
 * supplies the views through the constructor. The fields are final and assigned once, so callers
 * such as a row holder can read them repeatedly without any view lookups.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Abstract because a subclass locates the views in the inflated tree and passes them up; this
 * class only stores them.
 */
public abstract class CheckoutRowItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartBasket;

  @NonNull
  public final TextView customizationsLabels;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final TextView itemCounterText;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ConstraintLayout priceBox;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView specialNote;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Each view argument is stored by position
   * into the field of the same name, so the argument order must match the order in which
   * subclasses pass them.
   */
  public CheckoutRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cartBasket, TextView customizationsLabels, LinearLayout dataLayout,
      TextView discountText, SimpleDraweeView icon, TextView itemCounterText, TextView label,
      ConstraintLayout layout, View line, TextView originalPriceText, ConstraintLayout priceBox,
      ConstraintLayout priceLayout, TextView priceText, TextView specialNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartBasket = cartBasket;
    this.customizationsLabels = customizationsLabels;
    this.dataLayout = dataLayout;
    this.discountText = discountText;
    this.icon = icon;
    this.itemCounterText = itemCounterText;
    this.label = label;
    this.layout = layout;
    this.line = line;
    this.originalPriceText = originalPriceText;
    this.priceBox = priceBox;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.specialNote = specialNote;
  }

  @NonNull
  public static CheckoutRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies a null binding component and otherwise forwards the arguments unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CheckoutRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload below, so the row is inflated with no parent and is
    // not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static CheckoutRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters for the inflated row and becomes its parent only when
    // attachToRoot is true.
    return ViewDataBinding.<CheckoutRowItemBinding>inflateInternal(inflater, R.layout.checkout_row_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CheckoutRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view has no parent and no
    // layout parameters from a container.
    return ViewDataBinding.<CheckoutRowItemBinding>inflateInternal(inflater, R.layout.checkout_row_item, null, false, component);
  }

  public static CheckoutRowItemBinding bind(@NonNull View view) {
    // For a view already inflated from checkout_row_item; delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static CheckoutRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create or return, and the cast
    // expects the view to come from checkout_row_item.
    return (CheckoutRowItemBinding)bind(component, view, R.layout.checkout_row_item);
  }
}
