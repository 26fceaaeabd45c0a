/*
 * Gives typed access to the map_fragment layout and its close button. Every static inflate and
 * bind entry point ends in one ViewDataBinding call keyed by R.layout.map_fragment, and a subclass
 * constructor fills closeButton from the view tree.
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

/** Binding for map_fragment: the views that the code reads from it, in field order. */
public abstract class MapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  /**
   * Subclasses pass the resolved close button here, and because the field is final it is stored
   * once and never reassigned.
   */
  public MapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case LayoutInflater ignores attachToRoot and returns the tree
    // detached.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, so the view is inflated with no parent, is never
    // attached, and gets no layout params from a container.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal picks the binding class registered for this layout
    // id.
    return (MapFragmentBinding)ViewDataBinding.<MapFragmentBinding>inflateInternal(inflater, R.layout.map_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MapFragmentBinding)ViewDataBinding.<MapFragmentBinding>inflateInternal(inflater, R.layout.map_fragment, null, false, component);
  }

  public static MapFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a map_fragment tree for the cast in the two-argument form to
    // hold.
    return bind(view, null);
  }

  @Deprecated
  public static MapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MapFragmentBinding)ViewDataBinding.bind(component, view, R.layout.map_fragment);
  }
}
