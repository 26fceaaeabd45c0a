package app.dialog

import androidx.annotation.StringRes

sealed class DialogState {

    data class Dialog2(
        val title:String ,
        val description:String ,
        val errorCode:Int
    ) : DialogState() {
        /**
         * The text reports the class as Dialog, not Dialog2.
         */
        override fun toString(): String =
            "Dialog(title=$title, description=$description, errorCode=$errorCode)"
    }

    data class IDialog(
        @StringRes val title:Int ,
        @StringRes val description:Int
    ) : DialogState()

    data class ISDialog(
        @StringRes val title:Int ,
        val description:String
    ) : DialogState()

    data class None(val message: String): DialogState()

    /** An alert with a [title] and a [message]. */
    data class TextDialog(val title: String, val message: String) : DialogState()

    /** An alert with a title string resource ([titleId]) and a [message]. */
    data class IntTitleDialog(@StringRes val titleId: Int, val message: String) : DialogState() {
        val titleRes: Int get() = titleId
    }

    /** An alert whose title and message are string resources. */
    data class IntDialog(@StringRes val titleRes: Int, @StringRes val messageRes: Int) : DialogState()

    /** A toast with [message]. */
    data class NoneMessage(val message: String) : DialogState()

    /** A toast with the string resource [messageRes]. */
    data class NoneCode(@StringRes val messageRes: Int) : DialogState() {
        val code: Int get() = messageRes
    }

    data class INone(val message: Int): DialogState()

    /**
     * All SnackBar instances are equal and share one hash code, because it carries no data.
     */
    class SnackBar : DialogState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is SnackBar
        }

        override fun hashCode(): Int = 0

        /**
         * This is a fixed text; there is no message field behind it.
         */
        override fun toString(): String = "SnackBar(message=0)"
    }

}
