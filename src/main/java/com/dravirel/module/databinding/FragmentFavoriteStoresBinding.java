/*
 * Gives typed access to the empty-state text and the list of the fragment_favorite_stores layout.
 * The inflate overloads end in ViewDataBinding.inflateInternal and the bind overloads in
 * ViewDataBinding.bind, and each result is cast to this type. A subclass builds it by passing both
 * views to the constructor in field order.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talnelio.R;

/** Binding for fragment_favorite_stores: the views that the code reads from it, in field order. */
public abstract class FragmentFavoriteStoresBinding extends ViewDataBinding {
  @NonNull
  public final TextView favoritesEmpty;

  @NonNull
  public final RecyclerView recyclerViewFavoriteStore;

  /**
   * Stores both views as passed, in field order.
   */
  public FragmentFavoriteStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView favoritesEmpty,
      RecyclerView recyclerViewFavoriteStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoritesEmpty = favoritesEmpty;
    this.recyclerViewFavoriteStore = recyclerViewFavoriteStore;
  }

  @NonNull
  public static FragmentFavoriteStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentFavoriteStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(inflater, component) with a null component, so the view gets no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return (FragmentFavoriteStoresBinding)ViewDataBinding.<FragmentFavoriteStoresBinding>inflateInternal(inflater, R.layout.fragment_favorite_stores, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFavoriteStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentFavoriteStoresBinding)ViewDataBinding.<FragmentFavoriteStoresBinding>inflateInternal(inflater, R.layout.fragment_favorite_stores, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_favorite_stores.
   */
  public static FragmentFavoriteStoresBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentFavoriteStoresBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoriteStoresBinding)ViewDataBinding.bind(component, view, R.layout.fragment_favorite_stores);
  }
}
