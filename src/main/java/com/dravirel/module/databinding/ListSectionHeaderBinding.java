/*
 * Binding type for list_section_header that exposes the header's two TextViews, actionText and
 * label, as final fields set once by the constructor. Callers get an instance from the inflate
 * overloads, which build the tree from R.layout.list_section_header, or from bind, which wraps a
 * tree that already exists. The generated subclass supplies the actual views.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for list_section_header: the views that the code reads from it, in field order. */
public abstract class ListSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView label;

  /**
   * The view arguments come in the same order as the fields, and ListSectionHeaderBindingImpl
   * passes them from mapped slots 1 and 2.
   */
  public ListSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.label = label;
  }

  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument form, which inflates without a parent and with a null component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListSectionHeaderBinding)ViewDataBinding.<ListSectionHeaderBinding>inflateInternal(inflater, R.layout.list_section_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListSectionHeaderBinding)ViewDataBinding.<ListSectionHeaderBinding>inflateInternal(inflater, R.layout.list_section_header, null, false, component);
  }

  public static ListSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ListSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding selects the concrete binding for the view by this layout id; the cast
    // narrows the generic result.
    return (ListSectionHeaderBinding)ViewDataBinding.bind(component, view, R.layout.list_section_header);
  }
}
