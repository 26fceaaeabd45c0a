/*
 * Abstract binding for the sheet_pickup_store layout, exposing its list and its text view as final
 * fields with static inflate and bind entry points. The one- and three-argument inflate overloads
 * forward to the deprecated ones with a null component, and those inflate
 * R.layout.sheet_pickup_store through inflateInternal. bind works the same way for a view that
 * already exists.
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

public abstract class PickupStoreSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView storesList;

  @NonNull
  public final TextView tv;

  /**
   * Both view fields are assigned once here from views the subclass has already mapped and cast.
   */
  public PickupStoreSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView storesList, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storesList = storesList;
    this.tv = tv;
  }

  @NonNull
  public static PickupStoreSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument call resolves to the deprecated (LayoutInflater, Object) overload, so the
    // view is inflated with no parent, is not attached, and gets a null component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static PickupStoreSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PickupStoreSheetBinding>inflateInternal(inflater, R.layout.sheet_pickup_store, null, false, component);
  }

  @NonNull
  @Deprecated
  public static PickupStoreSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickupStoreSheetBinding>inflateInternal(inflater, R.layout.sheet_pickup_store, root, attachToRoot, component);
  }

  @NonNull
  public static PickupStoreSheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same layout as the deprecated overload but with no component; root supplies layout params,
    // and attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PickupStoreSheetBinding bind(@NonNull View view) {
    // Forwards with a null component to the deprecated overload.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static PickupStoreSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast narrows the
    // result to this type.
    return (PickupStoreSheetBinding)bind(component, view, R.layout.sheet_pickup_store);
  }
}
