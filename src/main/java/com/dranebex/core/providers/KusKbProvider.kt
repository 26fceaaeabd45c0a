/*
 * Fetches knowledge base settings, categories, articles and search results, and sends article
 * feedback, through the public KB API. Most reads first take the knowledge base id from the chat
 * settings and return an error without calling the API when there is none;
 * getKnowledgeBaseSettings returns null in that case instead. Every API call goes through call,
 * which runs it on the IO dispatcher and turns an exception into a logged KusResult.Error, so
 * callers get a result rather than a throw.
 */
package com.dranebex.core.providers

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusArticleFeedbackPatchBody
import com.dranebex.core.models.kb.KusArticleFeedbackPostBody
import com.dranebex.core.models.kb.KusArticleFeedbackResponse
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.network.api.KusPublicKbApi
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.utils.extensions.formattedLanguage
import com.dranebex.core.utils.log.KusLog
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Knowledge base API of the SDK. The knowledge base is the one named by the chat settings.
 */
class KusKbProvider internal constructor(
    private val service: KusPublicKbApi,
    private val chatSettingRepository: KusChatSettingRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Null both when the settings fetch fails and when the settings name no knowledge base, so a
     * failed settings fetch looks the same as having no knowledge base.
     */
    private suspend fun knowledgeBaseId(): String? =
        chatSettingRepository.getChatSettings().dataOrNull?.knowledgeBaseId

    /**
     * [what] only labels the log line, giving for example "Error while searching articles".
     */
    private suspend fun <T> call(what: String, block: suspend () -> T): KusResult<T> =
        withContext(ioDispatcher) {
            try {
                KusResult.Success(block())
            } catch (e: Exception) {
                KusLog.kusLogError("Error while $what", e)
                KusResult.Error(e)
            }
        }

    private fun noKnowledgeBase() = KusResult.Error(KusApplicationException("No knowledge base is set up for chat"))

    /**
     * Null when the org has no knowledge base.
     */
    suspend fun getKnowledgeBaseSettings(): KusResult<KusKnowledgeBaseConfig>? {
        val kbId = knowledgeBaseId() ?: return null
        return call("fetching knowledge base settings") { service.getKnowledgeBaseSettings(kbId) }
    }

    suspend fun fetchRootCategory(locale: Locale): KusResult<KusKbCategory> {
        val kbId = knowledgeBaseId() ?: return noKnowledgeBase()
        return call("fetching the root category") { service.getRootCategory(locale.formattedLanguage(), kbId) }
    }

    suspend fun fetchCategoryById(categoryId: String, locale: Locale): KusResult<KusKbCategory> {
        val kbId = knowledgeBaseId() ?: return noKnowledgeBase()
        return call("fetching category $categoryId") {
            // Asks for at most CHILDREN_LIMIT (100) children of the category in one fetch.
            service.getCategory(categoryId, CHILDREN_LIMIT, locale.formattedLanguage(), kbId)
        }
    }

    /**
     * [knowledgeBaseId], when given, is used instead of the chat settings' one.
     */
    suspend fun getArticleById(articleId: String, locale: Locale, knowledgeBaseId: String? = null): KusResult<KusKbArticle> {
        // The explicit id wins and the chat settings are read only when it is null, so an article
        // can be fetched even when the settings name no knowledge base.
        val kbId = knowledgeBaseId ?: knowledgeBaseId() ?: return noKnowledgeBase()
        return call("fetching article $articleId") { service.getArticle(articleId, locale.formattedLanguage(), kbId) }
    }

    suspend fun searchArticles(term: String, page: Int?, pageSize: Int?, locale: Locale): KusResult<List<KusKbArticle>> {
        val kbId = knowledgeBaseId() ?: return noKnowledgeBase()
        return call("searching articles") {
            // page and pageSize are passed through as given, nulls included.
            service.searchArticles(term, locale.formattedLanguage(), kbId, page, pageSize)
        }
    }

    /**
     * [lang] is the article's language; the device's is used when it is null.
     */
    internal suspend fun submitArticleFeedback(
        articleId: String,
        postBody: KusArticleFeedbackPostBody,
        lang: String?,
    ): KusResult<KusArticleFeedbackResponse> = call("submitting article feedback") {
        // Unlike the reads, the feedback calls need no knowledge base id, so they work even when
        // the chat settings name none.
        service.submitArticleFeedback(articleId, lang ?: Locale.getDefault().formattedLanguage(), postBody)
    }

    internal suspend fun updateArticleFeedback(
        articleId: String,
        feedbackId: String,
        patchBody: KusArticleFeedbackPatchBody,
        lang: String?,
    ): KusResult<KusArticleFeedbackResponse> = call("updating article feedback") {
        service.updateArticleFeedback(articleId, feedbackId, lang ?: Locale.getDefault().formattedLanguage(), patchBody)
    }

    private companion object {
        const val CHILDREN_LIMIT = 100
    }
}
