/*
 * Declares the typed views and the callback slot for the customization-replace bottom sheet, along
 * with static factories that inflate it or attach to an existing view. The views, including the
 * RecyclerView, are fixed in the constructor from whatever a subclass locates. The
 * ProductCustomizationReplaceSheet callback sits in mCallback and changes only through the
 * abstract setCallback. All factories resolve through
 * R.layout.product_customization_replace_sheet, whose name differs from the class name.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.module.presentation.product.ProductCustomizationReplaceSheet;
import com.talnelio.R;

public abstract class SheetProductReplaceBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView close;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View separator;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    // variables
    @Bindable
    protected ProductCustomizationReplaceSheet mCallback;

    /**
     * Implementations store the callback and request a rebind. A null callback is allowed and
     * leaves the close action without effect.
     */
    public abstract void setCallback(@Nullable ProductCustomizationReplaceSheet callback) ;
    @Nullable
    public ProductCustomizationReplaceSheet getCallback() { return mCallback; }

    /**
     * localFieldCount is the count of observable fields the subclass tracks. The view arguments
     * must arrive in this parameter order.
     */
    public SheetProductReplaceBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView close
        , RecyclerView recyclerView
        , View separator
        , RelativeLayout titleLayout
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.close = close;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
    /**
     * Delegates with a null binding component; the sheet is added to parent only when
     * attachToParent is true.
     */
    public static SheetProductReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }


    @Deprecated
    public static SheetProductReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SheetProductReplaceBinding>inflateInternal(inflater, R.layout.product_customization_replace_sheet, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates with no parent, so the root gets no container layout params and is not attached.
     */
    public static SheetProductReplaceBinding inflate(@NonNull LayoutInflater inflater) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @Deprecated
    public static SheetProductReplaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SheetProductReplaceBinding>inflateInternal(inflater, R.layout.product_customization_replace_sheet, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from the replace-sheet layout instead of inflating a new tree.
     */
    public static SheetProductReplaceBinding bind(@NonNull View view) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static SheetProductReplaceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SheetProductReplaceBinding)bind(bindingComponent, view, R.layout.product_customization_replace_sheet);
    }
}
