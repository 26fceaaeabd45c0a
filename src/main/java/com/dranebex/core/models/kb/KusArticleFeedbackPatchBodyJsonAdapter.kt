/*
 * Converts KusArticleFeedbackPatchBody to and from a JSON object with the keys writtenFeedback and
 * suggestedReasons. fromJson reads the keys in any order into locals, skips unknown keys and
 * builds the body once the object closes, while toJson always writes both keys in a fixed order.
 * Both fields are nullable, so an absent key and an explicit JSON null both yield null.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class KusArticleFeedbackPatchBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusArticleFeedbackPatchBody>() {
    /**
     * selectName returns the position of a matched name in this list, so the order here fixes the
     * indexes 0 and 1 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("writtenFeedback",
            "suggestedReasons")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "writtenFeedback")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "suggestedReasons")

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("KusArticleFeedbackPatchBody").append(')') }

    public override fun fromJson(reader: JsonReader): KusArticleFeedbackPatchBody {
        var writtenFeedback: String? = null
        var suggestedReasons: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> writtenFeedback = nullableStringAdapter.fromJson(reader)
                1 -> suggestedReasons = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusArticleFeedbackPatchBody(
            writtenFeedback = writtenFeedback,
            suggestedReasons = suggestedReasons
        )
    }

    /**
     * A null field is passed on as a JSON null, so whether its key appears in the output depends
     * on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusArticleFeedbackPatchBody?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("writtenFeedback")
        nullableStringAdapter.toJson(writer, `value`.writtenFeedback)
        writer.name("suggestedReasons")
        nullableListOfStringAdapter.toJson(writer, `value`.suggestedReasons)
        writer.endObject()
    }
}
