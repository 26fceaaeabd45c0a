package com.dravirel.module.core.analytics

import android.content.Context

/**
 * One analytics back end that [Segment] forwards every event to.
 */
interface IAnalytics {
    fun identify(userId: String, traits: Map<String, String>)
    fun track(event: String, properties: Map<String, String>)
    fun screen(name: String)
    fun reset()

    companion object {
        @Volatile
        private var uniqueId: String? = null

        /** The id of the identified user (set by [Segment.identify]), or null while anonymous. */
        @JvmStatic
        fun getUniqueId(): String? = uniqueId

        @JvmStatic
        fun setUniqueId(context: Context?, id: String?) {
            uniqueId = id?.takeIf { it.isNotBlank() }
            context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()
                ?.putString(KEY_UNIQUE_ID, uniqueId)?.apply()
        }

        /** Restores the id saved by [setUniqueId] on an earlier run. */
        @JvmStatic
        fun restore(context: Context) {
            if (uniqueId == null) {
                uniqueId = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                    .getString(KEY_UNIQUE_ID, null)
            }
        }

        private const val PREFS = "analytics"
        private const val KEY_UNIQUE_ID = "unique_id"
    }
}
