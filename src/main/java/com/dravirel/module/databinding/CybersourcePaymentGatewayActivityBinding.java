/*
 * Exposes typed references to the fourteen views of the add_credit_card_new layout. These include
 * a header of back image, title and description, a card list container, three text inputs for card
 * number, expiry and CVV with their wrapping layouts, a CVV alert icon, and a button inside a
 * frame. The class declares no bindable variables, so it is a view holder with static inflate and
 * bind entry points. Every entry point passes R.layout.add_credit_card_new to ViewDataBinding,
 * which selects the subclass that fills these final fields.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CybersourcePaymentGatewayActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button addCreditCard;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final LinearLayout cards;

  /**
   * Card number input. Its wrapper is creditCardFieldLayout, which is where a TextInputLayout
   * shows hints and error text.
   */
  @NonNull
  public final TextInputEditText creditCardField;

  @NonNull
  public final TextInputLayout creditCardFieldLayout;

  /**
   * CVV input. It is wrapped by cvvLayout, and cvvAlert is a separate image view rather than part
   * of the wrapper.
   */
  @NonNull
  public final TextInputEditText cvv;

  @NonNull
  public final ImageView cvvAlert;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextView description;

  /**
   * Expiry input, wrapped by expiryFieldLayout.
   */
  @NonNull
  public final TextInputEditText expiryField;

  @NonNull
  public final TextInputLayout expiryFieldLayout;

  @NonNull
  public final ConstraintLayout layoutInput;

  @NonNull
  public final TextView title;

  /**
   * Stores each view argument by position into the final field of the same name. Subclasses must
   * pass the views in this parameter order or the fields receive the wrong views.
   */
  public CybersourcePaymentGatewayActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addCreditCard, ImageView backImg, FrameLayout buttonLayout,
      LinearLayout cards, TextInputEditText creditCardField,
      TextInputLayout creditCardFieldLayout, TextInputEditText cvv, ImageView cvvAlert,
      TextInputLayout cvvLayout, TextView description, TextInputEditText expiryField,
      TextInputLayout expiryFieldLayout, ConstraintLayout layoutInput, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCreditCard = addCreditCard;
    this.backImg = backImg;
    this.buttonLayout = buttonLayout;
    this.cards = cards;
    this.creditCardField = creditCardField;
    this.creditCardFieldLayout = creditCardFieldLayout;
    this.cvv = cvv;
    this.cvvAlert = cvvAlert;
    this.cvvLayout = cvvLayout;
    this.description = description;
    this.expiryField = expiryField;
    this.expiryFieldLayout = expiryFieldLayout;
    this.layoutInput = layoutInput;
    this.title = title;
  }

  @NonNull
  public static CybersourcePaymentGatewayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the arguments unchanged, adding a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static CybersourcePaymentGatewayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload, so the layout is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static CybersourcePaymentGatewayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates add_credit_card_new. root supplies layout parameters and becomes the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<CybersourcePaymentGatewayActivityBinding>inflateInternal(inflater, R.layout.add_credit_card_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CybersourcePaymentGatewayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<CybersourcePaymentGatewayActivityBinding>inflateInternal(inflater, R.layout.add_credit_card_new, null, false, component);
  }

  public static CybersourcePaymentGatewayActivityBinding bind(@NonNull View view) {
    // For a view already inflated from add_credit_card_new; delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static CybersourcePaymentGatewayActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class, and the cast expects the view to come from
    // add_credit_card_new.
    return (CybersourcePaymentGatewayActivityBinding)bind(component, view, R.layout.add_credit_card_new);
  }
}
