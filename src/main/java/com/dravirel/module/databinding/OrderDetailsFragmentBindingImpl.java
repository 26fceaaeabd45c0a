/*
 * Builds the concrete binding for order_details_fragment: a static table maps each view id to a
 * slot number, mapBindings walks the inflated tree once to fill a 96-slot array, and the
 * constructor hands those slots positionally to the abstract parent's fields. The layout has no
 * variables, no observed fields and no binding expressions, so the rebind lifecycle only toggles a
 * dirty-flag word. Construction marks it dirty and requests a rebind, and executeBindings clears
 * it without touching any view. mDirtyFlags is the only mutable state, and every read and write of
 * it in these methods runs under this object's monitor.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

public class OrderDetailsFragmentBindingImpl extends OrderDetailsFragmentBinding  {

    /**
     * Null because no included layouts need bindings here, so mapBindings gets no include table to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 95 with no gaps; slot 0 is reserved for the root view, which has
     * no entry here. Adding a view means adding an entry here, a matching bindings[n] cast in the
     * super call, and a larger count passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Worked example: R.id.OrderDetails gets slot 16 below, bindings[16] is the first view
        // argument in the super call, and so it becomes the parent's OrderDetails field. Each
        // other entry pairs up with its parameter position in the same way.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.referLayout, 4);
        sViewsWithIds.put(R.id.referTitle, 5);
        sViewsWithIds.put(R.id.referButton, 6);
        sViewsWithIds.put(R.id.mapParent, 7);
        sViewsWithIds.put(R.id.voucherView, 8);
        sViewsWithIds.put(R.id.barcodeView, 9);
        sViewsWithIds.put(R.id.barcodeImage, 10);
        sViewsWithIds.put(R.id.barcodeText, 11);
        sViewsWithIds.put(R.id.serialNumberView, 12);
        sViewsWithIds.put(R.id.serialNumberImage, 13);
        sViewsWithIds.put(R.id.serialNumberText, 14);
        sViewsWithIds.put(R.id.orderDetailsParentLayout2, 15);
        sViewsWithIds.put(R.id.OrderDetails, 16);
        sViewsWithIds.put(R.id.statusText, 17);
        sViewsWithIds.put(R.id.orderNumberLabel, 18);
        sViewsWithIds.put(R.id.orderNumber, 19);
        sViewsWithIds.put(R.id.etaLayoutNew, 20);
        sViewsWithIds.put(R.id.etaText, 21);
        sViewsWithIds.put(R.id.progressBarLayout, 22);
        sViewsWithIds.put(R.id.orderProgressBar, 23);
        sViewsWithIds.put(R.id.newOrderDate2, 24);
        sViewsWithIds.put(R.id.etaTextLabel, 25);
        sViewsWithIds.put(R.id.etaTimeLabel, 26);
        sViewsWithIds.put(R.id.driverSectionNew, 27);
        sViewsWithIds.put(R.id.driverImageNew, 28);
        sViewsWithIds.put(R.id.driverNameLayout, 29);
        sViewsWithIds.put(R.id.yourDriverText, 30);
        sViewsWithIds.put(R.id.driverNameNew, 31);
        sViewsWithIds.put(R.id.callDriver, 32);
        sViewsWithIds.put(R.id.trackingLayout, 33);
        sViewsWithIds.put(R.id.trackingText, 34);
        sViewsWithIds.put(R.id.cancelOrderButtonNew, 35);
        sViewsWithIds.put(R.id.feedbackLayoutNew, 36);
        sViewsWithIds.put(R.id.orderDetailsParentLayout, 37);
        sViewsWithIds.put(R.id.orderDetailRecyclerView, 38);
        sViewsWithIds.put(R.id.statusLayout, 39);
        sViewsWithIds.put(R.id.newOrderImg, 40);
        sViewsWithIds.put(R.id.newOrderText, 41);
        sViewsWithIds.put(R.id.newOrderDate, 42);
        sViewsWithIds.put(R.id.confirmedLayout, 43);
        sViewsWithIds.put(R.id.confirmedImage, 44);
        sViewsWithIds.put(R.id.confirmedText, 45);
        sViewsWithIds.put(R.id.confirmedDate, 46);
        sViewsWithIds.put(R.id.confirmedElapsed, 47);
        sViewsWithIds.put(R.id.pickupLayout, 48);
        sViewsWithIds.put(R.id.pickupImage, 49);
        sViewsWithIds.put(R.id.pickupText, 50);
        sViewsWithIds.put(R.id.pickupDate, 51);
        sViewsWithIds.put(R.id.pickupElapsed, 52);
        sViewsWithIds.put(R.id.deliverLayout, 53);
        sViewsWithIds.put(R.id.deliverImage, 54);
        sViewsWithIds.put(R.id.deliverText, 55);
        sViewsWithIds.put(R.id.deliverDate, 56);
        sViewsWithIds.put(R.id.deliverElapsed, 57);
        sViewsWithIds.put(R.id.returnLayout, 58);
        sViewsWithIds.put(R.id.returnImage, 59);
        sViewsWithIds.put(R.id.returnText, 60);
        sViewsWithIds.put(R.id.returnDate, 61);
        sViewsWithIds.put(R.id.returnElapsed, 62);
        sViewsWithIds.put(R.id.cancelLayout, 63);
        sViewsWithIds.put(R.id.cancelImage, 64);
        sViewsWithIds.put(R.id.cancelText, 65);
        sViewsWithIds.put(R.id.cancelDate, 66);
        sViewsWithIds.put(R.id.cancelReasonLayout, 67);
        sViewsWithIds.put(R.id.cancelReasonImage, 68);
        sViewsWithIds.put(R.id.cancelReasonTitle, 69);
        sViewsWithIds.put(R.id.cancelReasonText, 70);
        sViewsWithIds.put(R.id.cancelOrderButton, 71);
        sViewsWithIds.put(R.id.feedbackLayout, 72);
        sViewsWithIds.put(R.id.layoutStorePickup, 73);
        sViewsWithIds.put(R.id.storeLocationTitle, 74);
        sViewsWithIds.put(R.id.storePickupLocation, 75);
        sViewsWithIds.put(R.id.layoutDirections, 76);
        sViewsWithIds.put(R.id.imageViewDirection, 77);
        sViewsWithIds.put(R.id.layoutStoreSchedules, 78);
        sViewsWithIds.put(R.id.storeSchedulesTitle, 79);
        sViewsWithIds.put(R.id.storeSchedules, 80);
        sViewsWithIds.put(R.id.driverSection, 81);
        sViewsWithIds.put(R.id.driverImage, 82);
        sViewsWithIds.put(R.id.driverTitle, 83);
        sViewsWithIds.put(R.id.driverName, 84);
        sViewsWithIds.put(R.id.recyclerView, 85);
        sViewsWithIds.put(R.id.notesLayout, 86);
        sViewsWithIds.put(R.id.notesText, 87);
        sViewsWithIds.put(R.id.paymentLayout, 88);
        sViewsWithIds.put(R.id.paidWithText, 89);
        sViewsWithIds.put(R.id.paymentSection, 90);
        sViewsWithIds.put(R.id.paymentImage, 91);
        sViewsWithIds.put(R.id.paymentTitle, 92);
        sViewsWithIds.put(R.id.weightAdjustedOrderLabelText, 93);
        sViewsWithIds.put(R.id.repeatOrder, 94);
        sViewsWithIds.put(R.id.speedDial, 95);
    }
    /**
     * The root RelativeLayout from slot 0; the parent class has no public field for the root, so
     * it is held privately here.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public OrderDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 96, sIncludes, sViewsWithIds));
    }
    /**
     * Passes localFieldCount 0, so no observable is ever registered; this is why onFieldChange can
     * always return false.
     */
    private OrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[66]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.RelativeLayout) bindings[67]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[82]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[28]
            , (android.widget.TextView) bindings[84]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[83]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Button) bindings[72]
            , (android.widget.Button) bindings[36]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.TextView) bindings[89]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[90]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[85]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[94]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.leinardi.android.speeddial.SpeedDialView) bindings[95]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[30]
            );
        // The cast requires the layout's root element to stay a RelativeLayout; any other root
        // type throws ClassCastException here at inflation.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that data binding puts on the root for mapping; setRootTag then
        // stores this binding on the root view, which is how the runtime finds an existing binding
        // for that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with all 64 bits set, so hasPendingBindings already returns true;
        // this call narrows the flags to bit 0 and asks the base class to schedule the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags happen under this object's lock, matching the locked read in
        // hasPendingBindings and the locked clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings to check, so a nonzero flag word is the only source of
            // pending work.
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
