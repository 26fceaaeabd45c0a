package com.dravirel.module.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Builds and starts the intents that share the app, call, e-mail or open another app. */
object ShareIntentHelper {

    /** An intent prepared for a web page link (see [startIntent]). */
    @JvmStatic
    var intent: Intent? = null

    /** A share intent prepared by [createShareIntent]; the caller starts and clears it. */
    @JvmStatic
    var shareIntent: Intent? = null

    /** The store link of this app. */
    private fun appLink(context: Context): String = "market://details?id=" + context.packageName

    private fun appName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /** Prepares in [shareIntent] a text share of the app link sent through [app]. */
    @JvmStatic
    fun createShareIntent(app: App) {
        val ctx = AppUtils.context
        val text = if (ctx != null) appName(ctx) + " " + appLink(ctx) else ""
        shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage(app.packageName)
            putExtra(Intent.EXTRA_TEXT, text)
        }
    }

    @JvmStatic
    fun prepareIntent(app: App) = createShareIntent(app)

    /** Starts [intent] from [fragment]; returns it, or null when none was prepared or none could start. */
    @JvmStatic
    fun startIntent(fragment: Fragment): Intent? {
        val pending = intent ?: return null
        return try {
            fragment.startActivity(pending)
            pending
        } catch (e: ActivityNotFoundException) {
            null
        } finally {
            intent = null
        }
    }

    /** Shares the app link (or [text]) through a chooser. */
    @JvmStatic
    @JvmOverloads
    fun share(context: Context?, text: String? = null) {
        if (context == null) return
        val body = text ?: (appName(context) + " " + appLink(context))
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName(context))
            putExtra(Intent.EXTRA_TEXT, body)
        }
        start(context, Intent.createChooser(send, appName(context)))
    }

    @JvmStatic
    @JvmOverloads
    fun shareApp(activity: Activity?, text: String? = null) = share(activity, text)

    /** Shares the app link to invite friends. */
    @JvmStatic
    fun shareReferralLink(activity: Activity?) = share(activity, null)

    /** Calls [phoneNumber]: directly with the CALL_PHONE permission, else through the dialer. */
    @JvmStatic
    fun call(activity: Activity?, phoneNumber: String?) {
        if (activity == null || phoneNumber.isNullOrBlank()) return
        val uri = Uri.parse("tel:" + phoneNumber.trim())
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) ==
            PackageManager.PERMISSION_GRANTED
        start(activity, Intent(if (granted) Intent.ACTION_CALL else Intent.ACTION_DIAL, uri))
    }

    @JvmStatic
    fun dialNumber(activity: Activity?, phoneNumber: String?) = call(activity, phoneNumber)

    /** Opens an e-mail to [addresses]. */
    @JvmStatic
    fun sendEmail(context: ContextWrapper?, addresses: Array<String>) {
        if (context == null) return
        val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, addresses)
        }
        start(context, email)
    }

    @JvmStatic
    fun shareEmail(context: ContextWrapper?, addresses: Array<String>) = sendEmail(context, addresses)

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppUtils.showToast("No app can open this")
        }
    }
}
