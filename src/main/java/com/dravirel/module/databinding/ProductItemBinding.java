/*
 * Holds direct references to the twelve views of the product_item layout and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The overloads
 * without a component parameter touch the default binding component and then pass a null component
 * to the deprecated overloads, which hand R.layout.product_item to ViewDataBinding. The concrete
 * subclass that comes back is cast to this type. Every field is final and set once in the
 * constructor, so a binding keeps the same view objects for its whole life.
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

public abstract class ProductItemBinding extends ViewDataBinding {

    public final LinearLayout addRemove;

    public final CheckBox checkbox;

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
     * Takes the views in a fixed order that subclasses must match argument for argument; swapping
     * two views of the same type, such as minusImage and plusImage, would still compile but wire
     * the wrong widgets.
     */
    public ProductItemBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout addRemove, CheckBox checkbox, TextView itemCounterText, ConstraintLayout layout, View line, ImageView minusImage, ImageView plusImage, TextView price, RelativeLayout quantityLayout, TextView quantityTxt, RelativeLayout quickAddText, RadioButton radioButton) {
        super(bindingComponent, view, localFieldCount);
        this.addRemove = addRemove;
        this.checkbox = checkbox;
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

    public static ProductItemBinding inflate(LayoutInflater layoutInflater) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // With two arguments, null can only match the Object overload, so this resolves to
        // inflate(LayoutInflater, Object) with no parent and nothing attached.
        return inflate(layoutInflater, null);
    }

    public static ProductItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null binding component; when attachToParent is true the inflated root is
        // added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static ProductItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding mapper returns a ProductItemBinding subtype for this
        // layout id.
        return (ProductItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_item, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ProductItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        return (ProductItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.product_item, null, false, bindingComponent);
    }

    public static ProductItemBinding bind(View view) {
        // Reading the mapper makes sure DataBindingUtil is initialized.
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The null again selects bind(View, Object), so the view is bound with no component.
        return bind(view, null);
    }

    @Deprecated
    public static ProductItemBinding bind(View view, Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build around view.
        return (ProductItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.product_item);
    }
}
