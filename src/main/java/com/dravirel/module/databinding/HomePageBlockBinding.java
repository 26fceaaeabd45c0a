/*
 * Gives typed access to a block section's heading text, its RecyclerView of entries and the
 * view-all text. It builds instances by inflating R.layout.home_page_block or by binding an
 * existing inflation of it. The short overloads chain to the four-argument or component form, both
 * of which call ViewDataBinding.inflateInternal. bind chains to ViewDataBinding.bind, and the
 * subclass the library resolves passes the three views into the constructor.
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

/** Binding for home_page_block: a block (grid) section: its title, its entries and the view-all action. */
public abstract class HomePageBlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView viewAll;

  /**
   * The parameter order headerText, list, viewAll must match the order of the subclass's casts of
   * bindings[1] to bindings[3].
   */
  public HomePageBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText,
      RecyclerView list,
      TextView viewAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.list = list;
    this.viewAll = viewAll;
  }

  @NonNull
  public static HomePageBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; root, if given, supplies layout params, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false, null): detached, with no parent params applied.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomePageBlockBinding)ViewDataBinding.<HomePageBlockBinding>inflateInternal(inflater, R.layout.home_page_block, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomePageBlockBinding)ViewDataBinding.<HomePageBlockBinding>inflateInternal(inflater, R.layout.home_page_block, null, false, component);
  }

  public static HomePageBlockBinding bind(@NonNull View view) {
    // The view should be the root inflated from home_page_block, since the result is cast to this
    // type.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageBlockBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageBlockBinding)ViewDataBinding.bind(component, view, R.layout.home_page_block);
  }
}
