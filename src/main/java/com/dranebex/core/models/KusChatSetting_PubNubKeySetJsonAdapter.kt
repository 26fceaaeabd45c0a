/*
 * Converts the publish and subscribe keys held by KusChatSetting.PubNubKeySet to and from a JSON
 * object with Moshi. fromJson reads the object in one pass and collects each key into a local, so
 * both keys must be present and non-null. It builds the value only after endObject. toJson writes
 * both names in a fixed order, and the single string adapter serves both fields.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusChatSetting_PubNubKeySetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatSetting.PubNubKeySet>() {
    /**
     * selectName returns a name's position in this list: 0 for publishKey, 1 for subscribeKey, or
     * -1 for any other name. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publishKey", "subscribeKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "publishKey")

    /**
     * The capacity 49 is the exact length of the result: 21 characters of prefix, 27 of type name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("KusChatSetting.PubNubKeySet").append(')') }

    public override fun fromJson(reader: JsonReader): KusChatSetting.PubNubKeySet {
        var publishKey: String? = null
        var subscribeKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once with the reader's current path. A repeated key
                // just overwrites the earlier value.
                0 -> publishKey = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("publishKey", "publishKey", reader)
                1 -> subscribeKey = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("subscribeKey", "subscribeKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that null reaches missingProperty
        // here, after the whole object has been consumed.
        return KusChatSetting.PubNubKeySet(
            publishKey = publishKey ?: throw KusJsonUtil.missingProperty("publishKey", "publishKey", reader),
            subscribeKey = subscribeKey ?: throw KusJsonUtil.missingProperty("subscribeKey", "subscribeKey", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusChatSetting.PubNubKeySet?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publishKey")
        stringAdapter.toJson(writer, `value`.publishKey)
        writer.name("subscribeKey")
        stringAdapter.toJson(writer, `value`.subscribeKey)
        writer.endObject()
    }
}
