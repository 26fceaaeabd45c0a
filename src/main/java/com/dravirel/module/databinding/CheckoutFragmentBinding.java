/*
 * Declares, for the checkout layout, one final field for each view with an id, plus the binding of
 * an included progress layout, and static entry points that produce an instance. inflate creates
 * the view tree from R.layout.checkout_fragment, and bind wraps a tree that is already inflated.
 * Both go through ViewDataBinding, which returns the concrete subclass that fills the fields
 * through the constructor. The overloads without a component fetch the default component from
 * DataBindingUtil and forward to the component-taking overload of the same shape, so only the
 * three component-taking methods reach the library directly.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.module.utils.view.MyListView;
import com.talnelio.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * The static methods return this type, so its fields are what callers see; the subclass supplies
 * the view lookup and the rebind logic.
 */
public abstract class CheckoutFragmentBinding extends ViewDataBinding {
  /**
   * Every field is final and set only in the constructor from the views mapBindings found, so each
   * field points at the same view for the binding's whole lifetime.
   */
  @NonNull
  public final TextView addWalletPaymentTv;

  @NonNull
  public final RelativeLayout addressBar;

  @NonNull
  public final TextView addressBarText;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView billingAddressCompany;

  @NonNull
  public final RelativeLayout billingAddressLayout;

  @NonNull
  public final TextView billingAddressTitle;

  @NonNull
  public final TextView billingInfoCompany;

  @NonNull
  public final RelativeLayout billingInfoLayout;

  @NonNull
  public final TextView billingInfoTitle;

  @NonNull
  public final TextView billingInfoVat;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RecyclerView cartBasket;

  @NonNull
  public final EditText checkoutNotes;

  @NonNull
  public final RelativeLayout checkoutNotesLayout;

  @NonNull
  public final TextView checkoutNotesTitle;

  @NonNull
  public final RelativeLayout confirmButton;

  @NonNull
  public final ImageView deliveryAddressIcon;

  @NonNull
  public final TextView deliveryLocationTitle;

  @NonNull
  public final RelativeLayout deliverySchedule;

  @NonNull
  public final RelativeLayout deliveryScheduleLayout;

  @NonNull
  public final TextView deliveryScheduleTitle;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageView imageViewDirection;

  @NonNull
  public final RelativeLayout layoutDirections;

  @NonNull
  public final RelativeLayout layoutStorePickup;

  @NonNull
  public final RelativeLayout layoutStorePickupAddress;

  @NonNull
  public final RelativeLayout mapParent;

  @NonNull
  public final RelativeLayout mapView;

  @NonNull
  public final RelativeLayout nextButton;

  @NonNull
  public final RelativeLayout paymentBar;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final TextView paymentText;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final MyListView predefinedNotesList;

  @NonNull
  public final TextView priceInformation;

  public final ProgressLayoutBinding progressLayout;

  @NonNull
  public final TextView promoCodeButton;

  @NonNull
  public final ConstraintLayout promotionalLayout;

  @NonNull
  public final RecyclerView recyclerViewBasket;

