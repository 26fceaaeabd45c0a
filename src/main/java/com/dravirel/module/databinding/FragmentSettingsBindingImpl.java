/*
 * Builds the settings binding from a view tree in three steps: the static table gives each of the
 * 23 named views a fixed slot from 1 to 23, mapBindings walks the tree and stores each view in a
 * 24-entry array at its slot, and the private constructor casts each slot to its field type and
 * hands them to the base class. The layout declares no variables or observed fields, so the only
 * runtime state is mDirtyFlags, which stays non-zero from construction until the first
 * executeBindings clears it.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps fragment_settings (root tag "layout/fragment_settings_0") onto FragmentSettingsBinding; slot 0 is the root. */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot. For example, the view with id countryCell is stored in
        // bindings[3], and the constructor casts bindings[3] to LinearLayout for the countryCell
        // argument; changing a slot here needs the same change to the index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.billingView, 1);
        sViewsWithIds.put(R.id.businessInfo, 2);
        sViewsWithIds.put(R.id.countryCell, 3);
        sViewsWithIds.put(R.id.countryText, 4);
        sViewsWithIds.put(R.id.dataProtectionCell, 5);
        sViewsWithIds.put(R.id.deactivate, 6);
        sViewsWithIds.put(R.id.deleteAccount, 7);
        sViewsWithIds.put(R.id.emailField, 8);
        sViewsWithIds.put(R.id.faqCell, 9);
        sViewsWithIds.put(R.id.helpCell, 10);
        sViewsWithIds.put(R.id.language, 11);
        sViewsWithIds.put(R.id.nameField, 12);
        sViewsWithIds.put(R.id.paymentsLayout, 13);
        sViewsWithIds.put(R.id.personalInfo, 14);
        sViewsWithIds.put(R.id.personalInfoLayout, 15);
        sViewsWithIds.put(R.id.phoneNumberField, 16);
        sViewsWithIds.put(R.id.privacyCell, 17);
        sViewsWithIds.put(R.id.titleSettings, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.updateLocalUrlBtn, 20);
        sViewsWithIds.put(R.id.urlEditBox, 21);
        sViewsWithIds.put(R.id.urlLocalLayout, 22);
        sViewsWithIds.put(R.id.version, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array length: the root in slot 0 plus 23 id-mapped views, so it must exceed
        // the highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class does not match its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that let mapBindings recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later lookup from that view returns this object
        // instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags holds this object's lock.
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
        // Accepts any id and keeps nothing, as the class has no variable fields.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x1 at once. Trace:
     * after construction the value is 1 and hasPendingBindings returns true; executeBindings
     * writes 0 and it returns false; invalidateAll brings back 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
