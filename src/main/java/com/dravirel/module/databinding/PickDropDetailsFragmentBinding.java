/*
 * Gives typed access to the fourteen views of the pick_drop_details_fragment layout and the static
 * factories that produce that access. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, both keyed
 * by R.layout.pick_drop_details_fragment. Each factory therefore returns whatever concrete binding
 * data binding builds for that layout, cast to this type. The constructor takes views already
 * located in the inflated tree and stores each in a final field, so the fields are set once per
 * binding and never reassigned.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for pick_drop_details_fragment; PickDropDetailsFragmentBindingImpl fills the views and implements the setters. */
public abstract class PickDropDetailsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addImage;

  @NonNull
  public final android.widget.TextView addVoice;

  @NonNull
  public final android.widget.CheckBox checkbox;

  @NonNull
  public final android.widget.TextView checkoutNotesTitle;

  @NonNull
  public final android.widget.RelativeLayout concent;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.TextView consentText;

  /**
   * Both image fields are Fresco SimpleDraweeView instances rather than plain ImageViews, so
   * images reach them through Fresco's image calls such as setImageURI.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView imageViewDetailsImage;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView imageViewVoiceNote;

  @NonNull
  public final android.widget.LinearLayout layoutImage;

  @NonNull
  public final android.widget.LinearLayout layoutVoiceNote;

  @NonNull
  public final android.widget.EditText notes;

  @NonNull
  public final android.widget.TextView specialNoteTitleTv;

  @NonNull
  public final android.widget.TextView specialNoteTv;

  /**
   * The view parameters are matched to fields by position only. Many share a type, such as the
   * TextViews, so reordering them still compiles but wires the wrong view to a field.
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected PickDropDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addImage,
      android.widget.TextView addVoice,
      android.widget.CheckBox checkbox,
      android.widget.TextView checkoutNotesTitle,
      android.widget.RelativeLayout concent,
      android.widget.Button confirmButton,
      android.widget.TextView consentText,
      com.facebook.drawee.view.SimpleDraweeView imageViewDetailsImage,
      com.facebook.drawee.view.SimpleDraweeView imageViewVoiceNote,
      android.widget.LinearLayout layoutImage,
      android.widget.LinearLayout layoutVoiceNote,
      android.widget.EditText notes,
      android.widget.TextView specialNoteTitleTv,
      android.widget.TextView specialNoteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.addVoice = addVoice;
    this.checkbox = checkbox;
    this.checkoutNotesTitle = checkoutNotesTitle;
    this.concent = concent;
    this.confirmButton = confirmButton;
    this.consentText = consentText;
    this.imageViewDetailsImage = imageViewDetailsImage;
    this.imageViewVoiceNote = imageViewVoiceNote;
    this.layoutImage = layoutImage;
    this.layoutVoiceNote = layoutVoiceNote;
    this.notes = notes;
    this.specialNoteTitleTv = specialNoteTitleTv;
    this.specialNoteTv = specialNoteTv;
  }

  @NonNull
  public static PickDropDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PickDropDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflate(inflater, null), so the view is inflated with no parent and is not
    // attached. The caller must add the returned root to a container itself.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PickDropDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, LayoutInflater adds the inflated root to root. With false and a
    // non-null root, root only supplies layout parameters. The cast holds because the layout id
    // fixed here is the one this binding type belongs to.
    return (PickDropDetailsFragmentBinding)ViewDataBinding.<PickDropDetailsFragmentBinding>inflateInternal(inflater, R.layout.pick_drop_details_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickDropDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (PickDropDetailsFragmentBinding)ViewDataBinding.<PickDropDetailsFragmentBinding>inflateInternal(inflater, R.layout.pick_drop_details_fragment, null, false, component);
  }

  public static PickDropDetailsFragmentBinding bind(@NonNull View view) {
    // Forwards with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static PickDropDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding for a view already inflated from pick_drop_details_fragment. The view
    // passed must be the root of that layout, not one of its children.
    return (PickDropDetailsFragmentBinding)ViewDataBinding.bind(component, view, R.layout.pick_drop_details_fragment);
  }
}
