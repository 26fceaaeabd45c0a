package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for home_page_block_eta_full_item: the views that the code reads from it, in field order. */
public abstract class HomePageBlockEtaFullItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final RatingBar etaBox;

  @NonNull
  public final TextView etaLabel;

  @NonNull
  public final LinearLayout etaLayout;

  @NonNull
  public final TextView etaText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageLayouta;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView layoutRating;

  @NonNull
  public final TextView ratingBar;

  @NonNull
  public final TextView textViewReviews;

  public HomePageBlockEtaFullItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description,
      TextView discountInfo,
      TextView discountText,
      RatingBar etaBox,
      TextView etaLabel,
      LinearLayout etaLayout,
      TextView etaText,
      ImageView image,
      TextView imageLayouta,
      TextView label,
      TextView layoutRating,
      TextView ratingBar,
      TextView textViewReviews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.etaBox = etaBox;
    this.etaLabel = etaLabel;
    this.etaLayout = etaLayout;
    this.etaText = etaText;
    this.image = image;
    this.imageLayouta = imageLayouta;
    this.label = label;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.textViewReviews = textViewReviews;
  }

  @NonNull
  public static HomePageBlockEtaFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockEtaFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockEtaFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBlockEtaFullItemBinding)ViewDataBinding.<HomePageBlockEtaFullItemBinding>inflateInternal(inflater, R.layout.home_page_block_eta_full_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockEtaFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBlockEtaFullItemBinding)ViewDataBinding.<HomePageBlockEtaFullItemBinding>inflateInternal(inflater, R.layout.home_page_block_eta_full_item, null, false, component);
  }

  public static HomePageBlockEtaFullItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockEtaFullItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBlockEtaFullItemBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block_eta_full_item);
  }
}
