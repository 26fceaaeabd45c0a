package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dravirel.module.ui.components.ProductListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.talnelio.R;

/** Binding for item_no_results: the views that the code reads from it, in field order. */
public abstract class ItemNoResultsBinding extends ViewDataBinding {
  @NonNull
  public final Button changeLocationButton;

  @NonNull
  public final RecyclerView defaultLocationsList;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView layoutNote;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout pickupStoresLayout;

  @NonNull
  public final ProductListView productListView;

  @NonNull
  public final RecyclerView providersListView;

  @NonNull
  public final RecyclerView storesList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final ViewPager viewPager;

  public ItemNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeLocationButton,
      RecyclerView defaultLocationsList,
      TextView discountText,
      TextView headerText,
      SimpleDraweeView image,
      TextView label,
      TextView layoutNote,
      RecyclerView list,
      LinearLayout pickupStoresLayout,
      ProductListView productListView,
      RecyclerView providersListView,
      RecyclerView storesList,
      TabLayout tabLayout,
      TextView tvHeader,
      TextView viewAll,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocationButton = changeLocationButton;
    this.defaultLocationsList = defaultLocationsList;
    this.discountText = discountText;
    this.headerText = headerText;
    this.image = image;
    this.label = label;
    this.layoutNote = layoutNote;
    this.list = list;
    this.pickupStoresLayout = pickupStoresLayout;
    this.productListView = productListView;
    this.providersListView = providersListView;
    this.storesList = storesList;
    this.tabLayout = tabLayout;
    this.tvHeader = tvHeader;
    this.viewAll = viewAll;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNoResultsBinding)ViewDataBinding.<ItemNoResultsBinding>inflateInternal(inflater, R.layout.item_no_results, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemNoResultsBinding)ViewDataBinding.<ItemNoResultsBinding>inflateInternal(inflater, R.layout.item_no_results, null, false, component);
  }

  public static ItemNoResultsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNoResultsBinding)ViewDataBinding.bind(component, view, R.layout.item_no_results);
  }
}
