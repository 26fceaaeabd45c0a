/*
 * Exposes the subcategory item's background RelativeLayout and title TextView. It also provides
 * static factories that inflate the subcategories_item layout or wrap an existing view of it. No
 * variables are declared, so content goes straight onto these views.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talnelio.R;

public abstract class SubcategoriesItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RelativeLayout background;
    @NonNull
    public final TextView title;

    /**
     * localFieldCount is the number of observable fields tracked by the subclass; both views are
     * fixed here.
     */
    public SubcategoriesItemBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout background
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.title = title;
    }
    /**
     * Passes a null binding component; the item is attached to parent only when attachToParent is
     * true.
     */
    public static SubcategoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }


    @Deprecated
    public static SubcategoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SubcategoriesItemBinding>inflateInternal(inflater, R.layout.subcategories_item, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates without a parent, so the root gets no container layout params.
     */
    public static SubcategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @Deprecated
    public static SubcategoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<SubcategoriesItemBinding>inflateInternal(inflater, R.layout.subcategories_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from subcategories_item rather than inflating a new one.
     */
    public static SubcategoriesItemBinding bind(@NonNull View view) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static SubcategoriesItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SubcategoriesItemBinding)bind(bindingComponent, view, R.layout.subcategories_item);
    }
}
