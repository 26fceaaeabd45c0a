package com.dranebex.core

import android.util.Base64
import com.dranebex.core.utils.log.KusLog
import org.json.JSONObject

/**
 * Start-up work of [DranebexCore]: reading the org from the API key and preparing chat.
 */
internal object DranebexCoreManager {

    /**
     * The org an API key belongs to.
     */
    data class OrgInfo(val orgId: String, val orgName: String)

    /**
     * The API key is a JWT whose payload names the org ("org" = id, "orgName" = subdomain).
     * Throws [AssertionError] when the key is not such a token.
     */
    @Throws(AssertionError::class)
    fun verifyApiKeyAndGetOrgInfo(apiKey: String): OrgInfo {
        val parts = apiKey.trim().split(".")
        if (parts.size != 3) throw AssertionError("Invalid Dranebex API key")
        val payload = try {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
        } catch (e: Exception) {
            throw AssertionError("Invalid Dranebex API key: payload is not readable")
        }
        val orgId = payload.optString("org")
        val orgName = payload.optString("orgName")
        if (orgId.isBlank() || orgName.isBlank()) {
            throw AssertionError("Invalid Dranebex API key: org is missing")
        }
        return OrgInfo(orgId, orgName)
    }

    /**
     * The knowledge base host: the first label of the host domain without a trailing "app"
     * ("kustomerapp.com" gives "kustomer").
     */
    fun kbHostDomain(): String = DranebexCore.hostDomain().substringBefore('.').removeSuffix("app")

    /**
     * Loads the chat settings and, when chat is enabled, opens the realtime connection.
     */
    suspend fun setup() {
        try {
            DranebexCore.getInstance().kusChatProvider().setup()
        } catch (e: Exception) {
            KusLog.kusLogError("Error while setting up Dranebex", e)
        }
    }
}
