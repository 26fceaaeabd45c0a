/*
 * Gives typed access to the header text, the RecyclerView list and the view-all text of the
 * search_page_stores layout, and creates or attaches that binding. The inflate overloads route to
 * ViewDataBinding.inflateInternal with this layout id, and bind routes to ViewDataBinding.bind for
 * an existing tree. The concrete subclass passes the found views to the constructor.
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

/** Binding for search_page_stores: the views that the code reads from it, in field order. */
public abstract class SearchPageStoresBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView viewAll;

  /**
   * Takes the three views in header, list, view-all order and keeps them final, so callers can
   * hold on to them as long as the binding lives.
   */
  public SearchPageStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText,
      RecyclerView list,
      TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.list = list;
    this.viewAll = viewAll;
  }

  @NonNull
  public static SearchPageStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SearchPageStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the component overload with null. The tree is created without a parent, and
    // the caller must attach getRoot().
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SearchPageStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchPageStoresBinding)ViewDataBinding.<SearchPageStoresBinding>inflateInternal(inflater, R.layout.search_page_stores, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchPageStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SearchPageStoresBinding)ViewDataBinding.<SearchPageStoresBinding>inflateInternal(inflater, R.layout.search_page_stores, null, false, component);
  }

  public static SearchPageStoresBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static SearchPageStoresBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchPageStoresBinding)ViewDataBinding.bind(component, view, R.layout.search_page_stores);
  }
}
