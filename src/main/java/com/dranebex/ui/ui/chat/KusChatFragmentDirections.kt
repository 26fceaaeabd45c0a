/*
 * Describes the navigation actions that lead away from the chat screen. Each nested data class
 * pairs one action id from R.id with the arguments that action carries. The companion functions
 * are the entry points callers use to build these NavDirections. Arguments are rebuilt into a
 * fresh Bundle each time they are read, so the keys used here are the names the destination has to
 * read back.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusSatisfaction
import com.dranebex.ui.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its nested types and its
 * companion are used.
 */
class KusChatFragmentDirections private constructor() {
    data class ShowEndChatBottomSheet(val conversationId: String) :
        NavDirections {
        override val actionId: Int get() = R.id.showEndChatBottomSheet
        /**
         * The getter builds a new Bundle on every access, so it always reflects the current
         * property values of this instance.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("conversationId", this@ShowEndChatBottomSheet.conversationId)
        }
    }

    data class ActionShowLargeImageviewer(
        val conversationId: String,
        val currentImageUrl: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_show_large_imageviewer
        override val arguments: Bundle get() = Bundle().apply {
            putString("conversationId", this@ActionShowLargeImageviewer.conversationId)
            // This key is snake case while the other key is camel case, and the receiver has to
            // read each exact string.
            putString("current_image_url", this@ActionShowLargeImageviewer.currentImageUrl)
        }
    }

    data class ShowCsatResponseBottomSheet(val csat: KusSatisfaction) :
        NavDirections {
        override val actionId: Int get() = R.id.showCsatResponseBottomSheet
        override val arguments: Bundle get() = Bundle().apply {
            // Stored as Parcelable when possible, otherwise as Serializable
            if (Parcelable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
                putParcelable("csat", this@ShowCsatResponseBottomSheet.csat as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KusSatisfaction::class.java)) {
                putSerializable("csat", this@ShowCsatResponseBottomSheet.csat as Serializable)
            } else {
                // This is thrown only when arguments is read, typically during navigation, not
                // when the direction object is built.
                throw UnsupportedOperationException(
                    KusSatisfaction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    /**
     * With the defaults, the Bundle holds conversationId "1". The defaultMessage key is still
     * written with a null value rather than being left out.
     */
    data class ActionOpenNewConversation(
        val conversationId: String? = "1",
        val defaultMessage: String? = null
    ) :
        NavDirections {
        override val actionId: Int get() = R.id.action_open_new_conversation
        override val arguments: Bundle get() = Bundle().apply {
            putString("conversationId", this@ActionOpenNewConversation.conversationId)
            putString("defaultMessage", this@ActionOpenNewConversation.defaultMessage)
        }
    }

    /**
     * Unlike the other optional values, articleId is non-nullable and falls back to "1". The
     * knowledgeBaseId value may be null and is stored as null in that case.
     */
    data class ShowKbDeflectArticle(
        val articleId: String = "1",
        val knowledgeBaseId: String? = null
    ) :
        NavDirections {
        override val actionId: Int get() = R.id.showKbDeflectArticle
        override val arguments: Bundle get() = Bundle().apply {
            putString("articleId", this@ShowKbDeflectArticle.articleId)
            putString("knowledgeBaseId", this@ShowKbDeflectArticle.knowledgeBaseId)
        }
    }

    /**
     * This follows the same Parcelable or Serializable choice as the satisfaction sheet, under the
     * key "mll_child".
     */
    data class ShowMLLBottomSheet(val mllChild: KusMLLChild) :
        NavDirections {
        override val actionId: Int get() = R.id.showMLLBottomSheet
        override val arguments: Bundle get() = Bundle().apply {
            // Stored as Parcelable when possible, otherwise as Serializable
            if (Parcelable::class.java.isAssignableFrom(KusMLLChild::class.java)) {
                putParcelable("mll_child", this@ShowMLLBottomSheet.mllChild as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KusMLLChild::class.java)) {
                putSerializable("mll_child", this@ShowMLLBottomSheet.mllChild as Serializable)
            } else {
                throw UnsupportedOperationException(
                    KusMLLChild::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id, so this confirmation step passes no
         * arguments.
         */
        fun showCsatconfirmation(): NavDirections = ActionOnlyNavDirections(R.id.showCsatconfirmation)
        fun showEndChatBottomSheet(conversationId: String): NavDirections =
            ShowEndChatBottomSheet(conversationId)

        fun actionShowLargeImageviewer(conversationId: String, currentImageUrl: String): NavDirections =
            ActionShowLargeImageviewer(conversationId, currentImageUrl)

        fun showCsatResponseBottomSheet(csat: KusSatisfaction): NavDirections =
            ShowCsatResponseBottomSheet(csat)

        /**
         * These defaults repeat those of ActionOpenNewConversation, so calling it with no
         * arguments targets conversation "1" with no preset message.
         */
        fun actionOpenNewConversation(
            conversationId: String?
                = "1",
            defaultMessage: String? = null
        ): NavDirections =
            ActionOpenNewConversation(conversationId, defaultMessage)

        fun showKbDeflectArticle(articleId: String = "1", knowledgeBaseId: String? = null): NavDirections =
            ShowKbDeflectArticle(articleId, knowledgeBaseId)

        fun showMLLBottomSheet(mllChild: KusMLLChild): NavDirections = ShowMLLBottomSheet(mllChild)
    }
}
