/*
 * Declares the typed view references and the callback slot for the product-repeat bottom sheet
 * layout, plus static factories that inflate that layout or attach to an existing view. Each
 * public field is set once in the constructor from views a subclass locates. The
 * ProductRepeatSheet callback is held in mCallback and changes only through the abstract
 * setCallback, so subclasses can mark it dirty and rebind. Every factory resolves through
 * R.layout.sheet_product_repeat_layout, so inflate and bind work only with views of that layout.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dravirel.module.presentation.product.ProductRepeatSheet;
import com.talnelio.R;

public abstract class SheetProductRepeatBinding extends ViewDataBinding {
    // views
    @NonNull
    public final Button add;
    @NonNull
    public final ImageView close;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout customizations;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final TextView label;
    @NonNull
    public final Button repeat;
    @NonNull
    public final View separator;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    // variables
    @Bindable
    protected ProductRepeatSheet mCallback;

    /**
     * Implementations store the callback and request a rebind. A null callback is accepted and
     * leaves the buttons without an action.
     */
    public abstract void setCallback(@Nullable ProductRepeatSheet callback) ;
    /**
     * Returns null until a callback has been set.
     */
    @Nullable
    public ProductRepeatSheet getCallback() { return mCallback; }

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The views arrive in
     * this parameter order, which need not match their slots in the view tree.
     */
    public SheetProductRepeatBinding(Object bindingComponent, View root, int localFieldCount
        , Button add
        , ImageView close
        , Button confirmButton
        , LinearLayout customizations
        , androidx.constraintlayout.widget.Guideline guideline
        , TextView label
        , Button repeat
        , View separator
        , RelativeLayout titleLayout
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.add = add;
        this.close = close;
        this.confirmButton = confirmButton;
        this.customizations = customizations;
        this.guideline = guideline;
        this.label = label;
        this.repeat = repeat;
        this.separator = separator;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
    /**
     * Delegates with a null binding component. The sheet takes layout params from parent and is
     * attached to it only when attachToParent is true.
     */
    public static SheetProductRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }


    @Deprecated
    public static SheetProductRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SheetProductRepeatBinding>inflateInternal(inflater, R.layout.sheet_product_repeat_layout, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root view gets no layout params from a container and is
     * never attached.
     */
    public static SheetProductRepeatBinding inflate(@NonNull LayoutInflater inflater) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @Deprecated
    public static SheetProductRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SheetProductRepeatBinding>inflateInternal(inflater, R.layout.sheet_product_repeat_layout, null, false, bindingComponent);
    }

    public static SheetProductRepeatBinding bind(@NonNull View view) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static SheetProductRepeatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from sheet_product_repeat_layout instead of inflating a
        // new tree; the cast relies on that layout.
        return (SheetProductRepeatBinding)bind(bindingComponent, view, R.layout.sheet_product_repeat_layout);
    }
}
