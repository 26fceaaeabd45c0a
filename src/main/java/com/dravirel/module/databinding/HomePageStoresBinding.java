/*
 * Exposes the header text and the RecyclerView named list from the home_page_stores layout, and
 * creates or attaches the binding for it. The inflate overloads narrow down to
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads narrow down to
 * ViewDataBinding.bind. HomePageStoresBindingImpl, which extends this class, passes the found
 * views into the constructor.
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

/** Binding for home_page_stores: a stores section: its title and the row of store cells. */
public abstract class HomePageStoresBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id headerText.
   */
  @NonNull
  public final TextView headerText;

  /**
   * The RecyclerView with id list; this class only holds it and never configures it.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no fields.
   */
  public HomePageStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.list = list;
  }

  /**
   * Passing attachToRoot false with a non-null root gives the view the root's layout parameters
   * without adding it.
   */
  @NonNull
  public static HomePageStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent, so the new root view is detached.
   */
  @NonNull
  public static HomePageStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageStoresBinding)ViewDataBinding.<HomePageStoresBinding>inflateInternal(inflater, R.layout.home_page_stores, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageStoresBinding)ViewDataBinding.<HomePageStoresBinding>inflateInternal(inflater, R.layout.home_page_stores, null, false, component);
  }

  /**
   * Expects the root view of a home_page_stores inflation.
   */
  public static HomePageStoresBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HomePageStoresBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageStoresBinding)ViewDataBinding.bind(component, view, R.layout.home_page_stores);
  }
}
