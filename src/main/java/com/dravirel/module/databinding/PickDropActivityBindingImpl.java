/*
 * Builds the binding object for an inflated pick_drop_activity layout. The id table assigns slots
 * 1 to 10 to the ten views, mapBindings fills an eleven-slot array from the root, and the private
 * constructor casts each slot into the base class. setCallback then attaches click listeners on
 * the pickup line, the delivery line and the confirm button, which forward to PickDropFragment. A
 * dirty flag, set in the constructor and cleared by executeBindings, is the only other state;
 * executeBindings changes no view.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps pick_drop_activity (root tag "layout/pick_drop_activity_0") onto PickDropActivityBinding; slot 0 is the root. */
public class PickDropActivityBindingImpl extends PickDropActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the base constructor's parameter order. Inserting a view means
        // renumbering every later slot together with its cast; otherwise a cast throws or a field
        // gets the wrong view.
        sViewsWithIds.put(R.id.confirmButton, 1);
        sViewsWithIds.put(R.id.deliveryChargePrice, 2);
        sViewsWithIds.put(R.id.deliveryDetails, 3);
        sViewsWithIds.put(R.id.deliveryLocation, 4);
        sViewsWithIds.put(R.id.etaLabel, 5);
        sViewsWithIds.put(R.id.etaTime, 6);
        sViewsWithIds.put(R.id.pickupLocation, 7);
        sViewsWithIds.put(R.id.surgePrice, 8);
        sViewsWithIds.put(R.id.tripType, 9);
        sViewsWithIds.put(R.id.tripTypeLayout, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PickDropActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PickDropActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CompoundButton) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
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
        // Stores nothing; the callback reaches this binding only through setCallback.
        return true;
    }

    /**
     * The pickup and drop-off lines open the address picker for their side; the confirm button
     * confirms. Each click reads the callback when it happens (nothing before setCallback).
     */
    public void setCallback(@Nullable com.dravirel.module.presentation.pick_drop.PickDropFragment callback) {
        // Listeners are installed on every call, null included, so after setCallback(null) the
        // three views keep listeners that do nothing.
        this.mCallback = callback;
        pickupLocation.setOnClickListener(v -> { if (mCallback != null) mCallback.showAddress(true); });
        deliveryLocation.setOnClickListener(v -> { if (mCallback != null) mCallback.showAddress(false); });
        confirmButton.setOnClickListener(v -> { if (mCallback != null) mCallback.confirm(); });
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
     * invalidateAll overwrites this with 1 before the constructor finishes.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
