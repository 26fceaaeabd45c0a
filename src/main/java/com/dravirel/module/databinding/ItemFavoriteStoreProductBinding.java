/*
 * Binds the item_favorite_store_product layout, which exposes only its root and no child fields.
 * The inflate overloads lead to ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads lead to ViewDataBinding.bind.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for item_favorite_store_product: the views that the code reads from it, in field order. */
public abstract class ItemFavoriteStoreProductBinding extends ViewDataBinding {
  /**
   * No view parameters, since the layout has no id-mapped children; the subclass passes 0 local
   * fields.
   */
  public ItemFavoriteStoreProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root supplies only layout parameters, because attachToRoot false keeps the view out of it.
   */
  @NonNull
  public static ItemFavoriteStoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent view.
   */
  @NonNull
  public static ItemFavoriteStoreProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteStoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFavoriteStoreProductBinding)ViewDataBinding.<ItemFavoriteStoreProductBinding>inflateInternal(inflater, R.layout.item_favorite_store_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFavoriteStoreProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemFavoriteStoreProductBinding)ViewDataBinding.<ItemFavoriteStoreProductBinding>inflateInternal(inflater, R.layout.item_favorite_store_product, null, false, component);
  }

  /**
   * Requires the root view of an item_favorite_store_product inflation.
   */
  public static ItemFavoriteStoreProductBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemFavoriteStoreProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoriteStoreProductBinding)ViewDataBinding.bind(component, view, R.layout.item_favorite_store_product);
  }
}
