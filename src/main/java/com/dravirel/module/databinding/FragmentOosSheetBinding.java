/*
 * Defines the binding for the oos_sheet layout, holding an alternative product list view and a
 * notify button plus two bindable values: a list of IListItem and a single IListItem. The setters
 * are abstract, so a subclass decides how a new value reaches the views, while the getters here
 * just return the stored field. Static factories inflate or bind the layout and cast the library
 * result to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for oos_sheet; FragmentOosSheetBindingImpl fills the views and implements the setters. */
public abstract class FragmentOosSheetBinding extends ViewDataBinding {
  @NonNull
  public final com.dravirel.module.ui.components.ProductListView alternative;

  @NonNull
  public final android.widget.TextView notifyButton;

  /**
   * Marked Bindable so the library can generate a property id for it; the getter returns null
   * until a subclass's setItems stores a list.
   */
  @Bindable
  protected java.util.List<com.dravirel.module.ui.model.IListItem> mItems;

  @Bindable
  protected com.dravirel.module.ui.model.IListItem mItem;

  /**
   * Protected, so only subclasses can build it; the views arrive already resolved and are stored
   * as given.
   */
  protected FragmentOosSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.dravirel.module.ui.components.ProductListView alternative,
      android.widget.TextView notifyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternative = alternative;
    this.notifyButton = notifyButton;
  }

  public abstract void setItems(@Nullable java.util.List<com.dravirel.module.ui.model.IListItem> items);

  @Nullable
  public java.util.List<com.dravirel.module.ui.model.IListItem> getItems() {
    return mItems;
  }

  public abstract void setItem(@Nullable com.dravirel.module.ui.model.IListItem item);

  @Nullable
  public com.dravirel.module.ui.model.IListItem getItem() {
    return mItem;
  }

  @NonNull
  public static FragmentOosSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentOosSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The null picks the two-argument overload whose second parameter is Object, giving no parent,
    // no attachment and no component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentOosSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentOosSheetBinding)ViewDataBinding.<FragmentOosSheetBinding>inflateInternal(inflater, R.layout.oos_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOosSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentOosSheetBinding)ViewDataBinding.<FragmentOosSheetBinding>inflateInternal(inflater, R.layout.oos_sheet, null, false, component);
  }

  public static FragmentOosSheetBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOosSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOosSheetBinding)ViewDataBinding.bind(component, view, R.layout.oos_sheet);
  }
}
