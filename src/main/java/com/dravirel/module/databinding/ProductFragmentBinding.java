/*
 * Abstract binding for the product_fragment layout, holding fifty-six view fields, one nullable
 * model and static inflate and bind entry points. The subclass maps each view and passes it to the
 * constructor. The constructor's parameters are sorted by name, with dummyView, addToCartLayout
 * and numberInput appended at the end, so callers must pass views in exactly that order. The model
 * is stored through the abstract setModel and read back through getModel. The inflate and bind
 * overloads narrow down to two library calls keyed by R.layout.product_fragment.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravirel.module.ui.components.ProductListView;
import com.dravirel.module.ui.model.ServicesModel;
import com.talnelio.R;
import com.google.android.material.tabs.TabLayout;

import io.github.glailton.expandabletextview.ExpandableTextView;

public abstract class ProductFragmentBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setModel and returned by getModel, so it is null until a
   * model is set; the subclass's setVariable reaches it through variable id 6.
   */
  @Bindable
  protected ServicesModel mModel;

  /**
   * Views with a 1 suffix are separate views from their unsuffixed names, e.g. add is slot 34 and
   * add1 slot 40 in the subclass's map.
   */
  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView add1;

  @NonNull
  public final RelativeLayout addButtonLayout;

  @NonNull
  public final RelativeLayout addButtonLayout1;

  @NonNull
  public final TextView addItem;

  @NonNull
  public final TextView addItem1;

  @NonNull
  public final LinearLayout addRemove;

  @NonNull
  public final LinearLayout addRemove1;

  @NonNull
  public final RelativeLayout addToOrderLayout;

  @NonNull
  public final TextView additionalInfoLabel;

  @NonNull
  public final TextView additivesButton;

  @NonNull
  public final RelativeLayout customizationLayout;

  @NonNull
  public final RecyclerView customizations;

  /**
   * Typed as a third-party ExpandableTextView, so the subclass cast requires the layout to use
   * that widget at the description id.
   */
  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final LinearLayout favoriteLayout;

  /**
   * A ConstraintLayout helper, bound like any other view, and given slot 13 by the subclass.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final RelativeLayout header;

  /**
   * imagePager (slot 22) and indicator (slot 23) are independent fields; no code here connects the
   * pager to the tab layout.
   */
  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final RelativeLayout images;

  @NonNull
  public final TextView inclTaxTitle;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final TextView itemCount1;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutSpecialInstruction;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final LinearLayout notifyLayout;

  @NonNull
  public final TextView outOfStockTextView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView promoTag;

  /**
   * Five fields share the ProductListView type, and the subclass tells them apart only by their
   * slots, 44 to 48.
   */
  @NonNull
  public final ProductListView recommendedProducts;

  @NonNull
  public final ProductListView relatedProducts;

  @NonNull
  public final ProductListView relatedSubcategories;

  @NonNull
  public final ProductListView relatedSupplier;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView remove1;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final ProductListView similarProducts;

  @NonNull
  public final EditText specialInstructions;

  @NonNull
  public final TextView specialNote;

  @NonNull
  public final TextView specialTitle;

  @NonNull
  public final TextView strikedPrice;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView unitType;

  @NonNull
  public final TextView viewOrderTextView;

  @NonNull
  public final TextView viewStoreButton;

  @NonNull
  public final RelativeLayout whiteBg;

  /**
   * Typed as a plain View, so only View methods are available; it and the two fields after it take
   * the last three constructor parameters.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final LinearLayout addToCartLayout;

  @NonNull
  public final EditText numberInput;

  /**
   * _localFieldCount goes straight to the library constructor, and the subclass passes 0.
   * Parameters are positional, so swapping two views of the same type, such as add and add1, would
   * compile but bind the wrong views.
   */
  public ProductFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, ImageView add1, RelativeLayout addButtonLayout,
      RelativeLayout addButtonLayout1, TextView addItem, TextView addItem1, LinearLayout addRemove,
      LinearLayout addRemove1, RelativeLayout addToOrderLayout, TextView additionalInfoLabel,
      TextView additivesButton, RelativeLayout customizationLayout, RecyclerView customizations,
      ExpandableTextView description, TextView descriptionTv, TextView discount, ImageView favorite,
      LinearLayout favoriteLayout, Flow flow, RelativeLayout header, ViewPager imagePager,
      RelativeLayout images, TextView inclTaxTitle, TabLayout indicator, TextView itemCount,
      TextView itemCount1, TextView label, RelativeLayout layoutBottomBar,
      LinearLayout layoutSpecialInstruction, ImageView notify, LinearLayout notifyLayout,
      TextView outOfStockTextView, TextView priceText, TextView promoTag,
      ProductListView recommendedProducts, ProductListView relatedProducts,
      ProductListView relatedSubcategories, ProductListView relatedSupplier, ImageView remove,
      ImageView remove1, NestedScrollView scroller, ProductListView similarProducts,
      EditText specialInstructions, TextView specialNote, TextView specialTitle,
      TextView strikedPrice, TextView tags, TextView title, TextView totalPrice, TextView unitType,
      TextView viewOrderTextView, TextView viewStoreButton, RelativeLayout whiteBg,
      View dummyView, LinearLayout addToCartLayout, EditText numberInput) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order does not matter, since each final field is assigned exactly once; the last
    // three parameters happen to be assigned first.
    this.dummyView = dummyView;
    this.addToCartLayout = addToCartLayout;
    this.numberInput = numberInput;
    this.add = add;
    this.add1 = add1;
    this.addButtonLayout = addButtonLayout;
    this.addButtonLayout1 = addButtonLayout1;
    this.addItem = addItem;
    this.addItem1 = addItem1;
    this.addRemove = addRemove;
    this.addRemove1 = addRemove1;
    this.addToOrderLayout = addToOrderLayout;
    this.additionalInfoLabel = additionalInfoLabel;
    this.additivesButton = additivesButton;
    this.customizationLayout = customizationLayout;
    this.customizations = customizations;
    this.description = description;
    this.descriptionTv = descriptionTv;
    this.discount = discount;
    this.favorite = favorite;
    this.favoriteLayout = favoriteLayout;
    this.flow = flow;
    this.header = header;
    this.imagePager = imagePager;
    this.images = images;
    this.inclTaxTitle = inclTaxTitle;
    this.indicator = indicator;
    this.itemCount = itemCount;
    this.itemCount1 = itemCount1;
    this.label = label;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutSpecialInstruction = layoutSpecialInstruction;
    this.notify = notify;
    this.notifyLayout = notifyLayout;
    this.outOfStockTextView = outOfStockTextView;
    this.priceText = priceText;
    this.promoTag = promoTag;
    this.recommendedProducts = recommendedProducts;
    this.relatedProducts = relatedProducts;
    this.relatedSubcategories = relatedSubcategories;
    this.relatedSupplier = relatedSupplier;
    this.remove = remove;
    this.remove1 = remove1;
    this.scroller = scroller;
    this.similarProducts = similarProducts;
    this.specialInstructions = specialInstructions;
    this.specialNote = specialNote;
    this.specialTitle = specialTitle;
    this.strikedPrice = strikedPrice;
    this.tags = tags;
    this.title = title;
    this.totalPrice = totalPrice;
    this.unitType = unitType;
    this.viewOrderTextView = viewOrderTextView;
    this.viewStoreButton = viewStoreButton;
    this.whiteBg = whiteBg;
  }

  /**
   * Implemented by the subclass, which stores the value in mModel.
   */
  public abstract void setModel(@Nullable ServicesModel Model);

  @Nullable
  public ServicesModel getModel() {
    return mModel;
  }

  @NonNull
  public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument call resolves to the deprecated (LayoutInflater, Object) overload, so the
    // view is inflated with no parent and a null component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates product_fragment and returns its binding; with a null root and
    // attachToRoot false, the result is not attached to anything.
    return ViewDataBinding.<ProductFragmentBinding>inflateInternal(inflater, R.layout.product_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductFragmentBinding>inflateInternal(inflater, R.layout.product_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload but with no component; root supplies layout params, and
    // attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ProductFragmentBinding bind(@NonNull View view) {
    // Forwards with a null component to the deprecated overload.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ProductFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the cast narrows the
    // result to this type.
    return (ProductFragmentBinding)bind(component, view, R.layout.product_fragment);
  }
}
