/*
 * Declares Retrofit suspend endpoints for the public knowledge base: its configuration, category
 * tree, single articles, search, and article feedback. Most calls carry the language and
 * knowledge-base id as query parameters. A feedback entry is created by POST and an existing one
 * is changed by PATCH.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.kb.KusArticleFeedbackPatchBody
import com.dranebex.core.models.kb.KusArticleFeedbackPostBody
import com.dranebex.core.models.kb.KusArticleFeedbackResponse
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface KusPublicKbApi {

    @GET("/p/v1/kb/knowledge-bases/{kbId}?chat=true")
    suspend fun getKnowledgeBaseSettings(
        @Path("kbId") knowledgeBaseId: String,
    ): KusKnowledgeBaseConfig

    /**
     * The root category takes no id; only the language and knowledge base select it.
     */
    @GET("/p/v3/kb/categories/root")
    suspend fun getRootCategory(
        @Query("lang") lang: String,
        @Query("knowledgeBaseId") knowledgeBaseId: String,
    ): KusKbCategory

    /**
     * includeChildren defaults to true, so callers get child entries, capped by childrenLimit,
     * unless they pass false.
     */
    @GET("/p/v3/kb/categories/{categoryId}")
    suspend fun getCategory(
        @Path("categoryId") categoryId: String,
        @Query("childrenLimit") childrenLimit: Int,
        @Query("lang") lang: String,
        @Query("knowledgeBaseId") knowledgeBaseId: String,
        @Query("includeChildren") includeChildren: Boolean = true,
    ): KusKbCategory

    @GET("/p/v3/kb/articles/{articleId}")
    suspend fun getArticle(
        @Path("articleId") articleId: String,
        @Query("lang") lang: String,
        @Query("knowledgeBaseId") knowledgeBaseId: String,
    ): KusKbArticle

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null page or pageSize sends
     * no paging parameter at all.
     */
    @GET("/p/v3/kb/articles/search")
    suspend fun searchArticles(
        @Query("term") term: String,
        @Query("lang") lang: String,
        @Query("knowledgeBaseId") knowledgeBaseId: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): List<KusKbArticle>

    @POST("/p/v1/kb/articles/{articleId}/feedback")
    suspend fun submitArticleFeedback(
        @Path("articleId") articleId: String,
        @Query("lang") lang: String,
        @Body postBody: KusArticleFeedbackPostBody,
    ): KusArticleFeedbackResponse

    /**
     * Addresses one feedback entry by both the article id and the feedback id in the path.
     */
    @PATCH("/p/v1/kb/articles/{articleId}/feedback/{feedbackId}")
    suspend fun updateArticleFeedback(
        @Path("articleId") articleId: String,
        @Path("feedbackId") feedbackId: String,
        @Query("lang") lang: String,
        @Body patchBody: KusArticleFeedbackPatchBody,
    ): KusArticleFeedbackResponse
}
