/*
 * Hosts a full-screen WebView that loads the page named by the "url" argument, with the user's
 * token added and, when a single store service is set, the store and operation. It bridges the
 * page to Android through two JavaScript objects, a download listener, app-scheme link
 * interception, geolocation and media permission handling, and a gallery-or-camera file chooser.
 * The pending chooser callback is kept in filePathCallback. It is set in onShowFileChooser and
 * answered by the photo picker, by the camera result or by the dialog's close button. The camera
 * path runs in this order: dialog option, CAMERA permission, launchCamera, cameraLauncher.
 * Geolocation runs as: prompt stores origin and callback, permission request code 2,
 * onPermissionResult answers.
 */
package com.dravirel.module.presentation.profile

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dravirel.module.components.PdfDownloadBridge
import com.dravirel.module.core.base.fragment.FragmentTypes
import com.dravirel.module.databinding.ProfileWebviewActivityBinding
import com.dravirel.module.pojos.UserInfo
import com.dravirel.module.utils.App
import com.dravirel.module.utils.ShareIntentHelper
import com.dravirel.module.utils.ShareJavascriptInterface
import com.dravirel.module.utils.hideLoading
import com.dravirel.module.utils.showToast
import com.talnelio.R
import java.io.File

class ProfileWebViewFragment : ProfileWebViewFragmentBase(FragmentTypes.WEB_VIEW) {
    /**
     * The page's pending file chooser callback; it receives either an array of one URI or null.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var url: String
    private lateinit var fullUrl: String
    /**
     * Content URI of the temp file handed to the camera, read back in cameraLauncher because
     * TakePicture only reports whether it saved.
     */
    internal var cameraImageUri: Uri? = null
    /**
     * Origin and callback saved by the geolocation prompt until onPermissionResult can answer
     * them.
     */
    internal var geolocationOrigin: String? = null
    internal var geolocationCallback: GeolocationPermissions.Callback? = null
    /**
     * Set from the chooser's accept types and used to pick the gallery media type.
     */
    internal var acceptsAnyType: Boolean = false
    internal var acceptsImages: Boolean = false
    internal var mediaPickerDialog: AlertDialog? = null
    /**
     * Assigned in onCreateView, so it is null before the view exists and the camera option does
     * nothing then.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    lateinit var binding: ProfileWebviewActivityBinding
    private lateinit var navController: NavController

    init {
        setFullScreen(true)
        setStatusBarColor(-1)
    }

    /**
     * Registered as a property initializer, so it happens while the fragment is constructed. A
     * null URI, from a cancelled pick, is passed on as null so the page learns nothing was chosen.
     */
    internal val photoPickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                filePathCallback?.onReceiveValue(arrayOf(uri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }

    /**
     * The Boolean result only says whether the camera wrote to the URI it was given. The image
     * itself is taken from cameraImageUri.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
            val imageUri = cameraImageUri
            if (isSaved && imageUri != null) {
                filePathCallback?.onReceiveValue(arrayOf(imageUri))
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        }

    /**
     * Runs only after CAMERA permission is granted, and closes the media dialog first.
     */
    fun launchCamera() {
        mediaPickerDialog?.dismiss()
        val tempFile = File.createTempFile("temp_image", ".jpg", requireContext().cacheDir)
        tempFile.deleteOnExit()
        // The authority is the package name plus ".provider", and it must match the FileProvider
        // authority the app declares, or getUriForFile throws.
        val uriForFile = FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + ".provider",
            tempFile
        )
        cameraImageUri = uriForFile
        cameraLauncher.launch(uriForFile)
    }

