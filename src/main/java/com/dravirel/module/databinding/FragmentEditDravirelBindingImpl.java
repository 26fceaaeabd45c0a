/*
 * Builds the edit-address binding from a 32-slot view array filled by mapBindings, then wires the
 * update-pin, save and close views to click listeners that route by numeric source id to the
 * current callback fragment. Dirty flags, guarded by synchronized(this), record pending work.
 * invalidateAll sets the full-rebind bit, and executeBindings consumes the flags and installs the
 * listeners only when that bit is set. Because each click reads mCallback at click time, changing
 * the callback takes effect without reinstalling listeners.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravirel.module.presentation.address.edit.EditDravirelFragment;
import com.talnelio.R;
import callback.CallbackClickListener;

public class FragmentEditDravirelBindingImpl extends FragmentEditDravirelBinding implements CallbackClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This maps each view id to its slot in the bindings array. Slots 0 to 3 (root, updatePin,
        // saveButton, closeButton) are not listed here; those are the four views whose tags are
        // cleared after construction.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.titleBar, 5);
        sViewsWithIds.put(R.id.headerView, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.mapParent, 8);
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.areaTitle, 10);
        sViewsWithIds.put(R.id.areaField, 11);
        sViewsWithIds.put(R.id.additionalInfoLabel, 12);
        sViewsWithIds.put(R.id.moreInfoField, 13);
        sViewsWithIds.put(R.id.layoutMoreAddressInfo, 14);
        sViewsWithIds.put(R.id.zoneField, 15);
        sViewsWithIds.put(R.id.buildingField2, 16);
        sViewsWithIds.put(R.id.floorField, 17);
        sViewsWithIds.put(R.id.streetField, 18);
        sViewsWithIds.put(R.id.buildingField, 19);
        sViewsWithIds.put(R.id.postalCodeField2, 20);
        sViewsWithIds.put(R.id.moreInfoField2, 21);
        sViewsWithIds.put(R.id.layoutAddressTypes, 22);
        sViewsWithIds.put(R.id.imageViewHome, 23);
        sViewsWithIds.put(R.id.imageViewWork, 24);
        sViewsWithIds.put(R.id.imageViewOther, 25);
        sViewsWithIds.put(R.id.addressOther, 26);
        sViewsWithIds.put(R.id.cl_postalCode, 27);
        sViewsWithIds.put(R.id.postalCodeLabel, 28);
        sViewsWithIds.put(R.id.postalCodeField, 29);
        sViewsWithIds.put(R.id.deleteDravirelButton, 30);
        sViewsWithIds.put(R.id.mapLayout, 31);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;

    public FragmentEditDravirelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the array length, covering slots 0 through 31, where 31 is mapLayout, the highest
        // index registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentEditDravirelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot registered for that view, for example closeButton from
        // bindings[3] and mapLayout from bindings[31]. The argument order must match the
        // superclass constructor's parameter order, or views end up in the wrong fields or the
        // cast fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (android.widget.EditText) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[20]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[15]
            );
        // These four views carried tags used to locate them; the tags are cleared here. setRootTag
        // then records this binding on the root so that a later bind on the same view can find it.
        this.closeButton.setTag(null);
        this.root.setTag(null);
        this.saveButton.setTag(null);
        this.updatePin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new CallbackClickListener(this, 2);
        mCallback14 = new CallbackClickListener(this, 3);
        mCallback12 = new CallbackClickListener(this, 1);
        // Setting the full-rebind bit here guarantees that the first executeBindings installs the
        // three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1L bit is dropped. That loses nothing,
            // because executeBindings acts only on 0x2L.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value reports pending work, including the all-ones initial value seen
            // before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the callback, is accepted. Any other id returns false so the caller
        // knows it was not applied.
        if (1 == variableId) {
            // The cast throws ClassCastException if the value is non-null but not an
            // EditDravirelFragment.
            setCallback((EditDravirelFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable EditDravirelFragment Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // This sets bit 0x1L, notifies property listeners of change id 1 and schedules
            // executeBindings. With only this bit set, that pass changes nothing, since listeners
            // read mCallback when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setCallback racing with this
            // pass sets its bit for the next pass instead of being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2L, so the listeners are installed.
        // After only a setCallback the flags are 0x1L, and 0x1 & 0x2 = 0, so this block is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback14);
            this.saveButton.setOnClickListener(mCallback13);
            this.updatePin.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean callbackJavaLangObjectNull = false;
                // The field is read once into a local, so the null check and the call see the same
                // object. With no callback set, the click does nothing.
                EditDravirelFragment callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onUpdatePinClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean callbackJavaLangObjectNull = false;
                // Save clicks also do nothing while no callback is set.
                EditDravirelFragment callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onSaveClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean callbackJavaLangObjectNull = false;
                // Close clicks follow the same null guard before calling onCloseClick.
                EditDravirelFragment callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onCloseClick();
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L callback set, 0x2L full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
