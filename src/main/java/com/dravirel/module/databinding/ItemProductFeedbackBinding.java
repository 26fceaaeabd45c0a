/*
 * Exposes the seven child views of item_product_feedback as final fields on a ViewDataBinding: two
 * ImageViews, an EditText, a ScaleRatingBar, a LinearLayout, a SimpleDraweeView and a TextView.
 * The constructor only stores the views its subclass passes in. The static inflate and bind
 * overloads all reach ViewDataBinding with R.layout.item_product_feedback and return the binding
 * built for that layout.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import com.willy.ratingbar.ScaleRatingBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for item_product_feedback: the views that the code reads from it, in field order. */
public abstract class ItemProductFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewDislike;

  @NonNull
  public final ImageView imageViewLike;

  @NonNull
  public final EditText productComments;

  @NonNull
  public final com.willy.ratingbar.ScaleRatingBar ratingView;

  @NonNull
  public final android.widget.LinearLayout likesLayout;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView productImage;

  @NonNull
  public final android.widget.TextView productLabel;

  /**
   * Parameters come in field order, and the subclass fills them from mapBindings slots 1 through
   * 7; swapping two same-typed parameters would still compile but would swap the views.
   * _localFieldCount is the number of observed fields, which the subclass passes as 0.
   */
  public ItemProductFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewDislike,
      ImageView imageViewLike,
      EditText productComments,
      com.willy.ratingbar.ScaleRatingBar ratingView,
      android.widget.LinearLayout likesLayout,
      com.facebook.drawee.view.SimpleDraweeView productImage,
      android.widget.TextView productLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewDislike = imageViewDislike;
    this.imageViewLike = imageViewLike;
    this.productComments = productComments;
    this.ratingView = ratingView;
    this.likesLayout = likesLayout;
    this.productImage = productImage;
    this.productLabel = productLabel;
  }

  @NonNull
  public static ItemProductFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null binding component; when root is non-null and attachToRoot is false, root only
    // supplies layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemProductFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument Object overload with a null component, so the view is inflated
    // with no parent and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemProductFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_product_feedback and returns the binding created for
    // it, cast to this type.
    return (ItemProductFeedbackBinding)ViewDataBinding.<ItemProductFeedbackBinding>inflateInternal(inflater, R.layout.item_product_feedback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProductFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemProductFeedbackBinding)ViewDataBinding.<ItemProductFeedbackBinding>inflateInternal(inflater, R.layout.item_product_feedback, null, false, component);
  }

  public static ItemProductFeedbackBinding bind(@NonNull View view) {
    // Wraps a view of this layout that is already inflated instead of inflating new views, using a
    // null component.
    return bind(view, null);
  }

  @Deprecated
  public static ItemProductFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding from the given root view and this layout id.
    return (ItemProductFeedbackBinding)ViewDataBinding.bind(component, view, R.layout.item_product_feedback);
  }
}
