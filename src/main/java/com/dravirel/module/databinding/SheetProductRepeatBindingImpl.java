/*
 * Binds the product-repeat bottom sheet to a ProductRepeatSheet callback and routes three buttons
 * to it: close dismisses the sheet, add calls addNewAndDismiss, and repeat calls onClickRepeat.
 * The constructor maps the view tree into eleven slots, builds one CallbackClickListener per
 * button with ids 1 to 3, and marks everything dirty so the first executeBindings pass attaches
 * them. Every click lands in _internalCallbackOnClick, which picks the action by that id and reads
 * mCallback at tap time. Because of this, the callback can be set before or after the listeners
 * are attached.
 */
package com.dravirel.module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.CallbackClickListener;

import com.talnelio.R;

public class SheetProductRepeatBindingImpl extends SheetProductRepeatBinding implements CallbackClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 10 are for views found by id. Slot 0 is the root, and slots 1 to 3 (close, add,
     * repeat) are the clickable views, which have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.titleLayout, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.customizations, 9);
        sViewsWithIds.put(R.id.guideline, 10);
    }
    // flag 0x1L: callback, flag 0x2L: invalidate all
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    @Nullable
    private final android.view.View.OnClickListener addClickListener;
    @Nullable
    private final android.view.View.OnClickListener repeatClickListener;

    public SheetProductRepeatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indices 0 to 10, so the size must stay one above the highest slot in
        // use.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SheetProductRepeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: add is slot 2, close
        // slot 1, repeat slot 3, and confirmButton slot 7, which gets no listener here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
        );
        this.add.setTag(null);
        this.close.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.repeat.setTag(null);
        setRootTag(root);
        // listeners
        closeClickListener = new CallbackClickListener(this, 1);
        addClickListener = new CallbackClickListener(this, 2);
        repeatClickListener = new CallbackClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops a pending 0x1 bit that executeBindings
                // ignores anyway.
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
        boolean variableSet = true;
        // Only id 1, the callback, is accepted; any other id returns false.
        if (1 == variableId) {
            setCallback((com.dravirel.module.presentation.product.ProductRepeatSheet) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.dravirel.module.presentation.product.ProductRepeatSheet callback) {
        this.mCallback = callback;
        synchronized(this) {
            // Sets the callback bit and notifies property 1. Even so, executeBindings reattaches
            // listeners only on 0x2, since the handlers read mCallback on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
    boolean callbackNull;
    com.dravirel.module.presentation.product.ProductRepeatSheet callback1;
    boolean callbackNull0;
    com.dravirel.module.presentation.product.ProductRepeatSheet callback2;
    boolean callbackNull1;
    com.google.android.material.bottomsheet.BottomSheetDialogFragment callback;
        // Example: a tap on repeat arrives with id 3 and calls onClickRepeat on the current
        // callback, while a tap on add arrives with id 2. Each case copies mCallback to a local
        // once, so the null test and the call see the same object.
        switch(callbackArg_0) {
            case 1: {
                // localize variables for thread safety
                // callback != null
                callbackNull = false;
                // callback
                callback = mCallback;

                callbackNull = (callback) != (null);
                if (callbackNull) {




                    // ProductRepeatSheet is held here as a BottomSheetDialogFragment, so dismiss
                    // closes the sheet.
                    callback.dismiss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback != null
                callbackNull1 = false;
                // callback
                callback2 = mCallback;

                callbackNull1 = (callback2) != (null);
                if (callbackNull1) {




                    callback2.addNewAndDismiss();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callback != null
                callbackNull0 = false;
                // callback
                callback1 = mCallback;

                callbackNull0 = (callback1) != (null);
                if (callbackNull0) {




                    callback1.onClickRepeat();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // All three listeners are set together on a full invalidate. The flags were copied and
            // zeroed under the lock, so an update during this pass schedules another one.
            if ((dirtyFlags & 0x2L) != 0) {
                this.add.setOnClickListener(addClickListener);
                this.close.setOnClickListener(closeClickListener);
                this.repeat.setOnClickListener(repeatClickListener);
            }
    }
}
