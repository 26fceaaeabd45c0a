/*
 * Gives typed access to the views of the contact_us_sheet layout and holds two bindable variables:
 * a ContactUsSheet callback and a ServicesModel. The views are five tappable RelativeLayout rows,
 * their icons and a call label. The setters for the two variables are abstract, so a concrete
 * subclass decides how a new value reaches the views. The getters only read the protected fields,
 * so they return null until a value is assigned. Every static inflate and bind path resolves to
 * ViewDataBinding with R.layout.contact_us_sheet.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravirel.module.libs.alertdialog.ContactUsSheet;
import com.dravirel.module.ui.model.ServicesModel;
import com.talnelio.R;

public abstract class ContactUsSheetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout call;

  @NonNull
  public final ImageView callImage;

  @NonNull
  public final TextView callText;

  @NonNull
  public final RelativeLayout chat;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final RelativeLayout emailSupport;

  @NonNull
  public final ImageView emailSupportImage;

  @NonNull
  public final RelativeLayout feedback;

  @NonNull
  public final ImageView feedbackImage;

  @NonNull
  public final ImageView whatsAppImage;

  @NonNull
  public final RelativeLayout whatsUp;

  @Bindable
  protected ContactUsSheet mCallback;

  @Bindable
  protected ServicesModel mModel;

  /**
   * Stores each view argument by position into the final field of the same name. The variables are
   * left null and are not set through this constructor.
   */
  public ContactUsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout call, ImageView callImage, TextView callText, RelativeLayout chat,
      ImageView chatImage, RelativeLayout emailSupport, ImageView emailSupportImage,
      RelativeLayout feedback, ImageView feedbackImage, ImageView whatsAppImage,
      RelativeLayout whatsUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.callImage = callImage;
    this.callText = callText;
    this.chat = chat;
    this.chatImage = chatImage;
    this.emailSupport = emailSupport;
    this.emailSupportImage = emailSupportImage;
    this.feedback = feedback;
    this.feedbackImage = feedbackImage;
    this.whatsAppImage = whatsAppImage;
    this.whatsUp = whatsUp;
  }

  /**
   * Accepts null. Storing the value and applying it to the views is left to the concrete subclass.
   */
  public abstract void setCallback(@Nullable ContactUsSheet callback);

  @Nullable
  public ContactUsSheet getCallback() {
    // Returns null until setCallback has stored a value in mCallback.
    return mCallback;
  }

  /**
   * Accepts null. As with setCallback, how the value is stored and applied is left to the concrete
   * subclass.
   */
  public abstract void setModel(@Nullable ServicesModel model);

  @Nullable
  public ServicesModel getModel() {
    // Returns null until setModel has stored a value in mModel.
    return mModel;
  }

  @NonNull
  public static ContactUsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the arguments unchanged, adding a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ContactUsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload, so the sheet is inflated with no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ContactUsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ContactUsSheetBinding>inflateInternal(inflater, R.layout.contact_us_sheet, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContactUsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the sheet's root view detached.
    return ViewDataBinding.<ContactUsSheetBinding>inflateInternal(inflater, R.layout.contact_us_sheet, null, false, component);
  }

  public static ContactUsSheetBinding bind(@NonNull View view) {
    // For a view already inflated from contact_us_sheet; delegates with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ContactUsSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the cast expects the view to come from
    // contact_us_sheet.
    return (ContactUsSheetBinding)bind(component, view, R.layout.contact_us_sheet);
  }
}
