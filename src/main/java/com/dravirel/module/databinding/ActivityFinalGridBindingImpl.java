/*
 * Builds the activity_final_grid binding, including the binding of its provider_header_view
 * include. mapBindings fills a 15-slot array, with the include's binding in slot 3 and the id'd
 * views in the other slots. The constructor registers that header as a child binding. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on the header
 * as well as on this binding. setCallback stores the fragment without starting a rebind.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps activity_final_grid (root tag "layout/activity_final_grid_0") onto ActivityFinalGridBinding; slot 0 is the root. */
public class ActivityFinalGridBindingImpl extends ActivityFinalGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 15 matches the slot array. The entry for slot 0 says the root holds one include
        // of provider_header_view, and its binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"provider_header_view"},
            new int[] {3},
            new int[] {R.layout.provider_header_view});
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is missing from this list because the include fills it. The 13 ids take slots 1,
        // 2 and 4 to 14.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.containerBottom, 2);
        sViewsWithIds.put(R.id.itemLabel, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.recyclerGridView, 6);
        sViewsWithIds.put(R.id.slidingTabs, 7);
        sViewsWithIds.put(R.id.subcategoriesButton, 8);
        sViewsWithIds.put(R.id.titleBar, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.titleTextLayout, 11);
        sViewsWithIds.put(R.id.toolbarLayout, 12);
        sViewsWithIds.put(R.id.totalItems, 13);
        sViewsWithIds.put(R.id.totalPrice, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFinalGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root, the include and 13 ids make 15 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFinalGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.dravirel.module.databinding.ProviderHeaderViewBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.dravirel.module.ui.components.SlidingTabLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Registers header as a child of this binding, so it is tied to this binding's rebinds.
        setContainedBinding(this.header);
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
        // Invalidates the header too, so one call here dirties both bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty header counts as pending even when this binding's own flag is 0.
        if (header.hasPendingBindings()) {
            return true;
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
        // Passes the same owner to the include, so both bindings follow one lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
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
        // After this binding's flag is cleared, the header's own pending bindings are run.
        executeBindingsOn(header);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1 before first
     * use.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setCallback(@Nullable com.dravirel.module.presentation.final_grid_fragment.FinalGridFragment callback) {
        // Only stores the fragment. No dirty bit is set and no rebind is requested, so the value
        // is only read back through getCallback.
        this.mCallback = callback;
    }
}
