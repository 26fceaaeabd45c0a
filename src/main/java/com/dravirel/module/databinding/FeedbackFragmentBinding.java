/*
 * Declares the typed handle to feedback_fragment: thirteen non-null views covering comments,
 * ratings, thumbs, questionnaire and product lists, plus the submit button. The constructor stores
 * each view passed in by a concrete subclass. The static inflate and bind overloads all resolve to
 * R.layout.feedback_fragment through ViewDataBinding.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.willy.ratingbar.ScaleRatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talnelio.R;

/** Binding for feedback_fragment: the views that the code reads from it, in field order. */
public abstract class FeedbackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentsInput;

  /**
   * One of three RecyclerView fields; each list needs its own adapter set by the caller.
   */
  @NonNull
  public final RecyclerView predefinedFeedbackRecycler;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final TextView productsTitle;

  @NonNull
  public final LinearLayout questionnaireLayout;

  @NonNull
  public final RecyclerView questionnaireRecycler;

  /**
   * A rating view from the com.willy.ratingbar library, not the platform RatingBar.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final LinearLayout storeRatingLayout;

  @NonNull
  public final TextView storeRatingTitle;

  @NonNull
  public final Button submitButton;

  /**
   * thumbsDown and thumbsUp are both inside thumbsLayout in the field list; no click handling is
   * attached here.
   */
  @NonNull
  public final ImageView thumbsDown;

  @NonNull
  public final LinearLayout thumbsLayout;

  @NonNull
  public final ImageView thumbsUp;

  /**
   * Parameters are taken in field order, which is alphabetical. Each one is stored as given.
   */
  public FeedbackFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentsInput,
      RecyclerView predefinedFeedbackRecycler,
      RecyclerView productsRecycler,
      TextView productsTitle,
      LinearLayout questionnaireLayout,
      RecyclerView questionnaireRecycler,
      ScaleRatingBar ratingBar,
      LinearLayout storeRatingLayout,
      TextView storeRatingTitle,
      Button submitButton,
      ImageView thumbsDown,
      LinearLayout thumbsLayout,
      ImageView thumbsUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentsInput = commentsInput;
    this.predefinedFeedbackRecycler = predefinedFeedbackRecycler;
    this.productsRecycler = productsRecycler;
    this.productsTitle = productsTitle;
    this.questionnaireLayout = questionnaireLayout;
    this.questionnaireRecycler = questionnaireRecycler;
    this.ratingBar = ratingBar;
    this.storeRatingLayout = storeRatingLayout;
    this.storeRatingTitle = storeRatingTitle;
    this.submitButton = submitButton;
    this.thumbsDown = thumbsDown;
    this.thumbsLayout = thumbsLayout;
    this.thumbsUp = thumbsUp;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component to the four-argument overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null literal selects inflate(LayoutInflater, Object), so the layout is inflated with no
    // parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The cast assumes feedback_fragment maps to a
    // FeedbackFragmentBinding.
    return (FeedbackFragmentBinding)ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.feedback_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FeedbackFragmentBinding)ViewDataBinding.<FeedbackFragmentBinding>inflateInternal(inflater, R.layout.feedback_fragment, null, false, component);
  }

  public static FeedbackFragmentBinding bind(@NonNull View view) {
    // Binds with no component. The view is expected to be the root of an inflated
    // feedback_fragment.
    return bind(view, null);
  }

  @Deprecated
  public static FeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under the layout id. The result is not marked @NonNull.
    return (FeedbackFragmentBinding)ViewDataBinding.bind(component, view, R.layout.feedback_fragment);
  }
}
