/*
 * Gives typed access to emptyTv, layoutHeader, recyclerView, subTitle and title in
 * product_list_layout and supplies the inflate and bind factories for it. Each public convenience
 * factory passes a null component to a deprecated overload. That overload asks ViewDataBinding for
 * the binding of R.layout.product_list_layout and casts it to this type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelio.R;

public abstract class ProductListLayoutBinding extends ViewDataBinding {

    public final TextView emptyTv;

    public final RelativeLayout layoutHeader;

    public final RecyclerView recyclerView;

    public final TextView subTitle;

    public final TextView title;

    /**
     * Parameters arrive in alphabetical field order, emptyTv first and title last. Three of them
     * are TextViews, so a subclass that swaps two of them would still compile.
     */
    public ProductListLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView emptyTv, RelativeLayout layoutHeader, RecyclerView recyclerView, TextView subTitle, TextView title) {
        super(bindingComponent, view, localFieldCount);
        this.emptyTv = emptyTv;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
        this.subTitle = subTitle;
        this.title = title;
    }

    public static ProductListLayoutBinding inflate(LayoutInflater layoutInflater) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The single null matches inflate(LayoutInflater, Object), giving a root with no parent
        // that is not attached anywhere.
        return inflate(layoutInflater, null);
    }

    public static ProductListLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component and passes the caller's viewGroup and attachToParent
        // through unchanged.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static ProductListLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Returns the binding that ViewDataBinding creates for this layout id, cast to the
        // abstract type.
        return (ProductListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_list_layout, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ProductListLayoutBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (ProductListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_list_layout, null, false, bindingComponent);
    }

    public static ProductListLayoutBinding bind(View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Chooses bind(View, Object) with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static ProductListLayoutBinding bind(View view, Object bindingComponent) {
        // The layout id decides which binding class is built around view.
        return (ProductListLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.product_list_layout);
    }
}
