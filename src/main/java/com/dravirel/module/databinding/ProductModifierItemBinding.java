/*
 * Holds the same row views as ProductItemBinding plus description, groupType and a
 * SimpleDraweeView image, for fifteen view references into product_modifier_item. The static
 * inflate and bind methods either build the view tree or wrap an existing one. Those without a
 * component parameter pass null to deprecated overloads, which give the layout id to
 * ViewDataBinding and cast the returned subclass.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProductModifierItemBinding extends ViewDataBinding {

    public final LinearLayout addRemove;

    public final CheckBox checkbox;

    public final TextView description;

    public final RelativeLayout groupType;

    /**
     * A drawee view from com.facebook.drawee, so images on this row are shown through that
     * library's drawee rather than set as on a plain ImageView.
     */
    public final SimpleDraweeView image;

    public final TextView itemCounterText;

    public final ConstraintLayout layout;

    public final View line;

    public final ImageView minusImage;

    public final ImageView plusImage;

    public final TextView price;

    public final RelativeLayout quantityLayout;

    public final TextView quantityTxt;

    public final RelativeLayout quickAddText;

    public final RadioButton radioButton;

    /**
     * Takes fifteen views in alphabetical order. Several share a type, with two ImageViews, three
     * RelativeLayouts and four TextViews, so a subclass that swaps two of them still compiles.
     */
    public ProductModifierItemBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout addRemove, CheckBox checkbox, TextView description, RelativeLayout groupType, SimpleDraweeView image, TextView itemCounterText, ConstraintLayout layout, View line, ImageView minusImage, ImageView plusImage, TextView price, RelativeLayout quantityLayout, TextView quantityTxt, RelativeLayout quickAddText, RadioButton radioButton) {
        super(bindingComponent, view, localFieldCount);
        this.addRemove = addRemove;
        this.checkbox = checkbox;
        this.description = description;
        this.groupType = groupType;
        this.image = image;
        this.itemCounterText = itemCounterText;
        this.layout = layout;
        this.line = line;
        this.minusImage = minusImage;
        this.plusImage = plusImage;
        this.price = price;
        this.quantityLayout = quantityLayout;
        this.quantityTxt = quantityTxt;
        this.quickAddText = quickAddText;
        this.radioButton = radioButton;
    }

    public static ProductModifierItemBinding inflate(LayoutInflater layoutInflater) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Null as the second of two arguments picks the Object overload, so there is no parent and
        // nothing is attached.
        return inflate(layoutInflater, null);
    }

    public static ProductModifierItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Supplies a null component and keeps the caller's parent and attach choice.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static ProductModifierItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast depends on the mapper returning a ProductModifierItemBinding subtype for this
        // layout id.
        return (ProductModifierItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_modifier_item, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ProductModifierItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // With a null parent, the root gets no layout parameters from a container.
        return (ProductModifierItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_modifier_item, null, false, bindingComponent);
    }

    public static ProductModifierItemBinding bind(View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Binds with a null component through bind(View, Object).
        return bind(view, null);
    }

    @Deprecated
    public static ProductModifierItemBinding bind(View view, Object bindingComponent) {
        // The view must come from product_modifier_item so that the ids the subclass looks up
        // exist in it.
        return (ProductModifierItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.product_modifier_item);
    }
}
