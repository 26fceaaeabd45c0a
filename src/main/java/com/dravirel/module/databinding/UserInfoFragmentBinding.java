/*
 * Gives typed access to user_info_fragment: a form of text fields, check boxes with their
 * containers, a country code picker, terms text and a confirm button, plus the binding of an
 * included progress layout. The inflate overloads end in inflateInternal with this layout's id,
 * and the bind overloads wrap a view already inflated from it. In either case the library builds
 * the concrete subclass and returns it cast to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.hbb20.CountryCodePicker;
import com.talnelio.R;

/** Binding for user_info_fragment: the views that the code reads from it, in field order. */
public abstract class UserInfoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText nameField;

  @NonNull
  public final CheckBox optInCheck;

  @NonNull
  public final LinearLayout optInLayout;

  @NonNull
  public final EditText phoneField;

  @NonNull
  public final EditText phoneNumberField;

  /**
   * This field holds a nested binding, not a view. Its own fields reach the views of the included
   * layout, and the concrete class forwards its rebind, pending-check and lifecycle calls to it.
   */
  @NonNull
  public final ProgressLayoutBinding progressBar;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsText;

  /**
   * The library calls this with every view already found. The parameter order matches both the
   * field order and the slot order used by the concrete class, from ccp in slot 1 to termsText in
   * slot 12.
   */
  public UserInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker ccp,
      CheckBox checkbox,
      Button confirmButton,
      EditText emailField,
      EditText nameField,
      CheckBox optInCheck,
      LinearLayout optInLayout,
      EditText phoneField,
      EditText phoneNumberField,
      ProgressLayoutBinding progressBar,
      LinearLayout termsLayout,
      TextView termsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccp = ccp;
    this.checkbox = checkbox;
    this.confirmButton = confirmButton;
    this.emailField = emailField;
    this.nameField = nameField;
    this.optInCheck = optInCheck;
    this.optInLayout = optInLayout;
    this.phoneField = phoneField;
    this.phoneNumberField = phoneNumberField;
    this.progressBar = progressBar;
    this.termsLayout = termsLayout;
    this.termsText = termsText;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component selects the default binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the XML root's layout parameters are not
    // applied until the caller adds the view.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (UserInfoFragmentBinding)ViewDataBinding.<UserInfoFragmentBinding>inflateInternal(inflater, R.layout.user_info_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (UserInfoFragmentBinding)ViewDataBinding.<UserInfoFragmentBinding>inflateInternal(inflater, R.layout.user_info_fragment, null, false, component);
  }

  public static UserInfoFragmentBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static UserInfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserInfoFragmentBinding)ViewDataBinding.bind(component, view, R.layout.user_info_fragment);
  }
}
