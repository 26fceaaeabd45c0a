/*
 * Exposes the fragment_home_container views as final typed fields and provides static inflate and
 * bind entry points for that layout. A subclass constructor supplies the six views once, in
 * parameter order. No bindable variables are declared, so the class holds only view references.
 * The convenience overloads pass a null component or a null parent and delegate to the overloads
 * that call inflateInternal or ViewDataBinding.bind with R.layout.fragment_home_container.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talnelio.R;

/** Binding for fragment_home_container: the views that the code reads from it, in field order. */
public abstract class FragmentHomeContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView background;

  /**
   * This field holds a TextView, not an android.content.Context.
   */
  @NonNull
  public final TextView context;

  @NonNull
  public final LinearLayout homeBackgroundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCuisines;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewSearch;

  /**
   * Arguments must follow the field order. recyclerView, recyclerViewCuisines and
   * recyclerViewSearch share one type, so a swap among them would compile but bind the wrong
   * lists.
   */
  public FragmentHomeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView background,
      TextView context,
      LinearLayout homeBackgroundLayout,
      RecyclerView recyclerView,
      RecyclerView recyclerViewCuisines,
      androidx.recyclerview.widget.RecyclerView recyclerViewSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.context = context;
    this.homeBackgroundLayout = homeBackgroundLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewCuisines = recyclerViewCuisines;
    this.recyclerViewSearch = recyclerViewSearch;
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root before the binding is returned.
    return (FragmentHomeContainerBinding)ViewDataBinding.<FragmentHomeContainerBinding>inflateInternal(inflater, R.layout.fragment_home_container, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentHomeContainerBinding)ViewDataBinding.<FragmentHomeContainerBinding>inflateInternal(inflater, R.layout.fragment_home_container, null, false, component);
  }

  /**
   * Wraps a fragment_home_container root that is already inflated instead of inflating one.
   */
  public static FragmentHomeContainerBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentHomeContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeContainerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_container);
  }
}