    /**
     * Handles only request code 2, which onGeolocationPermissionsShowPrompt uses. The third
     * argument, false, means the WebView does not remember the decision, so a later prompt asks
     * again.
     */
    override fun onPermissionResult(requestCode: Int, granted: Boolean) {
        // Request code 2 is the location permission asked for by the web page
        if (requestCode == 2) {
            if (!granted) {
                geolocationCallback?.invoke(geolocationOrigin, false, false)
                showToast(getString(R.string.location_permission_is_required))
            } else {
                geolocationCallback?.invoke(geolocationOrigin, true, false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_webview_activity, container, false)
        // If permission is denied nothing happens: the media dialog stays open and the gallery or
        // close options still answer the callback.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                launchCamera()
            }
        }
        return binding.root
    }

    /**
     * Keeps the base URL so onViewCreated can rebuild the page when arguments no longer carry it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("url", url)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // The argument takes priority over saved state. With neither, the method returns before
        // any WebView setup or load.
        val string = arguments?.getString("url") ?: savedInstanceState?.getString("url") ?: return
        url = string
        // The token is appended as the first or a further query parameter. For example, "page"
        // becomes "page?jwt=T" and "page?a=1" becomes "page?a=1&jwt=T".
        if (!url.contains("?")) {
            fullUrl = url + "?jwt=" + UserInfo.jwtToken
        } else {
            fullUrl = url + "&jwt=" + UserInfo.jwtToken
        }
        // The store label is URI-encoded (for example "Main St" becomes "Main%20St"), while the
        // operation uid is appended as is. Both use "&" because the token parameter is already
        // present.
        if (servicesModel().singleStoreService != null) {
            fullUrl = fullUrl + "&store=" + Uri.encode(servicesModel().singleStoreService?.label)
            fullUrl = fullUrl + "&operation=" + servicesModel().operationUid
        }

        val settings = binding.webView.settings
        // JavaScript must be on for page scripts to reach the interfaces added below.
        settings.javaScriptEnabled = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setGeolocationEnabled(true)
        settings.databaseEnabled = true
        settings.loadWithOverviewMode = true
        settings.pluginState = WebSettings.PluginState.ON

        // Page scripts reach these objects by the names "AndroidShareHandler" and "Android". The
        // same PdfDownloadBridge instance is also given to the download listener.
        binding.webView.addJavascriptInterface(
            ShareJavascriptInterface(requireActivity(), requireActivity()),
            "AndroidShareHandler"
        )
        val webAppInterface = PdfDownloadBridge(requireContext())
        binding.webView.addJavascriptInterface(webAppInterface, "Android")
        binding.webView.setDownloadListener(ProfileDownloadListener(this, webAppInterface))
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        binding.webView.webViewClient = object : WebViewClient() {
            // For each App whose scheme starts the URL, an ACTION_VIEW intent aimed at that app's
            // package is stored, and a later match overwrites an earlier one. Returning true, when
            // startIntent gives a non-null result, keeps the WebView from loading the URL.
            // Otherwise the WebView loads it itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                ShareIntentHelper.intent = null
                for (app in App.values()) {
                    if (url.startsWith(app.scheme)) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.type = "text/plain"
                        intent.setPackage(app.packageName)
                        intent.data = Uri.parse(url)
                        ShareIntentHelper.intent = intent
                    }
                }
                return ShareIntentHelper.startIntent(this@ProfileWebViewFragment) != null
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            // The loading indicator is hidden once the page has loaded
            var pageLoaded = false

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                geolocationOrigin = null
                geolocationCallback = null
                geolocationOrigin = origin
                geolocationCallback = callback
                // A newer prompt replaces any unanswered origin and callback. Request code 2 ties
                // the result back to onPermissionResult.
                permissionHelper().requestPermission(2, Manifest.permission.ACCESS_FINE_LOCATION)
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                // Every requested resource is granted only when the request's scheme, host and
                // port match the loaded page. Any other request gets the default WebChromeClient
                // handling.
                if (request != null && isPageOrigin(request.origin)) {
                    request.grant(request.resources)
                } else {
                    super.onPermissionRequest(request)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Once progress reaches 100 the flag stays set, so each later progress or icon
                // event calls hideLoading again.
                if (newProgress == 100) {
                    pageLoaded = true
                }
                if (pageLoaded) {
                    hideLoading()
                }
            }

            override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                super.onReceivedIcon(view, icon)
                if (pageLoaded) {
                    hideLoading()
                }
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Storing the callback on the fragment lets the launchers answer it later. A new
                // chooser replaces an earlier one.
                this@ProfileWebViewFragment.filePathCallback = filePathCallback
                acceptsImages = false
                acceptsAnyType = false
                val acceptTypes = fileChooserParams.acceptTypes
                loop@ for (acceptType in acceptTypes) {
                    for (type in acceptType.split(Regex(", ?+")).toTypedArray()) {
                        when (type) {
                            "image/jpeg" -> acceptsImages = true
                            "image/PNG" -> acceptsImages = true
                            "image/jpg" -> acceptsImages = true
                            "*/*" -> {
                                acceptsImages = true
                                acceptsAnyType = true
                                break@loop
                            }
                            "video/*" -> acceptsAnyType = true
                            "image/*" -> acceptsImages = true
                            else -> {}
                        }
                    }
                }
                if (fileChooserParams.acceptTypes.isEmpty()) {
                    acceptsImages = true
                    acceptsAnyType = true
                }

                // The dialog cannot be cancelled, so it is closed only through gallery, camera or
                // the close button, each of which leads to the callback being answered.
                val customView = layoutInflater.inflate(R.layout.dialog_media_picker, null)
                val builder = AlertDialog.Builder(requireContext())
                builder.setView(customView)
                builder.setCancelable(false)
                val dialog = builder.create()
                mediaPickerDialog = dialog
                val window = dialog.window
                if (window != null) {
                    window.setBackgroundDrawable(ColorDrawable(0))
                    window.requestFeature(Window.FEATURE_NO_TITLE)
                    window.setDimAmount(0.75f)
                }
                val optionGallery = customView.findViewById<LinearLayout>(R.id.optionGallery)
                val optionCamera = customView.findViewById<LinearLayout>(R.id.optionCamera)
                optionGallery.setOnClickListener {
                    mediaPickerDialog?.dismiss()
                    // Both flags give ImageAndVideo, video alone gives VideoOnly, and anything
                    // else, including no match at all, gives ImageOnly.
                    val mediaType = if (acceptsImages && acceptsAnyType) {
                        ActivityResultContracts.PickVisualMedia.ImageAndVideo
                    } else if (acceptsAnyType) {
                        ActivityResultContracts.PickVisualMedia.VideoOnly
                    } else {
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    }
                    photoPickerLauncher.launch(PickVisualMediaRequest(mediaType))
                }
                optionCamera.setOnClickListener {
                    // This only asks for permission. launchCamera runs from the permission result,
                    // and only when permission is granted.
                    permissionLauncher?.launch(Manifest.permission.CAMERA)
                }
                customView.findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
                    mediaPickerDialog?.dismiss()
                    this@ProfileWebViewFragment.filePathCallback?.onReceiveValue(null)
                    this@ProfileWebViewFragment.filePathCallback = null
                }
                mediaPickerDialog?.show()
                // Returning true tells the WebView this fragment owns the chooser and will call
                // the callback.
                return true
            }
        }

        // Tied to viewLifecycleOwner, so the callback goes away with the view. Back first walks
        // the WebView history, then pops the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        navController.popBackStack()
                    }
                }
            }
        )

        binding.webView.loadUrl(fullUrl)
    }

    private fun isPageOrigin(origin: Uri?): Boolean {
        if (origin == null) return false
        val page = Uri.parse(url)
        return page.host != null &&
            origin.scheme.equals(page.scheme, ignoreCase = true) &&
            origin.host.equals(page.host, ignoreCase = true) &&
            origin.port == page.port
    }

    override fun getScreenName(): String {
        return "WebView"
    }
}