  /**
   * The subclass fills this from bindings[0] and clears its tag; the _root constructor argument is
   * passed to the superclass separately.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView storeLocationTitle;

  @NonNull
  public final TextView storePickupLocation;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final SwitchCompat switchStorePickup;

  @NonNull
  public final TextView termsAndConditionsLabel;

  @NonNull
  public final ConstraintLayout termsAndConditionsLayout;

  @NonNull
  public final ImageView termsIcon;

  @NonNull
  public final ImageView timeImage;

  @NonNull
  public final RecyclerView tipOptionsList;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalItems;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final WebView webview;

  /**
   * Parameters follow the field names alphabetically, and the subclass passes its casts by
   * position. Inserting, removing or reordering a parameter therefore shifts every later view
   * unless the subclass changes in step, and swapping two adjacent parameters of the same type
   * would still compile. _localFieldCount tells ViewDataBinding how many observable fields to
   * track; the subclass passes 1, for the progress binding.
   */
  public CheckoutFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addWalletPaymentTv, RelativeLayout addressBar, TextView addressBarText,
      ImageView arrowRight, TextView billingAddressCompany, RelativeLayout billingAddressLayout,
      TextView billingAddressTitle, TextView billingInfoCompany, RelativeLayout billingInfoLayout,
      TextView billingInfoTitle, TextView billingInfoVat, LinearLayout bottomBar,
      RecyclerView cartBasket, EditText checkoutNotes, RelativeLayout checkoutNotesLayout,
      TextView checkoutNotesTitle, RelativeLayout confirmButton, ImageView deliveryAddressIcon,
      TextView deliveryLocationTitle, RelativeLayout deliverySchedule,
      RelativeLayout deliveryScheduleLayout, TextView deliveryScheduleTitle,
      TextView deliveryTimeText, TextView headerText, RelativeLayout headerView,
      ImageView imageViewDirection, RelativeLayout layoutDirections,
      RelativeLayout layoutStorePickup, RelativeLayout layoutStorePickupAddress,
      RelativeLayout mapParent, RelativeLayout mapView, RelativeLayout nextButton,
      RelativeLayout paymentBar, ImageView paymentImage, TextView paymentText,
      TextView paymentTitle, ImageView pinIcon, MyListView predefinedNotesList,
      TextView priceInformation, ProgressLayoutBinding progressLayout, TextView promoCodeButton,
      ConstraintLayout promotionalLayout, RecyclerView recyclerViewBasket, RelativeLayout root,
      NestedScrollView scrollView, TextView storeLocationTitle, TextView storePickupLocation,
      RelativeLayout summaryLayout, TextView summaryTitle, SwitchCompat switchStorePickup,
      TextView termsAndConditionsLabel, ConstraintLayout termsAndConditionsLayout,
      ImageView termsIcon, ImageView timeImage, RecyclerView tipOptionsList,
      RelativeLayout tipsLayout, TextView title, TextView titleLayout, MaterialToolbar toolbar,
      TextView totalItems, TextView totalPrice, TextView totalText, WebView webview) {
    // Must run first in Java; ViewDataBinding records the component and the root view before any
    // field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments mirror the parameter list one to one; leaving any field unassigned here
    // would fail to compile because every field is final.
    this.addWalletPaymentTv = addWalletPaymentTv;
    this.addressBar = addressBar;
    this.addressBarText = addressBarText;
    this.arrowRight = arrowRight;
    this.billingAddressCompany = billingAddressCompany;
    this.billingAddressLayout = billingAddressLayout;
    this.billingAddressTitle = billingAddressTitle;
    this.billingInfoCompany = billingInfoCompany;
    this.billingInfoLayout = billingInfoLayout;
    this.billingInfoTitle = billingInfoTitle;
    this.billingInfoVat = billingInfoVat;
    this.bottomBar = bottomBar;
    this.cartBasket = cartBasket;
    this.checkoutNotes = checkoutNotes;
    this.checkoutNotesLayout = checkoutNotesLayout;
    this.checkoutNotesTitle = checkoutNotesTitle;
    this.confirmButton = confirmButton;
    this.deliveryAddressIcon = deliveryAddressIcon;
    this.deliveryLocationTitle = deliveryLocationTitle;
    this.deliverySchedule = deliverySchedule;
    this.deliveryScheduleLayout = deliveryScheduleLayout;
    this.deliveryScheduleTitle = deliveryScheduleTitle;
    this.deliveryTimeText = deliveryTimeText;
    this.headerText = headerText;
    this.headerView = headerView;
    this.imageViewDirection = imageViewDirection;
    this.layoutDirections = layoutDirections;
    this.layoutStorePickup = layoutStorePickup;
    this.layoutStorePickupAddress = layoutStorePickupAddress;
    this.mapParent = mapParent;
    this.mapView = mapView;
    this.nextButton = nextButton;
    this.paymentBar = paymentBar;
    this.paymentImage = paymentImage;
    this.paymentText = paymentText;
    this.paymentTitle = paymentTitle;
    this.pinIcon = pinIcon;
    this.predefinedNotesList = predefinedNotesList;
    this.priceInformation = priceInformation;
    this.progressLayout = progressLayout;
    this.promoCodeButton = promoCodeButton;
    this.promotionalLayout = promotionalLayout;
    this.recyclerViewBasket = recyclerViewBasket;
    this.root = root;
    this.scrollView = scrollView;
    this.storeLocationTitle = storeLocationTitle;
    this.storePickupLocation = storePickupLocation;
    this.summaryLayout = summaryLayout;
    this.summaryTitle = summaryTitle;
    this.switchStorePickup = switchStorePickup;
    this.termsAndConditionsLabel = termsAndConditionsLabel;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
    this.termsIcon = termsIcon;
    this.timeImage = timeImage;
    this.tipOptionsList = tipOptionsList;
    this.tipsLayout = tipsLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toolbar = toolbar;
    this.totalItems = totalItems;
    this.totalPrice = totalPrice;
    this.totalText = totalText;
    this.webview = webview;
  }

  @Deprecated
  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil with the given component and
    // returns the binding created for it; when attachToParent is true, the new tree is added to
    // parent.
    return (CheckoutFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.checkout_fragment, parent, attachToParent, component);
  }

  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever component was set for the whole process, which can be
    // null, in which case the binding uses no component.
    androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component, going through the deprecated overload's inflateInternal
    // path.
    return inflate(inflater, parent, attachToParent, mapper);
  }

  @Deprecated
  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToParent false means the layout root's LayoutParams are not
    // generated from any container, so the caller must add the view with its own parameters.
    return (CheckoutFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.checkout_fragment, null, false, component);
  }

  @NonNull
  public static CheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which inflates with no
    // parent and no attachment.
    androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, mapper);
  }

  @Deprecated
  public static CheckoutFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind asks the binder mapper for the binding of R.layout.checkout_fragment on
    // this view, and the cast assumes the mapper returns this type.
    return (CheckoutFragmentBinding)bind(component, view, R.layout.checkout_fragment);
  }

  public static CheckoutFragmentBinding bind(@NonNull View view) {
    // Lets code that inflated the layout some other way obtain its binding afterwards, using the
    // default component.
    androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, mapper);
  }
}
