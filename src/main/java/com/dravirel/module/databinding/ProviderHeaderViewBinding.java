/*
 * Exposes the seventeen views of the provider_header_view layout as final fields, along with
 * static factories for obtaining the binding. The inflate overloads pass
 * R.layout.provider_header_view to ViewDataBinding.inflateInternal. The bind overloads attach to a
 * view that already exists through ViewDataBinding.bind. In both routes the concrete object's
 * constructor supplies the views to the constructor here, and the fields are assigned once. Three
 * of the fields are LinearLayout containers rather than single widgets, so callers can show, hide
 * or fill whole groups.
 */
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

/** Binding for provider_header_view: the views that the code reads from it, in field order. */
public abstract class ProviderHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView canSelectAllItems;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView etaLabel;

  /**
   * A LinearLayout container, like searchBox and textBox, rather than a single widget.
   */
  @NonNull
  public final LinearLayout favoriteBox;

  @NonNull
  public final TextView items;

  @NonNull
  public final TextView label;

  /**
   * A TextView; the rating widget itself is ratingBar.
   */
  @NonNull
  public final TextView layoutRating;

  @NonNull
  public final TextView providerNameTextView;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView storeTagsTextView;

  @NonNull
  public final LinearLayout textBox;

  @NonNull
  public final TextView textViewReviews;

  /**
   * Views arrive positionally from the subclass, so the parameter order must match the slot order
   * in which it casts them. _localFieldCount goes to ViewDataBinding as the count of observable
   * fields.
   */
  public ProviderHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView canSelectAllItems,
      TextView description,
      TextView discountText,
      TextView distanceTextView,
      TextView etaLabel,
      LinearLayout favoriteBox,
      TextView items,
      TextView label,
      TextView layoutRating,
      TextView providerNameTextView,
      RatingBar ratingBar,
      LinearLayout searchBox,
      TextView selectAll,
      ImageView serviceImage,
      TextView storeTagsTextView,
      LinearLayout textBox,
      TextView textViewReviews) {
    // The superclass constructor runs before any field assignment, as Java requires, and stores
    // the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.canSelectAllItems = canSelectAllItems;
    this.description = description;
    this.discountText = discountText;
    this.distanceTextView = distanceTextView;
    this.etaLabel = etaLabel;
    this.favoriteBox = favoriteBox;
    this.items = items;
    this.label = label;
    this.layoutRating = layoutRating;
    this.providerNameTextView = providerNameTextView;
    this.ratingBar = ratingBar;
    this.searchBox = searchBox;
    this.selectAll = selectAll;
    this.serviceImage = serviceImage;
    this.storeTagsTextView = storeTagsTextView;
    this.textBox = textBox;
    this.textViewReviews = textViewReviews;
  }

  /**
   * Delegates with a null component. When attachToRoot is false, root is used only for layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ProviderHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Picks the two-argument overload with a null component, so nothing is used as a parent and
   * nothing is attached.
   */
  @NonNull
  public static ProviderHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * inflateInternal receives this layout's id. The cast throws ClassCastException unless the
   * binding it returns is of this type.
   */
  @Deprecated
  @NonNull
  public static ProviderHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProviderHeaderViewBinding)ViewDataBinding.<ProviderHeaderViewBinding>inflateInternal(inflater, R.layout.provider_header_view, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ProviderHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ProviderHeaderViewBinding)ViewDataBinding.<ProviderHeaderViewBinding>inflateInternal(inflater, R.layout.provider_header_view, null, false, component);
  }

  /**
   * For a view already inflated from provider_header_view; passes a null component.
   */
  public static ProviderHeaderViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * ViewDataBinding.bind is given this layout's id along with the view, and the cast needs the
   * result to be of this type.
   */
  @Deprecated
  public static ProviderHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProviderHeaderViewBinding)ViewDataBinding.bind(component, view, R.layout.provider_header_view);
  }
}
