/*
 * Declares the user operations of the chat layer: clearing state, describing the customer,
 * fetching an assistant or any user by id, and logging in with a JWT. Each suspending call wraps
 * its outcome in a KusResult.
 */
package com.dranebex.core.repository.chat

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser

/**
 * Users (agents, assistants) and the current customer.
 */
internal interface KusUserRepository {
    fun clear()
    suspend fun describeCustomer(describeAttributes: KusCustomerDescribeAttributes): KusResult<Boolean>
    suspend fun getAssistantUser(assistantId: String): KusResult<KusUser>
    suspend fun getUser(userId: String): KusResult<KusUser>
    suspend fun login(jwtToken: String): KusResult<KusIdentifiedCustomer>
}
