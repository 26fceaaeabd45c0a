/*
 * Handles downloads started inside the profile web view. Below Android 13 it first needs write
 * storage permission; if that is missing it asks for it and stops. Blob and data URLs are read by
 * a script run in the page, which hands the result to a page object named Android through
 * processBase64Data. Any other URL is queued with the system download manager and saved to the
 * public Downloads folder.
 */
package com.dravirel.module.presentation.profile

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dravirel.module.components.PdfDownloadBridge
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import timber.log.Timber

internal class ProfileDownloadListener(
    private val fragment: ProfileWebViewFragment,
    private val jsDownloadInterface: PdfDownloadBridge,
) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String,
        contentLength: Long,
    ) {
        // The permission check only runs below API 33 (TIRAMISU); from 33 on the download goes
        // straight ahead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The permission request does not block, so this call returns without downloading
                // anything, whatever the user later answers.
                ActivityCompat.requestPermissions(
                    fragment.requireActivity(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    777
                )
                return
            }
        }
        if (url.startsWith("blob:") || url.startsWith("data:")) {
            // Blob and data URLs are read inside the page and handed back as base64 through the JS interface
            fragment.binding.webView.apply {
                Timber.i("Downloading $url ...")
                AppUtils.showToast(jsDownloadInterface.context.getString(R.string.downloading))
                // The script fetches the URL as a blob with an XHR, reads it into a base64 data
                // URL with FileReader and passes that to Android.processBase64Data. This only
                // happens on status 200; any other status sends nothing back.
                val jsScript = "javascript: (() => {" +
                        "async function getBase64StringFromBlobUrl() {" +
                        "const xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', '" +
                        url +
                        "', true);" +
                        "xhr.setRequestHeader('Content-type', '" +
                        mimeType +
                        "');" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = () => {" +
                        "if (xhr.status === 200) {" +
                        "const blobResponse = xhr.response;" +
                        "const fileReaderInstance = new FileReader();" +
                        "fileReaderInstance.readAsDataURL(blobResponse);" +
                        "fileReaderInstance.onloadend = () => {" +
                        "console.log('Downloaded' + ' ' + '" +
                        url +
                        "' + ' ' + 'successfully!');" +
                        "const base64data = fileReaderInstance.result;" +
                        "Android.processBase64Data(base64data);" +
                        "}}};" +
                        "xhr.send();" +
                        "}" +
                        "getBase64StringFromBlobUrl();" +
                        "}) ()"
                // The callback is null because the script's return value is not used; the data
                // comes back later through the bridge.
                evaluateJavascript(jsScript, null)
            }
        } else {
            val uri = Uri.parse(url)
            var path = uri.path
            path = path!!.split("/").lastOrNull() ?: ""
            // A name with no dot gets an extension from the MIME type, so invoice with
            // application/pdf becomes invoice.pdf. If the type is unknown, the name stays as it
            // is.
            if (!path.contains(".")) {
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                if (extension != null) {
                    path += ".$extension"
                }
            }
            // The download manager fetches the file itself, so the web view's user agent is added
            // to the request as a header.
            val request = DownloadManager.Request(uri)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, path)
            // The system notification shows while the file downloads and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.addRequestHeader("User-Agent", userAgent)
            val downloadManager =
                fragment.requireContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // enqueue returns a download id, which is not kept here.
            downloadManager.enqueue(request)
        }
    }
}
