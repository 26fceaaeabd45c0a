/*
 * Converts KusChatMessage to and from JSON objects with Moshi. fromJson reads keys in any order
 * and sends each one through options to an adapter for its type. It records in a bit mask which
 * parameters with defaults appeared. After the object ends, it checks the three required values
 * and builds the message reflectively. toJson writes all eight properties in a fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class KusChatMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatMessage>() {
    /**
     * selectName returns a key's position in this list, so the branch numbers in fromJson depend
     * on this order; keys not in the list give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "conversationId", "body", "direction", "createdAt", "sentById", "attachments", "sentByUser")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by conversationId, body and sentById; the name given is only that of the first
     * property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "conversationId")

    private val kusChatMessageDirectionAdapter: JsonAdapter<KusChatMessageDirection> = moshi.adapter(KusChatMessageDirection::class.java, emptySet(), "direction")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "createdAt")

    private val nullableListOfKusChatAttachmentAdapter: JsonAdapter<List<KusChatAttachment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusChatAttachment::class.java), emptySet(), "attachments")

    private val nullableKusUserAdapter: JsonAdapter<KusUser?> = moshi.adapter(KusUser::class.java, emptySet(), "sentByUser")

    @Volatile
    private var constructorRef: Constructor<KusChatMessage>? = null

    /**
     * The capacity 36 is exactly the 21 + 14 + 1 characters appended.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("KusChatMessage").append(')') }

    public override fun fromJson(reader: JsonReader): KusChatMessage {
        var id: String? = null
        var conversationId: String? = null
        var body: String? = null
        var direction: KusChatMessageDirection? = null
        var createdAt: Long? = null
        var sentById: String? = null
        var attachments: List<KusChatAttachment>? = null
        var sentByUser: KusUser? = null
        // Every bit starts set, and bit n stands for constructor parameter n: sentById at position
        // 5 is 0x20, attachments 0x40 and sentByUser 0x80, each cleared below when its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here, while a missing id fails later through missingProperty;
                // a repeated key just overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("id", "id", reader)
                // No mask bit changes, so the value read, or null when the key is absent, reaches
                // the constructor unchanged.
                1 -> conversationId = nullableStringAdapter.fromJson(reader)
                2 -> body = nullableStringAdapter.fromJson(reader)
                3 -> direction = kusChatMessageDirectionAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("direction", "direction", reader)
                4 -> createdAt = longAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("createdAt", "createdAt", reader)
                5 -> {
                    sentById = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    attachments = nullableListOfKusChatAttachmentAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sentByUser = nullableKusUserAdapter.fromJson(reader)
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
        val localConstructor: Constructor<KusChatMessage> = this.constructorRef ?:
                KusChatMessage::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, KusChatMessageDirection::class.java, Long::class.javaPrimitiveType, String::class.java, List::class.java, KusUser::class.java,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"id":"m1","direction":"USER","createdAt":5,"attachments":[]} ends with mask0 =
        // 0xffffffbf, so sentById and sentByUser take whatever defaults KusChatMessage declares,
        // while attachments is the empty list. The final null fills the constructor's marker
        // parameter.
        return localConstructor.newInstance(
            id ?: throw KusJsonUtil.missingProperty("id", "id", reader),
            conversationId,
            body,
            direction ?: throw KusJsonUtil.missingProperty("direction", "direction", reader),
            createdAt ?: throw KusJsonUtil.missingProperty("createdAt", "createdAt", reader),
            sentById,
            attachments,
            sentByUser,
            mask0,
            null
        )
    }

    /**
     * Writes the properties in the same order as options, nulls included, and leaves it to the
     * writer's null setting whether those appear; a null message throws, so nullable uses need the
     * nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusChatMessage?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, `value`.conversationId)
        writer.name("body")
        nullableStringAdapter.toJson(writer, `value`.body)
        writer.name("direction")
        kusChatMessageDirectionAdapter.toJson(writer, `value`.direction)
        writer.name("createdAt")
        longAdapter.toJson(writer, `value`.createdAt)
        writer.name("sentById")
        nullableStringAdapter.toJson(writer, `value`.sentById)
        writer.name("attachments")
        nullableListOfKusChatAttachmentAdapter.toJson(writer, `value`.attachments)
        writer.name("sentByUser")
        nullableKusUserAdapter.toJson(writer, `value`.sentByUser)
        writer.endObject()
    }
}
