package validation

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the "invalid e-mail" error of [layout] as soon as the user edits [editText] again; the
 * address is checked when it is sent.
 */
class EmailTextWatcher(private val editText: EditText, private val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (layout.error != null) layout.error = null
    }

    override fun afterTextChanged(s: Editable?) {}
}
