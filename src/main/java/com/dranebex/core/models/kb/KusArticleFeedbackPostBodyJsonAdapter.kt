/*
 * Converts KusArticleFeedbackPostBody to and from a JSON object with a required rating and an
 * optional knowledgeBaseId. The rating is parsed by the KusRating adapter obtained from Moshi, so
 * its JSON form is whatever that adapter produces. fromJson gathers the keys in any order,
 * skipping unknown ones, and fails if rating is null or absent; toJson writes rating first, then
 * knowledgeBaseId.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class KusArticleFeedbackPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusArticleFeedbackPostBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "knowledgeBaseId")

    private val kusRatingAdapter: JsonAdapter<KusRating> = moshi.adapter(KusRating::class.java,
            emptySet(), "rating")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "knowledgeBaseId")

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("KusArticleFeedbackPostBody").append(')') }

    public override fun fromJson(reader: JsonReader): KusArticleFeedbackPostBody {
        var rating: KusRating? = null
        var knowledgeBaseId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rating = kusRatingAdapter.fromJson(reader)
                    // An explicit JSON null for rating fails here at once, naming the path, rather
                    // than being treated like a missing key.
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }
                1 -> knowledgeBaseId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A rating key that never appeared leaves the local null, which fails only after the whole
        // object has been read.
        return KusArticleFeedbackPostBody(
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            knowledgeBaseId = knowledgeBaseId
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusArticleFeedbackPostBody?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        kusRatingAdapter.toJson(writer, `value`.rating)
        writer.name("knowledgeBaseId")
        nullableStringAdapter.toJson(writer, `value`.knowledgeBaseId)
        writer.endObject()
    }
}
