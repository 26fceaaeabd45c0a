/*
 * Keeps references to the four views of product_replace_item, namely a ConstraintLayout, a line
 * view, the replace container and a TextView named text, and provides inflate and bind factories
 * for that layout. The public convenience methods supply a null binding component and fall through
 * to deprecated overloads. Those ask ViewDataBinding for the binding that matches
 * R.layout.product_replace_item and cast it to this abstract type.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public abstract class ProductReplaceItemBinding extends ViewDataBinding {
    public final ConstraintLayout layout;

    public final View line;

    public final RelativeLayout replace;

    public final TextView text;

    /**
     * layout comes first, then line, replace and text, and a subclass must pass the views in
     * exactly this order.
     */
    public ProductReplaceItemBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout layout, View line, RelativeLayout replace, TextView text) {
        super(bindingComponent, view, localFieldCount);
        this.layout = layout;
        this.line = line;
        this.replace = replace;
        this.text = text;
    }

    public static ProductReplaceItemBinding inflate(LayoutInflater layoutInflater) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to inflate(LayoutInflater, Object), since that is the only two-argument
        // overload.
        return inflate(layoutInflater, null);
    }

    public static ProductReplaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Adds a null component; viewGroup and attachToParent reach the inflater unchanged.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static ProductReplaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // Inflates product_replace_item and adds it to viewGroup only if attachToParent is true;
        // the result must be a ProductReplaceItemBinding subtype for the cast to hold.
        return (ProductReplaceItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_replace_item, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ProductReplaceItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // Inflates with no parent, so nothing is attached.
        return (ProductReplaceItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_replace_item, null, false, bindingComponent);
    }

    public static ProductReplaceItemBinding bind(View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Picks the Object overload with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static ProductReplaceItemBinding bind(View view, Object bindingComponent) {
        // Uses the layout id to build the binding wrapped around view, then casts it to this type.
        return (ProductReplaceItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.product_replace_item);
    }
}
