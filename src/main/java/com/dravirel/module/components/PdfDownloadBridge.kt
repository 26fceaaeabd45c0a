/*
 * Lets script in a WebView hand over a PDF as a base64 data URL, which is decoded and written as a
 * new file in the public Downloads folder, followed by a toast.
 */
package com.dravirel.module.components

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import com.dravirel.module.utils.AppUtils
import com.talnelio.R
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfDownloadBridge(val context: Context) {

    @JavascriptInterface
    @Throws(IOException::class)
    fun processBase64Data(base64Data: String) {
        AppLogger.log("Processing base64Data ...")
        var pdfData = ""
        var fileName = ""
        // Only strings that start with the PDF data marker are handled; anything else leaves the
        // name empty and nothing is written. The marker is 27 characters, so replaceRange(0, 27)
        // cuts it from the front.
        if (base64Data.startsWith("data:application/pdf;base64")) {
            val base64Marker = "data:application/pdf;base64"
            fileName = "Document_${System.currentTimeMillis()}.pdf"
            val base64Index = base64Data.indexOf(base64Marker)
            pdfData = if (base64Index >= 0) {
                base64Data.replaceRange(base64Index, base64Index + base64Marker.length, "")
            } else {
                base64Data
            }
        }
        if (fileName.isNotEmpty() && pdfData.isNotEmpty()) {
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            val file = File(downloadsDir, fileName)
            AppLogger.log("Download Path: ${file.absolutePath}")
            val decodedBytes = Base64.decode(pdfData, Base64.DEFAULT)
            // Passing false truncates any file of the same name, and an IOException from the write
            // leaves the method before the toast.
            FileOutputStream(file, false).use { fos ->
                fos.write(decodedBytes)
                fos.flush()
            }
            AppUtils.showToast(context.getString(R.string.file_downloaded_successfully))
        }
    }
}
