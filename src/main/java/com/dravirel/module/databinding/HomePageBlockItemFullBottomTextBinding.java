/*
 * Holds eleven views of a block entry. Six are shared with HomePageBlockItemFullBinding: label,
 * description, image, its frame, and the discount badge with its text. The rest are an ETA box
 * with its label and a rating row with its rating bar and reviews text. Instances come from
 * inflating R.layout.home_page_block_item_full_bottom_text or from binding an existing inflation.
 * Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The subclass the library selects passes the eleven views into the constructor in declared
 * order.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for home_page_block_item_full_bottom_text: a block entry with label, description, ETA and rating under the image. */
public abstract class HomePageBlockItemFullBottomTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Badge container; discountText is the text inside it.
   */
  @NonNull
  public final ConstraintLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView image;

  /**
   * FrameLayout found via R.id.imageLayouta, separate from the ImageView in image.
   */
  @NonNull
  public final FrameLayout imageLayouta;

  @NonNull
  public final TextView label;

  /**
   * ETA container and its text; named etaBox and etaLabel here, unlike etaLayout and etaText in
   * HomePageBlockEtaFullItemBinding.
   */
  @NonNull
  public final LinearLayout etaBox;

  @NonNull
  public final TextView etaLabel;

  /**
   * Container for the rating row; ratingBar and textViewReviews are the views found by their own
   * ids.
   */
  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final com.willy.ratingbar.a ratingBar;

  @NonNull
  public final TextView textViewReviews;

  /**
   * Order matters: the subclass supplies bindings[1] to bindings[11] in exactly this sequence, so
   * a new view must be inserted at the same position in both places.
   */
  public HomePageBlockItemFullBottomTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description,
      ConstraintLayout discountInfo,
      TextView discountText,
      ImageView image,
      FrameLayout imageLayouta,
      TextView label,
      LinearLayout etaBox,
      TextView etaLabel,
      LinearLayout layoutRating,
      com.willy.ratingbar.a ratingBar,
      TextView textViewReviews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.image = image;
    this.imageLayouta = imageLayouta;
    this.label = label;
    this.etaBox = etaBox;
    this.etaLabel = etaLabel;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.textViewReviews = textViewReviews;
  }

  @NonNull
  public static HomePageBlockItemFullBottomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; attachToRoot decides whether the view joins root or root
    // only lends layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockItemFullBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false, null), detached from any parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemFullBottomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBlockItemFullBottomTextBinding)ViewDataBinding.<HomePageBlockItemFullBottomTextBinding>inflateInternal(inflater, R.layout.home_page_block_item_full_bottom_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemFullBottomTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBlockItemFullBottomTextBinding)ViewDataBinding.<HomePageBlockItemFullBottomTextBinding>inflateInternal(inflater, R.layout.home_page_block_item_full_bottom_text, null, false, component);
  }

  public static HomePageBlockItemFullBottomTextBinding bind(@NonNull View view) {
    // The view is expected to be the root of a home_page_block_item_full_bottom_text inflation,
    // since the result is cast to this type.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockItemFullBottomTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBlockItemFullBottomTextBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block_item_full_bottom_text);
  }
}
