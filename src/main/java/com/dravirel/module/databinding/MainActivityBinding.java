/*
 * Binding type for main_activity whose final fields give direct access to the screen's views.
 * These include a BottomNavigationView, the app's own NavigationBar and, in place of a plain view,
 * the ProgressLayoutBinding of an included layout. The constructor stores what the generated
 * subclass passes in, and instances are created through the static inflate and bind methods, all
 * keyed to R.layout.main_activity.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.dravirel.module.ui.components.NavigationBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talnelio.R;

/** Binding for main_activity: the views that MainActivity and its observers read, in field order. */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final TextView internetLayout;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * Held as a binding rather than a view: its own views are reached through it, and
   * MainActivityBindingImpl forwards invalidation, the lifecycle owner and execution to it.
   */
  @NonNull
  public final ProgressLayoutBinding progressBar;

  @NonNull
  public final TextView version;

  /**
   * Each argument is stored unchanged in the field of the same name; MainActivityBindingImpl
   * supplies them from mapped slots 1 to 6.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomBar,
      TextView internetLayout,
      LinearLayout loginLayout,
      NavigationBar navigationBar,
      ProgressLayoutBinding progressBar,
      TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.internetLayout = internetLayout;
    this.loginLayout = loginLayout;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.version = version;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MainActivityBinding)ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return (MainActivityBinding)ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what ViewDataBinding uses to choose the binding class for this view.
    return (MainActivityBinding)ViewDataBinding.bind(component, view, R.layout.main_activity);
  }
}
