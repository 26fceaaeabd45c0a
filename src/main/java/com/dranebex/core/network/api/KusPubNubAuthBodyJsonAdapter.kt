/*
 * Reads and writes the single-field KusPubNubAuthBody JSON object through Moshi, handing the
 * boolean itself to the Boolean adapter taken from the Moshi instance. fromJson walks the object's
 * names, keeps the last "authorize" value it sees and skips every other name, then builds the
 * body. toJson always writes exactly that one field.
 */
package com.dranebex.core.network.api

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class KusPubNubAuthBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusPubNubAuthBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authorize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "authorize")

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("KusPubNubAuthBody").append(')') }

    public override fun fromJson(reader: JsonReader): KusPubNubAuthBody {
        var authorize: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "authorize" fails here at once instead of being
                // treated as an absent key.
                0 -> authorize = booleanAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("authorize", "authorize", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "authorize" key is reported only after the whole object has been read.
        return KusPubNubAuthBody(
            authorize = authorize ?: throw KusJsonUtil.missingProperty("authorize", "authorize", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusPubNubAuthBody?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorize")
        booleanAdapter.toJson(writer, `value`.authorize)
        writer.endObject()
    }
}
