/*
 * A bottom sheet base class that records a voice note from the microphone, plays it back, and
 * uploads it or a picked photo as base64 documents. The returned URLs go to the open hooks
 * onVoiceNoteUploaded and onImageUploaded. Holding the record button starts a capture thread and a
 * 30-second timer. Releasing the button, or the timer running out, calls stopRecording, which
 * joins that thread so audioBytes is filled. The view fields are rebound on each
 * showRecordingDialog call and shared by the touch, playback and upload handlers. setActivity must
 * run before the recorder or the permission request is used, and onCreate registers the photo
 * picker.
 */
package com.dravirel.module.components

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.app.ActivityCompat as PermissionCompat
import permissions.PermissionRequests
import com.dravirel.module.api.Api
import com.dravirel.module.core.base.activity.MyAppCompatActivity
import com.dravirel.module.core.base.fragment.RoundedBottomSheetDialogFragment
import com.dravirel.module.pojos.DocumentParams
import com.dravirel.module.pojos.UploadDocumentResponse
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import java.io.ByteArrayOutputStream
import java.io.File

open class OrderVoiceAndImageDialog : RoundedBottomSheetDialogFragment() {
    /**
     * Raw 16-bit mono PCM from the last finished capture, assigned by the recording thread when
     * its loop ends; null until then.
     */
    private var audioBytes: ByteArray? = null
    /**
     * Each playAudio call builds a new track after releasing the old one, and onDestroyView
     * releases the last one.
     */
    private var audioTrack: AudioTrack? = null
    private var imageBitmap: Bitmap? = null
    private var mActivity: Activity? = null

    private var textViewClearRecording: TextView? = null
    private var textViewUpdateRecording: TextView? = null
    private var textViewSubmitRecording: TextView? = null
    private var textViewUpdate: TextView? = null
    private var textViewHeader: TextView? = null
    private var textViewImageHint: TextView? = null
    private var textViewSubmit: TextView? = null
    private var textViewClear: TextView? = null
    private var imageViewPauseRecording: ImageView? = null
    private var imageViewPlayRecording: ImageView? = null
    private var textViewNeverMind: TextView? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts timer ticks of the current recording and is shown in the progress bar; stopRecording
     * sets it back to 0.
     */
    private var voiceNoteProgress = 0
    private var progressbarRecording: ProgressBar? = null
    private var textViewCancelRecording: TextView? = null
    private var textViewHint: TextView? = null
    private var imageViewStartRecording: ImageView? = null
    private var voiceNoteFile: File? = null
    /** The capture thread (recordAudio) while the record button is held; isRecording ends it. */
    private var recording: Thread? = null
    @Volatile
    private var isRecording = false
    /**
     * Set once a recording has been stopped, so lifting the finger after the timer has already
     * stopped it does not call stopRecording a second time.
     */
    private var isRecordingCompleted = false
    private var imageViewBuilding: ImageView? = null
    lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Empty until an upload callback or showVoiceNote fills them.
     */
    private var imageURL = ""
    private var voiceNoteURL = ""

    private var imageDialog: Dialog? = null


