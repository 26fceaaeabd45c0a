/*
 * Wires the checkout layout's views into the fields declared by CheckoutFragmentBinding and links
 * in the binding of an included progress layout. The public constructor has mapBindings fill a
 * 63-slot array from the include table and the id table. The private constructor then casts each
 * slot into the superclass, registers the progress binding as contained, tags the root and
 * invalidates. Invalidation, pending checks, the lifecycle owner and execution are all forwarded
 * to the progress binding, so it rebinds whenever this one does, while mDirtyFlags records whether
 * this binding itself needs a pass.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public class CheckoutFragmentBindingImpl extends CheckoutFragmentBinding  {

    /**
     * Describes the layouts pulled in with include tags; its size of 63 matches the bindings
     * array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        // The root view, in slot 0, contains one include named progress_layout. mapBindings puts
        // the binding it creates for R.layout.progress_layout into slot 1 instead of a plain view.
        sIncludes.setIncludes(0,
            new String[] {"progress_layout"},
            new int[] {1},
            new int[] {R.layout.progress_layout});
        // Holds the ids of views found by id. Slots 2 to 62 make up 61 entries, so together with
        // slot 0 for the root and slot 1 for the include, all 63 slots are filled. Example:
        // webview lands in slot 2 and is passed as the last constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.titleLayout, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.layoutStorePickup, 6);
        sViewsWithIds.put(R.id.switchStorePickup, 7);
        sViewsWithIds.put(R.id.layoutStorePickupAddress, 8);
        sViewsWithIds.put(R.id.storeLocationTitle, 9);
        sViewsWithIds.put(R.id.storePickupLocation, 10);
        sViewsWithIds.put(R.id.layoutDirections, 11);
        sViewsWithIds.put(R.id.imageViewDirection, 12);
        sViewsWithIds.put(R.id.deliveryScheduleLayout, 13);
        sViewsWithIds.put(R.id.deliveryScheduleTitle, 14);
        sViewsWithIds.put(R.id.deliverySchedule, 15);
        sViewsWithIds.put(R.id.timeImage, 16);
        sViewsWithIds.put(R.id.deliveryTimeText, 17);
        sViewsWithIds.put(R.id.checkoutNotesLayout, 18);
        sViewsWithIds.put(R.id.checkoutNotesTitle, 19);
        sViewsWithIds.put(R.id.predefinedNotesList, 20);
        sViewsWithIds.put(R.id.checkoutNotes, 21);
        sViewsWithIds.put(R.id.mapParent, 22);
        sViewsWithIds.put(R.id.mapView, 23);
        sViewsWithIds.put(R.id.deliveryLocationTitle, 24);
        sViewsWithIds.put(R.id.headerView, 25);
        sViewsWithIds.put(R.id.billingAddressLayout, 26);
        sViewsWithIds.put(R.id.billingAddressTitle, 27);
        sViewsWithIds.put(R.id.billingAddressCompany, 28);
        sViewsWithIds.put(R.id.tipsLayout, 29);
        sViewsWithIds.put(R.id.headerText, 30);
        sViewsWithIds.put(R.id.tipOptionsList, 31);
        sViewsWithIds.put(R.id.billingInfoLayout, 32);
        sViewsWithIds.put(R.id.billingInfoTitle, 33);
        sViewsWithIds.put(R.id.billingInfoCompany, 34);
        sViewsWithIds.put(R.id.billingInfoVat, 35);
        sViewsWithIds.put(R.id.summaryLayout, 36);
        sViewsWithIds.put(R.id.summaryTitle, 37);
        sViewsWithIds.put(R.id.priceInformation, 38);
        sViewsWithIds.put(R.id.cartBasket, 39);
        sViewsWithIds.put(R.id.recyclerViewBasket, 40);
        sViewsWithIds.put(R.id.promotional_layout, 41);
        sViewsWithIds.put(R.id.promoCodeButton, 42);
        sViewsWithIds.put(R.id.addWalletPaymentTv, 43);
        sViewsWithIds.put(R.id.terms_and_conditions_layout, 44);
        sViewsWithIds.put(R.id.terms_icon, 45);
        sViewsWithIds.put(R.id.terms_and_conditions_label, 46);
        sViewsWithIds.put(R.id.bottomBar, 47);
        sViewsWithIds.put(R.id.addressBar, 48);
        sViewsWithIds.put(R.id.title, 49);
        sViewsWithIds.put(R.id.pinIcon, 50);
        sViewsWithIds.put(R.id.addressBarText, 51);
        sViewsWithIds.put(R.id.deliveryAddressIcon, 52);
        sViewsWithIds.put(R.id.paymentBar, 53);
        sViewsWithIds.put(R.id.paymentTitle, 54);
        sViewsWithIds.put(R.id.paymentImage, 55);
        sViewsWithIds.put(R.id.paymentText, 56);
        sViewsWithIds.put(R.id.confirmButton, 57);
        sViewsWithIds.put(R.id.nextButton, 58);
        sViewsWithIds.put(R.id.totalItems, 59);
        sViewsWithIds.put(R.id.totalPrice, 60);
        sViewsWithIds.put(R.id.totalText, 61);
        sViewsWithIds.put(R.id.arrowRight, 62);
    }

    public CheckoutFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 63 must stay one past the highest slot used in both tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }
    private CheckoutFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the progress binding, watched as field 0 in onFieldChange.
        // Casts are positional and must follow the superclass parameter order; slot 1 is cast to
        // ProgressLayoutBinding, not to a view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.EditText) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[54]
            , (android.widget.ImageView) bindings[50]
            , (com.dravirel.module.utils.view.MyListView) bindings[20]
            , (android.widget.TextView) bindings[38]
            , (com.dravirel.module.databinding.ProgressLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.webkit.WebView) bindings[2]
            );
        // Makes this binding the container of the progress binding, so the child's rebind requests
        // run through this binding rather than on their own.
        setContainedBinding(this.progressLayout);
        // this.root is the field filled from slot 0, and its binding tag served only mapBindings.
        // The bare root on the next line is the constructor parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 in place of the all-ones start value, invalidates the progress binding and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a single invalidateAll also refreshes the included
        // layout.
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding's own
        // flags are zero.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: any id is reported as set and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so any lifecycle-aware observation in the included layout
        // follows this owner too.
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the progress binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressLayout((com.dravirel.module.databinding.ProgressLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressLayout(ProgressLayoutBinding ProgressLayout, int fieldId) {
        // Only field id 0 marks this binding dirty. It ORs in 0x1, so after invalidateAll's 0x2
        // the flags become 0x3, and returning true lets the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is this binding's whole work, since it binds no expressions.
            mDirtyFlags = 0;
        }
        // Then runs any pending pass of the progress binding right away, so both layouts settle in
        // the same call.
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
