/*
 * Exposes twenty-eight views of the address_details_popup layout as public final fields: twelve
 * EditTexts, eight TextViews, three ImageViews, one Button and four layout containers. It also
 * supplies static factories for that layout. Each field is assigned exactly once, in the
 * constructor, and is never replaced. This type holds no data of its own; any entered text lives
 * in the views themselves. Inflate overloads end in ViewDataBinding.inflateInternal and bind
 * overloads in ViewDataBinding.bind, both keyed on R.layout.address_details_popup, with the result
 * cast to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

@SuppressWarnings("unchecked")
public abstract class AddressDetailsPopupBinding extends ViewDataBinding {
  @NonNull
  public final EditText additionalField;

  @NonNull
  public final TextView additionalInfoLabel;

  @NonNull
  public final EditText addressOther;

  @NonNull
  public final EditText buildingField;

  @NonNull
  public final EditText cityField;

  @NonNull
  public final ConstraintLayout clPostalCode;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText flatField;

  @NonNull
  public final EditText floorField;

  @NonNull
  public final EditText formattedAddressField;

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
  public final TextView localityTitle;

  @NonNull
  public final EditText notesField;

  @NonNull
  public final TextView postalCode;

  /**
   * A separate EditText from postalCodeField2, so reading or setting one leaves the other
   * untouched.
   */
  @NonNull
  public final EditText postalCodeField;

  @NonNull
  public final EditText postalCodeField2;

  @NonNull
  public final EditText streetField;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBuilding;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvRequiredFields;

  @NonNull
  public final TextView tvStreet;

  @NonNull
  public final EditText zoneField;

  /**
   * Parameters arrive in alphabetical field order and are stored one-for-one. A subclass that
   * swapped two arguments of the same type, such as two EditTexts, would still compile but would
   * attach the wrong view to each field.
   */
  public AddressDetailsPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText additionalField, TextView additionalInfoLabel, EditText addressOther,
      EditText buildingField, EditText cityField, ConstraintLayout clPostalCode,
      Button confirmButton, EditText flatField, EditText floorField, EditText formattedAddressField,
      ImageView imageViewHome, ImageView imageViewOther, ImageView imageViewWork,
      LinearLayout layoutAddressTypes, LinearLayout layoutMoreAddressInfo,
      TextView localityTitle, EditText notesField, TextView postalCode, EditText postalCodeField,
      EditText postalCodeField2, EditText streetField, RelativeLayout titleLayout,
      TextView titleText, TextView tvBuilding, TextView tvFloor, TextView tvRequiredFields,
      TextView tvStreet, EditText zoneField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalField = additionalField;
    this.additionalInfoLabel = additionalInfoLabel;
    this.addressOther = addressOther;
    this.buildingField = buildingField;
    this.cityField = cityField;
    this.clPostalCode = clPostalCode;
    this.confirmButton = confirmButton;
    this.flatField = flatField;
    this.floorField = floorField;
    this.formattedAddressField = formattedAddressField;
    this.imageViewHome = imageViewHome;
    this.imageViewOther = imageViewOther;
    this.imageViewWork = imageViewWork;
    this.layoutAddressTypes = layoutAddressTypes;
    this.layoutMoreAddressInfo = layoutMoreAddressInfo;
    this.localityTitle = localityTitle;
    this.notesField = notesField;
    this.postalCode = postalCode;
    this.postalCodeField = postalCodeField;
    this.postalCodeField2 = postalCodeField2;
    this.streetField = streetField;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tvBuilding = tvBuilding;
    this.tvFloor = tvFloor;
    this.tvRequiredFields = tvRequiredFields;
    this.tvStreet = tvStreet;
    this.zoneField = zoneField;
  }

  @NonNull
  public static AddressDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with no binding component. root and attachToRoot are passed through to the
    // LayoutInflater unchanged, so a non-null root with attachToRoot false only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AddressDetailsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The null matches the Object-typed overload, so the popup is inflated with no parent, left
    // detached and given no component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static AddressDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AddressDetailsPopupBinding)ViewDataBinding.<AddressDetailsPopupBinding>inflateInternal(inflater, R.layout.address_details_popup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddressDetailsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AddressDetailsPopupBinding)ViewDataBinding.<AddressDetailsPopupBinding>inflateInternal(inflater, R.layout.address_details_popup, null, false, component);
  }

  public static AddressDetailsPopupBinding bind(@NonNull View view) {
    // Binds an already inflated address_details_popup view with no binding component.
    return bind(view, null);
  }

  @Deprecated
  public static AddressDetailsPopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressDetailsPopupBinding)ViewDataBinding.bind(component, view, R.layout.address_details_popup);
  }
}
