/*
 * Holds eight views of a block entry: the label, description, image in its frame, a discount badge
 * with its text, and an ETA row. Instances are created by inflating
 * R.layout.home_page_block_eta_full_item or by binding an existing inflation. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The subclass the
 * library resolves locates the eight views and hands them to the constructor in the order declared
 * here.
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

/** Binding for home_page_block_eta_full_item: a block entry with the store section's ETA under its label. */
public abstract class HomePageBlockEtaFullItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Badge container for the discount; discountText is the text inside it, found through its own
   * id.
   */
  @NonNull
  public final ConstraintLayout discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView image;

  /**
   * FrameLayout found through R.id.imageLayouta, separate from the ImageView held in image.
   */
  @NonNull
  public final FrameLayout imageLayouta;

  @NonNull
  public final TextView label;

  /**
   * etaLayout and etaText are the two members HomePageBlockItemFullBinding lacks; the other six
   * share names and types with that class.
   */
  @NonNull
  public final LinearLayout etaLayout;

  @NonNull
  public final TextView etaText;

  /**
   * Parameter order is the contract with the subclass, which passes bindings[1] to bindings[8] in
   * this order, so adding a view means changing both lists.
   */
  public HomePageBlockEtaFullItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description,
      ConstraintLayout discountInfo,
      TextView discountText,
      ImageView image,
      FrameLayout imageLayouta,
      TextView label,
      LinearLayout etaLayout,
      TextView etaText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.image = image;
    this.imageLayouta = imageLayouta;
    this.label = label;
    this.etaLayout = etaLayout;
    this.etaText = etaText;
  }

  @NonNull
  public static HomePageBlockEtaFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; whether the view joins root depends on attachToRoot.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockEtaFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes apply only once the caller adds
    // the view to one.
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
    // Wraps a view already inflated from home_page_block_eta_full_item, with no component.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockEtaFullItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBlockEtaFullItemBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block_eta_full_item);
  }
}