    /**
     * Plays the whole recording once from memory; when no bytes have been recorded it does
     * nothing.
     */
    fun playAudio() {
        audioBytes?.let { audioBytes ->
            imageViewPauseRecording?.visibility = View.VISIBLE
            imageViewPlayRecording?.visibility = View.GONE
            val sampleRateInHz = 44100 // Sample rate used while recording
            val channelConfig = AudioFormat.CHANNEL_OUT_MONO // Mono channel configuration
            val audioFormat = AudioFormat.ENCODING_PCM_16BIT // PCM 16-bit encoding format

            audioTrack?.release()
            audioTrack = null
            // MODE_STATIC with a buffer the size of the recording holds all of it at once, so
            // write loads everything before play. For example, 10 seconds at 44100 Hz with 2 bytes
            // per sample is 882,000 bytes.
            val playAudio = AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRateInHz,
                channelConfig,
                audioFormat,
                audioBytes.size,
                AudioTrack.MODE_STATIC
            )
            audioTrack = playAudio
            playAudio.let { audioTrack ->
                audioTrack.write(audioBytes, 0, audioBytes.size)
                audioTrack.play()
            }
        }
    }

    /**
     * The dialog is dismissed, so its dismiss listener runs here.
     */
    fun uploadAudio(dialog: Dialog) {
        // With no recorded bytes the dialog still closes, but nothing is sent.
        resetRecordingViews()
        dialog.dismiss()
        val bytes = audioBytes ?: return
        AppUtils.showLoader()
        // The PCM bytes are sent as base64 text with type audio. The callback hides the loader and
        // stores the returned URL, or an empty string when the response or its URL is null.
        val audioBase64data: String = Base64.encodeToString(bytes, Base64.DEFAULT)
        val documentParams = DocumentParams()
        documentParams.documentPath = audioBase64data
        val type = "audio"
        documentParams.documentType = type
        Api.getInstance()
            .uploadDocument(activity as MyAppCompatActivity?, documentParams) {
                AppUtils.hideLoader()
                if (type == "audio") {
                    this.voiceNoteURL = it?.documentURL.orEmpty()
                    onVoiceNoteUploaded(voiceNoteURL)
                } else {
                    this.imageURL = it?.documentURL.orEmpty()
                    onImageUploaded(imageURL)
                }
            }
    }

    /**
     * Does the same step as advanceRecordingProgress. Both pre-increment, so the first tick shows
     * 1, and both skip the update once the host activity is finishing.
     */
    fun advanceRecordingProgressCompat() {
        if (activity?.isFinishing!!.not()) {
            progressbarRecording?.let { it.progress = ++voiceNoteProgress }
        }
    }

    fun advanceRecordingProgress() {
        if (activity?.isFinishing!!.not()) {
            progressbarRecording?.progress = ++voiceNoteProgress
        }
    }

    fun onRecordTouch(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            isRecordingCompleted = false
            imageViewStartRecording?.visibility = View.GONE
            textViewHint?.visibility = View.GONE
            textViewCancelRecording?.visibility = View.GONE
            progressbarRecording?.progress = 0
            progressbarRecording?.visibility = View.VISIBLE
            isRecording = true
            // Capture runs on a new thread that polls isRecording, and its result lands in
            // audioBytes only when the loop ends.
            recording = Thread { audioBytes = recordAudio { isRecording } }.apply { start() }
            val callback: CompleteCallback = object: CompleteCallback {
                override fun onComplete() {
                    requireActivity().runOnUiThread {
                        advanceRecordingProgress()
                    }
                }
            }

            // A timer left from an earlier press is reused; stopRecording and the dismiss listener
            // set it back to null, so the next press builds a fresh one.
            countDownTimer ?: kotlin.run {
                // Ticks every second for 30 seconds, about 30 progress steps, each posted to the
                // main thread. When it runs out, the recording stops even if the button is still
                // held.
                countDownTimer = object : CountDownTimer(30000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        callback.onComplete()
                    }

                    override fun onFinish() {
                        stopRecording()
                    }
                }
            }
            countDownTimer!!.start()
        } else if (event.action == MotionEvent.ACTION_UP) {
            if (isRecordingCompleted.not()) {
                stopRecording()
            }
        }
    }

    interface CompleteCallback {
        fun onComplete()
    }

    fun showVoiceNote(url: String?) {
        // A non-empty url switches the dialog into update mode and is kept as voiceNoteURL; a null
        // or empty url opens a new recording.
        var action = RECORDING_ACTIONS.NEW_RECORDING
        url?.let {
            if (it.isNotEmpty()) {
                voiceNoteURL = it
                action = RECORDING_ACTIONS.UPDATE_RECORDING
            }
        }
        showRecordingDialog(action)
    }

    /**
     * Puts the dialog back to its start state, with the record button and hint shown and playback,
     * submit, clear and progress hidden; audioBytes is kept.
     */
    fun resetRecordingViews() {
        imageViewStartRecording?.visibility = View.VISIBLE
        textViewHint?.visibility = View.VISIBLE
        imageViewPlayRecording?.visibility = View.GONE
        textViewSubmitRecording?.visibility = View.GONE
        textViewClearRecording?.visibility = View.GONE
        imageViewPauseRecording?.visibility = View.GONE
        progressbarRecording?.visibility = View.GONE
    }

    fun showRecordingDialog(action: RECORDING_ACTIONS) {
        // Builds a new Dialog on each call, so from here on the view fields point at this dialog's
        // views.
        val dialog = Dialog(mActivity as Context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_order_voice_note)
        dialog.show()
        // The window attributes are read after show() and written back with MATCH_PARENT, so the
        // dialog fills the screen.
        val attributes = dialog.window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = attributes

        imageViewStartRecording = dialog.findViewById(R.id.imageViewStartRecording)
        imageViewPlayRecording = dialog.findViewById(R.id.imageViewPlayRecording)
        textViewCancelRecording = dialog.findViewById(R.id.textViewCancelRecording)
        textViewHint = dialog.findViewById(R.id.textViewHint)
        progressbarRecording = dialog.findViewById(R.id.progressbarRecording)
        textViewClearRecording = dialog.findViewById(R.id.textViewClearRecording)
        imageViewPauseRecording = dialog.findViewById(R.id.imageViewPauseRecording)
        textViewSubmitRecording = dialog.findViewById(R.id.textViewSubmitRecording)
        textViewUpdateRecording = dialog.findViewById(R.id.textViewUpdateRecording)
        // Update mode starts with play and update shown and the record button and hint hidden.
        if (action == RECORDING_ACTIONS.UPDATE_RECORDING) {
            imageViewPlayRecording?.visibility = View.VISIBLE
            imageViewStartRecording?.visibility = View.GONE
            textViewHint?.visibility = View.GONE
            textViewCancelRecording?.visibility = View.GONE
            textViewUpdateRecording?.visibility = View.VISIBLE
        }
        // Returning true consumes the touch, so the view keeps receiving the same gesture through
        // its ACTION_UP.
        imageViewStartRecording?.setOnTouchListener { view, event ->
            onRecordTouch(event)
            true
        }

        // dismiss() releases the dialog, and the dismiss listener fires here.
        textViewCancelRecording?.setOnClickListener {
            dialog.dismiss()
        }

        imageViewPlayRecording?.setOnClickListener {
            playAudio()
        }

        imageViewPauseRecording?.setOnClickListener {
            audioTrack?.pause()
            imageViewPauseRecording?.visibility = View.GONE
            imageViewPlayRecording?.visibility = View.VISIBLE
        }


        textViewClearRecording?.setOnClickListener {
            resetRecordingViews()
        }
        // Closing the dialog by any route cancels the 30-second timer and clears it.
        dialog.setOnDismissListener {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        // Update and submit both upload the current recording and close the dialog.
        textViewUpdateRecording?.setOnClickListener {
            uploadAudio(dialog)
        }
        textViewSubmitRecording?.setOnClickListener {
            uploadAudio(dialog)
        }
    }

    /**
     * The playback and submit controls are shown first; the capture then ends, and its thread has
     * left its bytes in audioBytes when join returns.
     */
    fun stopRecording() {
        imageViewPlayRecording?.visibility = View.VISIBLE
        textViewSubmitRecording?.visibility = View.VISIBLE
        textViewClearRecording?.visibility = View.VISIBLE
        progressbarRecording?.visibility = View.GONE
        isRecording = false
        // join waits on the main thread until the capture loop has seen the flag and returned its
        // bytes.
        recording?.join()
        voiceNoteProgress = 0
        isRecordingCompleted = true
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {
        /**
         * CAMERA_REQUEST_CODE goes with the camera intent, and RECORD_AUDIO_REQUEST_CODE marks the
         * microphone request in onRequestPermissionsResult.
         */
        private const val CAMERA_REQUEST_CODE = 789
        const val RECORD_AUDIO_REQUEST_CODE = 123

        /** The request code of the camera picture taken for the order. */
        const val requestCode = CAMERA_REQUEST_CODE
        /** Captures from the microphone until [isRecording] answers false (on the caller's thread). */
        fun recordAudio(isRecording: () -> Boolean): ByteArray {
            val sampleRateInHz = 44100
            val channelConfig = AudioFormat.CHANNEL_IN_MONO
            val audioFormat = AudioFormat.ENCODING_PCM_16BIT
            // The buffer is the smallest the device allows for 44100 Hz mono 16-bit, and each read
            // fills at most that many bytes.
            val bufferSize =
                AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat)
            val audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                sampleRateInHz,
                channelConfig,
                audioFormat,
                bufferSize
            )
            audioRecord.startRecording()
            val buffer = ByteArray(bufferSize)
            val output = ByteArrayOutputStream()
            var bytesRead: Int

            // Reads go on until the check answers false; reads that return 0 or an error code add
            // nothing to the output.
            while (isRecording()) {
                bytesRead = audioRecord.read(buffer, 0, bufferSize)
                if (bytesRead > 0) {
                    output.write(buffer, 0, bytesRead)
                }
            }
            // The recorder is stopped and released before the bytes are returned, so every call
            // creates its own AudioRecord.
            audioRecord.stop()
            audioRecord.release()
            val audioBytes = output.toByteArray()
            return audioBytes
        }

    }

    /**
     * Hooks for subclasses, called from the upload callbacks with the URL, which is empty when
     * none came back; here they do nothing.
     */
    open fun onVoiceNoteUploaded(voiceNoteURL: String) {

    }

    open fun onImageUploaded(imageURL: String) {

    }

    /**
     * NEW_RECORDING opens the recorder blank, while UPDATE_RECORDING opens it with the playback
     * and update controls.
     */
    enum class RECORDING_ACTIONS {
        NEW_RECORDING, UPDATE_RECORDING
    }


    override fun onDestroyView() {
        audioTrack?.release()
        audioTrack = null
        super.onDestroyView()
    }

    /**
     * A RECORD_AUDIO_REQUEST_CODE result opens a blank voice-note dialog when the microphone is
     * granted. Any other code is treated as the camera flow and launches the camera intent with
     * CAMERA_REQUEST_CODE. An empty grantResults does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == RECORD_AUDIO_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showVoiceNote("")
                } else {
                    AppUtils.showToast(resources.getString(R.string.runtime_permissions_denied))
                }
            }
        } else {
            if (grantResults.isNotEmpty()) {
                // Index 0 is read as the camera grant and index 1 as the storage grant, and the
                // camera opens only when both are granted.
                val cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val storagePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (cameraPermission && storagePermission) {
                    // The intent from AppUtils may be null, and then nothing is launched.
                    val intent2 = AppUtils.getCameraIntent(activity)
                    intent2?.run {
                        activity?.startActivityForResult(this, CAMERA_REQUEST_CODE)
                    }
                } else {
                    AppUtils.showToast(resources.getString(R.string.runtime_permissions_denied))
                }
            }
        }
    }

    /**
     * Needs mActivity to be set through setActivity before the call.
     */
    fun requestRecordPermission() {
        // Request the permissions at run-time
        PermissionRequests.requestPermissions(
            mActivity!!,
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
            ), RECORD_AUDIO_REQUEST_CODE
        )
    }

    /**
     * Supplies the activity used to build the recording dialog and to check and request the
     * microphone permission.
     */
    fun setActivity(activity: MyAppCompatActivity) {
        mActivity = activity
    }

    /** The photo picker's launcher; a picked image is uploaded as base64 (type "image"). */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher is registered while the fragment is being created, as the activity result
        // API requires. A cancelled pick gives a null uri and is ignored.
        pickMedia = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) uploadImage(uri)
        }
    }

    /**
     * Opens the voice-note recorder (the uploaded note in update mode) when the microphone is
     * allowed; asks for it otherwise. mActivity must be set first.
     */
    fun playVoiceNote() {
        // Does nothing when setActivity has not run.
        val host = mActivity ?: return
        if (androidx.core.content.ContextCompat.checkSelfPermission(host, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            showVoiceNote(voiceNoteURL)
        } else {
            requestRecordPermission()
        }
    }

    /** Opens the system photo picker for one image. */
    fun pickImage() {
        // Does nothing until onCreate has registered the launcher.
        if (::pickMedia.isInitialized) {
            pickMedia.launch(PickVisualMediaRequest(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    private fun uploadImage(uri: android.net.Uri) {
        // If the uri cannot be opened or read, or the stream is null, the method ends before the
        // loader shows.
        val bytes = try {
            requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        } ?: return
        AppUtils.showLoader()
        // The whole image is read into memory and sent as base64 with type image. The callback
        // hides the loader and passes the URL, or an empty string, to onImageUploaded.
        val documentParams = DocumentParams(Base64.encodeToString(bytes, Base64.DEFAULT), "image")
        Api.getInstance().uploadDocument(activity as MyAppCompatActivity?, documentParams) {
            AppUtils.hideLoader()
            this.imageURL = it?.documentURL.orEmpty()
            onImageUploaded(imageURL)
        }
    }

    /** Opens the voice-note recorder on the note at [url] (a new note when null or empty). */
    fun playVoiceNote(url: String?) = showVoiceNote(url)

    /** Asks for the microphone (the answer comes to onRequestPermissionsResult). */
    fun requestAudioPermission() = requestRecordPermission()
}
