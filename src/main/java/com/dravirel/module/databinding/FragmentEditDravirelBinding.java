/*
 * Gives typed access to each id-bearing view of the fragment_edit_dravirel layout, plus a slot for
 * the EditDravirelFragment that receives its clicks. The static inflate and bind methods hand the
 * layout id to ViewDataBinding, which returns the concrete binding for that layout. The
 * constructor then stores every view once. Callers attach the fragment through setCallback after
 * obtaining the binding, and until that happens getCallback returns null.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dravirel.module.presentation.address.edit.EditDravirelFragment;
import com.talnelio.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Abstract binding for the fragment_edit_dravirel layout. It holds one final reference to each view
 * with an id, plus the fragment that receives clicks. The concrete subclass supplies the views and
 * the click wiring.
 */
public abstract class FragmentEditDravirelBinding extends ViewDataBinding {
  /**
   * Each view field below is final and assigned exactly once in the constructor, so a reference
   * never changes for the life of the binding.
   */
  @NonNull
  public final TextView additionalInfoLabel;

  @NonNull
  public final EditText addressOther;

  @NonNull
  public final EditText areaField;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final EditText buildingField;

  @NonNull
  public final EditText buildingField2;

  @NonNull
  public final ConstraintLayout clPostalCode;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView deleteDravirelButton;

  @NonNull
  public final EditText floorField;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final ImageView imageViewOther;

  @NonNull
  public final ImageView imageViewWork;

  @NonNull
  public final LinearLayout layoutAddressTypes;

  @NonNull
  public final LinearLayout layoutMoreAddressInfo;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RelativeLayout mapParent;

  @NonNull
  public final RelativeLayout mapView;

  @NonNull
  public final EditText moreInfoField;

  @NonNull
  public final EditText moreInfoField2;

  @NonNull
  public final EditText postalCodeField;

  @NonNull
  public final EditText postalCodeField2;

  @NonNull
  public final TextView postalCodeLabel;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText streetField;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView updatePin;

  @NonNull
  public final EditText zoneField;

  /**
   * Holds the fragment whose click handlers are invoked. It is protected so the concrete
   * setCallback can write it, and it is read back through getCallback.
   */
  protected EditDravirelFragment mCallback;

  public FragmentEditDravirelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additionalInfoLabel, EditText addressOther, EditText areaField, TextView areaTitle,
      EditText buildingField, EditText buildingField2, ConstraintLayout clPostalCode,
      ImageButton closeButton, TextView deleteDravirelButton, EditText floorField,
      RelativeLayout headerView, ImageView imageViewHome, ImageView imageViewOther,
      ImageView imageViewWork, LinearLayout layoutAddressTypes, LinearLayout layoutMoreAddressInfo,
      RelativeLayout mapLayout, RelativeLayout mapParent, RelativeLayout mapView,
      EditText moreInfoField, EditText moreInfoField2, EditText postalCodeField,
      EditText postalCodeField2, TextView postalCodeLabel, RelativeLayout root, Button saveButton,
      ScrollView scrollView, EditText streetField, TextView titleBar, MaterialToolbar toolbar,
      TextView updatePin, EditText zoneField) {
    // The base class needs the binding component, root view and count of observed fields before
    // any view field can be set; the concrete subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoLabel = additionalInfoLabel;
    this.addressOther = addressOther;
    this.areaField = areaField;
    this.areaTitle = areaTitle;
    this.buildingField = buildingField;
    this.buildingField2 = buildingField2;
    this.clPostalCode = clPostalCode;
    this.closeButton = closeButton;
    this.deleteDravirelButton = deleteDravirelButton;
    this.floorField = floorField;
    this.headerView = headerView;
    this.imageViewHome = imageViewHome;
    this.imageViewOther = imageViewOther;
    this.imageViewWork = imageViewWork;
    this.layoutAddressTypes = layoutAddressTypes;
    this.layoutMoreAddressInfo = layoutMoreAddressInfo;
    this.mapLayout = mapLayout;
    this.mapParent = mapParent;
    this.mapView = mapView;
    this.moreInfoField = moreInfoField;
    this.moreInfoField2 = moreInfoField2;
    this.postalCodeField = postalCodeField;
    this.postalCodeField2 = postalCodeField2;
    this.postalCodeLabel = postalCodeLabel;
    this.root = root;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.streetField = streetField;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.updatePin = updatePin;
    this.zoneField = zoneField;
  }

  /**
   * This is abstract because the concrete binding decides what else happens when the fragment is
   * stored, such as marking flags dirty and scheduling a rebind.
   */
  public abstract void setCallback(@Nullable EditDravirelFragment callback);

  @Nullable
  public EditDravirelFragment getCallback() {
    return mCallback;
  }

  @NonNull
  public static FragmentEditDravirelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a null component makes this form use the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEditDravirelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is the binding for R.layout.fragment_edit_dravirel, typed as this class.
    return ViewDataBinding.<FragmentEditDravirelBinding>inflateInternal(inflater, R.layout.fragment_edit_dravirel, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditDravirelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent yields a detached root view, so the caller must add it to a
    // container itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentEditDravirelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root has no parent and no
    // layout params from a container.
    return ViewDataBinding.<FragmentEditDravirelBinding>inflateInternal(inflater, R.layout.fragment_edit_dravirel, null, false, component);
  }

  /**
   * The view must be the root of fragment_edit_dravirel, since the lookup is keyed on that layout
   * id.
   */
  public static FragmentEditDravirelBinding bind(@NonNull View view) {
    // This is the same as the two-argument bind with no binding component.
    return bind(view, null);
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentEditDravirelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup keyed by R.layout.fragment_edit_dravirel producing a binding
    // of this class.
    return (FragmentEditDravirelBinding)bind(component, view, R.layout.fragment_edit_dravirel);
  }
}
