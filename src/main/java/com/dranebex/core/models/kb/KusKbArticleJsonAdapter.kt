/*
 * Reads and writes knowledge base articles as JSON objects with eight named properties, seven
 * optional strings and the numeric updatedAt. fromJson matches each name against a fixed option
 * table and keeps the values in locals. It records in a bit mask which of the two defaulted
 * properties appeared, then builds the article through a reflected default-argument constructor
 * that it looks up once and caches. toJson writes the same eight names in declaration order
 * through the same shared adapters.
 */
package com.dranebex.core.models.kb

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class KusKbArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusKbArticle>() {
    /**
     * The index of each name here is its branch number in fromJson's when, so reordering or
     * inserting a name must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleId", "title", "body", "lang", "slug", "hash", "knowledgeBaseId", "updatedAt")

    /**
     * One String adapter serves all seven string properties; the third argument only labels the
     * property in lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "articleId")

    /**
     * The boxed Long type is requested so that updatedAt can be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "updatedAt")

    @Volatile
    private var constructorRef: Constructor<KusKbArticle>? = null

    /**
     * The capacity 34 is the exact length of the built text: 21 for the prefix, 12 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("KusKbArticle").append(')') }

    public override fun fromJson(reader: JsonReader): KusKbArticle {
        var articleId: String? = null
        var title: String? = null
        var body: String? = null
        var lang: String? = null
        var slug: String? = null
        var hash: String? = null
        var knowledgeBaseId: String? = null
        var updatedAt: Long? = null
        // All bits start set, and only bits 6 and 7, for knowledgeBaseId and updatedAt, are ever
        // cleared; for example, input that holds only updatedAt ends with mask0 = 0xffffff7f, so
        // knowledgeBaseId takes its default while updatedAt keeps the value read.
        var mask0 = -1
        // The input must be one JSON object, since beginObject and endObject fail on anything
        // else.
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name is read again and the last value wins; for the two defaulted names
            // even an explicit JSON null clears the bit, so that null is kept rather than replaced
            // by the default.
            when (reader.selectName(options)) {
                0 -> articleId = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> lang = nullableStringAdapter.fromJson(reader)
                4 -> slug = nullableStringAdapter.fromJson(reader)
                5 -> hash = nullableStringAdapter.fromJson(reader)
                6 -> {
                    knowledgeBaseId = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    updatedAt = nullableLongAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent parameters keep their bit in the mask and take their Kotlin defaults through the
        // synthetic default-argument constructor.
        val localConstructor: Constructor<KusKbArticle> = this.constructorRef ?:
                KusKbArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order: the eight properties, then the
        // mask, then null for the marker parameter; the set low bits belong to parameters without
        // defaults, so Kotlin ignores them.
        return localConstructor.newInstance(
            articleId,
            title,
            body,
            lang,
            slug,
            hash,
            knowledgeBaseId,
            updatedAt,
            mask0,
            null
        )
    }

    /**
     * Null properties are handed to the value adapters, and the writer's serializeNulls setting
     * decides whether they appear as null or are dropped; a null article throws instead.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusKbArticle?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleId")
        nullableStringAdapter.toJson(writer, `value`.articleId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, `value`.title)
        writer.name("body")
        nullableStringAdapter.toJson(writer, `value`.body)
        writer.name("lang")
        nullableStringAdapter.toJson(writer, `value`.lang)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, `value`.slug)
        writer.name("hash")
        nullableStringAdapter.toJson(writer, `value`.hash)
        writer.name("knowledgeBaseId")
        nullableStringAdapter.toJson(writer, `value`.knowledgeBaseId)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, `value`.updatedAt)
        writer.endObject()
    }
}
