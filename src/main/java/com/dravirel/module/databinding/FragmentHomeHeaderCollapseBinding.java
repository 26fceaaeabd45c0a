/*
 * Exposes the fragment_home_header_collapse views as final typed fields and provides static
 * inflate and bind entry points for that layout. The constructor receives six views in parameter
 * order and stores each one in its matching field; no bindable variables are declared. The
 * convenience overloads pass a null component or a null parent and delegate to the overloads that
 * call inflateInternal or ViewDataBinding.bind with R.layout.fragment_home_header_collapse.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for fragment_home_header_collapse: the views that the code reads from it, in field order. */
public abstract class FragmentHomeHeaderCollapseBinding extends ViewDataBinding {
  @NonNull
  public final TextView collapseLogo;

  @NonNull
  public final TextView collapseWelcome;

  /**
   * delivery and pickup are held as separate RadioButton fields next to orderProcessRg, so the
   * checked state is read from the views themselves; this class stores none.
   */
  @NonNull
  public final android.widget.RadioButton delivery;

  @NonNull
  public final android.widget.LinearLayout orderProcess;

  @NonNull
  public final android.widget.RadioGroup orderProcessRg;

  @NonNull
  public final android.widget.RadioButton pickup;

  /**
   * Arguments must follow the field order. collapseLogo and collapseWelcome, and likewise delivery
   * and pickup, share types, so swapping either pair would compile but bind the wrong views.
   */
  public FragmentHomeHeaderCollapseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collapseLogo,
      TextView collapseWelcome,
      android.widget.RadioButton delivery,
      android.widget.LinearLayout orderProcess,
      android.widget.RadioGroup orderProcessRg,
      android.widget.RadioButton pickup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseLogo = collapseLogo;
    this.collapseWelcome = collapseWelcome;
    this.delivery = delivery;
    this.orderProcess = orderProcess;
    this.orderProcessRg = orderProcessRg;
    this.pickup = pickup;
  }

  @NonNull
  public static FragmentHomeHeaderCollapseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentHomeHeaderCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeHeaderCollapseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the returned binding is the one mapped to
    // R.layout.fragment_home_header_collapse.
    return (FragmentHomeHeaderCollapseBinding)ViewDataBinding.<FragmentHomeHeaderCollapseBinding>inflateInternal(inflater, R.layout.fragment_home_header_collapse, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeHeaderCollapseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentHomeHeaderCollapseBinding)ViewDataBinding.<FragmentHomeHeaderCollapseBinding>inflateInternal(inflater, R.layout.fragment_home_header_collapse, null, false, component);
  }

  public static FragmentHomeHeaderCollapseBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated instead of inflating one, with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentHomeHeaderCollapseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeHeaderCollapseBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_header_collapse);
  }
}
