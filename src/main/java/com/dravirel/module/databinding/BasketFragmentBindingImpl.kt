/*
 * Binds the basket screen layout: it fills the base binding's view fields from 26 slots found
 * under the root and wires three clickable views to listeners that report a numeric source id back
 * to this object. mDirtyFlags records pending work. invalidateAll sets bit 0x4, and
 * executeBindings attaches the listeners only when it takes that bit. Clicks arrive in
 * _internalCallbackOnClick, which reads the BasketFragment stored by setCallback at click time and
 * routes through ViewRouter. A click before a callback is set does nothing.
 */
package com.dravirel.module.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import callback.CallbackClickListener
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.pojos.CollectionData
import com.dravirel.module.presentation.cart.BasketFragment
import com.dravirel.module.ui.components.ProductListView
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.talnelio.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Each slot of bindings is cast by position, so the indices here must agree with sViewsWithIds and
 * the layout; a view of a different type in a slot fails the cast with a ClassCastException. Slots
 * 1 to 4 hold views not listed in sViewsWithIds.
 */
class BasketFragmentBindingImpl private constructor(
      bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : BasketFragmentBinding(
      bindingComponent, root, 0,
      bindings[25] as TextView?, bindings[23] as ImageView?, bindings[14] as ProductListView?,
      bindings[16] as ProductListView?, bindings[15] as ProductListView?, bindings[18] as RelativeLayout?,
      bindings[17] as TextView?, bindings[19] as RelativeLayout?, bindings[13] as RecyclerView?,
      bindings[7] as TextView?, bindings[24] as RelativeLayout?, bindings[2] as LinearLayout?,
      bindings[3] as TextView?, bindings[11] as RelativeLayout?, bindings[5] as View?,
      bindings[10] as NestedScrollView?, bindings[12] as TextView?, bindings[4] as TextView?,
      bindings[1] as TextView?, bindings[8] as TextView?, bindings[6] as MaterialToolbar?,
      bindings[20] as TextView?, bindings[21] as TextView?, bindings[22] as TextView?,
      bindings[9] as TextView?
), CallbackClickListener.ClickCallback {
      /**
       * Root RelativeLayout from slot 0, held only so init can clear its tag.
       */
      private val mboundView0: RelativeLayout
      /**
       * Each listener forwards clicks to _internalCallbackOnClick with a fixed source id set in
       * init: mCallback11 sends 3, mCallback10 sends 2 and mCallback9 sends 1.
       */
      private val mCallback11: View.OnClickListener
      private val mCallback10: View.OnClickListener
      private val mCallback9: View.OnClickListener
      /**
       * Starts with every bit set, so hasPendingBindings is true from construction; invalidateAll
       * in init then replaces it with 0x4.
       */
      private var mDirtyFlags =-1L

      /**
       * mapBindings walks the root and fills 26 slots, placing views with ids at the indices from
       * sViewsWithIds; sIncludes is null, so no included layouts are expected.
       */
      constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                  bindingComponent,
                  root,
                  26,
                  sIncludes,
                  sViewsWithIds
            )
      )

      /**
       * Marks bit 0x2 and requests a rebind, but executeBindings acts only on 0x4, so listeners
       * are not reattached; they read mCallback when clicked, so the new fragment is used from the
       * next click on.
       */
      override fun setCallback(callback: BasketFragment?) {
            mCallback = callback
            synchronized(this) {
                  mDirtyFlags =mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(1)
            super.requestRebind()
      }

      /**
       * Stores the model without setting a dirty bit, notifying or requesting a rebind.
       */
      override fun setModel(model: ServicesModel?) {
            mModel = model
      }

      override fun hasPendingBindings(): Boolean {
            synchronized(this) {
                  return mDirtyFlags != 0L
            }
      }

      /**
       * Flags are copied and zeroed under the lock, so bits set by another thread after the swap
       * survive for the next pass. Example: after invalidateAll the copy is 0x4 and the three
       * listeners are attached; after only setCallback it is 0x2 and nothing is done.
       */
      public override fun executeBindings() {
            var dirtyFlags: Long
            synchronized(this) {
                  dirtyFlags =mDirtyFlags
                  mDirtyFlags =0
            }
            if (dirtyFlags and 0x4L != 0L) {
                  giftWrapOption.setOnClickListener(mCallback10)
                  suggestButton.setOnClickListener(mCallback11)
                  suggestButton1.setOnClickListener(mCallback9)
            }
      }

      /**
       * Assigns rather than ORs, so any earlier bits are replaced by 0x4.
       */
      override fun invalidateAll() {
            synchronized(this) {
                  mDirtyFlags =0x4L
            }
            requestRebind()
      }

      /**
       * No observable fields are bound, so a field change never triggers a rebind.
       */
      public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
            return false
      }

      /**
       * Id 6 routes to setModel and id 1 to setCallback; any other id returns false. A value of
       * the wrong type fails the cast.
       */
      override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet =true
            if (6 ==variableId) {
                  setModel(variable as ServicesModel?)
            } else if (1 ==variableId) {
                  setCallback(variable as BasketFragment?)
            } else {
                  variableSet =false
            }
            return variableSet
      }

      /**
       * sourceId is the number given to each CallbackClickListener in init: 2 is the gift wrap
       * option, while 1 and 3 are the two suggest buttons.
       */
      override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
            when (sourceId) {
                  2 -> {
                        val fragment =mCallback ?: return
                        val title: String = fragment.getString(R.string.giftWrapPageTitle)
                        val data =
                              CollectionData(
                                    "gift_wrap_items", title,
                                    CollectionData.Type.RECOMMENDATION
                              )
                        // The host activity is cast to MyAppCompatActivity, which throws if the
                        // fragment sits in another activity type.
                        ViewRouter.getInstance().viewProductCollection(
                              fragment.requireActivity() as MyAppCompatActivity,
                              fragment.servicesModel().giftWrapProducts, data
                        )
                  }
                  // Sources 3 and 1 take the same route, so both suggest buttons behave
                  // identically.
                  3 -> {
                        val medFragment =mCallback ?: return
                        ViewRouter.getInstance().suggestItems(medFragment.hostActivity())
                  }
                  1 -> {
                        val medFragment =mCallback ?: return
                        ViewRouter.getInstance().suggestItems(medFragment.hostActivity())
                  }
            }
      }

      companion object {
            private val sIncludes: ViewDataBinding.IncludedLayouts? =null
            /**
             * Maps each view id to its slot, 5 through 25. For example, R.id.addItems goes to slot
             * 25, which the constructor casts to TextView as its first view argument.
             */
            private val sViewsWithIds =
                  SparseIntArray().apply {
                        put(R.id.line, 5)
                        put(R.id.toolbar, 6)
                        put(R.id.clear_basket, 7)
                        put(R.id.title, 8)
                        put(R.id.upperNote, 9)
                        put(R.id.scrollView, 10)
                        put(R.id.layoutHeader, 11)
                        put(R.id.subTitle, 12)
                        put(R.id.cartBasket, 13)
                        put(R.id.basket, 14)
                        put(R.id.basketToBeUpdated, 15)
                        put(R.id.basketProducts, 16)
                        put(R.id.bottomNote, 17)
                        put(R.id.bottomBar, 18)
                        put(R.id.bottomTextLayout, 19)
                        put(R.id.totalItems, 20)
                        put(R.id.totalPrice, 21)
                        put(R.id.totalText, 22)
                        put(R.id.arrowRight, 23)
                        put(R.id.emptyBasketWrapper, 24)
                        put(R.id.addItems, 25)
                  }
      }

      /**
       * Clears the tags mapBindings used to locate these views and links the root to this binding.
       * invalidateAll runs last, after the listeners exist, so the first executeBindings can
       * attach them.
       */
      init {
            extras.tag = null
            giftWrapOption.tag = null
            mboundView0 = bindings[0] as RelativeLayout
            mboundView0.tag = null
            suggestButton.tag = null
            suggestButton1.tag = null
            setRootTag(root)
            mCallback11 =
                  CallbackClickListener(this, 3)
            mCallback10 =
                  CallbackClickListener(this, 2)
            mCallback9 =
                  CallbackClickListener(this, 1)
            invalidateAll()
      }
}
