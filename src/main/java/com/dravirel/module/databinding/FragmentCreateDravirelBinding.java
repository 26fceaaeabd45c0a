/*
 * Gives typed access to eleven views of the fragment_create_dravirel layout and holds the
 * CreateDravirelFragment that its clicks go to. The views include a search field, a result list, a
 * toolbar and a next button. Instances come from the inflate overloads, which end in
 * ViewDataBinding.inflateInternal, or from the bind overloads for a view already inflated from
 * this layout. The callback is a plain field with no effect until it is set. A click reaches the
 * fragment only if setCallback ran before that click, and setCallback may run at any time after
 * inflation.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for fragment_create_dravirel: the views that the code reads from it, in field order. */
public abstract class FragmentCreateDravirelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout animationLayout;

  @NonNull
  public final TextView clearSearch;

  @NonNull
  public final TextView mylocation;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView pin;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final EditText searchLocation;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final TextView switchmap;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns views in parameter order. Four TextView and two LinearLayout parameters share types,
   * so swapped arguments would compile but bind the wrong views.
   */
  public FragmentCreateDravirelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout animationLayout,
      TextView clearSearch,
      TextView mylocation,
      Button nextButton,
      ImageView pin,
      LinearLayout resultsLayout,
      EditText searchLocation,
      RecyclerView searchResultList,
      TextView switchmap,
      TextView titleLabel,
      MaterialToolbar toolbar) {
    // _localFieldCount tells the base class how many observable local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLayout = animationLayout;
    this.clearSearch = clearSearch;
    this.mylocation = mylocation;
    this.nextButton = nextButton;
    this.pin = pin;
    this.resultsLayout = resultsLayout;
    this.searchLocation = searchLocation;
    this.searchResultList = searchResultList;
    this.switchmap = switchmap;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCreateDravirelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentCreateDravirelBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(inflater, component) with a null component, so the view gets no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateDravirelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; when it is false, root only supplies
    // layout parameters.
    return (FragmentCreateDravirelBinding)ViewDataBinding.<FragmentCreateDravirelBinding>inflateInternal(inflater, R.layout.fragment_create_dravirel, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateDravirelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentCreateDravirelBinding)ViewDataBinding.<FragmentCreateDravirelBinding>inflateInternal(inflater, R.layout.fragment_create_dravirel, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_create_dravirel.
   */
  public static FragmentCreateDravirelBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentCreateDravirelBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateDravirelBinding)ViewDataBinding.bind(component, view, R.layout.fragment_create_dravirel);
  }

  /** The screen that handles the layout's clicks; null until setCallback runs. */
  @Nullable
  protected com.dravirel.module.presentation.address.create.CreateDravirelFragment mCallback;

  /**
   * Only stores the reference and does not request a rebind. The click listener reads mCallback
   * when each click happens, so a new value takes effect on the next click, and null turns clicks
   * off.
   */
  public void setCallback(@Nullable com.dravirel.module.presentation.address.create.CreateDravirelFragment callback) {
    mCallback = callback;
  }

  /**
   * Returns whatever setCallback last stored, or null if it never ran.
   */
  @Nullable
  public com.dravirel.module.presentation.address.create.CreateDravirelFragment getCallback() {
    return mCallback;
  }
}
