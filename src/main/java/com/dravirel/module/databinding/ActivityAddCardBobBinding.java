/*
 * Declares the typed handle to activity_add_card_bob. The layout has no views the code reads by
 * id, so the class has no fields and its constructor only passes its arguments up. All inflate
 * overloads reach the four-argument form, and all bind overloads reach ViewDataBinding.bind, each
 * with R.layout.activity_add_card_bob.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for activity_add_card_bob: the views that the code reads from it, in field order. */
public abstract class ActivityAddCardBobBinding extends ViewDataBinding {
  public ActivityAddCardBobBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAddCardBobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAddCardBobBinding inflate(@NonNull LayoutInflater inflater) {
    // The null literal selects inflate(LayoutInflater, Object). The layout is inflated with no
    // parent and not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAddCardBobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAddCardBobBinding)ViewDataBinding.<ActivityAddCardBobBinding>inflateInternal(inflater, R.layout.activity_add_card_bob, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAddCardBobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAddCardBobBinding)ViewDataBinding.<ActivityAddCardBobBinding>inflateInternal(inflater, R.layout.activity_add_card_bob, null, false, component);
  }

  public static ActivityAddCardBobBinding bind(@NonNull View view) {
    // Binds with no component. The view should be the root of an inflated activity_add_card_bob.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAddCardBobBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddCardBobBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_card_bob);
  }
}
