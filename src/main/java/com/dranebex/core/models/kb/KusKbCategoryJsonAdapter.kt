/*
 * Converts knowledge base categories to and from JSON objects, including their nested
 * subcategories and articles. fromJson reads the six known names into locals and skips unknown
 * ones. It then calls the constructor directly, since no parameter has a default, so an absent
 * name leaves its property null. Nested values go through adapters from the same Moshi instance:
 * subcategories are read as lists of this same type, and articles use whatever adapter Moshi holds
 * for KusKbArticle.
 */
package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class KusKbCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKbCategory>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categoryId", "title", "description", "lang", "subcategories", "articles")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "categoryId")

    /**
     * The element type is KusKbCategory itself; Moshi resolves this self-reference while this
     * adapter is still being built, and each level of subcategories is read by a further call on
     * the category adapter.
     */
    private val nullableListOfKusKbCategoryAdapter: JsonAdapter<List<KusKbCategory>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusKbCategory::class.java), emptySet(), "subcategories")

    private val nullableListOfKusKbArticleAdapter: JsonAdapter<List<KusKbArticle>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusKbArticle::class.java), emptySet(), "articles")

    /**
     * 35 is the length of the built text: 21 for the prefix, 13 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("KusKbCategory").append(')') }

    /**
     * No mask is kept because no property has a default: a missing name and an explicit JSON null
     * both give null, and a repeated name keeps the last value read.
     */
    public override fun fromJson(reader: JsonReader): KusKbCategory {
        var categoryId: String? = null
        var title: String? = null
        var description: String? = null
        var lang: String? = null
        var subcategories: List<KusKbCategory>? = null
        var articles: List<KusKbArticle>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryId = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> lang = nullableStringAdapter.fromJson(reader)
                4 -> subcategories = nullableListOfKusKbCategoryAdapter.fromJson(reader)
                5 -> articles = nullableListOfKusKbArticleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KusKbCategory(
            categoryId = categoryId,
            title = title,
            description = description,
            lang = lang,
            subcategories = subcategories,
            articles = articles
        )
    }

    /**
     * The lists are written element by element by their list adapters, which call back into the
     * category adapter for each subcategory and into the article adapter for each article.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusKbCategory?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, `value`.categoryId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, `value`.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, `value`.description)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, `value`.lang)
        writer.name("subcategories")
        nullableListOfKusKbCategoryAdapter.toJson(writer, `value`.subcategories)
        writer.name("articles")
        nullableListOfKusKbArticleAdapter.toJson(writer, `value`.articles)
        writer.endObject()
    }
}
