/*
 * Converts KusArticleFeedbackResponse to and from JSON, covering rating, suggestedReasons and
 * writtenFeedback but never id. fromJson collects the keys into locals, then builds the object
 * through the Kotlin-generated default-argument constructor, found once by reflection and cached,
 * so that id takes its declared default of an empty string. toJson writes the three JSON fields in
 * a fixed order.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class KusArticleFeedbackResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusArticleFeedbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rating", "suggestedReasons",
            "writtenFeedback")

    private val kusRatingAdapter: JsonAdapter<KusRating> = moshi.adapter(KusRating::class.java,
            emptySet(), "rating")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "suggestedReasons")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "writtenFeedback")

    @Volatile
    private var constructorRef: Constructor<KusArticleFeedbackResponse>? = null

    public override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("KusArticleFeedbackResponse").append(')') }

    public override fun fromJson(reader: JsonReader): KusArticleFeedbackResponse {
        var rating: KusRating? = null
        var suggestedReasons: List<String>? = null
        var writtenFeedback: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rating = kusRatingAdapter.fromJson(reader)
                    // An explicit null for the non-null rating fails immediately, while a missing
                    // key fails later at construction.
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }
                1 -> suggestedReasons = nullableListOfStringAdapter.fromJson(reader)
                2 -> writtenFeedback = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic constructor takes the four properties, an Int bitmask marking which
        // parameters use their defaults, and a marker argument.
        val localConstructor: Constructor<KusArticleFeedbackResponse> = this.constructorRef ?:
                KusArticleFeedbackResponse::class.java.getDeclaredConstructor(String::class.java,
                KusRating::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask -1 sets every bit, but only id has a default, so id becomes the empty string
        // and the null given for it is ignored. The other arguments are used as passed, and the
        // last null fills the marker slot.
        return localConstructor.newInstance(null, rating ?: throw Util.missingProperty("rating",
                "rating", reader), suggestedReasons, writtenFeedback, -1, null)
    }

    public override fun toJson(writer: JsonWriter, `value`: KusArticleFeedbackResponse?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        kusRatingAdapter.toJson(writer, `value`.rating)
        writer.name("suggestedReasons")
        nullableListOfStringAdapter.toJson(writer, `value`.suggestedReasons)
        writer.name("writtenFeedback")
        nullableStringAdapter.toJson(writer, `value`.writtenFeedback)
        writer.endObject()
    }
}
