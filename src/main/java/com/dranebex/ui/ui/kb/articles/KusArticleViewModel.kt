/*
 * Holds the state for showing one knowledge base article and collecting a rating on it.
 * openArticleById starts two separate coroutines: one stores the knowledge base settings, only on
 * success, and one stores the article result, which is mapped into a UI model and an error flag.
 * submitArticleFeedback posts a rating and keeps the returned feedback id. It then either emits a
 * confirmation message or, for a negative rating, asks the view to show the survey. Checkbox picks
 * build a list of reason values, and updateArticleFeedback patches the stored feedback with it, so
 * it must follow a successful submit.
 */
package com.dranebex.ui.ui.kb.articles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusArticleFeedbackPatchBody
import com.dranebex.core.models.kb.KusArticleFeedbackPostBody
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKnowledgeBaseConfig
import com.dranebex.core.models.kb.KusRating
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.model.KusUIKbArticle
import com.dranebex.ui.model.asUIModel
import java.util.Locale
import kotlinx.coroutines.launch

internal class KusArticleViewModel(
    private val kbProvider: KusKbProvider,
    private val knowledgeBaseId: String?) : ViewModel() {
    private val _article = MutableLiveData<KusResult<KusKbArticle>>()
    /**
     * Any result other than Success, Error included, is exposed here as Loading; failures are
     * reported separately through loadingError.
     */
    val article: LiveData<KusResult<KusUIKbArticle>> = _article.map {
        (it as? KusResult.Success)?.let { KusResult.Success(it.data.asUIModel()) } ?: KusResult.Loading
    }
    private val _kbConfig = MutableLiveData<KusResult<KusKnowledgeBaseConfig>>()
    val kbConfig: LiveData<KusResult<KusKnowledgeBaseConfig>> get() = _kbConfig
    /**
     * Maps a suggested reason's display text to its value; filled only when the survey is shown
     * after settings have loaded.
     */
    private val questionMap = mutableMapOf<String, String>()
    private lateinit var feedbackId : String
    /**
     * Values of the checked reasons in check order; checking the same box twice adds the value
     * twice.
     */
    private var selectedReasons = mutableListOf<String>()

    /**
     * True when the article failed to load.
     */
    val loadingError: LiveData<Boolean> = _article.map { it is KusResult.Error }

    /**
     * article events
     */

    /**
     * Open in Browser
     */
    private val _openInBrowserEvent = MutableLiveData<KusEvent<String>>()
    val openInBrowserEvent: LiveData<KusEvent<String>> = _openInBrowserEvent
    /**
     * Article Survey Events
     */
    // Show Feedback and Negative Feedback Survey
    private val _showSurveyEvent = MutableLiveData<KusEvent<Pair<Boolean?, Boolean?>>>()
    val showSurveyEvent: LiveData<KusEvent<Pair<Boolean?, Boolean?>>> = _showSurveyEvent
    // Show Feedback Confirmation Event
    private val _showFeedbackConfirmationEvent = MutableLiveData<KusEvent<String?>>()
    val showFeedbackConfirmationEvent: LiveData<KusEvent<String?>> = _showFeedbackConfirmationEvent
    // Close Article
    private val _closeEvent = MutableLiveData<KusEvent<Boolean>>()
    val closeEvent : LiveData<KusEvent<Boolean>> = _closeEvent

    /**
     * Negative Feedback Button Clicked, show the article survey (show written feedback and suggested reasons)
     */
    private fun showArticleSurvey(suggestedReasonsEnabled: Boolean?, writtenFeedbackEnabled: Boolean?) {
        // If settings have not arrived yet the survey is still shown, but questionMap stays empty,
        // so every checked box adds an empty string.
        val kbConfigValue = kbConfig.value
        if (kbConfigValue == null) {
            _showSurveyEvent.value = KusEvent(Pair(suggestedReasonsEnabled, writtenFeedbackEnabled))
        } else {
            kbConfigValue.dataOrNull?.articleSurvey?.suggestedReasons?.forEach {
                // A null reason or field is stored under an empty key or as an empty value; a
                // later reason with the same display text overwrites the earlier one.
                questionMap[it?.displayText ?: ""] = it?.value ?: ""
            }
            _showSurveyEvent.value = KusEvent(Pair(suggestedReasonsEnabled, writtenFeedbackEnabled))
        }
    }

    /**
     * Checkbox select/unselect
     */
    fun onCheckboxSelected(displayText: String, isChecked: Boolean) {
        KusLog.kusLogDebug("checkbox selection $displayText & ${questionMap[displayText]} isChecked? $isChecked")
        if(isChecked) {
            selectedReasons.add(questionMap[displayText] ?: "")
        } else {
            // remove drops only the first matching entry, so one uncheck undoes one check.
            selectedReasons.remove(questionMap[displayText])
        }
    }

    fun openArticleById(id: String) {
        // The two launches are independent, so the article may arrive before the settings and
        // kbConfig can still be null meanwhile; a failed settings call leaves _kbConfig unchanged.
        viewModelScope.launch {
            kbProvider.getKnowledgeBaseSettings()?.let {
                if (it is KusResult.Success) {
                    _kbConfig.value = it
                }
            }
        }
        viewModelScope.launch {
            _article.value = kbProvider.getArticleById(id, Locale.getDefault(), knowledgeBaseId)
        }
    }

    internal fun submitArticleFeedback(value: KusRating) {
        viewModelScope.launch {
            val articleFeedbackPostBody = KusArticleFeedbackPostBody(
                value,
                knowledgeBaseId
            )

            // Feedback is skipped without any event when there is no article result, its data is
            // null (loading or error), or it has no id.
            val articleId = when (val currentArticleValue = _article.value) {
                null -> return@launch
                else -> {
                    when (val articleValue = currentArticleValue.dataOrNull) {
                        null -> return@launch
                        else -> {
                            articleValue.articleId ?: return@launch
                        }
                    }
                }
            }

            val articleFeedbackResult = kbProvider.submitArticleFeedback(
                articleId,
                articleFeedbackPostBody,
                _article.value?.dataOrNull?.lang
            )
            when (articleFeedbackResult) {
                is KusResult.Success -> {
                    // The id is kept in the lateinit field for updateArticleFeedback; reading that
                    // field before this line runs throws.
                    feedbackId = articleFeedbackResult.dataOrNull?.id!!
                    if (articleFeedbackResult.dataOrNull?.rating == KusRating.NEGATIVE) {
                        val showSuggestedReasons = kbConfig.value?.dataOrNull?.articleSurvey?.suggestedReasonsEnabled
                        val showWrittenFeedback = kbConfig.value?.dataOrNull?.articleSurvey?.writtenFeedbackEnabled
                        // The survey is skipped only when both flags are explicitly false; a null
                        // flag counts as enabled, e.g. suggested=false and written=null still
                        // shows the survey.
                        when (showSuggestedReasons == false && showWrittenFeedback == false) {
                            true -> {
                               val confirmationMessage =
                                   kbConfig.value?.dataOrNull?.articleSurvey?.negativeConfirmationMessage
                                _showFeedbackConfirmationEvent.value = KusEvent(confirmationMessage)

                            }
                            else -> {
                                // Show article survey
                                showArticleSurvey(showSuggestedReasons, showWrittenFeedback)
                            }
                        }

                    } else {
                        // Every rating that is not negative gets the positive message, which is
                        // null when settings never loaded.
                        val confirmationMessage =
                            kbConfig.value?.dataOrNull?.articleSurvey?.positiveConfirmationMessage
                        _showFeedbackConfirmationEvent.value = KusEvent(confirmationMessage)
                    }
                }
                else -> {
                    KusLog.kusLogDebug("Error submitting article feedback")
                }
            }
        }
    }

    /**
     * Open In Browser
     */
    internal fun openInBrowser() {
        viewModelScope.launch {
            val kbConfig = kbProvider.getKnowledgeBaseSettings()
            // Settings are fetched again here rather than read from kbConfig, and a custom domain
            // takes precedence over the core base URL.
            val baseUrl = kbConfig?.dataOrNull?.domain?.let { "https://${it.domainName}" }?: DranebexCore.kbBaseUrl()
            val article = article.value?.dataOrNull
            _openInBrowserEvent.value = KusEvent("${baseUrl}/${article?.lang}/${article?.slug}-${article?.hash}")
        }
    }

    internal fun updateArticleFeedback(writtenFeedback: String?, suggestedReasons: List<String>?) {
        viewModelScope.launch {
            val articleFeedbackPatchBody = KusArticleFeedbackPatchBody(
                writtenFeedback,
                suggestedReasons ?: selectedReasons.toList()
            )
            // Requires a loaded article with an id and an earlier successful submit that set
            // feedbackId.
            val patchResult = kbProvider.updateArticleFeedback(
                _article.value?.dataOrNull?.articleId!!,
                feedbackId,
                articleFeedbackPatchBody,
                _article.value?.dataOrNull?.lang)
            when (patchResult) {
                is KusResult.Success -> {
                    // Close article survey
                    _showSurveyEvent.value = KusEvent(Pair(false, false))
                    // Handle feedback confirmation event
                    val confirmationMessage =  if (patchResult.dataOrNull?.rating == KusRating.POSITIVE) {
                        // The message follows the rating returned by the patch, and any rating
                        // that is not positive gets the negative message.
                        kbConfig.value?.dataOrNull?.articleSurvey?.positiveConfirmationMessage
                    } else {
                        kbConfig.value?.dataOrNull?.articleSurvey?.negativeConfirmationMessage
                    }
                    _showFeedbackConfirmationEvent.value = KusEvent(confirmationMessage)
                }
                else -> {
                    // Failures are only logged, so the survey stays open and no confirmation is
                    // sent.
                    KusLog.kusLogDebug("Error updating article feedback")
                }
            }
        }
    }
}
