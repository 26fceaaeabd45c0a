package com.dravirel.module.ui.model

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.datatransport.runtime.m_2
import com.google.android.datatransport.runtime.scheduling.persistence.r_2
import com.google.crypto.tink.internal.d_2
import com.google.crypto.tink.internal.l_2
import f5.c0_2
import f5.n
import f5.s_2
import java.io.File
import java.util.ArrayList
import o7.b0_2
import o7.t_2
import org.json.JSONException
import org.json.JSONObject
import q7.f_2

/**
 * One object serves several callback interfaces; kind only changes the behaviour of c().
 */
class FeatureCallback(private val kind: Int) : c8.b_2.b_3,
    FeatureManager.a_2, r_2.a_2<Cursor, List<m_2>>, l_2.a_2,
    d_2.a_2, kb.a_2.a_3<Any?> {

    /**
     * Every branch does nothing when enabled is false.
     */
    override fun c(enabled: Boolean) {
        when (kind) {
            1 -> {
                if (enabled) {
                    n.o = true
                }
            }
            2 -> {
                if (enabled) {
                    val tag = com.facebook.appevents.cloudbridge.b_2.b
                    try {
                        val request = GraphRequest(
                            null,
                            "/cloudbridge_settings" + n.b(),
                            null,
                            HttpMethod.GET,
                            com.facebook.appevents.cloudbridge.a_2()
                        )
                        // The request is logged before it is sent by d().
                        t_2.a_2.b(
                            LoggingBehavior.APP_EVENTS,
                            tag as String,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.d()
                    } catch (e: JSONException) {
                        // A JSONException is logged and not rethrown.
                        t_2.a_2.b(
                            LoggingBehavior.APP_EVENTS,
                            tag as String,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            kotlin.jvm.internal.m_2.I(e)
                        )
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Locking on s7.b_2.b means only one handler is installed. A second enable
                    // logs a warning and keeps the first handler.
                    synchronized(s7.b_2.b) {
                        if (c0_2.b()) {
                            s7.b_2.a_2.a()
                        }
                        if (s7.b_2.c != null) {
                            Log.w("s7.b", "Already enabled!")
                        } else {
                            // The new handler is built with the previous default handler.
                            s7.b_2.c =
                                s7.b_2(Thread.getDefaultUncaughtExceptionHandler())
                            Thread.setDefaultUncaughtExceptionHandler(s7.b_2.c)
                        }
                    }
                    if (FeatureManager.c(FeatureManager.Feature.CrashShield)) {
                        q7.b_2.a = true
                        if (c0_2.b() && !b0_2.y()) {
                            val file = f_2.b()
                            // A null directory or a null listFiles result gives an empty array, so
                            // no requests are built.
                            val files: Array<File> = if (file == null) {
                                arrayOf()
                            } else {
                                file.listFiles(q7.d_2()) ?: arrayOf()
                            }
                            val list = ArrayList<GraphRequest>()
                            for (file1 in files) {
                                val data = InstrumentData(file1)
                                // Only files where b() is true are sent. A file whose JSON fails
                                // is skipped without logging.
                                if (data.b()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", data.toString())
                                        val path = String.format("%s/instruments", n.b())
                                        list.add(GraphRequest.c.h(null, path, json, q7.a_2(data, 0)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // No batch is created or run when no file qualified.
                            if (list.isNotEmpty()) {
                                val batch = s_2(list)
                                o7.c0_2.c(batch)
                                f5.r_2(batch).executeOnExecutor(n.c())
                            }
                        }
                        t7.a_2.b = true
                    }
                    if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
                        // Reading the field triggers initialization of its class
                        v7.a_2.a
                    }
                }
            }
        }
    }

    /**
     * Reads columns 1 to 3 of each remaining row and never reads column 0. A null column 3 gives
     * null bytes; Base64 flag 0 is DEFAULT.
     */
    override fun apply(cursor: Cursor): List<m_2> {
        val list = ArrayList<m_2>()
        while (cursor.moveToNext()) {
            val builder = m_2.a()
            builder.b(cursor.getString(1))
            builder.d(o8.a_2.b(cursor.getInt(2)))
            val string = cursor.getString(3)
            builder.c(if (string == null) null else Base64.decode(string, 0))
            list.add(builder.a())
        }
        return list
    }

    override fun a() {
        TooltipsManager.handleCallback()
    }

    override fun b(p0: JsonReader): Any? = kb.a_2.a(p0)
}
