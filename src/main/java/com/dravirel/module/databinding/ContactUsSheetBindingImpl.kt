/*
 * Binds the contact-us sheet: five clickable rows get listeners carrying source ids 1 to 5, and
 * the call and chat rows are shown or hidden from the ServicesModel. Dirty bits mean 0x1 model
 * set, 0x2 callback set and 0x4 full invalidate. executeBindings recomputes visibility when 0x1 or
 * 0x4 is present (mask 0x5) and attaches listeners only on 0x4. Clicks go to
 * _internalCallbackOnClick, which uses the ContactUsSheet from setCallback and ignores clicks made
 * before one is set.
 */
package com.dravirel.module.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.CallbackClickListener
import com.dravirel.module.libs.alertdialog.ContactUsSheet
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.App
import com.dravirel.module.utils.ShareIntentHelper
import com.talnelio.R
import com.freshchat.consumer.sdk.Freshchat
import com.dranebex.ui.Dranebex

/**
 * Slots 1 to 5 hold the clickable rows whose tags init clears; slots 6 to 11 hold the image and
 * text views listed in sViewsWithIds. Each slot is cast by position, so the order must match the
 * layout.
 */
class ContactUsSheetBindingImpl private constructor(
      bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : ContactUsSheetBinding(
      bindingComponent, root, 0,
      bindings[2] as RelativeLayout?, bindings[7] as ImageView?, bindings[8] as TextView?,
      bindings[1] as RelativeLayout?, bindings[6] as ImageView?, bindings[4] as RelativeLayout?,
      bindings[10] as ImageView?, bindings[5] as RelativeLayout?, bindings[11] as ImageView?,
      bindings[9] as ImageView?, bindings[3] as RelativeLayout?
), CallbackClickListener.ClickCallback {
      private val mboundView0: LinearLayout
      private val mCallback39: View.OnClickListener
      private val mCallback37: View.OnClickListener
      private val mCallback35: View.OnClickListener
      private val mCallback38: View.OnClickListener
      private val mCallback36: View.OnClickListener
      /**
       * Every bit starts set; invalidateAll in init replaces this with 0x4.
       */
      private var mDirtyFlags: Long =-1L

      constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(
                  bindingComponent,
                  root,
                  12,
                  sIncludes,
                  sViewsWithIds
            )
      )

      /**
       * Bit 0x1 makes the next executeBindings recompute call and chat visibility. Property 6 is
       * the same id that setVariable maps to the model.
       */
      override fun setModel(model: ServicesModel?) {
            mModel = model
            synchronized(this) {
                  mDirtyFlags =mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
      }

      /**
       * Bit 0x2 is not covered by mask 0x5 or bit 0x4, so a new callback changes no views; it only
       * affects what later clicks use.
       */
      override fun setCallback(callback: ContactUsSheet?) {
            mCallback = callback
            synchronized(this) {
                  mDirtyFlags =mDirtyFlags or 0x2L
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
       * Worked example: freshChatInitialized is true and supportPhoneNumber is "". Chat becomes 0
       * (VISIBLE). The number is non-null, so 0x8 is set and the "" comparison runs, which hides
       * call with 8 (GONE). With a null model both stay at their defaults, so both rows are GONE.
       * Bits 0x10 through 0x100 are added to the local copy only.
       */
      public override fun executeBindings() {
            var dirtyFlags: Long
            synchronized(this) {
                  dirtyFlags =mDirtyFlags
                  mDirtyFlags =0
            }
            // Reads mModel once so the whole pass works from one model, even if setModel runs
            // meanwhile.
            val model =mModel
            var modelFreshChatInitialized =false
            var modelSupportPhoneNumber: String? =null
            var modelSupportPhoneNumberIsNull =false
            var callVisibleInt =0
            var chatVisible1Int =0
            var strEmptyComSuppor =false
            if (dirtyFlags and 0x5L != 0L) {
                  if (model != null) {
                        modelFreshChatInitialized =model.freshChatInitialized
                        modelSupportPhoneNumber =model.supportPhoneNumber
                  }
                  if (dirtyFlags and 0x5L != 0L) {
                        dirtyFlags = if (modelFreshChatInitialized) {
                              dirtyFlags or 0x40L
                        } else {
                              dirtyFlags or 0x20L
                        }
                  }
                  // Chat is shown only once Freshchat is initialized
                  chatVisible1Int =if (modelFreshChatInitialized) 0 else 8

                  // Checking for null first lets the 0x8 branch below compare against "" only when
                  // the number exists.
                  modelSupportPhoneNumberIsNull =modelSupportPhoneNumber ==null
                  if (dirtyFlags and 0x5L != 0L) {
                        dirtyFlags = if (modelSupportPhoneNumberIsNull) {
                              dirtyFlags or 0x10L
                        } else {
                              dirtyFlags or 0x8L
                        }
                  }
            }
            // Bit 0x8 is set above only inside the 0x5 block and only for a non-null number, so
            // this comparison is skipped otherwise.
            if (dirtyFlags and 0x8L != 0L) {
                  strEmptyComSuppor =modelSupportPhoneNumber?.equals("") ?: false
            }
            if (dirtyFlags and 0x5L != 0L) {
                  // Call is hidden when there is no support phone number
                  var modelSupportPhoneNumberEqualsStringEm =modelSupportPhoneNumberIsNull or strEmptyComSuppor
                  if (dirtyFlags and 0x5L != 0L) {
                        dirtyFlags = if (modelSupportPhoneNumberEqualsStringEm) {
                              dirtyFlags or 0x100L
                        } else {
                              dirtyFlags or 0x80L
                        }
                  }
                  callVisibleInt =if (modelSupportPhoneNumberEqualsStringEm) 8 else 0
            }
            // Listeners are attached only after invalidateAll, which is what init calls.
            if (dirtyFlags and 0x4L != 0L) {
                  call.setOnClickListener(mCallback36)
                  chat.setOnClickListener(mCallback35)
                  emailSupport.setOnClickListener(mCallback38)
                  feedback.setOnClickListener(mCallback39)
                  whatsUp.setOnClickListener(mCallback37)
            }
            // Applied under the same 0x5 mask that computed the values, so a pass triggered only
            // by setCallback leaves visibility unchanged.
            if (dirtyFlags and 0x5L != 0L) {
                  call.visibility =callVisibleInt
                  chat.visibility =chatVisible1Int
            }
      }

      /**
       * Replaces any pending bits with 0x4, which recomputes visibility as well as reattaching
       * listeners.
       */
      override fun invalidateAll() {
            synchronized(this) {
                  mDirtyFlags =0x4L
            }
            requestRebind()
      }

      public override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
            return false
      }

      /**
       * Accepts only id 6 for the model and id 1 for the callback; all other ids return false.
       */
      override fun setVariable(variableId: Int, variable: Any?): Boolean {
            var variableSet = true
            if (6 == variableId) {
                  setModel(variable as ServicesModel?)
            } else if (1 == variableId) {
                  setCallback(variable as ContactUsSheet?)
            } else {
                  variableSet =false
            }
            return variableSet
      }

      /**
       * Source ids come from init: 1 chat, 2 call, 3 WhatsApp, 4 email support, 5 feedback.
       */
      override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
            when (sourceId) {
                  // Does nothing if the model has no support email. This throws if the sheet's
                  // context is not a ContextWrapper.
                  4 -> {
                        val sheet = mCallback ?: return
                        val supportEmail = sheet.servicesModel().supportEmail ?: return
                        ShareIntentHelper.shareEmail(
                              sheet.context as ContextWrapper?,
                              arrayOf(supportEmail)
                        )
                  }
                  3 -> {
                        val fragment = mCallback ?: return
                        val activity: Activity = fragment.requireActivity()
                        // Reads the number from ServicesModel.instance(), not from the bound
                        // mModel, and passes it to messageUri as it is, even when null.
                        val supportPhoneNumber = ServicesModel.instance().supportPhoneNumber
                        // Opens a WhatsApp chat with support; ignored when no app can handle it
                        val intent = Intent(
                              "android.intent.action.VIEW",
                              Uri.parse(App.Whatsapp.messageUri(supportPhoneNumber))
                        )
                        try {
                              // Wrapped in a chooser titled "WhatsApp", so the user picks the
                              // handling app.
                              activity.startActivity(Intent.createChooser(intent, "WhatsApp"))
                        } catch (e: ActivityNotFoundException) {
                        }
                  }
                  1 -> {
                        val sheet = mCallback ?: return
                        // The two checks are independent: if both chats are initialized both open,
                        // and if neither is, the click does nothing.
                        if (sheet.servicesModel().freshChatInitialized) {
                              Freshchat.showConversations(sheet.requireActivity())
                        }
                        if (sheet.servicesModel().isDranebexChatInitialized) {
                              Dranebex.getInstance().open()
                        }
                  }
                  5 -> {
                        val fragment = mCallback ?: return
                        ViewRouter.getInstance().sendFeedback(fragment.requireActivity())
                  }
                  2 -> {
                        val fragment = mCallback ?: return
                        // Only asks for CALL_PHONE with request code 111 through the sheet's
                        // permissionHelper; no call is started in this method.
                        fragment.permissionHelper.requestPermission(
                              111,
                              android.Manifest.permission.CALL_PHONE
                        )
                  }
            }
      }

      companion object {
            private val sIncludes: ViewDataBinding.IncludedLayouts? = null
            /**
             * Only slots 6 to 11 are listed; the rows in slots 1 to 5 and the root in slot 0 are
             * located through their tags, which init then clears.
             */
            private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
                  put(R.id.chatImage, 6)
                  put(R.id.callImage, 7)
                  put(R.id.callText, 8)
                  put(R.id.whatsAppImage, 9)
                  put(R.id.emailSupportImage, 10)
                  put(R.id.feedbackImage, 11)
            }
      }

      /**
       * Clears the row and root tags, links the root to this binding, and builds the five
       * listeners before invalidateAll queues the first pass.
       */
      init {
            call.tag = null
            chat.tag = null
            emailSupport.tag = null
            feedback.tag = null
            mboundView0 = bindings[0] as LinearLayout
            mboundView0.tag = null
            whatsUp.tag = null
            setRootTag(root)
            mCallback39 =
                  CallbackClickListener(this, 5)
            mCallback37 =
                  CallbackClickListener(this, 3)
            mCallback35 =
                  CallbackClickListener(this, 1)
            mCallback38 =
                  CallbackClickListener(this, 4)
            mCallback36 =
                  CallbackClickListener(this, 2)
            invalidateAll()
      }
}
