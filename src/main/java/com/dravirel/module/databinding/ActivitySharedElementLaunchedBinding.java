/*
 * Exposes the two image views of the activity_shared_element_launched layout as final fields and
 * supplies static factories that build a binding for that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind. Each of
 * these calls uses R.layout.activity_shared_element_launched, and each result is cast to this
 * type. The fields are filled once, in the constructor, by whichever subclass the library creates
 * for the layout.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.jsibbold.zoomage.ZoomageView;

@SuppressWarnings("unchecked")
public abstract class ActivitySharedElementLaunchedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView normalImage;

  @NonNull
  public final ZoomageView zoomImage;

  /**
   * Takes views already found in the inflated tree and stores them as they come. _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public ActivitySharedElementLaunchedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView normalImage, ZoomageView zoomImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalImage = normalImage;
    this.zoomImage = zoomImage;
  }

  @NonNull
  public static ActivitySharedElementLaunchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component to the four-argument overload, so inflation runs with no binding
    // component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySharedElementLaunchedBinding inflate(@NonNull LayoutInflater inflater) {
    // The lone null matches the (LayoutInflater, Object) overload, so the layout is inflated with
    // no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivitySharedElementLaunchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySharedElementLaunchedBinding)ViewDataBinding.<ActivitySharedElementLaunchedBinding>inflateInternal(inflater, R.layout.activity_shared_element_launched, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySharedElementLaunchedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySharedElementLaunchedBinding)ViewDataBinding.<ActivitySharedElementLaunchedBinding>inflateInternal(inflater, R.layout.activity_shared_element_launched, null, false, component);
  }

  public static ActivitySharedElementLaunchedBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, with no binding component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivitySharedElementLaunchedBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySharedElementLaunchedBinding)ViewDataBinding.bind(component, view, R.layout.activity_shared_element_launched);
  }
}
