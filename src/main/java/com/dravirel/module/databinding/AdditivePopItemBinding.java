/*
 * Gives typed access to the four views of the additive_pop_item layout (a SimpleDraweeView, a
 * RelativeLayout, a plain View and a TextView) and provides static factories for that layout. The
 * inflate overloads funnel into ViewDataBinding.inflateInternal and the bind overloads into
 * ViewDataBinding.bind, both with R.layout.additive_pop_item. Each result is cast back to this
 * type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

@SuppressWarnings("unchecked")
public abstract class AdditivePopItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView icon;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow alphabetical field order (icon, layout, line, title), which the subclass
   * must match when it passes views from its bindings array.
   */
  public AdditivePopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView icon, RelativeLayout layout, View line, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.layout = layout;
    this.line = line;
    this.title = title;
  }

  @NonNull
  public static AdditivePopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component. When root is non-null and attachToRoot is false, the root
    // only supplies layout params to the inflated item.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AdditivePopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload, which inflates with no parent, so layout_
    // attributes on the layout's root view are not applied.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static AdditivePopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdditivePopItemBinding)ViewDataBinding.<AdditivePopItemBinding>inflateInternal(inflater, R.layout.additive_pop_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdditivePopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdditivePopItemBinding)ViewDataBinding.<AdditivePopItemBinding>inflateInternal(inflater, R.layout.additive_pop_item, null, false, component);
  }

  public static AdditivePopItemBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from additive_pop_item, passing no binding component.
    return bind(view, null);
  }

  @Deprecated
  public static AdditivePopItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdditivePopItemBinding)ViewDataBinding.bind(component, view, R.layout.additive_pop_item);
  }
}
