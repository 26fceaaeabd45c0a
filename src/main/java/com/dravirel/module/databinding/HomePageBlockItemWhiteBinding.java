/*
 * Gives typed access to four non-null views of the home_page_block_item_white layout:
 * discountInfo, discountText, image and label. Every static factory ends in
 * ViewDataBinding.inflateInternal, which builds a new view tree, or ViewDataBinding.bind, which
 * wraps an existing one. Both use the home_page_block_item_white id, and both return the concrete
 * class the library pairs with it.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for home_page_block_item_white: a block entry on white: image and label. */
public abstract class HomePageBlockItemWhiteBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * Takes views in the order the subclass casts them, and stores each in a final field.
   * _localFieldCount is the number of observed fields passed to ViewDataBinding.
   */
  public HomePageBlockItemWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout discountInfo,
      TextView discountText,
      ImageView image,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.image = image;
    this.label = label;
  }

  @NonNull
  public static HomePageBlockItemWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null binding component. attachToRoot true makes root the parent of the new view;
    // otherwise root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockItemWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // The single null picks the (LayoutInflater, Object) overload, giving a detached view with no
    // parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library returns the binding class registered for this layout id.
    return (HomePageBlockItemWhiteBinding)ViewDataBinding.<HomePageBlockItemWhiteBinding>inflateInternal(inflater, R.layout.home_page_block_item_white, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form, with root fixed at null and attachToRoot at false.
    return (HomePageBlockItemWhiteBinding)ViewDataBinding.<HomePageBlockItemWhiteBinding>inflateInternal(inflater, R.layout.home_page_block_item_white, null, false, component);
  }

  public static HomePageBlockItemWhiteBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, passing no component.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockItemWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a home_page_block_item_white tree.
    return (HomePageBlockItemWhiteBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block_item_white);
  }
}
