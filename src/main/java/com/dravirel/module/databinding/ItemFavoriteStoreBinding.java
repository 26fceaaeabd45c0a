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
  @NonNull
  public final SwitchCompat favoriteProductsToggle;

  @NonNull
  public final SimpleDraweeView image;

  public ItemFavoriteStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat favoriteProductsToggle,
      SimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteProductsToggle = favoriteProductsToggle;
    this.image = image;
  }

  @NonNull
  public static ItemFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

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

  public static ItemFavoriteStoreBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemFavoriteStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFavoriteStoreBinding)ViewDataBinding.bind(component, view, R.layout.item_favorite_store);
  }
}
