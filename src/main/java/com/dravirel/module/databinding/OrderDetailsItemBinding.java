/*
 * Gives typed access to order_details_item: an icon and three text views, each assigned once by a
 * subclass constructor. Each static inflate and bind overload forwards to the form that takes a
 * binding component. That form asks ViewDataBinding to inflate or bind R.layout.order_details_item
 * and casts the result to this class.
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

/** Binding for order_details_item: the views that the code reads from it, in field order. */
public abstract class OrderDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Protected, so only subclasses can build it. Views are taken in the order elapsedText,
   * startIcon, subtitleText, titleText, and the subclass must supply them in that order.
   */
  protected OrderDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView elapsedText, ImageView startIcon, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedText = elapsedText;
    this.startIcon = startIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static OrderDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, attachToRoot has no effect and the tree is returned detached.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static OrderDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static OrderDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OrderDetailsItemBinding)ViewDataBinding.<OrderDetailsItemBinding>inflateInternal(inflater, R.layout.order_details_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OrderDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderDetailsItemBinding)ViewDataBinding.<OrderDetailsItemBinding>inflateInternal(inflater, R.layout.order_details_item, null, false, component);
  }

  public static OrderDetailsItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static OrderDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an order_details_item tree for the cast to hold.
    return (OrderDetailsItemBinding)ViewDataBinding.bind(component, view, R.layout.order_details_item);
  }
}
