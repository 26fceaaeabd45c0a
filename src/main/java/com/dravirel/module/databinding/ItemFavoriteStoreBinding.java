/*
 * Gives typed access to eight views of the item_favorite_store layout: a switch, a drawee image,
 * two LinearLayouts, three TextViews and a ProductListView. The constructor takes them in the same
 * order that ItemFavoriteStoreBindingImpl casts them from slots 1 to 8. Creation goes through
 * ViewDataBinding.inflateInternal for every inflate overload and through ViewDataBinding.bind for
 * both bind overloads, each with this layout id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talnelio.R;

/** Binding for item_favorite_store: the views that the code reads from it, in field order. */
public abstract class ItemFavoriteStoreBinding extends ViewDataBinding {
  /**
   * The SwitchCompat with id favoriteProductsToggle; this class only holds the reference.
   */
  @NonNull
  public final SwitchCompat favoriteProductsToggle;

  /**
   * A Fresco SimpleDraweeView, so images are set through its own API rather than through a bitmap
   * on this binding.
   */
  @NonNull
  public final SimpleDraweeView image;

  /**
   * A LinearLayout; both it and layoutFavoriteDishes are exposed as plain containers.
   */
  @NonNull
  public final android.widget.LinearLayout storeHeader;

  /**
   * The three TextViews follow here in slot order 4, 5 and 6.
   */
  @NonNull
  public final android.widget.TextView providerNameTextView;

  @NonNull
  public final android.widget.TextView storeTagsTextView;

  @NonNull
  public final android.widget.TextView discountText;

  @NonNull
  public final android.widget.LinearLayout layoutFavoriteDishes;

  /**
   * A custom view from com.dravirel.module.ui.components; its behavior is defined there, not in
   * this binding.
   */
  @NonNull
  public final com.dravirel.module.ui.components.ProductListView favoriteDishesView;

  /**
   * The parameter order must match the casts in the subclass constructor; swapping two TextViews
   * would compile but bind the wrong views.
   */
  public ItemFavoriteStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat favoriteProductsToggle,
      SimpleDraweeView image,
      android.widget.LinearLayout storeHeader,
      android.widget.TextView providerNameTextView,
      android.widget.TextView storeTagsTextView,
      android.widget.TextView discountText,
      android.widget.LinearLayout layoutFavoriteDishes,
      com.dravirel.module.ui.components.ProductListView favoriteDishesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteProductsToggle = favoriteProductsToggle;
    this.image = image;
    this.storeHeader = storeHeader;
    this.providerNameTextView = providerNameTextView;
    this.storeTagsTextView = storeTagsTextView;
    this.discountText = discountText;
    this.layoutFavoriteDishes = layoutFavoriteDishes;
    this.favoriteDishesView = favoriteDishesView;
  }

  /**
   * With attachToRoot false, root gives layout parameters only; the null component routes through
   * the deprecated overload.
   */
  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates detached, with no container layout parameters.
   */
  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFavoriteStoreBinding)ViewDataBinding.<ItemFavoriteStoreBinding>inflateInternal(inflater, R.layout.item_favorite_store, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemFavoriteStoreBinding)ViewDataBinding.<ItemFavoriteStoreBinding>inflateInternal(inflater, R.layout.item_favorite_store, null, false, component);
  }

  /**
   * The view must be the root of an item_favorite_store inflation.
   */
  public static ItemFavoriteStoreBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemFavoriteStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoriteStoreBinding)ViewDataBinding.bind(component, view, R.layout.item_favorite_store);
  }
}
