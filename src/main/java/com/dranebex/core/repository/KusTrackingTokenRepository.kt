package com.dranebex.core.repository

import com.dranebex.core.models.KusTrackingToken
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.squareup.moshi.Moshi

/**
 * Keeps the customer's tracking token (in memory and in preferences) and the customer id.
 */
class KusTrackingTokenRepository internal constructor(
    private val sharedPreferences: KusSharedPreferences,
    moshi: Moshi,
) {
    private val adapter = moshi.adapter(KusTrackingToken::class.java)

    @Volatile
    private var cachedToken: KusTrackingToken? = null

    /** The saved token, null when none was fetched yet or it was cleared. */
    @get:JvmName("currentToken")
    val token: KusTrackingToken?
        get() = getToken()

    @Synchronized
    fun getToken(): KusTrackingToken? {
        cachedToken?.let { return it }
        val json = sharedPreferences.getTrackingTokenJson() ?: return null
        return try {
            adapter.fromJson(json).also { cachedToken = it }
        } catch (e: Exception) {
            null
        }
    }

    /** Saves a newly issued token; its customer id becomes the current customer. */
    @Synchronized
    fun saveTT(token: KusTrackingToken) {
        cachedToken = token
        sharedPreferences.setTrackingTokenJson(adapter.toJson(token))
        token.customerId?.let { sharedPreferences.setCustomerId(it) }
    }

    fun getCustomerId(): String? = sharedPreferences.getCustomerId() ?: getToken()?.customerId

    fun setCustomerId(customerId: String?) = sharedPreferences.setCustomerId(customerId)

    @Synchronized
    fun clear() {
        cachedToken = null
        sharedPreferences.clearCustomer()
    }
}
