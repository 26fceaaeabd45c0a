/*
 * Exposes six views of the time_picker_fragment layout, including a calendar view from the
 * applandeo library and a ListView, with factories that inflate or attach through ViewDataBinding.
 * The class name and the layout name differ: every factory passes R.layout.time_picker_fragment,
 * so that is the resource that holds these views.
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
import android.widget.ListView;
import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for time_picker_fragment: the views that the code reads from it, in field order. */
public abstract class FragmentTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView deliveryTime;

  @NonNull
  public final LinearLayout deliveryTimeWrapper;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views arrive by position in field order, and the subclass must pass them in the same sequence.
   */
  public FragmentTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarView calendarView,
      TextView deliveryTime,
      LinearLayout deliveryTimeWrapper,
      ListView list,
      TextView titleLabel,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.deliveryTime = deliveryTime;
    this.deliveryTimeWrapper = deliveryTimeWrapper;
    this.list = list;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot false, root still supplies layout parameters but does not receive the view.
   */
  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * No parent: the root's layout_ attributes that need a container are not applied.
   */
  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTimePickerBinding)ViewDataBinding.<FragmentTimePickerBinding>inflateInternal(inflater, R.layout.time_picker_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentTimePickerBinding)ViewDataBinding.<FragmentTimePickerBinding>inflateInternal(inflater, R.layout.time_picker_fragment, null, false, component);
  }

  /**
   * The view must come from time_picker_fragment, since that is the layout id the call below
   * passes.
   */
  public static FragmentTimePickerBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTimePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTimePickerBinding)ViewDataBinding.bind(component, view, R.layout.time_picker_fragment);
  }
}
