/*
 * Builds the binding object for an inflated order process screen. mapBindings fills three slots
 * from the root, and slots 1 and 2 become the delivery and pickup buttons. setCallback attaches
 * click listeners that forward to the fragment, and the callback can also arrive through
 * setVariable. A dirty flag is the only other state: the constructor sets it to 1, and
 * executeBindings clears it without updating views.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps fragment_order_process (root tag "layout/fragment_order_process_0") onto OrderProcessFragmentBinding; slot 0 is the root. */
public class OrderProcessFragmentBindingImpl extends OrderProcessFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers decide which button lands in which field in the private constructor, so
        // slot 1 must stay the delivery button and slot 2 the pickup button.
        sViewsWithIds.put(R.id.deliveryButton, 1);
        sViewsWithIds.put(R.id.pickupButton, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public OrderProcessFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderProcessFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variableId is not read. Null or any OrderProcessFragment goes to setCallback and returns
        // true; any other object returns false and leaves the listeners as they were.
        if (variable == null || variable instanceof com.dravirel.module.presentation.order.OrderProcessFragment) {
            setCallback((com.dravirel.module.presentation.order.OrderProcessFragment) variable);
            return true;
        }
        return false;
    }

    /** The delivery button selects delivery, the pickup button pickup, on [callback]. */
    @Override
    public void setCallback(@Nullable com.dravirel.module.presentation.order.OrderProcessFragment callback) {
        this.mCallback = callback;
        if (callback == null) {
            // A null callback removes both listeners, so the buttons no longer refer to the
            // previous fragment.
            deliveryButton.setOnClickListener(null);
            pickupButton.setOnClickListener(null);
        } else {
            // The lambdas capture the argument itself, not mCallback. A later setCallback replaces
            // them, so clicks always reach the most recently set fragment.
            deliveryButton.setOnClickListener(v -> callback.selectDelivery(true));
            pickupButton.setOnClickListener(v -> callback.selectDelivery(false));
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll replaces this with 1 before the constructor returns; 0 means there are no
     * pending bindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
