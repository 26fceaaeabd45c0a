/*
 * Exposes ten child views of items_checkout_category_header as final fields on a ViewDataBinding:
 * nine TextViews and one ImageView. The constructor stores them in parameter order. The static
 * inflate and bind overloads go through ViewDataBinding with
 * R.layout.items_checkout_category_header and return the concrete binding that fills these fields.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for items_checkout_category_header: the views that the code reads from it, in field order. */
public abstract class ItemsCheckoutCategoryHeaderBinding extends ViewDataBinding {
  /**
   * Filled from the view whose id is customizations_labels; the field name is that id in camel
   * case.
   */
  @NonNull
  public final TextView customizationsLabels;

  @NonNull
  public final TextView discountText;

  /**
   * The only ImageView among the fields; every other field is a TextView.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemCounterText;

  @NonNull
  public final TextView label;

  /**
   * A TextView, bound from R.id.layout.
   */
  @NonNull
  public final TextView layout;

  /**
   * A TextView, bound from R.id.line.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView specialNote;

  /**
   * Argument order must match the slot order 1 to 10 that the subclass passes; swapping two
   * TextView parameters would compile and silently swap the views, for example price and original
   * price.
   */
  public ItemsCheckoutCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customizationsLabels,
      TextView discountText,
      ImageView icon,
      TextView itemCounterText,
      TextView label,
      TextView layout,
      TextView line,
      TextView originalPriceText,
      TextView priceText,
      TextView specialNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customizationsLabels = customizationsLabels;
    this.discountText = discountText;
    this.icon = icon;
    this.itemCounterText = itemCounterText;
    this.label = label;
    this.layout = layout;
    this.line = line;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
    this.specialNote = specialNote;
  }

  @NonNull
  public static ItemsCheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; with a non-null root and attachToRoot false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemsCheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the Object overload with a null component, so there is no parent and nothing is
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemsCheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemsCheckoutCategoryHeaderBinding)ViewDataBinding.<ItemsCheckoutCategoryHeaderBinding>inflateInternal(inflater, R.layout.items_checkout_category_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemsCheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemsCheckoutCategoryHeaderBinding)ViewDataBinding.<ItemsCheckoutCategoryHeaderBinding>inflateInternal(inflater, R.layout.items_checkout_category_header, null, false, component);
  }

  public static ItemsCheckoutCategoryHeaderBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ItemsCheckoutCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemsCheckoutCategoryHeaderBinding)ViewDataBinding.bind(component, view, R.layout.items_checkout_category_header);
  }
}
