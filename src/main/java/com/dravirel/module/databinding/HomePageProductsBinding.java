/*
 * Gives typed access to the single non-null ProductListView in the home_page_products layout.
 * Every static factory ends in ViewDataBinding.inflateInternal, which builds a new tree, or
 * ViewDataBinding.bind, which wraps an existing one. Both are keyed by the home_page_products id
 * and return the concrete class the library registers for it.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dravirel.module.ui.components.ProductListView;
import com.talnelio.R;

/** Binding for home_page_products: a products section (the product list view shows its title and products). */
public abstract class HomePageProductsBinding extends ViewDataBinding {
  @NonNull
  public final ProductListView productListView;

  /**
   * Keeps the one view the subclass found; _localFieldCount is passed to ViewDataBinding as the
   * number of observed fields.
   */
  public HomePageProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductListView productListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productListView = productListView;
  }

  @NonNull
  public static HomePageProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses no component. With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // One null resolves to the (LayoutInflater, Object) overload, giving a view with no parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the library returns the class registered for this layout id.
    return (HomePageProductsBinding)ViewDataBinding.<HomePageProductsBinding>inflateInternal(inflater, R.layout.home_page_products, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root at null and attachToRoot at false.
    return (HomePageProductsBinding)ViewDataBinding.<HomePageProductsBinding>inflateInternal(inflater, R.layout.home_page_products, null, false, component);
  }

  public static HomePageProductsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from home_page_products.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of that layout's tree.
    return (HomePageProductsBinding)ViewDataBinding.bind(component, view, R.layout.home_page_products);
  }
}
