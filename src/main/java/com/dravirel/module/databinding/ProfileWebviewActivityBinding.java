/*
 * Holds the single WebView of profile_webview_activity in a final field and provides the static
 * factories that create or attach that binding. All inflate overloads reach
 * ViewDataBinding.inflateInternal and all bind overloads reach ViewDataBinding.bind, each keyed by
 * R.layout.profile_webview_activity, and the result is cast back to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for profile_webview_activity: the views that the code reads from it, in field order. */
public abstract class ProfileWebviewActivityBinding extends ViewDataBinding {
  /**
   * The binding only exposes the view. Any settings, clients or loaded page must be applied by the
   * code that uses it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stores the WebView found in the inflated tree, and passes the other arguments to
   * ViewDataBinding unchanged.
   */
  public ProfileWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ProfileWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ProfileWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller places the returned root.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ProfileWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to root. Otherwise root, if given, only supplies
    // layout parameters.
    return (ProfileWebviewActivityBinding)ViewDataBinding.<ProfileWebviewActivityBinding>inflateInternal(inflater, R.layout.profile_webview_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return (ProfileWebviewActivityBinding)ViewDataBinding.<ProfileWebviewActivityBinding>inflateInternal(inflater, R.layout.profile_webview_activity, null, false, component);
  }

  public static ProfileWebviewActivityBinding bind(@NonNull View view) {
    // Forwards with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ProfileWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout. It must be the layout's root view.
    return (ProfileWebviewActivityBinding)ViewDataBinding.bind(component, view, R.layout.profile_webview_activity);
  }
}
