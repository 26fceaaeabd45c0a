/*
 * Binding type for the fragment_dravirel_picker layout that exposes no view fields, only the
 * inflate and bind entry points. The inflate overloads end in ViewDataBinding.inflateInternal and
 * the bind overloads in ViewDataBinding.bind, and each result is cast to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for fragment_dravirel_picker: the views that the code reads from it, in field order. */
public abstract class FragmentDravirelPickerBinding extends ViewDataBinding {
  /**
   * No view parameters, so a subclass passes only the base arguments.
   */
  public FragmentDravirelPickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDravirelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentDravirelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(inflater, component) with a null component, so the view gets no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentDravirelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return (FragmentDravirelPickerBinding)ViewDataBinding.<FragmentDravirelPickerBinding>inflateInternal(inflater, R.layout.fragment_dravirel_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDravirelPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentDravirelPickerBinding)ViewDataBinding.<FragmentDravirelPickerBinding>inflateInternal(inflater, R.layout.fragment_dravirel_picker, null, false, component);
  }

  public static FragmentDravirelPickerBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_dravirel_picker.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentDravirelPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDravirelPickerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dravirel_picker);
  }
}
