/*
 * Exposes the twenty-five views of the basket_fragment layout as public final fields, together
 * with two bindable properties: a BasketFragment callback and a ServicesModel model. The fields
 * are set once by the concrete subclass through the constructor. The two properties are read here,
 * while storing them is left to the abstract setters. Static factories inflate the layout or
 * attach to an existing view. Each overload without a component argument uses DataBindingUtil's
 * default component and passes the call to its deprecated twin, so every route uses
 * basket_fragment.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.module.presentation.cart.BasketFragment;
import com.dravirel.module.ui.components.ProductListView;
import com.dravirel.module.ui.model.ServicesModel;
import com.talnelio.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class BasketFragmentBinding extends ViewDataBinding {

  @NonNull
  public final TextView addItems;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ProductListView basket;

  @NonNull
  public final ProductListView basketProducts;

  @NonNull
  public final ProductListView basketToBeUpdated;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView bottomNote;

  @NonNull
  public final RelativeLayout bottomTextLayout;

  /**
   * Unlike the three ProductListView fields, this list is a plain RecyclerView, so it needs its
   * own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView cartBasket;

  @NonNull
  public final TextView clearBasket;

  @NonNull
  public final RelativeLayout emptyBasketWrapper;

  @NonNull
  public final LinearLayout extras;

  @NonNull
  public final TextView giftWrapOption;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final View line;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView suggestButton;

  @NonNull
  public final TextView suggestButton1;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView totalItems;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView upperNote;

  @Bindable
  protected BasketFragment mCallback;

  /**
   * Same pattern as mCallback; getModel returns null until setModel has stored a model.
   */
  @Bindable
  protected ServicesModel mModel;

  /**
   * Parameters are in alphabetical order by field name. Many are TextView or RelativeLayout, so a
   * swapped pair still compiles but binds each view to the other's field.
   */
  public BasketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addItems, ImageView arrowRight, ProductListView basket,
      ProductListView basketProducts, ProductListView basketToBeUpdated, RelativeLayout bottomBar,
      TextView bottomNote, RelativeLayout bottomTextLayout, RecyclerView cartBasket,
      TextView clearBasket, RelativeLayout emptyBasketWrapper, LinearLayout extras,
      TextView giftWrapOption, RelativeLayout layoutHeader, View line, NestedScrollView scrollView,
      TextView subTitle, TextView suggestButton, TextView suggestButton1, TextView title,
      MaterialToolbar toolbar, TextView totalItems, TextView totalPrice, TextView totalText,
      TextView upperNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addItems = addItems;
    this.arrowRight = arrowRight;
    this.basket = basket;
    this.basketProducts = basketProducts;
    this.basketToBeUpdated = basketToBeUpdated;
    this.bottomBar = bottomBar;
    this.bottomNote = bottomNote;
    this.bottomTextLayout = bottomTextLayout;
    this.cartBasket = cartBasket;
    this.clearBasket = clearBasket;
    this.emptyBasketWrapper = emptyBasketWrapper;
    this.extras = extras;
    this.giftWrapOption = giftWrapOption;
    this.layoutHeader = layoutHeader;
    this.line = line;
    this.scrollView = scrollView;
    this.subTitle = subTitle;
    this.suggestButton = suggestButton;
    this.suggestButton1 = suggestButton1;
    this.title = title;
    this.toolbar = toolbar;
    this.totalItems = totalItems;
    this.totalPrice = totalPrice;
    this.totalText = totalText;
    this.upperNote = upperNote;
  }

  /**
   * Abstract so the concrete binding decides how the stored value reaches the layout; null is an
   * accepted argument.
   */
  public abstract void setCallback(@Nullable BasketFragment callback);

  @Nullable
  public BasketFragment getCallback() {
    return mCallback;
  }

  /**
   * Abstract for the same reason as setCallback; a null model is accepted.
   */
  public abstract void setModel(@Nullable ServicesModel model);

  @Nullable
  public ServicesModel getModel() {
    return mModel;
  }

  @NonNull
  public static BasketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters and is not attached
    // until the caller adds it.
    return ViewDataBinding.<BasketFragmentBinding>inflateInternal(inflater, R.layout.basket_fragment, null, false, component);
  }

  @NonNull
  public static BasketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root at once; with false, root only shapes its
    // layout parameters.
    return ViewDataBinding.<BasketFragmentBinding>inflateInternal(inflater, R.layout.basket_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BasketFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BasketFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a basket_fragment inflation.
    return (BasketFragmentBinding)bind(component, view, R.layout.basket_fragment);
  }
}
