/*
 * Gives typed access to four views of the fragment_cuisines layout, including a list and a clear
 * label, plus a bindable CuisinesFragment callback. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind, each cast to
 * this type. A subclass supplies the views through the protected constructor and provides
 * setCallback. getCallback here only reads the field.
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

/** Binding for fragment_cuisines; FragmentCuisinesBindingImpl fills the views and implements the setters. */
public abstract class FragmentCuisinesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView clear;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewCuisines;

  @NonNull
  public final android.widget.RelativeLayout titleLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected com.dravirel.module.presentation.filters_cuisines.CuisinesFragment mCallback;

  /**
   * Protected, so only subclasses can build the binding. Views are stored in parameter order, and
   * clear and titleText are both TextView, so swapping them would still compile.
   */
  protected FragmentCuisinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView clear,
      androidx.recyclerview.widget.RecyclerView recyclerViewCuisines,
      android.widget.RelativeLayout titleLayout,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clear = clear;
    this.recyclerViewCuisines = recyclerViewCuisines;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  /**
   * Abstract; a subclass decides how the value is stored and whether a rebind follows.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.filters_cuisines.CuisinesFragment callback);

  /**
   * Returns mCallback as it stands, which is null if nothing has assigned it.
   */
  @Nullable
  public com.dravirel.module.presentation.filters_cuisines.CuisinesFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentCuisinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCuisinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(inflater, component) with a null component, so the view gets no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentCuisinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return (FragmentCuisinesBinding)ViewDataBinding.<FragmentCuisinesBinding>inflateInternal(inflater, R.layout.fragment_cuisines, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCuisinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentCuisinesBinding)ViewDataBinding.<FragmentCuisinesBinding>inflateInternal(inflater, R.layout.fragment_cuisines, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_cuisines.
   */
  public static FragmentCuisinesBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCuisinesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCuisinesBinding)ViewDataBinding.bind(component, view, R.layout.fragment_cuisines);
  }
}
