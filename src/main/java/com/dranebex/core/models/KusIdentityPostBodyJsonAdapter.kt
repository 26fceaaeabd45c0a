/*
 * Reads and writes KusIdentityPostBody, an object whose single field externalToken is a required
 * string. fromJson skips every other name and fails at once on a null token. After endObject it
 * also fails if the token never appeared. toJson writes the one field.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusIdentityPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusIdentityPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("externalToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "externalToken")

    /**
     * 41 matches the built text exactly: 21 prefix characters, 19 for the type name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("KusIdentityPostBody").append(')') }

    public override fun fromJson(reader: JsonReader): KusIdentityPostBody {
        var externalToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If externalToken appears more than once, the last value read is kept.
                0 -> externalToken = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("externalToken", "externalToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} the local is still null here, so missingProperty throws with the
        // reader's path instead of building a body.
        return KusIdentityPostBody(
            externalToken = externalToken ?: throw KusJsonUtil.missingProperty("externalToken", "externalToken", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusIdentityPostBody?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalToken")
        stringAdapter.toJson(writer, `value`.externalToken)
        writer.endObject()
    }
}
