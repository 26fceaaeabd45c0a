/*
 * Reads and writes KusPhone as a JSON object with one phone key, through Moshi's String adapter.
 * KusPhone has no parameters with defaults, so fromJson calls the constructor directly. An absent
 * or null phone both give null, and other keys are skipped.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusPhoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusPhone>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phone")

    public override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("KusPhone").append(')') }

    public override fun fromJson(reader: JsonReader): KusPhone {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated phone key overwrites the earlier value, so the last one wins.
                0 -> phone = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusPhone(
            phone = phone
        )
    }

    /**
     * A null KusPhone throws, so callers that need to write nulls wrap this adapter with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusPhone?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        nullableStringAdapter.toJson(writer, `value`.phone)
        writer.endObject()
    }
}
