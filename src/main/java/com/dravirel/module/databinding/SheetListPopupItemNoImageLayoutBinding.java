/*
 * Exposes the list and title views of sheet_list_popup_item_no_image_layout. It also holds two
 * values a caller can set: a ServicesModel and a ListPopupItemNoImageSheet. Views come in through
 * the constructor from the concrete subclass. The model and callback go in through plain setters
 * that only store the reference and request nothing from the binding library.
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

/** Binding for sheet_list_popup_item_no_image_layout: the views that the code reads from it, in field order. */
public abstract class SheetListPopupItemNoImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the list first and the title second, in the order the subclass passes its slots.
   */
  public SheetListPopupItemNoImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.titleText = titleText;
  }

  @NonNull
  public static SheetListPopupItemNoImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null component, so the default binding component applies. attachToRoot decides
    // whether root receives the new tree or only lends layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SheetListPopupItemNoImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the component overload with null, so the tree has no parent until the caller adds
    // getRoot().
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SheetListPopupItemNoImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SheetListPopupItemNoImageLayoutBinding)ViewDataBinding.<SheetListPopupItemNoImageLayoutBinding>inflateInternal(inflater, R.layout.sheet_list_popup_item_no_image_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SheetListPopupItemNoImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SheetListPopupItemNoImageLayoutBinding)ViewDataBinding.<SheetListPopupItemNoImageLayoutBinding>inflateInternal(inflater, R.layout.sheet_list_popup_item_no_image_layout, null, false, component);
  }

  public static SheetListPopupItemNoImageLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; no component is passed.
    return bind(view, null);
  }

  @Deprecated
  public static SheetListPopupItemNoImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SheetListPopupItemNoImageLayoutBinding)ViewDataBinding.bind(component, view, R.layout.sheet_list_popup_item_no_image_layout);
  }

  /** The app-wide state the sheet shows; null until setModel runs. */
  @Nullable
  protected com.dravirel.module.ui.model.ServicesModel mModel;

  /** The sheet that handles the layout's clicks; null until setCallback runs. */
  @Nullable
  protected com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet mCallback;

  public void setModel(@Nullable com.dravirel.module.ui.model.ServicesModel model) {
    // Only stores the reference. A later setModel replaces it, and null clears it.
    mModel = model;
  }

  @Nullable
  public com.dravirel.module.ui.model.ServicesModel getModel() {
    // Returns whatever setModel last stored, or null if it never ran.
    return mModel;
  }

  public void setCallback(@Nullable com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet callback) {
    // Works like setModel: the reference is kept as given, null included.
    mCallback = callback;
  }

  @Nullable
  public com.dravirel.module.libs.alertdialog.ListPopupItemNoImageSheet getCallback() {
    return mCallback;
  }
}
