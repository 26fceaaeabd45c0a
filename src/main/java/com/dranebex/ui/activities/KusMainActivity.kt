/*
 * Turns the launching intent into a Request and builds the screen in code. onCreate gets the core
 * instance, wires the chat and knowledge-base view models to plain TextView rows made by row(),
 * and then opens whatever article or conversation the request names; onNewIntent repeats only that
 * last step. The conversationId field is the shared state behind the chat panel: showConversation
 * sets it, startNewConversation clears it, and the send button, typing watcher, End chat button
 * and the typing and ended observers all check it. A send with no conversationId creates a
 * conversation and reports the result to the callback stored in Dranebex.openNewConversationMap
 * under newConversationId. View models are keyed by id strings, so each category, article, image
 * set or end-chat target gets its own instance.
 */
package com.dranebex.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import com.bumptech.glide.Glide
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusWidgetType
import com.dranebex.core.models.chat.KusChatMessageDirection
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusRating
import com.dranebex.ui.Dranebex
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.ui.chat.ChatEndedEventMapper
import com.dranebex.ui.ui.chat.ChatMessagesObserver
import com.dranebex.ui.ui.chat.KusBaseChatMessage
import com.dranebex.ui.ui.chat.KusChatViewModel
import com.dranebex.ui.ui.chat.TypingIndicatorSwitchMap
import com.dranebex.ui.ui.chat.end.KusEndChatViewModel
import com.dranebex.ui.ui.chat.end.KusEndChatViewModelFactory
import com.dranebex.ui.ui.chathistory.KusChatHistoryViewModel
import com.dranebex.ui.ui.imageviewer.KusLargeImageViewerViewModel
import com.dranebex.ui.ui.imageviewer.KusLargeImageViewerViewModelFactory
import com.dranebex.ui.ui.kb.articles.KusArticleViewModel
import com.dranebex.ui.ui.kb.rootcategory.KusKbRootCategoryViewModel
import com.dranebex.ui.ui.kb.rootcategory.KusKbViewModelFactory
import com.dranebex.ui.ui.kb.search.KusKbSearchViewModel
import com.dranebex.ui.ui.kb.search.KusKbSearchViewModelFactory
import com.dranebex.ui.ui.kb.subcategory.KusKbSubCategoryViewModel
import com.dranebex.ui.ui.kb.subcategory.KusKbSubCategoryViewModelFactory
import com.dranebex.ui.utils.KusNetworkMonitor
import kotlinx.coroutines.launch

/**
 * The support screen, started by [com.dranebex.ui.Dranebex]. Its extras say what to open first:
 * the widget type, a conversation, an article, or a new conversation with a default message.
 * It shows the chat greeting and the customer's conversations (KusChatHistoryViewModel) and the
 * knowledge base's top categories (KusKbRootCategoryViewModel); an article-only request shows the
 * knowledge base alone. Without an initialised Dranebex it closes.
 * A conversation opens in the chat panel (KusChatViewModel: its messages, the agent's arriving in
 * real time); a new conversation starts with the customer's first message; End chat ends it
 * (KusEndChatViewModel) and an ended conversation takes no more messages. An image in it (an
 * image attachment or link) opens in the image viewer (KusLargeImageViewerViewModel); another
 * attachment opens in the app that views its link. A category lists its
 * subcategories and articles (KusKbSubCategoryViewModel), the search its results
 * (KusKbSearchViewModel), and an article opens with its feedback (KusArticleViewModel).
 */
class KusMainActivity : AppCompatActivity() {

    /** What the screen was asked to open. */
    data class Request(
        val widgetType: KusWidgetType,
        val conversationId: String?,
        val articleId: String?,
        val defaultMessage: String?,
    )

