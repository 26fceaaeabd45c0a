/*
 * Walks the home_page_block_item_full_bottom_text tree into a twelve-slot array. It keeps slot 0,
 * the root LinearLayout, and hands slots 1 to 11 to the parent's fields in declared order. No
 * variables or observed fields exist, so one dirty flag is all the binding state. The
 * constructor's invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears
 * it without writing to any of the eleven views.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps home_page_block_item_full_bottom_text (root tag "layout/home_page_block_item_full_bottom_text_0") onto HomePageBlockItemFullBottomTextBinding; slot 0 is the root. */
public class HomePageBlockItemFullBottomTextBindingImpl extends HomePageBlockItemFullBottomTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids in slots 1 to 11, mirroring the constructor's parameter order; for example
        // R.id.textViewReviews to 11 becomes bindings[11] cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.discountInfo, 2);
        sViewsWithIds.put(R.id.discountText, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.imageLayouta, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.etaBox, 7);
        sViewsWithIds.put(R.id.etaLabel, 8);
        sViewsWithIds.put(R.id.layoutRating, 9);
        sViewsWithIds.put(R.id.ratingBar, 10);
        sViewsWithIds.put(R.id.textViewReviews, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomePageBlockItemFullBottomTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: slot 0 for the root and 11 for the listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomePageBlockItemFullBottomTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares under that id, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.willy.ratingbar.a) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that marked the root during mapBindings; setRootTag then stores
        // this binding on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock and only schedules the rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, the answer rests on this flag alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id with true and keeps nothing, as no variable is declared.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Adds nothing; the base class uses the owner to decide when a requested rebind may run.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing marks the binding dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    /**
     * Trace: all bits set here, 0x1 after the constructor's invalidateAll, 0 after
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
