/*
 * Looks up the fifteen product_modifier_item views by id and passes them to
 * ProductModifierItemBinding, then runs an empty binding cycle through one dirty word. The
 * constructor tags the root with this binding and invalidates it. executeBindings resets the word
 * to 0 and writes nothing to the views.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ProductModifierItemBindingImpl extends ProductModifierItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit, so a pending pass is reported until executeBindings runs; invalidateAll
     * later uses 1, which is also non-zero.
     */
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Accepts any variable id without storing it; no field of this class holds a variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        // Fourteen ids take slots 1 to 14, and slot 0 is the ConstraintLayout root.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.line, 1);
        viewsWithIds.put(R.id.image, 2);
        viewsWithIds.put(R.id.groupType, 3);
        viewsWithIds.put(R.id.radioButton, 4);
        viewsWithIds.put(R.id.checkbox, 5);
        viewsWithIds.put(R.id.quantityTxt, 6);
        viewsWithIds.put(R.id.price, 7);
        viewsWithIds.put(R.id.quantityLayout, 8);
        viewsWithIds.put(R.id.quickAddText, 9);
        viewsWithIds.put(R.id.addRemove, 10);
        viewsWithIds.put(R.id.minusImage, 11);
        viewsWithIds.put(R.id.itemCounterText, 12);
        viewsWithIds.put(R.id.plusImage, 13);
        viewsWithIds.put(R.id.description, 14);
    }

    public ProductModifierItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 slots means index 0 for the root plus the 14 ids, so description at 14 is the last
        // valid index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ProductModifierItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: for example, bindings[14] is description,
        // the third argument, and bindings[0] becomes layout.
        super(bindingComponent, root, 0, (LinearLayout) bindings[10], (CheckBox) bindings[5], (TextView) bindings[14], (RelativeLayout) bindings[3], (SimpleDraweeView) bindings[2], (TextView) bindings[12], (ConstraintLayout) bindings[0], (View) bindings[1], (ImageView) bindings[11], (ImageView) bindings[13], (TextView) bindings[7], (RelativeLayout) bindings[8], (TextView) bindings[6], (RelativeLayout) bindings[9], (RadioButton) bindings[4]);
        // The root is also the layout field, so its tag is cleared through that reference before
        // setRootTag tags root with this binding.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are registered, since localFieldCount is 0, so any change notice is
     * reported as not handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag under the lock makes hasPendingBindings return false until the next
     * invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
