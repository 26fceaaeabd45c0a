/*
 * Holds the header TextView and the RecyclerView of item_store_tags as final fields on a
 * ViewDataBinding. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.item_store_tags, and bind wraps a view that already exists. The subclass they return
 * supplies both views.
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

/** Binding for item_store_tags: a tags section: its title and the row of tags. */
public abstract class ItemStoreTagsBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  /**
   * Nothing in this binding sets an adapter on this list; the code using the binding does that.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * headerText and list arrive from mapBindings slots 1 and 2, in that order.
   */
  public ItemStoreTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.list = list;
  }

  @NonNull
  public static ItemStoreTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; a non-null root with attachToRoot false only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemStoreTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the Object overload with a null component, so the view has no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemStoreTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemStoreTagsBinding)ViewDataBinding.<ItemStoreTagsBinding>inflateInternal(inflater, R.layout.item_store_tags, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStoreTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemStoreTagsBinding)ViewDataBinding.<ItemStoreTagsBinding>inflateInternal(inflater, R.layout.item_store_tags, null, false, component);
  }

  public static ItemStoreTagsBinding bind(@NonNull View view) {
    // Binds an already inflated item_store_tags view with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ItemStoreTagsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStoreTagsBinding)ViewDataBinding.bind(component, view, R.layout.item_store_tags);
  }
}
