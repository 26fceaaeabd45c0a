/*
 * Converts KusSchedule to and from JSON with Moshi, using one adapter per field type, including
 * nested ones for the hours map and the holiday list. fromJson reads each recognised name into a
 * local, and when default appears it clears that parameter's bit in mask0. After endObject it
 * builds the schedule through the class's synthetic default-argument constructor, found by
 * reflection once and cached in constructorRef, so an absent default takes its declared value
 * false. id is the only property that must be present and non-null. toJson writes all six fields
 * in declaration order.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class KusScheduleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusSchedule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "timezone", "hours", "holidays", "default")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Int::class.javaObjectType makes the innermost element type a boxed Integer, as generic lists
     * require. JSON such as {"1": [[540, 1020]]} becomes a map from "1" to a single list [540,
     * 1020].
     */
    private val nullableMapOfStringListOfListOfIntAdapter: JsonAdapter<Map<String, List<List<Int>>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Int::class.javaObjectType))), emptySet(), "hours")

    /**
     * Each element goes through the KusHoliday adapter that Moshi finds for that class, so one
     * holiday missing startDate or endDate fails the whole schedule.
     */
    private val nullableListOfKusHolidayAdapter: JsonAdapter<List<KusHoliday>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusHoliday::class.java), emptySet(), "holidays")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "default")

    /**
     * Volatile so the cached constructor is published to other threads. A race on first use only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KusSchedule>? = null

    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("KusSchedule").append(')') }

    public override fun fromJson(reader: JsonReader): KusSchedule {
        var id: String? = null
        var name: String? = null
        var timezone: String? = null
        var hours: Map<String, List<List<Int>>>? = null
        var holidays: List<KusHoliday>? = null
        // Placeholder only: while bit 5 of mask0 stays set, the constructor ignores this value and
        // uses the declared default.
        var default: Boolean? = false
        // Every bit starts set. The parameter at position n uses bit n, so default, the sixth
        // parameter, is bit 5, and it is the only bit ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> timezone = nullableStringAdapter.fromJson(reader)
                3 -> hours = nullableMapOfStringListOfListOfIntAdapter.fromJson(reader)
                4 -> holidays = nullableListOfKusHolidayAdapter.fromJson(reader)
                5 -> {
                    // An explicit JSON null is an error, not a request for the default, since only
                    // a value actually read clears the bit.
                    default = booleanAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("default", "default", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffdf.toInt()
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
        val localConstructor: Constructor<KusSchedule> = this.constructorRef ?:
                KusSchedule::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Map::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Worked case: {"id":"s1","default":true} clears bit 5, so mask0 is -33 and the schedule
        // is marked default. Without the default key, mask0 stays -1 and default comes out false.
        // A missing id throws before the constructor runs, because the arguments are evaluated
        // first.
        return localConstructor.newInstance(
            id ?: throw KusJsonUtil.missingProperty("id", "id", reader),
            name,
            timezone,
            hours,
            holidays,
            default,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusSchedule?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, `value`.timezone)
        writer.name("hours")
        // A null hours or holidays is handed to its nullable adapter rather than skipped. Whether
        // it shows up in the output depends on the writer's serializeNulls setting.
        nullableMapOfStringListOfListOfIntAdapter.toJson(writer, `value`.hours)
        writer.name("holidays")
        nullableListOfKusHolidayAdapter.toJson(writer, `value`.holidays)
        writer.name("default")
        booleanAdapter.toJson(writer, `value`.default)
        writer.endObject()
    }
}
