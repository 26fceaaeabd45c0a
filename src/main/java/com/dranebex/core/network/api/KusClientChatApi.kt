package com.dranebex.core.network.api

import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusIdentityPostBody
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.models.chat.KusChatMessage
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.core.models.chat.KusCustomerDescribeAttributes
import com.dranebex.core.models.chat.KusUser
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Chat calls made for the current customer (its tracking token is attached by the client).
 */
internal interface KusClientChatApi {

    @POST("/c/v1/identity")
    suspend fun identity(@Body body: KusIdentityPostBody): KusIdentifiedCustomer

    @PATCH("/c/v1/customers/current")
    suspend fun describeCustomer(@Body attributes: KusCustomerDescribeAttributes)

    @GET("/c/v1/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): KusUser

    @GET("/c/v1/chat/assistants/{assistantId}")
    suspend fun getAssistant(@Path("assistantId") assistantId: String): KusAssistant

    @GET("/c/v1/chat/conversations")
    suspend fun getConversations(): List<KusConversation>

    @GET("/c/v1/chat/conversations/{conversationId}")
    suspend fun getConversation(@Path("conversationId") conversationId: String): KusConversation

    /**
     * Ends the conversation; the body is {"status": "done"}.
     */
    @PATCH("/c/v1/chat/conversations/{conversationId}")
    suspend fun updateConversation(
        @Path("conversationId") conversationId: String,
        @Body body: Map<String, String>,
    ): KusConversation

    @PATCH("/c/v1/chat/conversations/{conversationId}/custom")
    suspend fun describeConversation(
        @Path("conversationId") conversationId: String,
        @Body attributes: Map<String, @JvmSuppressWildcards Any?>,
    )

    @GET("/c/v1/chat/conversations/{conversationId}/messages")
    suspend fun getChatMessages(@Path("conversationId") conversationId: String): List<KusChatMessage>

    /**
     * Starts a conversation with the customer's first message; the body is {"body": text}.
     */
    @POST("/c/v1/chat/conversations")
    suspend fun createConversation(@Body body: Map<String, String>): KusConversation

    /**
     * Sends the customer's message; the body is {"conversationId": id, "body": text}.
     */
    @POST("/c/v1/chat/messages")
    suspend fun sendChatMessage(@Body body: Map<String, String>): KusChatMessage
}
