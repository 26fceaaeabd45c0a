/*
 * Declares the typed binding for pick_drop_activity. It holds ten views and the PickDropFragment
 * callback. The views are the confirm button, the pickup and delivery location lines, the price,
 * eta and delivery detail texts, and a trip type CompoundButton with its LinearLayout. The views
 * are passed in once and never reassigned. The callback lives in mCallback, written by
 * implementations of setCallback and read by getCallback. Every inflate and bind overload calls
 * ViewDataBinding with the pick_drop_activity layout id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for pick_drop_activity: the views that the code reads from it, in field order. */
public abstract class PickDropActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView deliveryChargePrice;

  @NonNull
  public final TextView deliveryDetails;

  @NonNull
  public final TextView deliveryLocation;

  @NonNull
  public final TextView etaLabel;

  @NonNull
  public final TextView etaTime;

  @NonNull
  public final TextView pickupLocation;

  @NonNull
  public final TextView surgePrice;

  @NonNull
  public final CompoundButton tripType;

  @NonNull
  public final LinearLayout tripTypeLayout;

  /** The screen that handles the clicks; null until setCallback runs. */
  @Nullable
  protected com.dravirel.module.presentation.pick_drop.PickDropFragment mCallback;

  /**
   * Seven parameters are TextViews, in alphabetical order from deliveryChargePrice to surgePrice.
   * Swapping any two still compiles but leaves each field pointing at the other view.
   */
  public PickDropActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton,
      TextView deliveryChargePrice,
      TextView deliveryDetails,
      TextView deliveryLocation,
      TextView etaLabel,
      TextView etaTime,
      TextView pickupLocation,
      TextView surgePrice,
      CompoundButton tripType,
      LinearLayout tripTypeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.deliveryChargePrice = deliveryChargePrice;
    this.deliveryDetails = deliveryDetails;
    this.deliveryLocation = deliveryLocation;
    this.etaLabel = etaLabel;
    this.etaTime = etaTime;
    this.pickupLocation = pickupLocation;
    this.surgePrice = surgePrice;
    this.tripType = tripType;
    this.tripTypeLayout = tripTypeLayout;
  }

  @NonNull
  public static PickDropActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PickDropActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PickDropActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Only this overload and the two-argument one below call inflateInternal; the non-deprecated
    // overloads pass a null component to them.
    return (PickDropActivityBinding)ViewDataBinding.<PickDropActivityBinding>inflateInternal(inflater, R.layout.pick_drop_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickDropActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PickDropActivityBinding)ViewDataBinding.<PickDropActivityBinding>inflateInternal(inflater, R.layout.pick_drop_activity, null, false, component);
  }

  public static PickDropActivityBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static PickDropActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Both bind overloads end here with the pick_drop_activity layout id.
    return (PickDropActivityBinding)ViewDataBinding.bind(component, view, R.layout.pick_drop_activity);
  }

  /**
   * getCallback returns mCallback, so an implementation that does not store the argument there
   * leaves getCallback returning the earlier value.
   */
  public abstract void setCallback(@Nullable com.dravirel.module.presentation.pick_drop.PickDropFragment callback);

  @Nullable
  public com.dravirel.module.presentation.pick_drop.PickDropFragment getCallback() {
    return mCallback;
  }
}
