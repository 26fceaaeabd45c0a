/*
 * Gives typed access to three non-null views of the home_page_full_item layout; image is a Fresco
 * SimpleDraweeView, not a plain ImageView. Every static factory ends in
 * ViewDataBinding.inflateInternal, which builds a new tree, or ViewDataBinding.bind, which wraps
 * an existing one. Both are keyed by the home_page_full_item id and return the concrete class
 * registered for it.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talnelio.R;

/** Binding for home_page_full_item: one full-width entry: its image, label and discount. */
public abstract class HomePageFullItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView discountText;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView label;

  /**
   * Stores the views the subclass found, in its cast order; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  public HomePageFullItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discountText,
      SimpleDraweeView image,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountText = discountText;
    this.image = image;
    this.label = label;
  }

  @NonNull
  public static HomePageFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No binding component is used. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with one null selects the (LayoutInflater, Object) overload, so the view has no
    // parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the library creates the class registered for this layout id.
    return (HomePageFullItemBinding)ViewDataBinding.<HomePageFullItemBinding>inflateInternal(inflater, R.layout.home_page_full_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageFullItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root at null and attachToRoot at false.
    return (HomePageFullItemBinding)ViewDataBinding.<HomePageFullItemBinding>inflateInternal(inflater, R.layout.home_page_full_item, null, false, component);
  }

  public static HomePageFullItemBinding bind(@NonNull View view) {
    // For a view already inflated from home_page_full_item; no component is passed.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageFullItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a home_page_full_item tree.
    return (HomePageFullItemBinding)ViewDataBinding.bind(component, view, R.layout.home_page_full_item);
  }
}
