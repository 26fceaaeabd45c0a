/*
 * Exposes the page-object layout through two final views, a RecyclerView for the grid and a title
 * TextView, both set once by the constructor. Static inflate and bind factories create or attach
 * the binding for fragment_page_object. Overloads without a component forward null to the
 * deprecated variants, which call the library and cast its result.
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

/** Binding for fragment_page_object: the views that the code reads from it, in field order. */
public abstract class FragmentPageObjectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerGridView;

  @NonNull
  public final TextView title;

  public FragmentPageObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerGridView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerGridView = recyclerGridView;
    this.title = title;
  }

  @NonNull
  public static FragmentPageObjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentPageObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null selects the two-argument Object overload, so inflation has no parent and no attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentPageObjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (FragmentPageObjectBinding)ViewDataBinding.<FragmentPageObjectBinding>inflateInternal(inflater, R.layout.fragment_page_object, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPageObjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentPageObjectBinding)ViewDataBinding.<FragmentPageObjectBinding>inflateInternal(inflater, R.layout.fragment_page_object, null, false, component);
  }

  public static FragmentPageObjectBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPageObjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_page_object rather than inflating a new tree.
    return (FragmentPageObjectBinding)ViewDataBinding.bind(component, view, R.layout.fragment_page_object);
  }
}
