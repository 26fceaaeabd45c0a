/*
 * Converts KusAssistant to and from a JSON object in which id is required and non-null, while
 * publicName and avatarUrl are optional. fromJson collects the three fields into locals in a
 * single pass, skipping unknown names, and builds the assistant only after endObject. toJson
 * writes the three names in declaration order. The two optional strings share one nullable
 * adapter.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusAssistantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusAssistant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "publicName", "avatarUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Requested under the name publicName, but also used for avatarUrl on both read and write.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "publicName")

    /**
     * 34 equals the length of the built text: 21 for the prefix, 12 for the type name and one for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("KusAssistant").append(')') }

    public override fun fromJson(reader: JsonReader): KusAssistant {
        var id: String? = null
        var publicName: String? = null
        var avatarUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id fails here at once with the current path. An id that never appears is
                // caught after the object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("id", "id", reader)
                1 -> publicName = nullableStringAdapter.fromJson(reader)
                2 -> avatarUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"publicName":"Bot"} reaches here with id null and throws missingProperty,
        // while {"id":"a1"} yields an assistant with a null name and avatar.
        return KusAssistant(
            id = id ?: throw KusJsonUtil.missingProperty("id", "id", reader),
            publicName = publicName,
            avatarUrl = avatarUrl
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusAssistant?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("publicName")
        nullableStringAdapter.toJson(writer, `value`.publicName)
        writer.name("avatarUrl")
        nullableStringAdapter.toJson(writer, `value`.avatarUrl)
        writer.endObject()
    }
}
