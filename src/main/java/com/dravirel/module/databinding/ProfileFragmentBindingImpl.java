/*
 * Builds the binding for profile_fragment. One mapBindings walk fills a 28-slot array: the root
 * goes in slot 0, and each view whose id appears in sViewsWithIds goes in the slot given there.
 * The constructor then casts those slots in a fixed order into the parent's twenty-six fields. The
 * layout declares no variables, so the rebind cycle only sets and clears one dirty flag under the
 * instance lock.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps profile_fragment (root tag "layout/profile_fragment_0") onto ProfileFragmentBinding; slot 0 is the root. */
public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot. For example, the view with
        // R.id.accountInfoLayout lands in bindings[1] and becomes the accountInfoLayout field.
        sViewsWithIds.put(R.id.accountInfoLayout, 1);
        sViewsWithIds.put(R.id.addressesLayout, 2);
        sViewsWithIds.put(R.id.contact, 3);
        sViewsWithIds.put(R.id.contactUsLayout, 4);
        sViewsWithIds.put(R.id.deactivate, 5);
        sViewsWithIds.put(R.id.deleteAccount, 6);
        sViewsWithIds.put(R.id.faqCell, 7);
        // The XML id is favorite_layout while the field is favoriteLayout. Slot 8 is what ties
        // them together, not the name.
        sViewsWithIds.put(R.id.favorite_layout, 8);
        sViewsWithIds.put(R.id.language, 9);
        sViewsWithIds.put(R.id.notifyMeLayout, 11);
        sViewsWithIds.put(R.id.orderHistory, 12);
        sViewsWithIds.put(R.id.orders, 13);
        sViewsWithIds.put(R.id.ordersRecyclerView, 14);
        sViewsWithIds.put(R.id.paymentsLayout, 15);
        sViewsWithIds.put(R.id.privacyCell, 16);
        sViewsWithIds.put(R.id.promoLayout, 17);
        sViewsWithIds.put(R.id.settingsLayout, 18);
        sViewsWithIds.put(R.id.shareAppLayout, 19);
        sViewsWithIds.put(R.id.speedDial, 20);
        sViewsWithIds.put(R.id.termsCell, 21);
        sViewsWithIds.put(R.id.viewAll, 22);
        sViewsWithIds.put(R.id.walletAmount, 23);
        sViewsWithIds.put(R.id.walletLayout, 24);
        sViewsWithIds.put(R.id.webViewsLayouts, 25);
        sViewsWithIds.put(R.id.textViewName, 26);
        sViewsWithIds.put(R.id.textViewEmail, 27);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array length: slot 0 for the root and up to slot 27 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must follow the parent constructor's parameter list. For
        // example, bindings[14] must be the RecyclerView and bindings[20] the SpeedDialView, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (com.leinardi.android.speeddial.SpeedDialView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the inflater's tag on the root so that setRootTag can associate this binding with
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because no variable needs its own flag.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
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
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flag completes the rebind and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set. The initializer runs before the constructor body, whose invalidateAll
     * then sets the value to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
