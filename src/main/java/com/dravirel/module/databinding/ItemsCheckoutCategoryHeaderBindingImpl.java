/*
 * Builds an ItemsCheckoutCategoryHeaderBinding over an inflated items_checkout_category_header
 * tree. The static table assigns ten view ids to slots 1 to 10. The public constructor runs
 * mapBindings over the root with that table into an eleven-slot array. The private constructor
 * casts each slot for the superclass, keeps the LinearLayout root from slot 0 and schedules a
 * first rebind. No variables or observed fields exist, so executeBindings only resets the dirty
 * flag.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps items_checkout_category_header (root tag "layout/items_checkout_category_header_0") onto ItemsCheckoutCategoryHeaderBinding; slot 0 is the root. */
public class ItemsCheckoutCategoryHeaderBindingImpl extends ItemsCheckoutCategoryHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id here is snake case while the field is customizationsLabels; slots 1 to 10 follow
        // the superclass parameter order, with icon at slot 3.
        sViewsWithIds.put(R.id.customizations_labels, 1);
        sViewsWithIds.put(R.id.discountText, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.itemCounterText, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.originalPriceText, 8);
        sViewsWithIds.put(R.id.priceText, 9);
        sViewsWithIds.put(R.id.specialNote, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemsCheckoutCategoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 counts the root at slot 0 plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemsCheckoutCategoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the only ImageView cast and the rest are TextView, so changing a view type in
        // the layout for any id surfaces here as ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that identified the root; setRootTag then stores this binding on
        // that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit 0x1 under the lock; requestRebind runs after the lock
                // is released.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones at field initialization; the constructor's invalidateAll replaces this with 0x1,
     * and either nonzero value reads as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
