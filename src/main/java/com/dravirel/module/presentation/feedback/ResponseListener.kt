package com.dravirel.module.presentation.feedback

import com.android.volley.Response
import com.dravirel.module.utils.UserKeys
import org.json.JSONObject
import preferences.PreferenceUtils

/**
 * Answer of a profile field update sent from a screen ([owner]). [kind] names the field:
 * 1 is the gender, whose new [value] ("m", "f" or "o") is kept in the preferences once the
 * backend accepted it. Other kinds keep nothing.
 */
class ResponseListener(
    private val kind: Int,
    private val value: String?,
    @Suppress("unused") private val owner: Any?,
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        when (kind) {
            1 -> PreferenceUtils.saveString(value, UserKeys.GENDER.key)
        }
    }
}
