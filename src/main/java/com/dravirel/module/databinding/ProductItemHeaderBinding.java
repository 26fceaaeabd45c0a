/*
 * Exposes the checkbox, description and label views of product_item_header and creates bindings
 * for that layout, either by inflating it or by wrapping an existing view. The convenience
 * overloads pass a null binding component down to the deprecated overloads. Those give
 * R.layout.product_item_header to ViewDataBinding and cast the result to this abstract type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public abstract class ProductItemHeaderBinding extends ViewDataBinding {
    public final CheckBox checkbox;

    public final TextView description;

    public final TextView label;

    /**
     * Keeps only the three child views; the header's root view is reached through getRoot() rather
     * than through a field.
     */
    public ProductItemHeaderBinding(Object bindingComponent, View view, int localFieldCount, CheckBox checkbox, TextView description, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.checkbox = checkbox;
        this.description = description;
        this.label = label;
    }

    public static ProductItemHeaderBinding inflate(LayoutInflater layoutInflater) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to the Object overload because null is the second of two arguments, so nothing
        // is attached to a parent.
        return inflate(layoutInflater, null);
    }

    public static ProductItemHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Passes a null component; attachToParent decides whether the inflated root is added to
        // viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static ProductItemHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast succeeds only when the mapper answers this layout id with a
        // ProductItemHeaderBinding subtype.
        return (ProductItemHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_item_header, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ProductItemHeaderBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (ProductItemHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_item_header, null, false, bindingComponent);
    }

    public static ProductItemHeaderBinding bind(View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Binds with no component through bind(View, Object).
        return bind(view, null);
    }

    @Deprecated
    public static ProductItemHeaderBinding bind(View view, Object bindingComponent) {
        // The view's children must carry the ids the subclass looks up, or those fields stay null.
        return (ProductItemHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.product_item_header);
    }
}
