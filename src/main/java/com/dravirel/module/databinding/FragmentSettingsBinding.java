/*
 * Declares typed final references to 23 views of the fragment_settings layout, plus static
 * factories that produce a binding either by inflating that layout or by attaching to a view
 * already inflated from it. Every factory ends in ViewDataBinding with R.layout.fragment_settings,
 * which looks up the binding for that layout id; that binding's constructor then passes the found
 * views up to the constructor here. The fields are final, so they are assigned once there and
 * never change. The class has no bindable variables, so callers use it only to reach views without
 * looking each one up by id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for fragment_settings: the views that the code reads from it, in field order. */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView billingView;

  @NonNull
  public final TextView businessInfo;

  @NonNull
  public final LinearLayout countryCell;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final LinearLayout dataProtectionCell;

  @NonNull
  public final TextView deactivate;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final LinearLayout faqCell;

  @NonNull
  public final LinearLayout helpCell;

  @NonNull
  public final TextView language;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final LinearLayout paymentsLayout;

  @NonNull
  public final TextView personalInfo;

  @NonNull
  public final LinearLayout personalInfoLayout;

  @NonNull
  public final EditText phoneNumberField;

  @NonNull
  public final LinearLayout privacyCell;

  @NonNull
  public final TextView titleSettings;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button updateLocalUrlBtn;

  @NonNull
  public final EditText urlEditBox;

  @NonNull
  public final LinearLayout urlLocalLayout;

  @NonNull
  public final TextView version;

  /**
   * Takes the views by position, so the argument order must match the order a subclass passes them
   * in; swapping two parameters of the same type, such as two TextViews, would still compile and
   * silently mix up the fields.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView billingView,
      TextView businessInfo,
      LinearLayout countryCell,
      TextView countryText,
      LinearLayout dataProtectionCell,
      TextView deactivate,
      TextView deleteAccount,
      EditText emailField,
      LinearLayout faqCell,
      LinearLayout helpCell,
      TextView language,
      EditText nameField,
      LinearLayout paymentsLayout,
      TextView personalInfo,
      LinearLayout personalInfoLayout,
      EditText phoneNumberField,
      LinearLayout privacyCell,
      TextView titleSettings,
      MaterialToolbar toolbar,
      Button updateLocalUrlBtn,
      EditText urlEditBox,
      LinearLayout urlLocalLayout,
      TextView version) {
    // _localFieldCount tells ViewDataBinding how many observable field slots to allocate; Java
    // requires this super call before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingView = billingView;
    this.businessInfo = businessInfo;
    this.countryCell = countryCell;
    this.countryText = countryText;
    this.dataProtectionCell = dataProtectionCell;
    this.deactivate = deactivate;
    this.deleteAccount = deleteAccount;
    this.emailField = emailField;
    this.faqCell = faqCell;
    this.helpCell = helpCell;
    this.language = language;
    this.nameField = nameField;
    this.paymentsLayout = paymentsLayout;
    this.personalInfo = personalInfo;
    this.personalInfoLayout = personalInfoLayout;
    this.phoneNumberField = phoneNumberField;
    this.privacyCell = privacyCell;
    this.titleSettings = titleSettings;
    this.toolbar = toolbar;
    this.updateLocalUrlBtn = updateLocalUrlBtn;
    this.urlEditBox = urlEditBox;
    this.urlLocalLayout = urlLocalLayout;
    this.version = version;
  }

  /**
   * Chains to the four-argument form with a null component. When attachToRoot is false, root still
   * supplies layout parameters, but the inflated view is not added to it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes that need a container are not
   * applied.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false to inflateInternal, so the returned binding's root
   * is detached.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentSettingsBinding)ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_settings instead of inflating a new one; the
   * layout id passed below decides which binding is built, so the view should come from that
   * layout.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_settings);
  }
}