    /**
     * Replaced by every onCreate and onNewIntent. It is null only until the first onCreate,
     * because readRequest always returns a Request.
     */
    var request: Request? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is read before the core check, so it is set even when the screen closes at
        // once.
        request = readRequest(intent)
        // Any exception from getInstance finishes the screen before a layout is set. The lateinit
        // core and networkMonitor then stay unassigned, and nothing below runs.
        val core = try {
            DranebexCore.getInstance()
        } catch (e: Exception) {
            finish()
            return
        }
        setContentView(R.layout.kus_activity_main)
        this.core = core
        networkMonitor = KusUiServiceLocator.provideNetworkMonitor(this)
        // Only KB_ARTICLE_ONLY hides the chat section and skips showChat, so none of the chat
        // observers or listeners are attached. The knowledge base below is wired in every case.
        val articleOnly = request?.widgetType == KusWidgetType.KB_ARTICLE_ONLY
        view<View>(R.id.kusChatSection).visibility = if (articleOnly) View.GONE else View.VISIBLE
        if (!articleOnly) showChat(core, networkMonitor)
        val kbViewModel = ViewModelProvider(
            this,
            KusKbViewModelFactory(core.kusKbProvider(), core.kusChatProvider(), networkMonitor),
        )[KusKbRootCategoryViewModel::class.java]
        val categories = view<LinearLayout>(R.id.kusKbCategories)
        // Each emission rebuilds the whole category list. A category without an id still gets a
        // row, but tapping it does nothing.
        kbViewModel.categories.observe(this) { list ->
            categories.removeAllViews()
            list?.forEach { category ->
                categories.addView(row(category.title ?: "") { category.categoryId?.let(::showCategory) })
            }
        }
        val searchViewModel = ViewModelProvider(this, KusKbSearchViewModelFactory(core.kusKbProvider(), networkMonitor))[KusKbSearchViewModel::class.java]
        // The search runs only when the button is tapped; the query is read at click time and is
        // not trimmed here.
        view<Button>(R.id.kusKbSearch).setOnClickListener {
            searchViewModel.search(view<EditText>(R.id.kusKbSearchInput).text.toString())
        }
        searchViewModel.articles.observe(this) { showArticles(getString(R.string.kus_search_results), it.orEmpty()) }
        // Only a true value shows the no-results title with an empty list. False leaves the list
        // as it is, because articles updates it separately.
        searchViewModel.noResult.observe(this) { if (it) showArticles(getString(R.string.kus_no_results), emptyList()) }
        // The article is opened before the conversation, so a request that names both shows the
        // article panel and the chat panel together.
        request?.articleId?.let(::showArticle)
        // An id starting with new_ is a pseudo id and names no server conversation. The panel
        // therefore starts empty, with the default message prefilled, and waits for the first
        // send.
        request?.conversationId?.let { id ->
            if (id.startsWith("new_")) startNewConversation(id, request?.defaultMessage) else showConversation(id)
        }
    }

    /**
     * Assigned in onCreate only after getInstance succeeds; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var core: DranebexCore
    private lateinit var networkMonitor: KusNetworkMonitor

    /** The conversation in the chat panel; null while a new one waits for its first message. */
    private var conversationId: String? = null
    /** The id Dranebex.openNewConversation gave the new conversation; its callback hears of it. */
    private var newConversationId: String? = null
    /**
     * The LiveData the chat panel currently observes, and its observer. showConversation keeps
     * them so it can detach the old pair before it observes another conversation; otherwise both
     * observers would stay attached.
     */
    private var shownMessages: LiveData<KusResult<List<Any>>>? = null
    private var messagesObserver: ChatMessagesObserver? = null
    /** The images shown in the image viewer, or null while it is closed. */
    private var imageViewer: KusLargeImageViewerViewModel? = null

    /**
     * ViewModelProvider keeps one KusChatViewModel per activity under its class key. The factory
     * therefore runs once, and every call shares that instance.
     */
    private fun chatViewModel(): KusChatViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            KusChatViewModel(KusUiServiceLocator.provideChatMessageRepository()) as T
    })[KusChatViewModel::class.java]

    /** Opens the chat panel empty: the first message sent starts the conversation. */
    private fun startNewConversation(pseudoId: String?, defaultMessage: String?) {
        // Clearing conversationId makes the next send create a conversation, and makes the typing
        // watcher, End chat and the ended observer ignore the panel. pseudoId is null when the New
        // conversation button opens the panel, so no callback is reported in that case.
        conversationId = null
        newConversationId = pseudoId
        view<View>(R.id.kusConversationPanel).visibility = View.VISIBLE
        view<LinearLayout>(R.id.kusMessages).removeAllViews()
        view<EditText>(R.id.kusMessageInput).setText(defaultMessage ?: "")
        // A new conversation always accepts input, even if the conversation shown before it had
        // ended.
        showEnded(false)
    }

    /**
     * The ended observer in showChat calls this each time the shown conversation's state arrives;
     * startNewConversation calls it with false.
     */
    private fun showEnded(ended: Boolean) {
        listOf(R.id.kusMessageInput, R.id.kusSend, R.id.kusEndChat).forEach {
            view<View>(it).visibility = if (ended) View.GONE else View.VISIBLE
        }
        view<View>(R.id.kusChatEnded).visibility = if (ended) View.VISIBLE else View.GONE
    }

    /** Opens the conversation [id] in the chat panel and keeps its messages on screen. */
    private fun showConversation(id: String) {
        // Set first, so the observers that compare against conversationId already treat this
        // conversation as the one shown.
        conversationId = id
        view<View>(R.id.kusConversationPanel).visibility = View.VISIBLE
        // An open image viewer belongs to the previous conversation, so it is hidden.
        view<View>(R.id.kusImageViewer).visibility = View.GONE
        val viewModel = chatViewModel()
        val repository = viewModel.chatMessageRepository
        // Detaches the previous conversation's observer first. Each call then observes a fresh
        // LiveData returned by observeChatMessages.
        messagesObserver?.let { shownMessages?.removeObserver(it) }
        shownMessages = repository.observeChatMessages(id)
        // The observer is bound to the activity's lifecycle, so it stops receiving updates when
        // the activity is destroyed.
        messagesObserver = ChatMessagesObserver(viewModel).also { shownMessages!!.observe(this, it) }
        // setCurrentConversation completes before markRead in the same coroutine. That order
        // matters because the typing and ended observers follow the repository's current
        // conversation. The coroutine is cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            repository.setCurrentConversation(id)
            core.kusChatProvider().markRead(id)
        }
    }

    private fun sendMessage() {
        val input = view<EditText>(R.id.kusMessageInput)
        // Input is trimmed, so a blank field sends nothing and keeps its text.
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        // The field is cleared before the request, and conversationId is captured now. A
        // conversation switch during the send therefore does not redirect the message.
        input.setText("")
        val id = conversationId
        lifecycleScope.launch {
            if (id != null) {
                KusUiServiceLocator.provideChatMessageRepository().sendChatMessage(id, text)
                return@launch
            }
            // With no open conversation, the first message creates one. The callback is removed
            // from the map as it is invoked, so it fires at most once, with either a success or a
            // failure result.
            val result = core.kusChatProvider().createConversation(text)
            newConversationId?.let { Dranebex.openNewConversationMap.remove(it)?.invoke(result) }
            // Cleared even on failure, so a second try creates a conversation without calling any
            // callback.
            newConversationId = null
            // Only a successful create opens the conversation. On failure the panel stays empty,
            // and the typed text has already been cleared.
            if (result is KusResult.Success) showConversation(result.data.id)
        }
    }

    /**
     * Redraws every row on each emission: chat messages first, then satisfaction surveys. Rows of
     * any other type are skipped.
     */
    private fun showMessages(rows: List<Any>) {
        val list = view<LinearLayout>(R.id.kusMessages)
        list.removeAllViews()
        val teamName = (view<TextView>(R.id.kusTeamName)).text
        rows.filterIsInstance<KusBaseChatMessage>().forEach { item ->
            val part = item.message
            // An attachment row shows its file name; other types show the body, or nothing when it
            // is missing.
            val text = if (part.type == KusUiChatMessageType.ATTACHMENT) part.attachment?.name ?: "" else part.body ?: ""
            list.addView(row(
                if (part.direction == KusChatMessageDirection.AGENT) {
                    // Agent messages name their sender and fall back to the team name in the
                    // header; the customer's own messages use a separate string.
                    getString(R.string.kus_conversation_row, part.sentByUser?.displayName ?: teamName, text)
                } else {
                    getString(R.string.kus_message_mine, text)
                }
            ) {
                // The image to open is the body of an IMAGE_LINK message, or the link of an
                // attachment whose content type starts with image, such as image/png. Any other
                // attachment with a link opens in an outside app. A message with neither does
                // nothing when tapped.
                val image = if (part.type == KusUiChatMessageType.IMAGE_LINK) part.body
                    else part.attachment?.takeIf { it.contentType?.startsWith("image") == true }?.link
                // The message's own conversation id takes priority, so the viewer can open even
                // when the panel has no conversation id.
                val id = part.conversationId ?: conversationId
                if (image != null && id != null) showImages(id, image)
                else part.attachment?.link?.let { link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
            })
        }
        // A survey whose raw JSON holds a rating shows only that rating. Otherwise it shows the
        // introduction and question, then one tappable row per option.
        rows.filterIsInstance<KusSatisfaction>().forEach { survey ->
            val rating = survey.rawJson?.get("rating")
            if (rating != null) {
                list.addView(row(getString(R.string.kus_csat_rated, rating.toString())))
                return@forEach
            }
            listOfNotNull(survey.form?.introduction, survey.form?.question).forEach { list.addView(row(it)) }
            // Without any conversation id, no option rows are added, since there is nothing to
            // submit them to.
            val id = survey.conversationId ?: conversationId ?: return@forEach
            survey.form?.options?.forEach { option ->
                list.addView(row(option) {
                    lifecycleScope.launch {
                        KusUiServiceLocator.provideChatMessageRepository().submitSatisfaction(id, survey, option)
                    }
                })
            }
        }
    }

    /** The conversation [id]'s images, opened on [imageUrl], under their place ("2 / 3"). */
    private fun showImages(id: String, imageUrl: String) {
        // The previous viewer's observers are removed so that its updates cannot overwrite the new
        // header or image.
        imageViewer?.let { listOf(it.currentPosition, it.headerText).forEach { data -> data.removeObservers(this) } }
        // The key joins the conversation and the URL. Reopening the same image reuses its view
        // model and position, and a different image gets a fresh one.
        val viewModel = ViewModelProvider(this, KusLargeImageViewerViewModelFactory(id, imageUrl, KusUiServiceLocator.provideChatMessageRepository()))
            .get("images:$id:$imageUrl", KusLargeImageViewerViewModel::class.java)
        imageViewer = viewModel
        view<View>(R.id.kusImageViewer).visibility = View.VISIBLE
        val image = view<ImageView>(R.id.kusImageViewerImage)
        viewModel.headerText.observe(this) { view<TextView>(R.id.kusImageViewerHeader).text = it }
        // The position indexes imageList. When the list is not loaded yet or the position is out
        // of range, the image is left unchanged.
        viewModel.currentPosition.observe(this) { position ->
            viewModel.imageList.value?.getOrNull(position)?.let { Glide.with(this).load(it.url).into(image) }
        }
    }

    /** The category's subcategories and articles. */
    private fun showCategory(categoryId: String) {
        // Keyed by category id, so each category keeps its own view model while the activity
        // lives.
        val viewModel = ViewModelProvider(
            this,
            KusKbSubCategoryViewModelFactory(categoryId, core.kusKbProvider(), core.kusChatProvider(), networkMonitor),
        ).get("category:$categoryId", KusKbSubCategoryViewModel::class.java)
        // showArticles first clears the shared list and adds the article rows. The subcategory
        // rows are then inserted at index 0, 1, 2 and so on, which puts them above the articles in
        // their original order.
        viewModel.subCategoriesUiData.observe(this) { data ->
            showArticles(data.title ?: "", data.articles.orEmpty())
            val list = view<LinearLayout>(R.id.kusKbArticles)
            data.subCategories?.forEachIndexed { index, category ->
                list.addView(row(category.title ?: "") { category.categoryId?.let(::showCategory) }, index)
            }
        }
    }

    /**
     * Categories and search results share this list and its title, so whichever emits last
     * replaces the other.
     */
    private fun showArticles(title: String, articles: List<KusKbArticle>) {
        view<TextView>(R.id.kusKbListTitle).text = title
        val list = view<LinearLayout>(R.id.kusKbArticles)
        list.removeAllViews()
        articles.forEach { article -> list.addView(row(article.title ?: "") { article.articleId?.let(::showArticle) }) }
    }

    /** The article [id] with its feedback: helpful or not, and for not, the survey. */
    private fun showArticle(id: String) {
        view<View>(R.id.kusArticlePanel).visibility = View.VISIBLE
        // Hides the confirmation and survey, so nothing from an earlier article stays visible.
        view<TextView>(R.id.kusArticleConfirmation).visibility = View.GONE
        view<View>(R.id.kusArticleSurvey).visibility = View.GONE
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                KusArticleViewModel(core.kusKbProvider(), null) as T
        }).get("article:$id", KusArticleViewModel::class.java)
        // Called on every open, including when the keyed view model already exists.
        viewModel.openArticleById(id)
        viewModel.article.observe(this) { result ->
            val article = result.dataOrNull ?: return@observe
            view<TextView>(R.id.kusArticleTitle).text = article.title
            // The body is HTML rendered in compact mode; trim drops leading and trailing
            // whitespace from the rendered text.
            view<TextView>(R.id.kusArticleBody).text = Html.fromHtml(article.body ?: "", Html.FROM_HTML_MODE_COMPACT).trim()
        }
        // These listeners are replaced on every showArticle, so the buttons always act on the
        // latest article's view model.
        view<Button>(R.id.kusArticleHelpful).setOnClickListener { viewModel.submitArticleFeedback(KusRating.POSITIVE) }
        view<Button>(R.id.kusArticleNotHelpful).setOnClickListener { viewModel.submitArticleFeedback(KusRating.NEGATIVE) }
        view<Button>(R.id.kusArticleOpen).setOnClickListener { viewModel.openInBrowser() }
        view<Button>(R.id.kusArticleSubmitFeedback).setOnClickListener {
            val written = view<EditText>(R.id.kusArticleWrittenFeedback).text.toString().trim()
            // Blank written feedback is sent as null.
            viewModel.updateArticleFeedback(written.ifEmpty { null }, null)
        }
        viewModel.openInBrowserEvent.observe(this, KusEventObserver { url ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        })
        viewModel.showSurveyEvent.observe(this, KusEventObserver { (reasons, written) ->
            val survey = view<View>(R.id.kusArticleSurvey)
            // reasons and written are each compared only with false, so a null counts as shown.
            // The survey hides only when both are false.
            survey.visibility = if (reasons == false && written == false) View.GONE else View.VISIBLE
            val reasonList = view<LinearLayout>(R.id.kusArticleReasons)
            reasonList.removeAllViews()
            if (reasons != false) {
                // The reasons come from the kb config value already loaded. If it has not loaded
                // yet, no checkboxes appear.
                viewModel.kbConfig.value?.dataOrNull?.articleSurvey?.suggestedReasons?.forEach { reason ->
                    val text = reason?.displayText ?: ""
                    reasonList.addView(CheckBox(this).apply {
                        this.text = text
                        // Each checkbox reports its display text together with the new checked
                        // state.
                        setOnCheckedChangeListener { _, checked -> viewModel.onCheckboxSelected(text, checked) }
                    })
                }
            }
            view<View>(R.id.kusArticleWrittenFeedback).visibility = if (written != false) View.VISIBLE else View.GONE
        })
        viewModel.showFeedbackConfirmationEvent.observe(this, KusEventObserver { message ->
            view<TextView>(R.id.kusArticleConfirmation).apply {
                // A null message falls back to the thank-you string.
                text = message ?: getString(R.string.kus_feedback_thanks)
                visibility = View.VISIBLE
            }
        })
    }

    private fun showChat(core: DranebexCore, networkMonitor: KusNetworkMonitor) {
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = KusChatHistoryViewModel(
                core.kusChatProvider(),
                KusUiServiceLocator.provideConversationRepository(),
                networkMonitor = networkMonitor,
            ) as T
        })[KusChatHistoryViewModel::class.java]
        val teamName = view<TextView>(R.id.kusTeamName)
        val greeting = view<TextView>(R.id.kusGreeting)
        val waitMessage = view<TextView>(R.id.kusWaitMessage)
        val noConversations = view<TextView>(R.id.kusNoConversations)
        val conversations = view<LinearLayout>(R.id.kusConversations)
        // A settings result without a team name keeps the layout's text. Message rows and the
        // typing line use that text as their fallback name.
        viewModel.chatSettings.observe(this) { result ->
            result.dataOrNull?.teamName?.let { teamName.text = it }
        }
        viewModel.greetingText.observe(this) { greeting.text = it ?: "" }
        viewModel.waitingText.observe(this) {
            waitMessage.text = it ?: ""
            // The waiting line is hidden when its text is null or blank.
            waitMessage.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // Only the first component, the empty flag, is used.
        viewModel.emptyChatHistory.observe(this) { (isEmpty, _) ->
            noConversations.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        viewModel.conversationList.observe(this) { list ->
            conversations.removeAllViews()
            list.forEach { conversation ->
                val title = conversation.title ?: ""
                // With a preview, the row uses the kus_conversation_row format with title and
                // preview; without one, it shows the title alone.
                val text = conversation.previewText?.let { getString(R.string.kus_conversation_row, title, it) } ?: title
                conversations.addView(row(text) { showConversation(conversation.id) }.apply { tag = conversation.id })
            }
        }
        // This path passes no pseudo id, so no callback hears of the conversation it creates.
        view<Button>(R.id.kusNewConversation).setOnClickListener { startNewConversation(null, null) }
        view<Button>(R.id.kusSend).setOnClickListener { sendMessage() }
        view<EditText>(R.id.kusMessageInput).addTextChangedListener(object : TextWatcher {
            private var typing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Sends a status only when the field changes between blank and non-blank. Typing one
            // letter into an empty field sends STARTED once, further letters send nothing, and
            // clearing the field sends ENDED. With no open conversation nothing is sent and the
            // flag is left unchanged.
            override fun afterTextChanged(s: Editable?) {
                val id = conversationId ?: return
                // typing already equals the non-blank state, so nothing has changed.
                if (typing == !s.isNullOrBlank()) return
                typing = !typing
                val status = if (typing) KusTypingStatus.CUSTOMER_TYPING_STARTED else KusTypingStatus.CUSTOMER_TYPING_ENDED
                lifecycleScope.launch { core.kusChatProvider().sendTypingStatus(id, status) }
            }
        })
        val typingView = view<TextView>(R.id.kusTyping)
        // The indicator follows the repository's current conversation through
        // TypingIndicatorSwitchMap. It is shown only for USER_TYPING_STARTED in the conversation
        // that is in the panel.
        KusUiServiceLocator.provideChatMessageRepository().currentConversationLiveData
            .switchMap(TypingIndicatorSwitchMap(chatViewModel())::apply)
            .observe(this) { indicator ->
                val shown = indicator.status == KusTypingStatus.USER_TYPING_STARTED && indicator.conversationId == conversationId
                // The text is set on every emission, even when the line stays hidden.
                typingView.text = getString(R.string.kus_typing, indicator.user?.displayName ?: teamName.text)
                typingView.visibility = if (shown) View.VISIBLE else View.GONE
            }
        view<Button>(R.id.kusEndChat).setOnClickListener {
            // Ending needs an open conversation. The view model is keyed per id, so repeated taps
            // on the same conversation reuse one instance.
            val id = conversationId ?: return@setOnClickListener
            ViewModelProvider(this, KusEndChatViewModelFactory(id, core.kusChatProvider()))
                .get("end:$id", KusEndChatViewModel::class.java).endChat()
        }
        // The ended state is applied only when the repository's current conversation is the one in
        // the panel; peekContent reads the mapped flag.
        KusUiServiceLocator.provideChatMessageRepository().currentConversationLiveData.observe(this) { result ->
            val shown = (result as? KusResult.Success)?.data?.id
            if (shown != null && shown == conversationId) showEnded(ChatEndedEventMapper.apply(result).peekContent())
        }
        // Every emission of chatMessages redraws the panel through showMessages.
        chatViewModel().chatMessages.observe(this) { showMessages(it) }
    }

    /**
     * The !! turns a missing id in the layout into a NullPointerException instead of a null view.
     */
    private fun <T : View> view(id: Int): T = findViewById<T>(id)!!

    /**
     * Rows are plain TextViews with 16-pixel vertical padding. Without onClick no listener is set,
     * so the row does not react to taps.
     */
    private fun row(text: String, onClick: (() -> Unit)? = null) = TextView(this).apply {
        this.text = text
        setPadding(0, 16, 0, 16)
        onClick?.let { setOnClickListener { it() } }
    }

    /**
     * setIntent keeps getIntent pointing at the newest intent. Only the new request's article and
     * conversation are opened; the wiring done in onCreate stays in place.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        request = readRequest(intent)
        request?.articleId?.let(::showArticle)
        request?.conversationId?.let { id ->
            if (id.startsWith("new_")) startNewConversation(id, request?.defaultMessage) else showConversation(id)
        }
    }

    companion object {
        const val EXTRA_WIDGET_TYPE = "widget_type"
        const val EXTRA_CONVERSATION_ID = "openConversationWithId"
        const val EXTRA_ARTICLE_ID = "openArticleWithId"
        const val EXTRA_DEFAULT_MESSAGE = "openNewConversationWithDefaultMessage"

        /**
         * The widget type must match an enum name exactly, so a missing, unknown or differently
         * cased name gives DEFAULT. A null intent gives DEFAULT with every id null.
         */
        fun readRequest(intent: Intent?): Request {
            val type = intent?.getStringExtra(EXTRA_WIDGET_TYPE)
                ?.let { name -> KusWidgetType.values().firstOrNull { it.name == name } }
                ?: KusWidgetType.DEFAULT
            return Request(
                widgetType = type,
                conversationId = intent?.getStringExtra(EXTRA_CONVERSATION_ID),
                articleId = intent?.getStringExtra(EXTRA_ARTICLE_ID),
                defaultMessage = intent?.getStringExtra(EXTRA_DEFAULT_MESSAGE),
            )
        }
    }
}
