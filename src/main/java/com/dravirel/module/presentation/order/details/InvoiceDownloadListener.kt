/*
 * Starts a WebView file download through the system DownloadManager, saving into the public
 * Downloads folder with a notification once it completes. Below Android 13 it first checks the
 * storage write permission. If that is missing, it requests the permission and drops this
 * download, so the user has to start it again after granting. The file name is the last segment of
 * the URL path, with an extension taken from the MIME type when that segment has no dot.
 */
package com.dravirel.module.presentation.order.details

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
import androidx.core.net.toUri

class InvoiceDownloadListener(
    private val fragment: OrderDetailsFragment
) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String?,
        mimeType: String,
        contentLength: Long
    ) {
        // Writing to public storage needs the permission only below Android 13
        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    fragment.requireActivity(),
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    777
                )
                return
            }
        }
        // For a URL ending in /files/invoice the name is invoice, while a path ending in a slash
        // gives an empty name.
        var fileName = url.toUri().path!!
            .split("/")
            .lastOrNull()
            ?: ""
        // For example, invoice with mimeType application/pdf becomes invoice.pdf, and an unknown
        // MIME type leaves the name unchanged.
        if (!fileName.contains(".")) {
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            if (extension != null) fileName += ".$extension"
        }
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The request sends the WebView's user agent, so the server sees the same client that
            // loaded the page.
            addRequestHeader("User-Agent", userAgent)
        }
        val downloadManager =
            fragment.requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
