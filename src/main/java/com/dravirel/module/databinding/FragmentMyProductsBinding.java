/*
 * Gives typed access to the products layout: a content area, an empty-state wrapper, two
 * ProductListView lists and a toolbar, all final and set once by the constructor. Static factories
 * inflate the layout or bind a view already inflated from it. The overloads without a component
 * forward null to the deprecated ones, which make the library call and cast the result.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dravirel.module.ui.components.ProductListView;
import com.talnelio.R;

/** Binding for fragment_my_products: the views that the code reads from it, in field order. */
public abstract class FragmentMyProductsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout content;

  @NonNull
  public final LinearLayout emptyDataWrapper;

  @NonNull
  public final ProductListView favoriteProducts;

  @NonNull
  public final ProductListView notifyMeProducts;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  public FragmentMyProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout content,
      LinearLayout emptyDataWrapper,
      ProductListView favoriteProducts,
      ProductListView notifyMeProducts,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.emptyDataWrapper = emptyDataWrapper;
    this.favoriteProducts = favoriteProducts;
    this.notifyMeProducts = notifyMeProducts;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null argument selects the Object-typed two-argument overload, so the layout is inflated
    // with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_my_products and returns the binding created for
    // it; with attachToRoot false, root only supplies layout parameters.
    return (FragmentMyProductsBinding)ViewDataBinding.<FragmentMyProductsBinding>inflateInternal(inflater, R.layout.fragment_my_products, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMyProductsBinding)ViewDataBinding.<FragmentMyProductsBinding>inflateInternal(inflater, R.layout.fragment_my_products, null, false, component);
  }

  public static FragmentMyProductsBinding bind(@NonNull View view) {
    // Use this when the view tree already exists; the view must come from fragment_my_products for
    // the cast to hold.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMyProductsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyProductsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_my_products);
  }
}
