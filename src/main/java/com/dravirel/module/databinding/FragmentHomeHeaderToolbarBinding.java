/*
 * Exposes twenty-six views of fragment_home_header_toolbar as final typed fields and offers static
 * inflate and bind entry points for that layout. The constructor receives every view once, in
 * parameter order, and assigns each one to its matching field; nothing else is stored and no
 * bindable variables exist. The convenience overloads pass a null component or a null parent and
 * delegate to the overloads that call inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_home_header_toolbar. Those calls return whichever binding the library maps to
 * that id.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talnelio.R;

/** Binding for fragment_home_header_toolbar: the views that the code reads from it, in field order. */
public abstract class FragmentHomeHeaderToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout changeLocationLayout;

  @NonNull
  public final TextView changeLocationText;

  @NonNull
  public final LinearLayout changeStoreLayout;

  @NonNull
  public final android.widget.RadioButton delivery;

  @NonNull
  public final TextView deliveryTimeLabel;

  @NonNull
  public final LinearLayout deliveryTimeLayout;

  /**
   * Typed as TextView, and the implementation casts its slot to TextView, so the view in the
   * layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView deliveryTimeSpinner;

  @NonNull
  public final TextView deliveryTimeText;

  /**
   * Typed as TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView imageViewFilters;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final android.widget.RadioGroup orderProcessRg;

  @NonNull
  public final android.widget.RadioButton pickup;

  @NonNull
  public final TextView pickupStoreName;

  /**
   * The only EditText in this binding; text typed by the user is read from it directly.
   */
  @NonNull
  public final EditText searchField;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView storeLabel;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final LinearLayout storePickUpLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain LinearLayout, so no toolbar-specific API is available through this field.
   */
  @NonNull
  public final android.widget.LinearLayout toolbar;

  @NonNull
  public final TextView walletLabel;

  @NonNull
  public final LinearLayout walletLayout;

  @NonNull
  public final TextView walletValue;

  @NonNull
  public final TextView welcomeText;

  /**
   * Twenty-six views in field order. Many share the TextView or LinearLayout type, so a reordered
   * argument compiles yet binds the wrong view; swapping storeLabel and storeName, for example,
   * would swap which text each field updates.
   */
  public FragmentHomeHeaderToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appBarImage,
      Button cancelButton,
      LinearLayout changeLocationLayout,
      TextView changeLocationText,
      LinearLayout changeStoreLayout,
      android.widget.RadioButton delivery,
      TextView deliveryTimeLabel,
      LinearLayout deliveryTimeLayout,
      TextView deliveryTimeSpinner,
      TextView deliveryTimeText,
      TextView imageViewFilters,
      ImageView logo,
      android.widget.RadioGroup orderProcessRg,
      android.widget.RadioButton pickup,
      TextView pickupStoreName,
      EditText searchField,
      LinearLayout searchLayout,
      TextView storeLabel,
      TextView storeName,
      LinearLayout storePickUpLayout,
      TextView title,
      android.widget.LinearLayout toolbar,
      TextView walletLabel,
      LinearLayout walletLayout,
      TextView walletValue,
      TextView welcomeText) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarImage = appBarImage;
    this.cancelButton = cancelButton;
    this.changeLocationLayout = changeLocationLayout;
    this.changeLocationText = changeLocationText;
    this.changeStoreLayout = changeStoreLayout;
    this.delivery = delivery;
    this.deliveryTimeLabel = deliveryTimeLabel;
    this.deliveryTimeLayout = deliveryTimeLayout;
    this.deliveryTimeSpinner = deliveryTimeSpinner;
    this.deliveryTimeText = deliveryTimeText;
    this.imageViewFilters = imageViewFilters;
    this.logo = logo;
    this.orderProcessRg = orderProcessRg;
    this.pickup = pickup;
    this.pickupStoreName = pickupStoreName;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.storeLabel = storeLabel;
    this.storeName = storeName;
    this.storePickUpLayout = storePickUpLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.walletLabel = walletLabel;
    this.walletLayout = walletLayout;
    this.walletValue = walletValue;
    this.welcomeText = welcomeText;
  }

  @NonNull
  public static FragmentHomeHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentHomeHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; the cast holds because the
    // returned binding is the one mapped to this layout id.
    return (FragmentHomeHeaderToolbarBinding)ViewDataBinding.<FragmentHomeHeaderToolbarBinding>inflateInternal(inflater, R.layout.fragment_home_header_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeHeaderToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentHomeHeaderToolbarBinding)ViewDataBinding.<FragmentHomeHeaderToolbarBinding>inflateInternal(inflater, R.layout.fragment_home_header_toolbar, null, false, component);
  }

  public static FragmentHomeHeaderToolbarBinding bind(@NonNull View view) {
    // Wraps a root that is already inflated instead of inflating one, with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentHomeHeaderToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of fragment_home_header_toolbar so that the result
    // matches this type.
    return (FragmentHomeHeaderToolbarBinding)ViewDataBinding.bind(component, view, R.layout.fragment_home_header_toolbar);
  }
}
