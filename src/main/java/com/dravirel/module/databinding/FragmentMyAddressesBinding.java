/*
 * Exposes the four fragment_my_addresses views as final typed fields and offers static inflate and
 * bind entry points for that layout. The constructor takes the views in parameter order and stores
 * each one; no bindable variables are declared. The convenience overloads pass a null component or
 * a null parent and delegate to the overloads that call inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_my_addresses.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.talnelio.R;

/** Binding for fragment_my_addresses: the views that the code reads from it, in field order. */
public abstract class FragmentMyAddressesBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewAddress;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * A MaterialToolbar, so toolbar methods such as setting the title or navigation listener are
   * available directly through this field.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments must follow the field order; each of the four has a distinct type, so a misordered
   * call fails to compile.
   */
  public FragmentMyAddressesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNewAddress,
      RecyclerView profileList,
      LinearLayout titleLayout,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewAddress = addNewAddress;
    this.profileList = profileList;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; the cast holds because the
    // returned binding is the one mapped to R.layout.fragment_my_addresses.
    return (FragmentMyAddressesBinding)ViewDataBinding.<FragmentMyAddressesBinding>inflateInternal(inflater, R.layout.fragment_my_addresses, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentMyAddressesBinding)ViewDataBinding.<FragmentMyAddressesBinding>inflateInternal(inflater, R.layout.fragment_my_addresses, null, false, component);
  }

  public static FragmentMyAddressesBinding bind(@NonNull View view) {
    // Wraps a fragment_my_addresses root that is already inflated instead of inflating one, with a
    // null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentMyAddressesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyAddressesBinding)ViewDataBinding.bind(component, view, R.layout.fragment_my_addresses);
  }
}
