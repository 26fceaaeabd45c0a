/*
 * Gives typed access to the fifteen views of the provider_cell_view layout and provides the static
 * ways to obtain that binding. Callers either inflate the layout through an inflate overload,
 * which hands R.layout.provider_cell_view to ViewDataBinding.inflateInternal, or wrap an already
 * inflated view through bind, which goes through ViewDataBinding.bind. Either way, the concrete
 * object's constructor passes the located views to the constructor here. The fields are final and
 * set only in that constructor, so each view reference stays fixed for the life of the binding.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for provider_cell_view: the views that the code reads from it, in field order. */
public abstract class ProviderCellViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView closedStoreView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountInfo;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView etaImageView;

  @NonNull
  public final TextView etaLabel;

  @NonNull
  public final ImageView favoriteStoreIcon;

  /**
   * Despite its name this is a TextView; the RatingBar widget is held separately in ratingBar.
   */
  @NonNull
  public final TextView layoutRating;

  @NonNull
  public final TextView providerNameTextView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView storeTagsTextView;

  @NonNull
  public final TextView textViewOpeningText;

  @NonNull
  public final TextView textViewPreOrder;

  @NonNull
  public final TextView textViewReviews;

  /**
   * Subclasses pass the views positionally, so this parameter order must stay aligned with the
   * order in which they cast their binding slots. _localFieldCount goes to ViewDataBinding as the
   * number of observable fields the binding tracks.
   */
  public ProviderCellViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closedStoreView,
      TextView description,
      TextView discountInfo,
      TextView discountText,
      ImageView etaImageView,
      TextView etaLabel,
      ImageView favoriteStoreIcon,
      TextView layoutRating,
      TextView providerNameTextView,
      RatingBar ratingBar,
      ImageView serviceImage,
      TextView storeTagsTextView,
      TextView textViewOpeningText,
      TextView textViewPreOrder,
      TextView textViewReviews) {
    // The superclass constructor has to run first and receives the root and component before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.closedStoreView = closedStoreView;
    this.description = description;
    this.discountInfo = discountInfo;
    this.discountText = discountText;
    this.etaImageView = etaImageView;
    this.etaLabel = etaLabel;
    this.favoriteStoreIcon = favoriteStoreIcon;
    this.layoutRating = layoutRating;
    this.providerNameTextView = providerNameTextView;
    this.ratingBar = ratingBar;
    this.serviceImage = serviceImage;
    this.storeTagsTextView = storeTagsTextView;
    this.textViewOpeningText = textViewOpeningText;
    this.textViewPreOrder = textViewPreOrder;
    this.textViewReviews = textViewReviews;
  }

  /**
   * Delegates with a null component. With attachToRoot false, root only supplies layout parameters
   * and the inflated view is not added to it.
   */
  @NonNull
  public static ProviderCellViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to the two-argument overload with a null component, so the layout is inflated with no
   * parent and is not attached anywhere.
   */
  @NonNull
  public static ProviderCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * The cast requires that inflateInternal return a binding of this type for this layout id;
   * anything else throws ClassCastException.
   */
  @Deprecated
  @NonNull
  public static ProviderCellViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProviderCellViewBinding)ViewDataBinding.<ProviderCellViewBinding>inflateInternal(inflater, R.layout.provider_cell_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProviderCellViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ProviderCellViewBinding)ViewDataBinding.<ProviderCellViewBinding>inflateInternal(inflater, R.layout.provider_cell_view, null, false, component);
  }

  /**
   * For a view that was already inflated from provider_cell_view; delegates with a null component.
   */
  public static ProviderCellViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * ViewDataBinding.bind is given the layout id alongside the view, and the cast requires the
   * resulting binding to be of this type.
   */
  @Deprecated
  public static ProviderCellViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProviderCellViewBinding)ViewDataBinding.bind(component, view, R.layout.provider_cell_view);
  }
}
