/*
 * Converts the article survey settings to and from JSON: two optional flags, a list of suggested
 * reasons and two confirmation messages. fromJson maps each of five names to a local through three
 * shared adapters, one for the flags, one for the reason list and one for the messages. It skips
 * any other name and builds the survey from the locals, and toJson writes the five names back in
 * the same order. No property has a default, so an absent name leaves its property null.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class KusKnowledgeBaseConfig_ArticleSurveyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKnowledgeBaseConfig.ArticleSurvey>() {
    private val options: JsonReader.Options = JsonReader.Options.of("suggestedReasonsEnabled", "writtenFeedbackEnabled", "suggestedReasons", "positiveConfirmationMessage", "negativeConfirmationMessage")

    /**
     * The boxed Boolean type lets a flag be null, so a missing flag is never turned into false
     * here; both flags share this adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "suggestedReasonsEnabled")

    /**
     * Each list element is read and written by the adapter Moshi holds for SuggestedReason, and
     * the declared element type allows null entries.
     */
    private val nullableListOfKusKnowledgeBaseConfigSuggestedReasonNullableAdapter: JsonAdapter<List<KusKnowledgeBaseConfig.SuggestedReason?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusKnowledgeBaseConfig.SuggestedReason::class.java), emptySet(), "suggestedReasons")

    /**
     * Shared by both confirmation messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "positiveConfirmationMessage")

    /**
     * 58 = 21 for the prefix + 36 for the nested class name + 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("KusKnowledgeBaseConfig.ArticleSurvey").append(')') }

    public override fun fromJson(reader: JsonReader): KusKnowledgeBaseConfig.ArticleSurvey {
        var suggestedReasonsEnabled: Boolean? = null
        var writtenFeedbackEnabled: Boolean? = null
        var suggestedReasons: List<KusKnowledgeBaseConfig.SuggestedReason?>? = null
        var positiveConfirmationMessage: String? = null
        var negativeConfirmationMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order of names in options, and a repeated name keeps
            // the last value read.
            when (reader.selectName(options)) {
                0 -> suggestedReasonsEnabled = nullableBooleanAdapter.fromJson(reader)
                1 -> writtenFeedbackEnabled = nullableBooleanAdapter.fromJson(reader)
                2 -> suggestedReasons = nullableListOfKusKnowledgeBaseConfigSuggestedReasonNullableAdapter.fromJson(reader)
                3 -> positiveConfirmationMessage = nullableStringAdapter.fromJson(reader)
                4 -> negativeConfirmationMessage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusKnowledgeBaseConfig.ArticleSurvey(
            suggestedReasonsEnabled = suggestedReasonsEnabled,
            writtenFeedbackEnabled = writtenFeedbackEnabled,
            suggestedReasons = suggestedReasons,
            positiveConfirmationMessage = positiveConfirmationMessage,
            negativeConfirmationMessage = negativeConfirmationMessage
        )
    }

    /**
     * Writes the five names in the order of options; a null survey throws rather than writing
     * null.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusKnowledgeBaseConfig.ArticleSurvey?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestedReasonsEnabled")
        nullableBooleanAdapter.toJson(writer, `value`.suggestedReasonsEnabled)
        writer.name("writtenFeedbackEnabled")
        nullableBooleanAdapter.toJson(writer, `value`.writtenFeedbackEnabled)
        writer.name("suggestedReasons")
        nullableListOfKusKnowledgeBaseConfigSuggestedReasonNullableAdapter.toJson(writer, `value`.suggestedReasons)
        writer.name("positiveConfirmationMessage")
        nullableStringAdapter.toJson(writer, `value`.positiveConfirmationMessage)
        writer.name("negativeConfirmationMessage")
        nullableStringAdapter.toJson(writer, `value`.negativeConfirmationMessage)
        writer.endObject()
    }
}
