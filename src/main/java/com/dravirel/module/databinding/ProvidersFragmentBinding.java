/*
 * Holds the two views of providers_fragment, a RecyclerView and a title TextView, and provides the
 * inflate and bind factories for that layout. Inflating goes through
 * ViewDataBinding.inflateInternal with R.layout.providers_fragment, while bind wraps an existing
 * view through ViewDataBinding.bind. The concrete object's constructor hands both views to the
 * constructor here, where they are fixed as final fields.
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

/** Binding for providers_fragment: the views that the code reads from it, in field order. */
public abstract class ProvidersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The view parameters must keep the order in which the subclass passes them: recyclerView, then
   * title.
   */
  public ProvidersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * Passes a null component. With attachToRoot false, root supplies only layout parameters.
   */
  @NonNull
  public static ProvidersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Resolves to the two-argument overload with a null component: no parent, not attached.
   */
  @NonNull
  public static ProvidersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  /**
   * The cast requires inflateInternal to return this binding type for the providers_fragment
   * layout id.
   */
  @Deprecated
  @NonNull
  public static ProvidersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProvidersFragmentBinding)ViewDataBinding.<ProvidersFragmentBinding>inflateInternal(inflater, R.layout.providers_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProvidersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ProvidersFragmentBinding)ViewDataBinding.<ProvidersFragmentBinding>inflateInternal(inflater, R.layout.providers_fragment, null, false, component);
  }

  /**
   * For a view already inflated from providers_fragment; the component is null.
   */
  public static ProvidersFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  /**
   * Looks up the binding for view with this layout id; the cast needs the result to be of this
   * type.
   */
  @Deprecated
  public static ProvidersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProvidersFragmentBinding)ViewDataBinding.bind(component, view, R.layout.providers_fragment);
  }
}
