/*
 * Exposes twenty-six views of profile_fragment as final fields. It also provides the static
 * factories that inflate that layout or bind to an existing root. Inflate calls funnel into
 * ViewDataBinding.inflateInternal and bind calls into ViewDataBinding.bind, both with
 * R.layout.profile_fragment, and the result is cast to this type. The fields are filled once by
 * the constructor from views found by the concrete binding, so callers read them directly instead
 * of searching the view tree.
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
import com.leinardi.android.speeddial.SpeedDialView;
import com.talnelio.R;

/** Binding for profile_fragment: the views that the code reads from it, in field order. */
public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountInfoLayout;

  @NonNull
  public final LinearLayout addressesLayout;

  @NonNull
  public final TextView contact;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final TextView deactivate;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final LinearLayout faqCell;

  @NonNull
  public final LinearLayout favoriteLayout;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout notifyMeLayout;

  @NonNull
  public final TextView orderHistory;

  @NonNull
  public final TextView orders;

  /**
   * Displays nothing until a caller gives it a layout manager and an adapter. The binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final LinearLayout paymentsLayout;

  @NonNull
  public final LinearLayout privacyCell;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final LinearLayout shareAppLayout;

  /**
   * Floating action menu from the leinardi speeddial library. Its actions are added by code that
   * uses the binding, not by the binding.
   */
  @NonNull
  public final SpeedDialView speedDial;

  @NonNull
  public final LinearLayout termsCell;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final TextView walletAmount;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final LinearLayout webViewsLayouts;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewEmail;

  /**
   * Twenty-six views are matched to fields by position alone. Most are LinearLayout or TextView,
   * so swapping two parameters of the same type compiles but binds the wrong view.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountInfoLayout,
      LinearLayout addressesLayout,
      TextView contact,
      LinearLayout contactUsLayout,
      TextView deactivate,
      TextView deleteAccount,
      LinearLayout faqCell,
      LinearLayout favoriteLayout,
      TextView language,
      LinearLayout notifyMeLayout,
      TextView orderHistory,
      TextView orders,
      RecyclerView ordersRecyclerView,
      LinearLayout paymentsLayout,
      LinearLayout privacyCell,
      LinearLayout promoLayout,
      LinearLayout settingsLayout,
      LinearLayout shareAppLayout,
      SpeedDialView speedDial,
      LinearLayout termsCell,
      TextView viewAll,
      TextView walletAmount,
      LinearLayout walletLayout,
      LinearLayout webViewsLayouts,
      TextView textViewName,
      TextView textViewEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInfoLayout = accountInfoLayout;
    this.addressesLayout = addressesLayout;
    this.contact = contact;
    this.contactUsLayout = contactUsLayout;
    this.deactivate = deactivate;
    this.deleteAccount = deleteAccount;
    this.faqCell = faqCell;
    this.favoriteLayout = favoriteLayout;
    this.language = language;
    this.notifyMeLayout = notifyMeLayout;
    this.orderHistory = orderHistory;
    this.orders = orders;
    this.ordersRecyclerView = ordersRecyclerView;
    this.paymentsLayout = paymentsLayout;
    this.privacyCell = privacyCell;
    this.promoLayout = promoLayout;
    this.settingsLayout = settingsLayout;
    this.shareAppLayout = shareAppLayout;
    this.speedDial = speedDial;
    this.termsCell = termsCell;
    this.viewAll = viewAll;
    this.walletAmount = walletAmount;
    this.walletLayout = walletLayout;
    this.webViewsLayouts = webViewsLayouts;
    this.textViewName = textViewName;
    this.textViewEmail = textViewEmail;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller places the returned root.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root. When it is false, root, if
    // non-null, only supplies layout parameters.
    return (ProfileFragmentBinding)ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The four-argument form with a null parent and attachToRoot false.
    return (ProfileFragmentBinding)ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    // Forwards with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from profile_fragment. The view passed must be the layout's
    // root.
    return (ProfileFragmentBinding)ViewDataBinding.bind(component, view, R.layout.profile_fragment);
  }
}
