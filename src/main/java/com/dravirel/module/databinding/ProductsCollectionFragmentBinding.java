/*
 * Exposes the ProductListView and the title TextView of products_collection_fragment as final
 * fields. It also provides the static factories that inflate that layout or attach to it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both keyed by R.layout.products_collection_fragment, and the cast back to
 * this type depends on that key.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dravirel.module.ui.components.ProductListView;
import com.talnelio.R;

/** Binding for products_collection_fragment: the views that the code reads from it, in field order. */
public abstract class ProductsCollectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProductListView productListView;

  @NonNull
  public final TextView title;

  /**
   * The views arrive already found in the inflated tree. This constructor only stores them, in the
   * same order the subclass passes them.
   */
  public ProductsCollectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductListView productListView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productListView = productListView;
    this.title = title;
  }

  @NonNull
  public static ProductsCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ProductsCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root to a container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ProductsCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to root. Otherwise root, if given, only supplies
    // layout parameters.
    return (ProductsCollectionFragmentBinding)ViewDataBinding.<ProductsCollectionFragmentBinding>inflateInternal(inflater, R.layout.products_collection_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProductsCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return (ProductsCollectionFragmentBinding)ViewDataBinding.<ProductsCollectionFragmentBinding>inflateInternal(inflater, R.layout.products_collection_fragment, null, false, component);
  }

  public static ProductsCollectionFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout. The view passed must be the layout's root.
    return bind(view, null);
  }

  @Deprecated
  public static ProductsCollectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductsCollectionFragmentBinding)ViewDataBinding.bind(component, view, R.layout.products_collection_fragment);
  }
}
