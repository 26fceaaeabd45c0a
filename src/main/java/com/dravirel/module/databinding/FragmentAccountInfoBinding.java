/*
 * Provides typed references to the thirteen views of the fragment_account_info layout and static
 * entry points to inflate or wrap it. The views form a title bar with a confirm button, name and
 * email text fields, a phone row that combines a CountryCodePicker with a number field, and text
 * views for gender and birthdate. No bindable variables are declared, so the class serves only as
 * a view holder. All inflate and bind paths pass R.layout.fragment_account_info to
 * ViewDataBinding.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.hbb20.CountryCodePicker;

public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView birthdateField;

  /**
   * The country code chooser sits inside phoneField next to phoneNumberField, so reading a full
   * phone number involves both views.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText emailField;

  /**
   * A TextView rather than an EditText, so its text is set from code rather than typed into the
   * field.
   */
  @NonNull
  public final TextView genderField;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final ConstraintLayout phoneField;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final EditText phoneNumberField;

  @NonNull
  public final TextView textViewFullName;

  @NonNull
  public final TextView textViewMobile;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Stores each view argument by position into the final field of the same name. Subclasses must
   * keep this exact parameter order.
   */
  public FragmentAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView birthdateField, CountryCodePicker ccp, Button confirmButton, EditText emailField,
      TextView genderField, EditText nameField, ConstraintLayout phoneField,
      LinearLayout phoneLayout, EditText phoneNumberField, TextView textViewFullName,
      TextView textViewMobile, RelativeLayout titleLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateField = birthdateField;
    this.ccp = ccp;
    this.confirmButton = confirmButton;
    this.emailField = emailField;
    this.genderField = genderField;
    this.nameField = nameField;
    this.phoneField = phoneField;
    this.phoneLayout = phoneLayout;
    this.phoneNumberField = phoneNumberField;
    this.textViewFullName = textViewFullName;
    this.textViewMobile = textViewMobile;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the arguments unchanged, adding a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_account_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, R.layout.fragment_account_info, null, false, component);
  }

  public static FragmentAccountInfoBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_account_info; delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast expects the view to come from
    // fragment_account_info.
    return (FragmentAccountInfoBinding)bind(component, view, R.layout.fragment_account_info);
  }
}
