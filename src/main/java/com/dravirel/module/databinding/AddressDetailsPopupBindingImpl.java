/*
 * Concrete binding for address_details_popup. The constructor walks the inflated tree once,
 * collecting the root LinearLayout and twenty-eight id-mapped views into a 29-slot array, hands
 * them to the parent's fields, and records itself on the root. The layout has no variables or
 * observed fields, so the only state is a dirty flag. invalidateAll sets it to 0x1 and requests a
 * rebind, executeBindings zeroes it, and hasPendingBindings reports whether it is non-zero.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public class AddressDetailsPopupBindingImpl extends AddressDetailsPopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots are numbered 1 to 28 with 0 reserved for the root. Each id must appear once,
        // because SparseIntArray.put on a repeated key overwrites the earlier slot number.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.confirmButton, 3);
        sViewsWithIds.put(R.id.localityTitle, 4);
        sViewsWithIds.put(R.id.formattedAddressField, 5);
        sViewsWithIds.put(R.id.additionalInfoLabel, 6);
        sViewsWithIds.put(R.id.notesField, 7);
        sViewsWithIds.put(R.id.layoutMoreAddressInfo, 8);
        sViewsWithIds.put(R.id.zoneField, 9);
        sViewsWithIds.put(R.id.flatField, 10);
        sViewsWithIds.put(R.id.tvBuilding, 11);
        sViewsWithIds.put(R.id.buildingField, 12);
        sViewsWithIds.put(R.id.tvFloor, 13);
        sViewsWithIds.put(R.id.floorField, 14);
        sViewsWithIds.put(R.id.tvStreet, 15);
        sViewsWithIds.put(R.id.streetField, 16);
        sViewsWithIds.put(R.id.cityField, 17);
        sViewsWithIds.put(R.id.postalCodeField2, 18);
        sViewsWithIds.put(R.id.additionalField, 19);
        sViewsWithIds.put(R.id.layoutAddressTypes, 20);
        sViewsWithIds.put(R.id.imageViewHome, 21);
        sViewsWithIds.put(R.id.imageViewWork, 22);
        sViewsWithIds.put(R.id.imageViewOther, 23);
        sViewsWithIds.put(R.id.addressOther, 24);
        sViewsWithIds.put(R.id.cl_postalCode, 25);
        sViewsWithIds.put(R.id.postalCode, 26);
        sViewsWithIds.put(R.id.postalCodeField, 27);
        sViewsWithIds.put(R.id.tvRequiredFields, 28);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddressDetailsPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 29 is one root slot plus the 28 id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private AddressDetailsPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so slot numbers jump:
        // additionalField takes slot 19, additionalInfoLabel slot 6, and imageViewOther (23) comes
        // before imageViewWork (22). Each cast must match the view class in the layout, or
        // ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared, because every other view here is found through the id
        // table rather than by tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view afterwards.
        setRootTag(root);
        // Runs last, once every field is set. The 0xffffffffffffffffL initializer has already run,
        // and this lowers the flags to 0x1 before scheduling a rebind.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
