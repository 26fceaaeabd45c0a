/*
 * Reads and writes KusEmail as a JSON object with one email key, through Moshi's String adapter.
 * KusEmail has no parameters with defaults, so fromJson calls the constructor directly. An absent
 * or null email both give null, and other keys are skipped.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusEmail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("KusEmail").append(')') }

    public override fun fromJson(reader: JsonReader): KusEmail {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated email key overwrites the earlier value, so the last one wins.
                0 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusEmail(
            email = email
        )
    }

    /**
     * A null KusEmail throws, so callers that need to write nulls wrap this adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusEmail?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, `value`.email)
        writer.endObject()
    }
}
