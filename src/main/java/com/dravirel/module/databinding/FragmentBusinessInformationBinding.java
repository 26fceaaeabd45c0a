/*
 * Gives typed access to seven views of the fragment_business_information layout and offers static
 * ways to obtain it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_business_information. Each bind overload ends in ViewDataBinding.bind for a
 * view that is already inflated. Both paths cast the result to this type. The view fields are
 * final and set once by the constructor, so a subclass must pass every view in the constructor's
 * parameter order.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for fragment_business_information: the views that the code reads from it, in field order. */
public abstract class FragmentBusinessInformationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox businessId;

  @NonNull
  public final EditText businessIdText;

  @NonNull
  public final RadioGroup businessInfoRg;

  @NonNull
  public final EditText businessNameText;

  @NonNull
  public final CheckBox checkBoxAgreement;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button skipForNowButton;

  /**
   * Stores each view as passed. The argument order must match the fields: two CheckBox, two
   * EditText and two Button parameters sit side by side, so swapped arguments would still compile
   * and bind the wrong views.
   */
  public FragmentBusinessInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox businessId,
      EditText businessIdText,
      RadioGroup businessInfoRg,
      EditText businessNameText,
      CheckBox checkBoxAgreement,
      Button confirmButton,
      Button skipForNowButton) {
    // _localFieldCount tells the base class how many observable local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessId = businessId;
    this.businessIdText = businessIdText;
    this.businessInfoRg = businessInfoRg;
    this.businessNameText = businessNameText;
    this.checkBoxAgreement = checkBoxAgreement;
    this.confirmButton = confirmButton;
    this.skipForNowButton = skipForNowButton;
  }

  @NonNull
  public static FragmentBusinessInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes no binding component, which ends in the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentBusinessInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument inflate(inflater, component) with a null component, so the view
    // gets no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentBusinessInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return (FragmentBusinessInformationBinding)ViewDataBinding.<FragmentBusinessInformationBinding>inflateInternal(inflater, R.layout.fragment_business_information, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBusinessInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentBusinessInformationBinding)ViewDataBinding.<FragmentBusinessInformationBinding>inflateInternal(inflater, R.layout.fragment_business_information, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_business_information; the result is the binding that
   * ViewDataBinding.bind returns for it.
   */
  public static FragmentBusinessInformationBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentBusinessInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBusinessInformationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_business_information);
  }
}
