/*
 * Gives typed access to three non-null views: layoutNote, pickupStoresLayout and storesList. The
 * layout id is home_page_pickup_no_service, which does not follow the class name, so any code that
 * looks this binding up by layout must use that id. Every static factory ends in
 * ViewDataBinding.inflateInternal, which builds a new tree, or ViewDataBinding.bind, which wraps
 * an existing one. Both return the concrete class the library registers for that id.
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

/** Binding for home_page_pickup_no_service: pickup mode without a store: the pickup stores to pick from, or a note. */
public abstract class HomePageNoServiceStorePickupBinding extends ViewDataBinding {
  @NonNull
  public final TextView layoutNote;

  @NonNull
  public final LinearLayout pickupStoresLayout;

  @NonNull
  public final RecyclerView storesList;

  /**
   * Stores views in the order the subclass casts them; _localFieldCount tells ViewDataBinding how
   * many fields it observes.
   */
  public HomePageNoServiceStorePickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView layoutNote,
      LinearLayout pickupStoresLayout,
      RecyclerView storesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNote = layoutNote;
    this.pickupStoresLayout = pickupStoresLayout;
    this.storesList = storesList;
  }

  @NonNull
  public static HomePageNoServiceStorePickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component. attachToRoot decides whether root becomes the parent or only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageNoServiceStorePickupBinding inflate(@NonNull LayoutInflater inflater) {
    // One null argument resolves to the (LayoutInflater, Object) overload, so the new view is
    // detached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageNoServiceStorePickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_page_pickup_no_service; the library returns the class registered for that id,
    // so the cast holds.
    return (HomePageNoServiceStorePickupBinding)ViewDataBinding.<HomePageNoServiceStorePickupBinding>inflateInternal(inflater, R.layout.home_page_pickup_no_service, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageNoServiceStorePickupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // As above, with root null and attachToRoot false.
    return (HomePageNoServiceStorePickupBinding)ViewDataBinding.<HomePageNoServiceStorePickupBinding>inflateInternal(inflater, R.layout.home_page_pickup_no_service, null, false, component);
  }

  public static HomePageNoServiceStorePickupBinding bind(@NonNull View view) {
    // Wraps an existing tree without a component.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageNoServiceStorePickupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_page_pickup_no_service tree, not one inflated from
    // another layout.
    return (HomePageNoServiceStorePickupBinding)ViewDataBinding.bind(component, view, R.layout.home_page_pickup_no_service);
  }
}
