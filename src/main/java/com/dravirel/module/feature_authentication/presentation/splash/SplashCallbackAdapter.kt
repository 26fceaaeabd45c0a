package com.dravirel.module.feature_authentication.presentation.splash

import android.content.IntentSender
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.activity.t_2
import androidx.navigation.NavController
import com.dravirel.module.api.ApiCallbacks
import com.dravirel.module.feature_authentication.presentation.auth_activity.AuthActivityCallbacks
import com.dravirel.module.presentation.feedback.FeedbackCallbacks
import com.dravirel.module.utils.AppUtils
import com.dravirel.module.utils.permission.PermissionHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.common.c0_2
import com.google.firebase.inappmessaging.internal.d0
import com.google.firebase.inappmessaging.internal.m0_2
import com.google.firebase.inappmessaging.internal.s_2
import com.google.firebase.inappmessaging.internal.y_2
import com.google.internal.firebase.inappmessaging.v1.CampaignProto.ThickContent
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeFlatten
import io.reactivex.internal.operators.maybe.MaybeObserveOn
import io.reactivex.internal.operators.maybe.MaybeToFlowable
import io.reactivex.internal.operators.maybe.MaybeZipArray
import io.reactivex.internal.operators.maybe.k_2

/**
 * One adapter serves many callback interfaces. Each override casts target to the type that
 * callback needs, so a target of the wrong type throws ClassCastException on that call.
 */
