/*
 * Dialog where the user completes a pick-and-drop request before confirming it. It shows the
 * active service's note prompt and any special note, and lets the user attach a voice note and an
 * image. Attachment URLs are kept in properties on PickDropFragment rather than in the sheet.
 * Upload callbacks write those properties and refresh the views, and onViewCreated reads them back
 * when the sheet is opened again. On a valid confirm, the notes and attachments are copied into
 * the shared ServicesModel singleton, then the sheet is dismissed and onConfirm runs, so the
 * caller reads the values from there.
 */
package com.dravirel.module.presentation.pick_drop

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import com.dravirel.module.MainActivity
import com.dravirel.module.components.OrderVoiceAndImageDialog
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.databinding.PickDropDetailsFragmentBinding
import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.ui.model.ViewRouter
import com.dravirel.module.utils.AppUtils
import com.talnelio.R

class PickDropDetailsSheet(
    private val activity: MainActivity? = null,
    private val activeService: ServiceObject = ServiceObject(),
    private val onConfirm: () -> Unit = {}
    ) : OrderVoiceAndImageDialog() {
    private lateinit var bindingPickDropDetail: PickDropDetailsFragmentBinding
    // Loaded on first use through activity2, so this requires the constructor's activity to be
    // non-null.
    private val shake: Animation by lazy { AnimationUtils.loadAnimation(activity2,R.anim.shake)}

    companion object{
        const val NO_SELECTION = 0
    }

    // Checks consent first and the notes second, and only saves and closes when both pass. It
    // returns early without a context, since getString and the messages need one.
    internal fun onConfirmClicked() {
        if (context == null) return

        if (!bindingPickDropDetail.checkbox.isChecked) {
            // User must consent to terms
            AppUtils.showMessage(getString(R.string.must_accept_consent))
        } else {
            // An empty note shakes the field and shows a snackbar, and the dialog stays open so
            // the user can type.
            if (bindingPickDropDetail.notes.text.isEmpty()) {
                bindingPickDropDetail.notes.startAnimation(shake)
                ViewRouter.getInstance().showSnack(
                    activity,
                    R.string.delivery_note_mandatory
                )
            } else {
                // Have valid details

                ServicesModel.instance().notes = bindingPickDropDetail.notes.text.toString()
                // The attachment URLs may still be null or empty here, and they are copied as they
                // are.
                ServicesModel.instance().orderVoiceNote = PickDropFragment.voiceNoteUrl
                ServicesModel.instance().orderImage = PickDropFragment.imageUrl

                // Dismissed before onConfirm, so the callback runs with ServicesModel already
                // filled in.
                dismiss()
                onConfirm()
            }
        }
    }

    internal fun onConsentClicked() {
        bindingPickDropDetail.checkbox.isChecked = !bindingPickDropDetail.checkbox.isChecked
    }

    fun updateVoiceNoteIcon() {
        val scale = resources.displayMetrics.density
        // Converts 10dp to pixels, rounding to the nearest pixel: at density 2.75, 10 * 2.75 + 0.5
        // = 28.0, which truncates to 28px of padding on each side.
        val dpAsPixels = (10 * scale + 0.5f).toInt()
        bindingPickDropDetail.imageViewVoiceNote.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels)
        bindingPickDropDetail.imageViewVoiceNote.setActualImageResource(R.drawable.ic_play)
    }


    override val closesWhenRebuilt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingPickDropDetail = DataBindingUtil.inflate(
            inflater,
            R.layout.pick_drop_details_fragment,
            container,
            false
        )
        // On API 30 and above the window is laid out edge to edge instead of using the resize
        // soft-input mode, which is deprecated there. Older versions resize the window for the
        // keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.let {
                WindowCompat.setDecorFitsSystemWindows(
                    it,
                    false
                )
            }
        } else {
            @Suppress("DEPRECATION")
            dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }
        return bindingPickDropDetail.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingPickDropDetail.notes.hint = activeService.notesPromptText

        // Restores notes saved by an earlier confirm, so reopening the sheet shows the text typed
        // before.
        val notes = ServicesModel.instance().notes

        if (notes != null) {
            bindingPickDropDetail.notes.setText(notes)
        }
        setActivity(activity2)

        // Attachments uploaded earlier are shown again: a voice note switches the icon to play,
        // and an image is loaded from its URL.
        if (PickDropFragment.voiceNoteUrl.isNullOrEmpty().not()) {
            updateVoiceNoteIcon()
        }

        if (PickDropFragment.imageUrl.isNullOrEmpty().not()) {
            bindingPickDropDetail.imageViewDetailsImage.setImageURI(PickDropFragment.imageUrl)
        }

        //Consent
        bindingPickDropDetail.consentText.setOnClickListener { onConsentClicked() }

        //Special note
        val specialNotes = activeService.specialNote
        // The special note views are only made visible for non-blank text; otherwise they keep the
        // visibility set in the layout.
        if (specialNotes.isNullOrBlank().not()) {
            bindingPickDropDetail.specialNoteTitleTv.visibility = View.VISIBLE
            bindingPickDropDetail.specialNoteTv.visibility = View.VISIBLE
            bindingPickDropDetail.specialNoteTv.text = activeService.specialNote
        }

        // Click handlers for confirm button and attachments button
        bindingPickDropDetail.confirmButton.setOnClickListener { onConfirmClicked() }
        bindingPickDropDetail.layoutVoiceNote.setOnClickListener { playVoiceNote() }
        bindingPickDropDetail.layoutImage.setOnClickListener { pickImage() }
    }

    // Saves the URL on PickDropFragment before showing it, so a later confirm or a reopened sheet
    // picks it up.
    override fun onImageUploaded(imageURL: String) {
        PickDropFragment.imageUrl = imageURL
        bindingPickDropDetail.imageViewDetailsImage.setImageURI(
            Uri.parse(imageURL),
            context
        )
    }

    override fun onVoiceNoteUploaded(voiceNoteURL: String) {
        PickDropFragment.voiceNoteUrl = voiceNoteURL
        updateVoiceNoteIcon()
    }

    // Non-null view of the constructor's activity; reading it throws NullPointerException when the
    // activity was left at its null default.
    val activity2: MyAppCompatActivity
        get() = activity!!

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
