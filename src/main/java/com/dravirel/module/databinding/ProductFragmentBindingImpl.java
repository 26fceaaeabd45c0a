/*
 * Concrete binding for the product screen. A static map gives each of fifty-six view ids a slot
 * from 1 to 56, mapBindings fills a 57-slot array with slot 0 for the root RelativeLayout, and the
 * private constructor casts each slot into the parent constructor's parameter order. The one
 * variable, the model, arrives through setVariable with id 6 or through setModel directly, and is
 * stored in mModel. A dirty flag records pending work: invalidateAll sets bit 0x2 and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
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
public class ProductFragmentBindingImpl extends ProductFragmentBinding {

    /**
     * Null, so mapBindings resolves no included binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order of the entries here, not the parent constructor; e.g.
        // R.id.title takes slot 1 yet reaches the parent as its forty-eighth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.scroller, 2);
        sViewsWithIds.put(R.id.whiteBg, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.specialNote, 6);
        sViewsWithIds.put(R.id.priceText, 7);
        sViewsWithIds.put(R.id.strikedPrice, 8);
        sViewsWithIds.put(R.id.discount, 9);
        sViewsWithIds.put(R.id.unitType, 10);
        sViewsWithIds.put(R.id.inclTaxTitle, 11);
        sViewsWithIds.put(R.id.promoTag, 12);
        sViewsWithIds.put(R.id.flow, 13);
        sViewsWithIds.put(R.id.tags, 14);
        sViewsWithIds.put(R.id.viewStoreButton, 15);
        // Some ids use underscores, such as additional_info_label and favorite_layout, while the
        // matching fields are camel case; each id here must match the layout, not the field name.
        sViewsWithIds.put(R.id.additional_info_label, 16);
        sViewsWithIds.put(R.id.favorite_layout, 17);
        sViewsWithIds.put(R.id.favorite, 18);
        sViewsWithIds.put(R.id.notify_layout, 19);
        sViewsWithIds.put(R.id.notify, 20);
        sViewsWithIds.put(R.id.images, 21);
        sViewsWithIds.put(R.id.imagePager, 22);
        sViewsWithIds.put(R.id.indicator, 23);
        sViewsWithIds.put(R.id.description, 24);
        sViewsWithIds.put(R.id.description_tv, 25);
        sViewsWithIds.put(R.id.additivesButton, 26);
        sViewsWithIds.put(R.id.customizationLayout, 27);
        sViewsWithIds.put(R.id.customizations, 28);
        sViewsWithIds.put(R.id.addButtonLayout, 29);
        sViewsWithIds.put(R.id.addItem, 30);
        sViewsWithIds.put(R.id.addRemove, 31);
        sViewsWithIds.put(R.id.remove, 32);
        sViewsWithIds.put(R.id.itemCount, 33);
        sViewsWithIds.put(R.id.add, 34);
        sViewsWithIds.put(R.id.addButtonLayout1, 35);
        sViewsWithIds.put(R.id.addItem1, 36);
        sViewsWithIds.put(R.id.addRemove1, 37);
        sViewsWithIds.put(R.id.remove1, 38);
        sViewsWithIds.put(R.id.itemCount1, 39);
        sViewsWithIds.put(R.id.add1, 40);
        sViewsWithIds.put(R.id.layout_special_instruction, 41);
        sViewsWithIds.put(R.id.special_title, 42);
        sViewsWithIds.put(R.id.specialInstructions, 43);
        sViewsWithIds.put(R.id.relatedProducts, 44);
        sViewsWithIds.put(R.id.similarProducts, 45);
        sViewsWithIds.put(R.id.relatedSupplier, 46);
        sViewsWithIds.put(R.id.relatedSubcategories, 47);
        sViewsWithIds.put(R.id.recommendedProducts, 48);
        sViewsWithIds.put(R.id.layoutBottomBar, 49);
        sViewsWithIds.put(R.id.addToOrderLayout, 50);
        sViewsWithIds.put(R.id.viewOrderTextView, 51);
        sViewsWithIds.put(R.id.outOfStockTextView, 52);
        sViewsWithIds.put(R.id.totalPrice, 53);
        // The last three entries take slots 54 to 56 and feed the parent's last three parameters,
        // dummyView, addToCartLayout and numberInput.
        sViewsWithIds.put(R.id.dummyView, 54);
        sViewsWithIds.put(R.id.addToCartLayout, 55);
        sViewsWithIds.put(R.id.numberInput, 56);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ProductFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is the array size: slot 0 for the root plus the 56 mapped ids, so a new id needs both
        // a map entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ProductFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException; slot 54 is cast only to View, so any view type is accepted there.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (io.github.glailton.expandabletextview.ExpandableTextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.dravirel.module.ui.components.ProductListView) bindings[48]
            , (com.dravirel.module.ui.components.ProductListView) bindings[44]
            , (com.dravirel.module.ui.components.ProductListView) bindings[47]
            , (com.dravirel.module.ui.components.ProductListView) bindings[46]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[38]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.dravirel.module.ui.components.ProductListView) bindings[45]
            , (android.widget.EditText) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[54]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.EditText) bindings[56]
            );
        // Slot 0 is cast to RelativeLayout, so the layout root must be that type; its tag is
        // cleared after mapping, and setRootTag records this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2; the flag is a bit set, so any nonzero value means a rebind is
                // pending, and this call replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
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
        // Starts true and becomes false for any id other than 6, so the caller learns whether this
        // binding accepted the variable.
        boolean variableSet = true;
        // variable id 6 is the model
        if (6 == variableId) {
            // A value of another type throws ClassCastException here, while null passes through
            // and clears the model.
            setModel((com.dravirel.module.ui.model.ServicesModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dravirel.module.ui.model.ServicesModel Model) {
        // Only stores the reference that getModel returns; mDirtyFlags is left as it is.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observed field can change, and this returns false
        // for every call.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock as invalidateAll and hasPendingBindings keeps flag reads
        // and writes from interleaving across threads; no view is written from the model, so
        // clearing the flag is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
