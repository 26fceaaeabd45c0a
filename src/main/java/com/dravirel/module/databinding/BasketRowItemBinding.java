/*
 * Gives typed access to the twenty views of one basket_row_item, covering the product icon,
 * labels, price and weight-adjustment texts and their containers. The fields are final and set
 * once by the concrete subclass's constructor. The binding declares no variables, so rows are
 * filled by setting values on these views directly. Static factories inflate the layout or bind to
 * a view already inflated from it. Overloads without a component argument use DataBindingUtil's
 * default component and pass the call to their deprecated twins.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BasketRowItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView customizationsLabels;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout editFulfillLayout;

  @NonNull
  public final ImageView editPriceArrow;

  @NonNull
  public final ConstraintLayout editPriceLayout;

  @NonNull
  public final TextView fulfilledWeightLabelText;

  /**
   * A Fresco SimpleDraweeView, so the row image is set by URI or controller rather than as a
   * bitmap.
   */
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
  public final TextView newTotalPriceText;

  @NonNull
  public final TextView orderedWeightLabelText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final ConstraintLayout priceBox;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView totalItemPriceBeforeWeightAdjustmentText;

  @NonNull
  public final TextView weightAdjustedPriceLabelText;

  /**
   * Parameters are ordered alphabetically by field name. Several share TextView or
   * ConstraintLayout, so the subclass must keep the exact order, since a swap would compile and
   * mislabel the views silently.
   */
  public BasketRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customizationsLabels, LinearLayout dataLayout, TextView discountText,
      LinearLayout editFulfillLayout, ImageView editPriceArrow,
      ConstraintLayout editPriceLayout, TextView fulfilledWeightLabelText,
      SimpleDraweeView icon, TextView itemCounterText, TextView label, ConstraintLayout layout,
      View line, TextView newTotalPriceText, TextView orderedWeightLabelText,
      TextView originalPriceText, ConstraintLayout priceBox, ConstraintLayout priceLayout,
      TextView priceText, TextView totalItemPriceBeforeWeightAdjustmentText,
      TextView weightAdjustedPriceLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizationsLabels = customizationsLabels;
    this.dataLayout = dataLayout;
    this.discountText = discountText;
    this.editFulfillLayout = editFulfillLayout;
    this.editPriceArrow = editPriceArrow;
    this.editPriceLayout = editPriceLayout;
    this.fulfilledWeightLabelText = fulfilledWeightLabelText;
    this.icon = icon;
    this.itemCounterText = itemCounterText;
    this.label = label;
    this.layout = layout;
    this.line = line;
    this.newTotalPriceText = newTotalPriceText;
    this.orderedWeightLabelText = orderedWeightLabelText;
    this.originalPriceText = originalPriceText;
    this.priceBox = priceBox;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.totalItemPriceBeforeWeightAdjustmentText = totalItemPriceBeforeWeightAdjustmentText;
    this.weightAdjustedPriceLabelText = weightAdjustedPriceLabelText;
  }

  @NonNull
  public static BasketRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasketRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from the row's XML root are not applied against any
    // container.
    return ViewDataBinding.<BasketRowItemBinding>inflateInternal(inflater, R.layout.basket_row_item, null, false, component);
  }

  @NonNull
  public static BasketRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list's ViewGroup with attachToRoot false keeps the row's own width and height
    // rules without adding it to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasketRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or at the parentless twin, and both use basket_row_item.
    return ViewDataBinding.<BasketRowItemBinding>inflateInternal(inflater, R.layout.basket_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static BasketRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasketRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from basket_row_item.
    return (BasketRowItemBinding)bind(component, view, R.layout.basket_row_item);
  }
}
