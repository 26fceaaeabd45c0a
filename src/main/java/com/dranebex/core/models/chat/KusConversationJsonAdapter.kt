/*
 * Converts KusConversation to and from JSON with Moshi. fromJson reads keys in any order and sends
 * each one through options to an adapter for its type. It keeps a bit mask of which parameters
 * with defaults appeared. After the object ends, it checks that id is present and calls the
 * default-argument constructor, cached in constructorRef, so absent keys get the defaults declared
 * on KusConversation. toJson writes all twelve constructor properties, and the transient preview,
 * mergedTo and satisfaction are neither read nor written here.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class KusConversationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusConversation>() {
    /**
     * The branch numbers in fromJson are positions in this list, so reordering it means
     * renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "status", "createdAt", "lastMessageAt", "endedAt", "deleted", "draft", "unreadMessageCount", "users", "assistantId", "brandId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed type lets createdAt, lastMessageAt and endedAt read a JSON null as null; they have
     * no defaults, so an absent key also yields null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "createdAt")

    /**
     * Shared by deleted and draft; unlike the nullable adapters, a null result from it is rejected
     * by the caller.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "deleted")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadMessageCount")

    private val nullableSetOfKusUserAdapter: JsonAdapter<Set<KusUser>?> = moshi.adapter(Types.newParameterizedType(Set::class.java, KusUser::class.java), emptySet(), "users")

    /**
     * Cache of the default-argument constructor, looked up on first use; a race between threads
     * only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KusConversation>? = null

    /**
     * The capacity 37 is exactly the 21 + 15 + 1 characters appended.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("KusConversation").append(')') }

    public override fun fromJson(reader: JsonReader): KusConversation {
        var id: String? = null
        var name: String? = null
        var status: String? = null
        var createdAt: Long? = null
        var lastMessageAt: Long? = null
        var endedAt: Long? = null
        // These start at the declared defaults, so a non-null value reaches the primitive
        // parameters even when the key is absent; the mask bit, still set, then makes the
        // constructor use its own default instead.
        var deleted: Boolean? = false
        var draft: Boolean? = false
        var unreadMessageCount: Int? = 0
        var users: Set<KusUser>? = null
        var assistantId: String? = null
        var brandId: String? = null
        // Bit n is constructor parameter n: deleted is bit 6 (0x40), draft 7 (0x80) and
        // unreadMessageCount 8 (0x100), up to brandId at 11 (0x800).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("id", "id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableStringAdapter.fromJson(reader)
                3 -> createdAt = nullableLongAdapter.fromJson(reader)
                4 -> lastMessageAt = nullableLongAdapter.fromJson(reader)
                5 -> endedAt = nullableLongAdapter.fromJson(reader)
                6 -> {
                    // An explicit null is an error rather than a fallback to false; only an absent
                    // key gets the default.
                    deleted = booleanAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("deleted", "deleted", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    draft = booleanAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("draft", "draft", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    unreadMessageCount = intAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("unreadMessageCount", "unreadMessageCount", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    users = nullableSetOfKusUserAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    assistantId = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    brandId = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffff7ff.toInt()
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
        val localConstructor: Constructor<KusConversation> = this.constructorRef ?:
                KusConversation::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Set::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"id":"c1","draft":true,"status":"done"} ends with mask0 = 0xffffff7f, since
        // only bit 7 was cleared. draft becomes true, deleted false, unreadMessageCount 0, and
        // users, assistantId and brandId null from their defaults. isConversationClosed is then
        // true because status is "done".
        return localConstructor.newInstance(
            id ?: throw KusJsonUtil.missingProperty("id", "id", reader),
            name,
            status,
            createdAt,
            lastMessageAt,
            endedAt,
            deleted,
            draft,
            unreadMessageCount,
            users,
            assistantId,
            brandId,
            mask0,
            null
        )
    }

    /**
     * Properties are written in constructor order; the transient preview, mergedTo and
     * satisfaction never reach the JSON, and a null conversation throws unless wrapped with
     * nullSafe.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusConversation?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("status")
        nullableStringAdapter.toJson(writer, `value`.status)
        writer.name("createdAt")
        nullableLongAdapter.toJson(writer, `value`.createdAt)
        writer.name("lastMessageAt")
        nullableLongAdapter.toJson(writer, `value`.lastMessageAt)
        writer.name("endedAt")
        nullableLongAdapter.toJson(writer, `value`.endedAt)
        writer.name("deleted")
        booleanAdapter.toJson(writer, `value`.deleted)
        writer.name("draft")
        booleanAdapter.toJson(writer, `value`.draft)
        writer.name("unreadMessageCount")
        intAdapter.toJson(writer, `value`.unreadMessageCount)
        writer.name("users")
        nullableSetOfKusUserAdapter.toJson(writer, `value`.users)
        writer.name("assistantId")
        nullableStringAdapter.toJson(writer, `value`.assistantId)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, `value`.brandId)
        writer.endObject()
    }
}
