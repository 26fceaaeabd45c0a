/*
 * Converts one suggested reason to and from a JSON object with displayText and value, both
 * optional strings handled by one shared String adapter. Unknown names are skipped, absent ones
 * stay null, and a repeated name keeps the last value read.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusKnowledgeBaseConfig_SuggestedReasonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKnowledgeBaseConfig.SuggestedReason>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "displayText")

    /**
     * 60 is the length of the built text: 21 for the prefix, 38 for the nested class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("KusKnowledgeBaseConfig.SuggestedReason").append(')') }

    /**
     * The local named value holds the reason's value property; in toJson the parameter named value
     * is the whole reason, so value.value is that property.
     */
    public override fun fromJson(reader: JsonReader): KusKnowledgeBaseConfig.SuggestedReason {
        var displayText: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayText = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusKnowledgeBaseConfig.SuggestedReason(
            displayText = displayText,
            value = value
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusKnowledgeBaseConfig.SuggestedReason?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, `value`.displayText)
        writer.name("value")
        nullableStringAdapter.toJson(writer, `value`.value)
        writer.endObject()
    }
}
