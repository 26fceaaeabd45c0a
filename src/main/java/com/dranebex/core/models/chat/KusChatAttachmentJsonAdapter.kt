/*
 * Reads and writes KusChatAttachment as a JSON object whose only required field is id; name,
 * contentType, contentLength and link may be absent or null. fromJson walks the object once,
 * dispatching on the index selectName returns and skipping unknown names, then builds the
 * attachment after endObject. toJson writes the five fields in declaration order. Three adapters
 * cover the field types: a non-null string for id, a nullable string shared by the three text
 * fields, and a nullable long for the size.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusChatAttachmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatAttachment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "contentType", "contentLength", "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Long::class.javaObjectType requests the boxed Long, whose Moshi adapter accepts a JSON null,
     * so a null contentLength simply reads as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "contentLength")

    /**
     * 39 is the exact output length: 21 prefix characters, 17 for the type name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("KusChatAttachment").append(')') }

    public override fun fromJson(reader: JsonReader): KusChatAttachment {
        var id: String? = null
        var name: String? = null
        var contentType: String? = null
        var contentLength: Long? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only id rejects a JSON null; the other four branches store null without
                // complaint.
                0 -> id = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> contentType = nullableStringAdapter.fromJson(reader)
                // An absent key and a JSON null both leave contentLength null, so a caller cannot
                // tell them apart.
                3 -> contentLength = nullableLongAdapter.fromJson(reader)
                4 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An attachment object without id throws missingProperty here. With only {"id":"f1"},
        // every other field comes out null.
        return KusChatAttachment(
            id = id ?: throw KusJsonUtil.missingProperty("id", "id", reader),
            name = name,
            contentType = contentType,
            contentLength = contentLength,
            link = link
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusChatAttachment?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, `value`.contentType)
        writer.name("contentLength")
        // contentLength is passed to the boxed adapter even when it is null. Whether the name is
        // kept in the output depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, `value`.contentLength)
        writer.name("link")
        nullableStringAdapter.toJson(writer, `value`.link)
        writer.endObject()
    }
}
