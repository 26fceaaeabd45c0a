/*
 * Builds the concrete binding for provider_cell_view by locating its views once and handing them
 * to the base class fields. The public constructor calls mapBindings, which walks root and fills a
 * 16-slot array using sViewsWithIds. The private constructor then casts each slot to its view type
 * and passes slots 1 to 15, in order, to the superclass. The binding keeps no variables or
 * observed fields, so its rebind cycle only moves mDirtyFlags between nonzero and zero.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps provider_cell_view (root tag "layout/provider_cell_view_0") onto ProviderCellViewBinding; slot 0 is the root. */
public class ProviderCellViewBindingImpl extends ProviderCellViewBinding {

    /**
     * Null because no included layouts are mapped for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Each slot must match the
        // index the private constructor casts. For example, R.id.ratingBar goes to slot 10, which
        // is cast to RatingBar and becomes the tenth view argument, ratingBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closedStoreView, 1);
        sViewsWithIds.put(R.id.description, 2);
        sViewsWithIds.put(R.id.discountInfo, 3);
        sViewsWithIds.put(R.id.discountText, 4);
        sViewsWithIds.put(R.id.etaImageView, 5);
        sViewsWithIds.put(R.id.etaLabel, 6);
        sViewsWithIds.put(R.id.favoriteStoreIcon, 7);
        sViewsWithIds.put(R.id.layoutRating, 8);
        sViewsWithIds.put(R.id.providerNameTextView, 9);
        sViewsWithIds.put(R.id.ratingBar, 10);
        sViewsWithIds.put(R.id.serviceImage, 11);
        sViewsWithIds.put(R.id.storeTagsTextView, 12);
        sViewsWithIds.put(R.id.textViewOpeningText, 13);
        sViewsWithIds.put(R.id.textViewPreOrder, 14);
        sViewsWithIds.put(R.id.textViewReviews, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProviderCellViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one root slot plus fifteen id slots. The array must be at least one longer than
        // the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProviderCellViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. A slot holding a view of another type
        // throws ClassCastException at its cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RatingBar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it; setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used. The lock is shared with executeBindings, which
                // clears the flags, so a set and a clear cannot interleave.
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
        // Stores nothing and returns true for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags. There are no expressions to evaluate, so the views keep
            // whatever callers set on them.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty from construction. This
     * initializer runs after the superclass constructor but before the constructor body, whose
     * invalidateAll then sets the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
