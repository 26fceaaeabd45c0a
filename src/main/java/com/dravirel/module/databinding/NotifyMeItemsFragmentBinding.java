/*
 * Gives typed access to notify_me_items_fragment, with four child views and a callback variable of
 * type NotifyMeItemsFragment. The inflate and bind overloads all end in one ViewDataBinding call
 * keyed by R.layout.notify_me_items_fragment, and a subclass fills the view fields in its
 * constructor. setCallback is left abstract, so each subclass decides how the callback is stored,
 * while getCallback reads the shared mCallback field.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for notify_me_items_fragment: the views that the code reads from it, in field order. */
public abstract class NotifyMeItemsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView notifyItems;

  @NonNull
  public final ProductListView productListView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views must arrive in exactly this order, because the subclass maps its slot array onto it.
   * Reordering these parameters without matching the subclass would put a view in the wrong field,
   * or fail at the subclass's cast when the types differ.
   */
  public NotifyMeItemsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notifyItems,
      ProductListView productListView,
      LinearLayout titleLayout,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notifyItems = notifyItems;
    this.productListView = productListView;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NotifyMeItemsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static NotifyMeItemsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static NotifyMeItemsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NotifyMeItemsFragmentBinding)ViewDataBinding.<NotifyMeItemsFragmentBinding>inflateInternal(inflater, R.layout.notify_me_items_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NotifyMeItemsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (NotifyMeItemsFragmentBinding)ViewDataBinding.<NotifyMeItemsFragmentBinding>inflateInternal(inflater, R.layout.notify_me_items_fragment, null, false, component);
  }

  public static NotifyMeItemsFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static NotifyMeItemsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a notify_me_items_fragment tree for the cast to hold.
    return (NotifyMeItemsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.notify_me_items_fragment);
  }

  /** The callback variable of the layout; null until set. */
  @androidx.databinding.Bindable
  protected com.dravirel.module.presentation.notify_me.NotifyMeItemsFragment mCallback;

  /**
   * Implementations decide whether setting the callback also refreshes views, and getCallback
   * returns whatever was last stored in mCallback.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.notify_me.NotifyMeItemsFragment callback);

  @Nullable
  public com.dravirel.module.presentation.notify_me.NotifyMeItemsFragment getCallback() {
    return mCallback;
  }
}
