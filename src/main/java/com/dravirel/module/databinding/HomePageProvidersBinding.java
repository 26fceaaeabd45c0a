/*
 * Gives typed access to the header text and the RecyclerView of the home_page_providers layout,
 * and creates or attaches that binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and both bind overloads end in
 * ViewDataBinding.bind. HomePageProvidersBindingImpl, the subclass in this package, fills the two
 * final fields through the constructor.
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

/** Binding for home_page_providers: a stores section listed vertically: its title and the store cells. */
public abstract class HomePageProvidersBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view with id headerText and never reassigned.
   */
  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView providersListView;

  /**
   * _localFieldCount is how many observable fields the base class tracks; the subclass passes 0.
   */
  public HomePageProvidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText,
      RecyclerView providersListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.providersListView = providersListView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters. The null component routes
   * the call through the deprecated overload.
   */
  @NonNull
  public static HomePageProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * With no parent, the view is created detached and gets no layout parameters from a container.
   */
  @NonNull
  public static HomePageProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageProvidersBinding)ViewDataBinding.<HomePageProvidersBinding>inflateInternal(inflater, R.layout.home_page_providers, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageProvidersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageProvidersBinding)ViewDataBinding.<HomePageProvidersBinding>inflateInternal(inflater, R.layout.home_page_providers, null, false, component);
  }

  /**
   * The view must be the root of an inflated home_page_providers layout.
   */
  public static HomePageProvidersBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HomePageProvidersBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageProvidersBinding)ViewDataBinding.bind(component, view, R.layout.home_page_providers);
  }
}
