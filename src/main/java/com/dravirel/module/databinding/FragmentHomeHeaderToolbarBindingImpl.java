/*
 * Binds the twenty-six views of fragment_home_header_toolbar to the typed fields of
 * FragmentHomeHeaderToolbarBinding and tracks whether a rebind is pending. mapBindings walks the
 * root into a 27-slot array, placing each view with an id at the slot listed in sViewsWithIds. The
 * private constructor casts slots 1 to 26 into the superclass in parameter order and keeps the
 * ConstraintLayout root from slot 0. mDirtyFlags, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. Nothing is bound, so a
 * rebind updates no view.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps fragment_home_header_toolbar (root tag "layout/fragment_home_header_toolbar_0") onto FragmentHomeHeaderToolbarBinding; slot 0 is the root. */
public class FragmentHomeHeaderToolbarBindingImpl extends FragmentHomeHeaderToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 26 in the superclass parameter order, and each one must equal its
        // bindings[n] cast; for example, R.id.searchField at 16 is cast to EditText.
        sViewsWithIds.put(R.id.appBarImage, 1);
        sViewsWithIds.put(R.id.cancelButton, 2);
        sViewsWithIds.put(R.id.changeLocationLayout, 3);
        sViewsWithIds.put(R.id.changeLocationText, 4);
        sViewsWithIds.put(R.id.changeStoreLayout, 5);
        sViewsWithIds.put(R.id.delivery, 6);
        sViewsWithIds.put(R.id.deliveryTimeLabel, 7);
        sViewsWithIds.put(R.id.deliveryTimeLayout, 8);
        sViewsWithIds.put(R.id.deliveryTimeSpinner, 9);
        sViewsWithIds.put(R.id.deliveryTimeText, 10);
        sViewsWithIds.put(R.id.imageViewFilters, 11);
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.orderProcessRg, 13);
        sViewsWithIds.put(R.id.pickup, 14);
        sViewsWithIds.put(R.id.pickupStoreName, 15);
        sViewsWithIds.put(R.id.searchField, 16);
        sViewsWithIds.put(R.id.searchLayout, 17);
        sViewsWithIds.put(R.id.storeLabel, 18);
        sViewsWithIds.put(R.id.storeName, 19);
        sViewsWithIds.put(R.id.storePickUpLayout, 20);
        sViewsWithIds.put(R.id.title, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.walletLabel, 23);
        sViewsWithIds.put(R.id.walletLayout, 24);
        sViewsWithIds.put(R.id.walletValue, 25);
        sViewsWithIds.put(R.id.welcomeText, 26);
    }
    /**
     * Unlike the other layouts' roots, this root is a ConstraintLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeHeaderToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: the root at 0 plus the 26 views with ids. Adding an id means raising this
        // count and adding a slot and a cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentHomeHeaderToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            );
        // The cast throws if the layout's root is not a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags, set right after the super call, with bit 0 and
        // schedules the first rebind.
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
        // Returns true for any id; there are no variables to store.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and this never reports a change.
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
     * Starts as all ones, but the constructor overwrites it before any read.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
