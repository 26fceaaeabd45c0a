/*
 * Builds the item_favorite_store binding from an inflated tree and runs its rebind steps.
 * mapBindings walks the tree into nine slots: the root comes from its layout tag into slot 0, and
 * the eight id-mapped views go into slots 1 to 8 as sViewsWithIds says. The private constructor
 * casts each slot to the type the parent field expects. There are no variables, so executeBindings
 * only clears mDirtyFlags.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;

/** Maps item_favorite_store (root tag "layout/item_favorite_store_0") onto ItemFavoriteStoreBinding; slot 0 is the root. */
public class ItemFavoriteStoreBindingImpl extends ItemFavoriteStoreBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 8 in the parent constructor's parameter order. An id whose slot
        // and cast disagree would fail with a ClassCastException at construction.
        sViewsWithIds.put(R.id.favoriteProductsToggle, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.storeHeader, 3);
        sViewsWithIds.put(R.id.providerNameTextView, 4);
        sViewsWithIds.put(R.id.storeTagsTextView, 5);
        sViewsWithIds.put(R.id.discountText, 6);
        sViewsWithIds.put(R.id.layoutFavoriteDishes, 7);
        sViewsWithIds.put(R.id.favoriteDishesView, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFavoriteStoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight mapped ids. This must grow whenever an id is added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index corresponds to the slot assigned in the static block, such as 6 for
        // discountText and 8 for favoriteDishesView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.dravirel.module.ui.components.ProductListView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules executeBindings.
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

    /**
     * No variables exist; the arguments are ignored, and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false because zero local fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions to evaluate; only the flags are cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until invalidateAll in the constructor sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
