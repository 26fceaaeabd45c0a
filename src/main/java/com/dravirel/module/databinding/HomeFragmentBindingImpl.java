/*
 * Builds the home binding, including the nested bindings of three included layouts. mapBindings
 * uses sIncludes to create each included binding in its slot, 5 to 7, and the id table for the
 * other views; the constructor then registers each nested binding with this one. From then on,
 * invalidation, pending checks, the lifecycle owner and execution all pass from this binding to
 * the three children, so one executePendingBindings on the parent also refreshes the included
 * layouts.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps home_fragment (root tag "layout/home_fragment_0") onto HomeFragmentBinding; slot 0 is the root. */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 lets index 8 be addressed. Each setIncludes call names the tagged parent
        // slot, the include tags, the target slots and the layouts. Example: the root in slot 0
        // holds fragment_home_container, whose binding lands in slot 5 and becomes the container
        // argument.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The headers sit in a column inside the collapsing toolbar (tagged binding_8), the list container in the root.
        sIncludes.setIncludes(0,
            new String[] {"fragment_home_container"},
            new int[] {5},
            new int[] {R.layout.fragment_home_container});
        sIncludes.setIncludes(8,
            new String[] {"fragment_home_header_collapse", "fragment_home_header_toolbar"},
            new int[] {6, 7},
            new int[] {R.layout.fragment_home_header_collapse, R.layout.fragment_home_header_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activeOrderLayout, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.chatButton, 3);
        sViewsWithIds.put(R.id.collapseToolbar, 4);
        // activeOrderEta takes slot 9, after the included slots, while the constructor passes it
        // first to match the first base-class parameter.
        sViewsWithIds.put(R.id.activeOrderEta, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, numbered 0 to 9; slot 8 is not read into any field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (com.dravirel.module.databinding.FragmentHomeContainerBinding) bindings[5]
            , (com.dravirel.module.databinding.FragmentHomeHeaderCollapseBinding) bindings[6]
            , (com.dravirel.module.databinding.FragmentHomeHeaderToolbarBinding) bindings[7]
            );
        // Registers each nested binding with this one as its container, so their rebinds are
        // driven through this binding.
        setContainedBinding(this.container);
        setContainedBinding(this.hCollase);
        setContainedBinding(this.hToolbar);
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
        // The children are invalidated before this binding's rebind request, so the coming pass
        // finds them pending too.
        container.invalidateAll();
        hCollase.invalidateAll();
        hToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding or any child is pending; the checks stop at the first true.
        if (container.hasPendingBindings()) {
            return true;
        }
        if (hCollase.hasPendingBindings()) {
            return true;
        }
        if (hToolbar.hasPendingBindings()) {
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
        // Propagates the owner so the children follow the same lifecycle as this binding.
        container.setLifecycleOwner(lifecycleOwner);
        hCollase.setLifecycleOwner(lifecycleOwner);
        hToolbar.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn refreshes each child after this binding's flags are cleared; the
        // children run in the order container, hCollase, hToolbar.
        executeBindingsOn(container);
        executeBindingsOn(hCollase);
        executeBindingsOn(hToolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
