/*
 * Binds the fragment_home_header_collapse views to the typed fields of
 * FragmentHomeHeaderCollapseBinding and tracks whether a rebind is pending. mapBindings fills a
 * seven-slot array from the root using sViewsWithIds. The private constructor casts slots 1 to 6
 * into the superclass in parameter order and keeps the LinearLayout root from slot 0. mDirtyFlags,
 * guarded by the instance lock, is set by invalidateAll and cleared by executeBindings. Nothing is
 * bound, so a rebind changes no view.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps fragment_home_header_collapse (root tag "layout/fragment_home_header_collapse_0") onto FragmentHomeHeaderCollapseBinding; slot 0 is the root. */
public class FragmentHomeHeaderCollapseBindingImpl extends FragmentHomeHeaderCollapseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must equal the bindings[n] index cast for that field; for example,
        // R.id.delivery at 3 is cast to RadioButton.
        sViewsWithIds.put(R.id.collapseLogo, 1);
        sViewsWithIds.put(R.id.collapseWelcome, 2);
        sViewsWithIds.put(R.id.delivery, 3);
        sViewsWithIds.put(R.id.orderProcess, 4);
        sViewsWithIds.put(R.id.orderProcessRg, 5);
        sViewsWithIds.put(R.id.pickup, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeHeaderCollapseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeHeaderCollapseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            );
        // The cast throws if the layout's root is not a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first rebind.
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
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind only clears the flags, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Overwritten to 0x1 by the constructor before any read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
