/*
 * Builds the create-address binding from an inflated root by collecting twelve view slots and
 * passing slots 1 to 11 to the parent. Nothing here reads variables or observables, so the dirty
 * state is a single bit. invalidateAll sets it and requests a rebind. executeBindings clears it
 * and wires nextButton to the stored callback.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps fragment_create_dravirel (root tag "layout/fragment_create_dravirel_0") onto FragmentCreateDravirelBinding; slot 0 is the root. */
public class FragmentCreateDravirelBindingImpl extends FragmentCreateDravirelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to an array slot. For example, nextButton goes to slot 4, is cast to Button
        // and becomes the parent's fourth view argument.
        sViewsWithIds.put(R.id.animationLayout, 1);
        sViewsWithIds.put(R.id.clearSearch, 2);
        sViewsWithIds.put(R.id.mylocation, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
        sViewsWithIds.put(R.id.pin, 5);
        sViewsWithIds.put(R.id.resultsLayout, 6);
        sViewsWithIds.put(R.id.searchLocation, 7);
        sViewsWithIds.put(R.id.searchResultList, 8);
        sViewsWithIds.put(R.id.switchmap, 9);
        sViewsWithIds.put(R.id.titleLabel, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCreateDravirelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 for the root LinearLayout plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCreateDravirelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which fits onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping. setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first executeBindings pass installs the click listener.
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
            // Any non-zero value counts, from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as handled and keeps nothing from the value.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on each rebind. It clears the dirty bit and then sets a new listener on nextButton,
     * replacing any earlier one. The listener checks mCallback on each click, so a click made
     * while no callback is set does nothing.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The confirm button calls the screen's confirmButtonClick.
        this.nextButton.setOnClickListener(v -> { if (mCallback != null) mCallback.confirmButtonClick(); });
    }
    /**
     * The initializer runs after the super call, and the constructor's invalidateAll then replaces
     * the all-ones value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
