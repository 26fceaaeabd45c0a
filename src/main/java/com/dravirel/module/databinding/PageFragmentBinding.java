/*
 * Declares the typed binding for page_fragment, exposing its RecyclerView and title TextView as
 * public final fields that are set once in the constructor. It holds no layout variables. The
 * inflate overloads all end in inflateInternal and the bind overloads in ViewDataBinding.bind.
 * Each call uses the page_fragment layout id, with a null component unless one is given.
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

/** Binding for page_fragment: the views that the code reads from it, in field order. */
public abstract class PageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The base constructor runs first. The two views are then stored in the order recyclerView,
   * title, which matches slots 1 and 2 in PageFragmentBindingImpl.
   */
  public PageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Chooses the two-argument overload with a null component, meaning no parent and attachToRoot
    // false, so the returned root view is not attached to any parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PageFragmentBinding)ViewDataBinding.<PageFragmentBinding>inflateInternal(inflater, R.layout.page_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PageFragmentBinding)ViewDataBinding.<PageFragmentBinding>inflateInternal(inflater, R.layout.page_fragment, null, false, component);
  }

  public static PageFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageFragmentBinding)ViewDataBinding.bind(component, view, R.layout.page_fragment);
  }
}
