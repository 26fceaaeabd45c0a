/*
 * Fills the ProductItemBinding fields by looking up the product_item views by id, and keeps one
 * dirty-flag word that drives the binding cycle. The constructor maps the views, tags the root
 * with this binding and marks it dirty. executeBindings then clears the flag without writing any
 * view values, and setVariable and onFieldChange have nothing to bind.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public class ProductItemBindingImpl extends ProductItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true from construction until the
     * first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports success for every variable id without storing the value, since executeBindings reads
     * none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids use 1 to 11.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.line, 1);
        viewsWithIds.put(R.id.radioButton, 2);
        viewsWithIds.put(R.id.checkbox, 3);
        viewsWithIds.put(R.id.quantityTxt, 4);
        viewsWithIds.put(R.id.price, 5);
        viewsWithIds.put(R.id.quantityLayout, 6);
        viewsWithIds.put(R.id.quickAddText, 7);
        viewsWithIds.put(R.id.addRemove, 8);
        viewsWithIds.put(R.id.minusImage, 9);
        viewsWithIds.put(R.id.itemCounterText, 10);
        viewsWithIds.put(R.id.plusImage, 11);
    }

    public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots means the root at index 0 plus the 11 ids above; a smaller count would leave no
        // slot for plusImage at index 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[8] goes first
        // because R.id.addRemove was put at 8, and bindings[0], the root, becomes layout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (CheckBox) bindings[3], (TextView) bindings[10], (ConstraintLayout) bindings[0], (View) bindings[1], (ImageView) bindings[9], (ImageView) bindings[11], (TextView) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[4], (RelativeLayout) bindings[7], (RadioButton) bindings[2]);
        this.layout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules a rebind, so the new binding starts with one pending
        // pass.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
