/*
 * Gives typed access to the eight views of search_fragment: the search input, its clear icon, the
 * results list, the empty-result text, the wrapper and popular-searches container, a
 * ProductListView and a loading frame. Callers obtain the binding by inflating through
 * ViewDataBinding.inflateInternal with R.layout.search_fragment, or by wrapping an existing view
 * through ViewDataBinding.bind. Either way, the views arrive through the constructor and are fixed
 * as final fields.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for search_fragment: the views that the code reads from it, in field order. */
public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText searchProducts;

  @NonNull
  public final android.widget.ImageView clearSearch;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchResults;

  @NonNull
  public final android.widget.TextView noResults;

  @NonNull
  public final android.widget.ScrollView noSearchWrapper;

  @NonNull
  public final android.widget.LinearLayout popularSearchesLayout;

  @NonNull
  public final com.dravirel.module.ui.components.ProductListView promoListView;

  @NonNull
  public final android.widget.FrameLayout loadingLayout;

  /**
   * Protected, unlike the public constructors of the other bindings here, so only subclasses or
   * this package can call it. Views come in positionally, so the order must match the slot order
   * the subclass casts.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText searchProducts,
      android.widget.ImageView clearSearch,
      androidx.recyclerview.widget.RecyclerView searchResults,
      android.widget.TextView noResults,
      android.widget.ScrollView noSearchWrapper,
      android.widget.LinearLayout popularSearchesLayout,
      com.dravirel.module.ui.components.ProductListView promoListView,
      android.widget.FrameLayout loadingLayout) {
    // Runs first and gives ViewDataBinding the root, the component and the observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchProducts = searchProducts;
    this.clearSearch = clearSearch;
    this.searchResults = searchResults;
    this.noResults = noResults;
    this.noSearchWrapper = noSearchWrapper;
    this.popularSearchesLayout = popularSearchesLayout;
    this.promoListView = promoListView;
    this.loadingLayout = loadingLayout;
  }

  /**
   * Delegates with a null component. If attachToRoot is false, root only provides layout
   * parameters.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Goes to the two-argument overload with a null component, so the layout has no parent and is
   * not attached.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * The cast requires inflateInternal to return a SearchFragmentBinding for the search_fragment
   * id.
   */
  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchFragmentBinding)ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SearchFragmentBinding)ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
  }

  /**
   * For a view inflated earlier from search_fragment; the component is null.
   */
  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Binds through ViewDataBinding.bind with this layout's id, and the cast requires the result to
   * be of this type.
   */
  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchFragmentBinding)ViewDataBinding.bind(component, view, R.layout.search_fragment);
  }
}
