/*
 * Converts a knowledge base configuration to and from a JSON object with the names id, domain and
 * articleSurvey. The two nested objects are handed to the Domain and ArticleSurvey adapters that
 * Moshi supplies. This class only routes each name to the right adapter and gathers the results.
 * Unknown names are skipped, and absent ones stay null because the constructor is called with
 * every local as read.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusKnowledgeBaseConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKnowledgeBaseConfig>() {
    /**
     * The option order gives the when branches 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "domain", "articleSurvey")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableKusKnowledgeBaseConfigDomainAdapter: JsonAdapter<KusKnowledgeBaseConfig.Domain?> = moshi.adapter(KusKnowledgeBaseConfig.Domain::class.java, emptySet(), "domain")

    private val nullableKusKnowledgeBaseConfigArticleSurveyAdapter: JsonAdapter<KusKnowledgeBaseConfig.ArticleSurvey?> = moshi.adapter(KusKnowledgeBaseConfig.ArticleSurvey::class.java, emptySet(), "articleSurvey")

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("KusKnowledgeBaseConfig").append(')') }

    /**
     * Each nested adapter consumes its whole nested object from the reader, so the loop resumes at
     * the next name of this object.
     */
    public override fun fromJson(reader: JsonReader): KusKnowledgeBaseConfig {
        var id: String? = null
        var domain: KusKnowledgeBaseConfig.Domain? = null
        var articleSurvey: KusKnowledgeBaseConfig.ArticleSurvey? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> domain = nullableKusKnowledgeBaseConfigDomainAdapter.fromJson(reader)
                2 -> articleSurvey = nullableKusKnowledgeBaseConfigArticleSurveyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusKnowledgeBaseConfig(
            id = id,
            domain = domain,
            articleSurvey = articleSurvey
        )
    }

    /**
     * A null configuration throws, while null nested values are passed on to the nested adapters
     * as they are.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusKnowledgeBaseConfig?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, `value`.id)
        writer.name("domain")
        nullableKusKnowledgeBaseConfigDomainAdapter.toJson(writer, `value`.domain)
        writer.name("articleSurvey")
        nullableKusKnowledgeBaseConfigArticleSurveyAdapter.toJson(writer, `value`.articleSurvey)
        writer.endObject()
    }
}
