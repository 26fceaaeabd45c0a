package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for home_page_block_item_full: the views that the code reads from it, in field order. */
public abstract class HomePageBlockItemFullBinding extends ViewDataBinding {
  public HomePageBlockItemFullBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBlockItemFullBinding)ViewDataBinding.<HomePageBlockItemFullBinding>inflateInternal(inflater, R.layout.home_page_block_item_full, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockItemFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBlockItemFullBinding)ViewDataBinding.<HomePageBlockItemFullBinding>inflateInternal(inflater, R.layout.home_page_block_item_full, null, false, component);
  }

  public static HomePageBlockItemFullBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockItemFullBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBlockItemFullBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block_item_full);
  }
}
