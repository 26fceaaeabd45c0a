package app.dialog

import androidx.annotation.StringRes

sealed class DialogState {

    /** A dialog with a text title and a text message. */
    data class TextDialog(
        val title:String ,
        val message:String ,
        val errorCode:Int
    ) : DialogState() {
        /**
         * The text reports the class as Dialog, not TextDialog.
         */
        override fun toString(): String =
            "Dialog(title=$title, description=$message, errorCode=$errorCode)"
    }

    /** A dialog whose title and message are string resources. */
    data class IntDialog(
        @StringRes val titleRes:Int ,
        @StringRes val messageRes:Int
    ) : DialogState()

    /** A dialog with a string-resource title and a text message. */
    data class IntTitleDialog(
        @StringRes val titleRes:Int ,
        val message:String
    ) : DialogState()

    /** No dialog: the text [message] is shown as a toast. */
    data class NoneMessage(val message: String): DialogState()

    /** No dialog: the string resource [messageRes] is shown as a toast. */
    data class NoneCode(@StringRes val messageRes: Int): DialogState()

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
