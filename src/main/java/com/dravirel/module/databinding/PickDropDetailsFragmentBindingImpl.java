/*
 * Holds the views of a details layout that has no variables. A static id map gives fourteen views
 * slots 1 to 14, mapBindings fills an array with the root at slot 0, and the private constructor
 * casts those slots into the parent class's parameter order. With no observed fields, the only
 * state is mDirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package com.dravirel.module.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talnelio.R;

@SuppressWarnings("unchecked")
@SuppressLint("UnsafeOptInUsageError")
public class PickDropDetailsFragmentBindingImpl extends PickDropDetailsFragmentBinding {

    /**
     * Null, so mapBindings resolves no included binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the entries here, not the parent constructor, e.g.
        // confirm_button takes slot 14 and addImage slot 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkoutNotesTitle, 1);
        sViewsWithIds.put(R.id.notes, 2);
        sViewsWithIds.put(R.id.specialNoteTitleTv, 3);
        sViewsWithIds.put(R.id.specialNoteTv, 4);
        sViewsWithIds.put(R.id.concent, 5);
        sViewsWithIds.put(R.id.checkbox, 6);
        sViewsWithIds.put(R.id.consentText, 7);
        sViewsWithIds.put(R.id.layoutVoiceNote, 8);
        sViewsWithIds.put(R.id.imageViewVoiceNote, 9);
        sViewsWithIds.put(R.id.addVoice, 10);
        sViewsWithIds.put(R.id.layoutImage, 11);
        sViewsWithIds.put(R.id.imageViewDetailsImage, 12);
        sViewsWithIds.put(R.id.addImage, 13);
        sViewsWithIds.put(R.id.confirm_button, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PickDropDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the fourteen mapped ids, so it must grow
        // with any new entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PickDropDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange never reporting a change; slot 13
        // comes first because it feeds the parent constructor's first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, and replaces the all-ones initial flag
        // with 0x1 so that one rebind is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is a bit set, so any nonzero value, here 0x1, marks a rebind as pending
                // until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings, since after
            // construction only those two methods write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here, so a rebind consists of clearing the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
