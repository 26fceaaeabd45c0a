/*
 * Binds the cuisines filter screen. It fills five view slots and gives the clear view one listener
 * with source id 1, attached only when executeBindings takes bit 0x2 from invalidateAll. A click
 * deselects every cuisine in the ServicesModel, redraws the fragment's list and tells EventManager
 * the cuisines changed. It uses the CuisinesFragment stored by setCallback and does nothing before
 * one is set.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import callback.CallbackClickListener
import com.dravirel.module.pojos.Cuisine
import com.dravirel.module.presentation.filters_cuisines.CuisinesFragment
import com.dravirel.module.ui.model.EventManager
import com.talnelio.R

class FragmentCuisinesBindingImpl private constructor(
      bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentCuisinesBinding(
      bindingComponent, root, 0,
      bindings[1] as TextView?, bindings[4] as RecyclerView?,
      bindings[2] as RelativeLayout?, bindings[3] as TextView?
), CallbackClickListener.ClickCallback {
      private val mboundView0: LinearLayout
      private val mCallback47: View.OnClickListener
      /**
       * Every bit starts set; invalidateAll in init replaces this with 0x2.
       */
      private var mDirtyFlags =-1L

      constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                  bindingComponent,
                  root,
                  5,
                  sIncludes,
                  sViewsWithIds
            )
      )

      /**
       * Bit 0x1 is never tested in executeBindings, so a new callback changes no views and is only
       * read when clicked.
       */
      override fun setCallback(callback: CuisinesFragment?) {
            mCallback = callback
            synchronized(this) {
                  mDirtyFlags =mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(1)
            super.requestRebind()
      }

      override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                  return mDirtyFlags != 0L
            }
      }

      /**
       * Only bit 0x2 attaches the listener; a pass caused by setCallback alone (0x1) does nothing.
       */
      public override fun executeBindings() {
            var dirtyFlags: Long
            synchronized(this) {
                  dirtyFlags =mDirtyFlags
                  mDirtyFlags =0
            }
            if (dirtyFlags and 0x2L != 0L) {
                  clear.setOnClickListener(mCallback47)
            }
      }

      override fun invalidateAll() {
            synchronized(this) {
                  mDirtyFlags =0x2L
            }
            requestRebind()
      }

      public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
            return false
      }

      /**
       * Only variable id 1 is accepted; any other id returns false without changing anything.
       */
      override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet =true
            if (1 ==variableId) {
                  setCallback(variable as CuisinesFragment?)
            } else {
                  variableSet =false
            }
            return variableSet
      }

      /**
       * sourceId is ignored because this binding has a single listener. Each cuisine is
       * null-asserted, so a null entry throws before the adapter is refreshed. The adapter redraws
       * once after the loop, and EventManager is told last.
       */
      override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
            val cuisinesFragment =mCallback ?: return
            for (cuisine: Cuisine? in cuisinesFragment.servicesModel().cuisines) {
                  cuisine!!.isSelected =false
            }
            cuisinesFragment.adapter.notifyDataSetChanged()
            EventManager.getInstance().updateCuisines()
      }

      companion object {
            private val sIncludes: ViewDataBinding.IncludedLayouts? =null
            /**
             * Ids map to slots 2 to 4; the root in slot 0 and clear in slot 1 are found through
             * their tags, which init clears.
             */
            private val sViewsWithIds =
                  SparseIntArray().apply {
                        put(R.id.titleLayout, 2)
                        put(R.id.titleText, 3)
                        put(R.id.recyclerViewCuisines, 4)
                  }
      }

      /**
       * The listener is built before invalidateAll so the first executeBindings has it to attach.
       */
      init {
            clear.tag = null
            mboundView0 = bindings[0] as LinearLayout
            mboundView0.tag = null
            setRootTag(root)
            mCallback47 =
                  CallbackClickListener(this, 1)
            invalidateAll()
      }
}
