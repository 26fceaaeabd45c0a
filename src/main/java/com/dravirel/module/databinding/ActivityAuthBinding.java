/*
 * Declares the typed handle to the base_activity layout: five non-null view fields and static
 * factories. The inflate and bind overloads all resolve to the same layout id through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass supplies the
 * views to the constructor.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;
import pl.droidsonroids.gif.GifImageView;

/** Binding for base_activity: the views that the code reads from it, in field order. */
public abstract class ActivityAuthBinding extends ViewDataBinding {
  /**
   * An animated-GIF view from the pl.droidsonroids.gif library, not a platform ImageView.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final TextView internetLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView overlayIv;

  @NonNull
  public final ProgressBar simpleProgressBar;

  /**
   * Parameters come in the field order, which is alphabetical. This differs from the slot order
   * the concrete binding uses.
   */
  public ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GifImageView gifImage,
      TextView internetLayout,
      ImageView logo,
      ImageView overlayIv,
      ProgressBar simpleProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gifImage = gifImage;
    this.internetLayout = internetLayout;
    this.logo = logo;
    this.overlayIv = overlayIv;
    this.simpleProgressBar = simpleProgressBar;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through inflate(LayoutInflater, Object) with a null component, so the result has no
    // parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the overload every inflate path ends in. The cast relies on base_activity mapping to
    // an ActivityAuthBinding.
    return (ActivityAuthBinding)ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.base_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityAuthBinding)ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.base_activity, null, false, component);
  }

  public static ActivityAuthBinding bind(@NonNull View view) {
    // Expects the root view of an inflated base_activity.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthBinding)ViewDataBinding.bind(component, view, R.layout.base_activity);
  }
}
