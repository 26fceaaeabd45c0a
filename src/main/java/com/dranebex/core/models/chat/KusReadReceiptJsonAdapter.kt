/*
 * Reads and writes KusReadReceipt as a JSON object with a single readAt number. Because readAt
 * defaults to the current time, fromJson tracks in a one-bit mask whether the key appeared. It
 * then builds the receipt through the default-argument constructor, looked up once and cached in
 * constructorRef.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class KusReadReceiptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusReadReceipt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("readAt")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "readAt")

    @Volatile
    private var constructorRef: Constructor<KusReadReceipt>? = null

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("KusReadReceipt").append(')') }

    public override fun fromJson(reader: JsonReader): KusReadReceipt {
        // Starts at 0L so the primitive parameter never receives null; when readAt is absent, the
        // set bit makes the constructor compute System.currentTimeMillis() and ignore this value.
        var readAt: Long? = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws instead of falling back to the current time.
                    readAt = longAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("readAt", "readAt", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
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
        val localConstructor: Constructor<KusReadReceipt> = this.constructorRef ?:
                KusReadReceipt::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {} passes 0L with mask0 = -1, giving a receipt stamped at decoding time;
        // {"readAt":42} passes 42 with bit 0 cleared, so readAt is 42.
        return localConstructor.newInstance(
            readAt,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusReadReceipt?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("readAt")
        longAdapter.toJson(writer, `value`.readAt)
        writer.endObject()
    }
}
