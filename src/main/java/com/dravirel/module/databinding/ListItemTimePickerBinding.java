/*
 * Exposes the single label TextView of list_item_time_picker as a final field on a
 * ViewDataBinding. The static inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.list_item_time_picker, while bind wraps a view that is already inflated. Each one
 * returns the concrete binding for that layout, which passes in the label.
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

/** Binding for list_item_time_picker: the views that the code reads from it, in field order. */
public abstract class ListItemTimePickerBinding extends ViewDataBinding {
  /** The day or time slot label. */
  @NonNull
  public final TextView label;

  /**
   * Stores the TextView that the subclass supplies from its mapBindings slot for the label id.
   */
  public ListItemTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  @NonNull
  public static ListItemTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; a non-null root with attachToRoot false only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ListItemTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the Object overload with a null component, so no parent is used and nothing is
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ListItemTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemTimePickerBinding)ViewDataBinding.<ListItemTimePickerBinding>inflateInternal(inflater, R.layout.list_item_time_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListItemTimePickerBinding)ViewDataBinding.<ListItemTimePickerBinding>inflateInternal(inflater, R.layout.list_item_time_picker, null, false, component);
  }

  public static ListItemTimePickerBinding bind(@NonNull View view) {
    // Wraps an already inflated list_item_time_picker view with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ListItemTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTimePickerBinding)ViewDataBinding.bind(component, view, R.layout.list_item_time_picker);
  }
}
