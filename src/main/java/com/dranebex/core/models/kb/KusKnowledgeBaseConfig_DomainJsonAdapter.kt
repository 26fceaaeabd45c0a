/*
 * Converts the custom-domain part of a knowledge base configuration to and from a JSON object that
 * holds only domainName. Any other name in the object is skipped, and a missing domainName leaves
 * it null.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusKnowledgeBaseConfig_DomainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKnowledgeBaseConfig.Domain>() {
    private val options: JsonReader.Options = JsonReader.Options.of("domainName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "domainName")

    /**
     * 51 is the length of the built text: 21 for the prefix, 29 for the nested class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("KusKnowledgeBaseConfig.Domain").append(')') }

    public override fun fromJson(reader: JsonReader): KusKnowledgeBaseConfig.Domain {
        var domainName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> domainName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusKnowledgeBaseConfig.Domain(
            domainName = domainName
        )
    }

    /**
     * Writes exactly one name, whether or not it holds a value; a null domain throws rather than
     * writing null.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusKnowledgeBaseConfig.Domain?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domainName")
        nullableStringAdapter.toJson(writer, `value`.domainName)
        writer.endObject()
    }
}
