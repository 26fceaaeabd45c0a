/*
 * Holds six views of a block entry: label, description, image with its surrounding FrameLayout,
 * and a discount badge with its text. It creates instances by inflating
 * R.layout.home_page_block_item_full or by wrapping an existing inflation. Every factory path
 * reaches ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The
 * subclass the library resolves then passes the six views into the constructor in declared order.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for home_page_block_item_full: a block entry, square image with its label and description. */
public abstract class HomePageBlockItemFullBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Container for the discount badge; discountText is the text view inside it.
   */
  @NonNull
  public final ConstraintLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView image;

  /**
   * FrameLayout found via R.id.imageLayouta, held apart from the ImageView in image.
   */
  @NonNull
  public final FrameLayout imageLayouta;

  @NonNull
  public final TextView label;

  /**
   * Parameter order must match the subclass passing bindings[1] to bindings[6]; reordering here
   * without matching there assigns views to the wrong fields.
   */
  public HomePageBlockItemFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description,
      ConstraintLayout discountInfo,
      TextView discountText,
      ImageView image,
      FrameLayout imageLayouta,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.image = image;
    this.imageLayouta = imageLayouta;
    this.label = label;
  }

  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Null component; root gives layout params, and attachToRoot decides whether the new view is
    // added to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so root layout_ attributes are not applied yet.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBlockItemFullBinding)ViewDataBinding.<HomePageBlockItemFullBinding>inflateInternal(inflater, R.layout.home_page_block_item_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBlockItemFullBinding)ViewDataBinding.<HomePageBlockItemFullBinding>inflateInternal(inflater, R.layout.home_page_block_item_full, null, false, component);
  }

  public static HomePageBlockItemFullBinding bind(@NonNull View view) {
    // The view passed in is expected to be the root of a home_page_block_item_full inflation.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockItemFullBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBlockItemFullBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block_item_full);
  }
}
