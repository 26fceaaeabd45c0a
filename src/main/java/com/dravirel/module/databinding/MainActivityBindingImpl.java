/*
 * Concrete binding for the main activity layout, which also owns an included layout. mapBindings
 * fills seven slots: the views found by id go into slots 1 to 4 and 6, and the
 * ProgressLayoutBinding for progress_layout goes into slot 5. Each step of the binding lifecycle
 * is passed on to that child binding. invalidateAll invalidates it, hasPendingBindings also asks
 * it, setLifecycleOwner hands it the same owner, and executeBindings runs its pending work after
 * clearing this binding's own flags.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps main_activity (root tag "layout/main_activity_0") onto MainActivityBinding; slot 0 is the root, slot 5 the included progress layout. */
public class MainActivityBindingImpl extends MainActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include under the root (index 0), named progress_layout, is bound into slot 5 from
        // R.layout.progress_layout. Slot 5 is absent from sViewsWithIds because the include
        // supplies it.
        sIncludes.setIncludes(0,
            new String[] {"progress_layout"},
            new int[] {5},
            new int[] {R.layout.progress_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomBar, 1);
        sViewsWithIds.put(R.id.internetLayout, 2);
        sViewsWithIds.put(R.id.loginLayout, 3);
        sViewsWithIds.put(R.id.navigationBar, 4);
        sViewsWithIds.put(R.id.version, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dravirel.module.ui.components.NavigationBar) bindings[4]
            , (com.dravirel.module.databinding.ProgressLayoutBinding) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers progressBar as a contained binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.progressBar);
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
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Having this binding's own flags at 0 is not enough: a pending change inside the included
        // layout still counts as pending here.
        if (progressBar.hasPendingBindings()) {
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
        progressBar.setLifecycleOwner(lifecycleOwner);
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
        // Runs the included binding's pending bindings after this one's flags are reset, so a
        // single rebind covers both.
        executeBindingsOn(progressBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
