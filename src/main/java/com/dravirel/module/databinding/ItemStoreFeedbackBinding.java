/*
 * Exposes item_store_feedback's single CheckBox as a final field on a ViewDataBinding. The static
 * inflate overloads funnel into ViewDataBinding.inflateInternal with R.layout.item_store_feedback,
 * while bind wraps a view that is already inflated. Each of them returns the concrete subclass,
 * which supplies the CheckBox.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for item_store_feedback: the views that the code reads from it, in field order. */
public abstract class ItemStoreFeedbackBinding extends ViewDataBinding {
  /** One predefined feedback option, checked when chosen. */
  @NonNull
  public final CheckBox feedbackOption;

  /**
   * Stores the CheckBox that the subclass takes from mapBindings slot 1; the subclass passes 0 for
   * _localFieldCount.
   */
  public ItemStoreFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox feedbackOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackOption = feedbackOption;
  }

  @NonNull
  public static ItemStoreFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component; with a non-null root and attachToRoot false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemStoreFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the Object overload with a null component, so no parent is used and nothing is
    // attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemStoreFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemStoreFeedbackBinding)ViewDataBinding.<ItemStoreFeedbackBinding>inflateInternal(inflater, R.layout.item_store_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemStoreFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemStoreFeedbackBinding)ViewDataBinding.<ItemStoreFeedbackBinding>inflateInternal(inflater, R.layout.item_store_feedback, null, false, component);
  }

  public static ItemStoreFeedbackBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static ItemStoreFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStoreFeedbackBinding)ViewDataBinding.bind(component, view, R.layout.item_store_feedback);
  }
}
