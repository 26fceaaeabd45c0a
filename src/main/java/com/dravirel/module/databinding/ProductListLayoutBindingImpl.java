/*
 * Connects ProductListLayoutBinding to its views by id, stores the RelativeLayout root separately,
 * and tracks pending work in one dirty word. Construction maps the views, tags the root and
 * requests a first rebind. executeBindings only clears the flag, because no expressions or
 * variables are bound.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelio.R;

public class ProductListLayoutBindingImpl extends ProductListLayoutBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    /**
     * Slot-0 root; the superclass exposes layoutHeader and the other child views, but not this
     * root.
     */
    private final RelativeLayout mboundView0;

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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // layoutHeader takes slot 1 and recyclerView slot 5, while the root uses slot 0.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.layoutHeader, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.subTitle, 3);
        viewsWithIds.put(R.id.emptyTv, 4);
        viewsWithIds.put(R.id.recyclerView, 5);
    }

    public ProductListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root slot plus five ids; the count must be one more than the highest slot
        // number used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ProductListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass signature: 4 for emptyTv, then 1, 5, 3, and
        // 2 for title.
        super(bindingComponent, root, 0, (TextView) bindings[4], (RelativeLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 with a rebind requested.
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