class SplashCallbackAdapter(
    @JvmField val target: Any?
) : Any(),
    OnSuccessListener<Any?>,
    ActivityResultCallback<Any?>,
    m8.a_2.a_3<Any?>,
    SuccessContinuation<Any?, Any?>,
    qh.c<Any?>,
    qh.d_2<Any?, Any?>,
    NavigationBarView.OnItemSelectedListener,
    Continuation<Any?, Any?>,
    fc.a_2.a_3<Any?> {

    // Builds the campaign stream for the trigger, skipping the cache when a fetch is forced
    override fun apply(input: Any?): Any? {
        val streamManager = target as d0
        val trigger = input as String
        val campaignCache = streamManager.c
        val cacheCallable = com.google.firebase.inappmessaging.internal.e_2(campaignCache)
        val cachedCampaigns = io.reactivex.internal.operators.maybe.e_2(cacheCallable)
        val storedCampaigns = campaignCache.a.a(xc.e_2.B())
        val storedConsumer = AuthActivityCallbacks(campaignCache, 0)
        val emptyConsumer = sh.a_2.d
        val campaigns = cachedCampaigns.h(k_2(storedCampaigns, storedConsumer, emptyConsumer))
        val campaignFilter = androidx.fragment.app.x_2(campaignCache, 12)
        val filteredCampaigns = io.reactivex.internal.operators.maybe.c(campaigns, campaignFilter)
        val cacheErrorConsumer = com.google.firebase.inappmessaging.internal.f_2(campaignCache)
        val checkedCampaigns = k_2(filteredCampaigns, emptyConsumer, cacheErrorConsumer)
        val successConsumer = android.support.v4.media.e_2()
        val loggedCampaigns = k_2(checkedCampaigns, successConsumer, emptyConsumer)
        val errorConsumer = com.google.firebase.inappmessaging.internal.x_2(0)
        val cachedOrEmpty = k_2(loggedCampaigns, emptyConsumer, errorConsumer)
            .f(io.reactivex.internal.operators.maybe.b_2.a)
        val fetchedConsumer = s_2(streamManager, 1)
        val campaignPredicate = l0.d_2(streamManager)
        val triggerPredicate = FeedbackCallbacks(5, streamManager, trigger)
        val campaignComparator = android.support.v4.media.a_2()
        val selectCampaign = y_2(streamManager, trigger, campaignPredicate, triggerPredicate, campaignComparator)
        val allImpressions = streamManager.g.a()
        val impressionsErrorConsumer = androidx.paging.d0()
        val impressions = k_2(allImpressions, emptyConsumer, impressionsErrorConsumer)
            .b(xc.b_2.y())
            .f(lh.h_2.e(xc.b_2.y()))
        val installations = streamManager.m
        val idTask = installations.id
        val installationId = MaybeCreate(ApiCallbacks(idTask, 7))
        val tokenTask = installations.token
        val installationToken = MaybeCreate(ApiCallbacks(tokenTask, 7))
        val zipper = sh.a_2.a_3(n5.a_2(8))
        val sources = arrayOf<lh.k_2<*>>(installationId, installationToken)
        val installationInfo = MaybeZipArray(zipper, sources)
        val scheduler = streamManager.f.a
        // A missing scheduler throws here, before any part of the fetch stream is assembled.
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        val installationInfoOnScheduler = MaybeObserveOn(installationInfo, scheduler)
        val fetchFromService = nb.a_2(3, streamManager, installationInfoOnScheduler)
        val testDeviceHelper = streamManager.k
        val campaignStream: lh.d_2<*>
        // When testDeviceHelper.c is true, only the ON_FOREGROUND trigger skips the cache.
        // Otherwise testDeviceHelper.b alone decides.
        if (if (testDeviceHelper.c) trigger == "ON_FOREGROUND" else testDeviceHelper.b) {
            t_2.x(
                String.format(
                    "Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    testDeviceHelper.b, testDeviceHelper.c
                )
            )
            // The forced branch never reads cachedOrEmpty, so every campaign comes from the
            // service fetch.
            val fetched = MaybeFlatten(impressions, fetchFromService)
            val selected = MaybeFlatten(fetched, selectCampaign)
            // A source that is already th.b_2 is converted through its own d() instead of being
            // wrapped in MaybeToFlowable.
            campaignStream = if ((selected as Any) is th.b_2<*>) (selected as th.b_2<*>).d()
            else MaybeToFlowable(selected)
        } else {
            t_2.w()
            val fetched = MaybeFlatten(impressions, fetchFromService)
            // Here the cached source is consulted before the service fetch, and fetchedConsumer
            // sees the fetched results.
            val cachedOrFetched = cachedOrEmpty.h(k_2(fetched, fetchedConsumer, emptyConsumer))
            val selected = MaybeFlatten(cachedOrFetched, selectCampaign)
            campaignStream = if ((selected as Any) is th.b_2<*>) (selected as th.b_2<*>).d()
            else MaybeToFlowable(selected)
        }
        return campaignStream
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        androidx.navigation.ui.NavigationUI.onNavDestinationSelected(item, target as NavController)

    override fun onSuccess(result: Any?) {
        val fragment = target as SplashFragment
        val updateInfo = result as com.google.android.play.core.appupdate.AppUpdateInfo
        try {
            // Availability 2 means an update can be installed
            if (updateInfo.updateAvailability() == 2) {
                // The gap uses raw version codes: 105 against an installed 102 gives 3, so type 1
                // with request code 1992. 104 against 102 gives 2, so type 0 with 1991.
                val updateType: Int
                val requestCode: Int
                // More than two versions behind forces an immediate update, else a flexible one
                if (updateInfo.availableVersionCode() - AppUtils.getVersionCode() > 2) {
                    updateType = 1
                    requestCode = 1992
                } else {
                    updateType = 0
                    requestCode = 1991
                }
                // The install listener is registered before the update flow starts, so status
                // changes from that flow reach it.
                fragment.appUpdateManager.registerListener(fragment.installStateUpdatedListener)
                // The flow starts only while the fragment is attached to an activity that is not
                // finishing. Otherwise startup continues without the update prompt.
                if (fragment.isAdded && !fragment.isDetached && !fragment.requireActivity().isFinishing) {
                    fragment.appUpdateManager.startUpdateFlowForResult(updateInfo, updateType, fragment.requireActivity(), requestCode)
                } else {
                    fragment.sendOperationAction()
                }
            } else {
                fragment.sendOperationAction()
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            fragment.sendOperationAction()
        }
    }

    override fun test(input: Any?): Boolean {
        val eventName = target as String
        val content = input as ThickContent
        val isForeground = eventName == "ON_FOREGROUND"
        var matches = true
        // For ON_FOREGROUND with content.z() true, the campaign matches without checking its
        // conditions. Otherwise it matches only if a condition's x() text or w().x() equals the
        // event name.
        if (!isForeground || !content.z()) {
            for (condition in content.C()) {
                if (condition.x().toString() != eventName && condition.w().x() != eventName) {
                    continue
                }
                String.format("The event %s is contained in the list of triggers", eventName)
                t_2.w()
                return matches
            }
            matches = false
        }
        return matches
    }

    override fun then(task: Task<Any?>): Any? {
        val sent: Boolean
        // A successful task returns true even when the report file cannot be deleted. A failed
        // task logs task.exception and returns false.
        if (task.isSuccessful) {
            val report = task.result as c0_2
            report.c()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file = report.b()
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.path, null)
            }
            sent = true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            sent = false
        }
        return sent
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        PermissionHelper.onPermissionsResult(target as PermissionHelper, result as Map<String, Boolean>)
    }

    override fun e(provider: fc.b_2<Any?>) {
        m0_2.h(target as m0_2, provider)
    }

    override fun execute(): Any? =
        (target as com.google.android.datatransport.runtime.scheduling.persistence.c).b()

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> =
        fb.d_2.d(target as fb.d_2, result as fb.a_2) as Task<Any?>
}
