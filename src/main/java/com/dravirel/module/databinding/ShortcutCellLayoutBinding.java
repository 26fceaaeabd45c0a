/*
 * Holds typed references to the two text views of the shortcut cell layout, count and label. It
 * also offers static factories that inflate that layout or wrap an existing view of it. No
 * bindable variables are declared, so any text has to be set on the views directly.
 */
package com.dravirel.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talnelio.R;

public abstract class ShortcutCellLayoutBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView label;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; both views are set
     * once and never reassigned.
     */
    public ShortcutCellLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView count
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.count = count;
        this.label = label;
    }
    /**
     * Delegates with a null binding component; the cell joins parent only when attachToParent is
     * true.
     */
    public static ShortcutCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }


    @Deprecated
    public static ShortcutCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable boolean attachToParent, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ShortcutCellLayoutBinding>inflateInternal(inflater, R.layout.shortcut_cell_layout, parent, attachToParent, bindingComponent);
    }
    /**
     * Inflates with no parent, so the cell gets no container layout params.
     */
    public static ShortcutCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @Deprecated
    public static ShortcutCellLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ShortcutCellLayoutBinding>inflateInternal(inflater, R.layout.shortcut_cell_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from shortcut_cell_layout without inflating again.
     */
    public static ShortcutCellLayoutBinding bind(@NonNull View view) {
        // ensures the binder mapper is loaded
        androidx.databinding.DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ShortcutCellLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ShortcutCellLayoutBinding)bind(bindingComponent, view, R.layout.shortcut_cell_layout);
    }
}
