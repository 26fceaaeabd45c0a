/*
 * Gives typed access to the tip_option_cell layout, whose only named view is a button. Each
 * inflate overload ends in the library's inflateInternal with this layout's id, and each bind
 * overload wraps a view already inflated from it. In both cases the library builds the concrete
 * subclass and returns it cast to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for tip_option_cell: the views that the code reads from it, in field order. */
public abstract class TipOptionCellBinding extends ViewDataBinding {
  @NonNull
  public final Button tipOptionButton;

  /**
   * Receives the button already found in the inflated tree, and passes the binding component, root
   * and observed-field count through to the superclass.
   */
  public TipOptionCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button tipOptionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipOptionButton = tipOptionButton;
  }

  @NonNull
  public static TipOptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static TipOptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the XML root's layout parameters are not
    // applied until the caller adds the view.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static TipOptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TipOptionCellBinding)ViewDataBinding.<TipOptionCellBinding>inflateInternal(inflater, R.layout.tip_option_cell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TipOptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TipOptionCellBinding)ViewDataBinding.<TipOptionCellBinding>inflateInternal(inflater, R.layout.tip_option_cell, null, false, component);
  }

  public static TipOptionCellBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static TipOptionCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipOptionCellBinding)ViewDataBinding.bind(component, view, R.layout.tip_option_cell);
  }
}
