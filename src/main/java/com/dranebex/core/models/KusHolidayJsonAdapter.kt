/*
 * Reads and writes KusHoliday as a JSON object with a nullable name and two required
 * epoch-millisecond longs. fromJson reads the object in one pass, keeping each recognised field in
 * a nullable local and skipping unknown names. It checks the required dates only after endObject.
 * toJson writes all three names in the same order, and the two date fields share one adapter.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class KusHolidayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusHoliday>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "startDate", "endDate")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Long::class.java is the primitive long type here; this one adapter reads and writes both
     * startDate and endDate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startDate")

    /**
     * 32 is the exact length of the built text: the 21-character prefix, 10 for the type name and
     * one parenthesis.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("KusHoliday").append(')') }

    public override fun fromJson(reader: JsonReader): KusHoliday {
        var name: String? = null
        var startDate: Long? = null
        var endDate: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // name is optional: a JSON null and an absent key both leave it null, and no error
                // is raised.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> startDate = longAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("startDate", "startDate", reader)
                2 -> endDate = longAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("endDate", "endDate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Dates that never appeared are still null here and fail with missingProperty. For
        // example, an object holding only name throws for startDate, because startDate is checked
        // before endDate.
        return KusHoliday(
            name = name,
            startDate = startDate ?: throw KusJsonUtil.missingProperty("startDate", "startDate", reader),
            endDate = endDate ?: throw KusJsonUtil.missingProperty("endDate", "endDate", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusHoliday?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // A null name is handed to the nullable adapter. Whether the name and null show up in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("startDate")
        longAdapter.toJson(writer, `value`.startDate)
        writer.name("endDate")
        longAdapter.toJson(writer, `value`.endDate)
        writer.endObject()
    }
}
