/*
 * Gives typed access to four non-null views of the home_page_no_services layout:
 * changeLocationButton, defaultLocationsList, layoutNote and tvHeader. Every static factory ends
 * in ViewDataBinding.inflateInternal, which builds a new tree, or ViewDataBinding.bind, which
 * wraps an existing one. Both are keyed by the home_page_no_services id and hand back the concrete
 * class registered for it.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talnelio.R;

/** Binding for home_page_no_services: no store serves the location: the areas that are served and a change of address. */
public abstract class HomePageNoServicesBinding extends ViewDataBinding {
  @NonNull
  public final Button changeLocationButton;

  @NonNull
  public final RecyclerView defaultLocationsList;

  @NonNull
  public final TextView layoutNote;

  @NonNull
  public final TextView tvHeader;

  /**
   * Takes views in the subclass's cast order and keeps each in a final field. _localFieldCount is
   * the number of observed fields given to ViewDataBinding.
   */
  public HomePageNoServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeLocationButton,
      RecyclerView defaultLocationsList,
      TextView layoutNote,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocationButton = changeLocationButton;
    this.defaultLocationsList = defaultLocationsList;
    this.layoutNote = layoutNote;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static HomePageNoServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null component. root becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static HomePageNoServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // The single null selects the (LayoutInflater, Object) overload, so the view has no parent and
    // is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static HomePageNoServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library builds the class registered for this layout id, so the cast holds.
    return (HomePageNoServicesBinding)ViewDataBinding.<HomePageNoServicesBinding>inflateInternal(inflater, R.layout.home_page_no_services, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomePageNoServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root at null and attachToRoot at false.
    return (HomePageNoServicesBinding)ViewDataBinding.<HomePageNoServicesBinding>inflateInternal(inflater, R.layout.home_page_no_services, null, false, component);
  }

  public static HomePageNoServicesBinding bind(@NonNull View view) {
    // Binds an already inflated home_page_no_services tree with no component.
    return bind(view, null);
  }

  @Deprecated
  public static HomePageNoServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be that layout's root.
    return (HomePageNoServicesBinding)ViewDataBinding.bind(component, view, R.layout.home_page_no_services);
  }
}
