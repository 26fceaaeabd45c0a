/*
 * Reads and writes KusChatSetting as a JSON object with Moshi. fromJson matches each key against a
 * fixed name list by index and fills local variables. It tracks in a bit mask whether the one
 * defaulted parameter was present, then calls KusChatSetting's default-argument constructor
 * through reflection, cached after the first lookup. toJson writes all eighteen fields under the
 * same names, so its output reads back through fromJson.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class KusChatSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusChatSetting>() {
    /**
     * Each name's position is the index selectName returns and the when branch that handles it, so
     * reordering this list breaks fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "teamName", "teamIconUrl", "greeting", "waitMessage", "offHoursMessage", "offHoursImageUrl", "scheduleId", "knowledgeBaseId", "brandId", "activeAssistant", "noHistory", "singleSessionChat", "showBrandingIdentifier", "showTypingIndicatorCustomerWeb", "isPushNotificationEnabled", "sharedPubNubKeySet", "orgPubNubKeysets")

    /**
     * The last argument names the field in Moshi's messages; enabled takes the primitive boolean
     * adapter because its property is non-null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "teamName")

    /**
     * javaObjectType gives the boxed Boolean adapter, so a JSON null is accepted for the nullable
     * flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "noHistory")

    private val kusChatSettingPubNubKeySetAdapter: JsonAdapter<KusChatSetting.PubNubKeySet> = moshi.adapter(KusChatSetting.PubNubKeySet::class.java, emptySet(), "sharedPubNubKeySet")

    /**
     * A List of PubNubKeySet built with Types.newParameterizedType, so each element is read with
     * the key set adapter.
     */
    private val nullableListOfKusChatSettingPubNubKeySetAdapter: JsonAdapter<List<KusChatSetting.PubNubKeySet>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusChatSetting.PubNubKeySet::class.java), emptySet(), "orgPubNubKeysets")

    /**
     * Cached reflective constructor; two threads may both look it up on first use, which only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KusChatSetting>? = null

    /**
     * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the class
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("KusChatSetting").append(')') }

    public override fun fromJson(reader: JsonReader): KusChatSetting {
        // Starts at false, like the Kotlin default, but the constructor uses it only when bit 0 of
        // the mask is cleared.
        var enabled: Boolean? = false
        var teamName: String? = null
        var teamIconUrl: String? = null
        var greeting: String? = null
        var waitMessage: String? = null
        var offHoursMessage: String? = null
        var offHoursImageUrl: String? = null
        var scheduleId: String? = null
        var knowledgeBaseId: String? = null
        var brandId: String? = null
        var activeAssistant: String? = null
        var noHistory: Boolean? = null
        var singleSessionChat: Boolean? = null
        var showBrandingIdentifier: Boolean? = null
        var showTypingIndicatorCustomerWeb: Boolean? = null
        var isPushNotificationEnabled: Boolean? = null
        // Required: it stays null until its key is read, and if the key never appears, the
        // missingProperty check below throws.
        var sharedPubNubKeySet: KusChatSetting.PubNubKeySet? = null
        var orgPubNubKeysets: List<KusChatSetting.PubNubKeySet>? = null
        // All 32 bits are set, one per parameter asking for its default. Only bit 0, for enabled,
        // is ever cleared, since enabled is the one parameter with a default. With "enabled": true
        // in the JSON the mask becomes -2 and true is used; without the key it stays -1 and the
        // constructor falls back to false.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here is an error, never a fallback to false.
                    enabled = booleanAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("enabled", "enabled", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // For nullable fields, an explicit null and a missing key end the same way, as
                // null.
                1 -> teamName = nullableStringAdapter.fromJson(reader)
                2 -> teamIconUrl = nullableStringAdapter.fromJson(reader)
                3 -> greeting = nullableStringAdapter.fromJson(reader)
                4 -> waitMessage = nullableStringAdapter.fromJson(reader)
                5 -> offHoursMessage = nullableStringAdapter.fromJson(reader)
                6 -> offHoursImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> scheduleId = nullableStringAdapter.fromJson(reader)
                8 -> knowledgeBaseId = nullableStringAdapter.fromJson(reader)
                9 -> brandId = nullableStringAdapter.fromJson(reader)
                10 -> activeAssistant = nullableStringAdapter.fromJson(reader)
                11 -> noHistory = nullableBooleanAdapter.fromJson(reader)
                12 -> singleSessionChat = nullableBooleanAdapter.fromJson(reader)
                13 -> showBrandingIdentifier = nullableBooleanAdapter.fromJson(reader)
                14 -> showTypingIndicatorCustomerWeb = nullableBooleanAdapter.fromJson(reader)
                15 -> isPushNotificationEnabled = nullableBooleanAdapter.fromJson(reader)
                // An explicit null throws here; a missing key is caught after the loop.
                16 -> sharedPubNubKeySet = kusChatSettingPubNubKeySetAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("sharedPubNubKeySet", "sharedPubNubKeySet", reader)
                17 -> orgPubNubKeysets = nullableListOfKusChatSettingPubNubKeySetAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader stays positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent parameters keep their bit in the mask and take their Kotlin defaults through the
        // synthetic default-argument constructor.
        val localConstructor: Constructor<KusChatSetting> = this.constructorRef ?:
                KusChatSetting::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, KusChatSetting.PubNubKeySet::class.java, List::class.java,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the declared parameter order and the types given to
        // getDeclaredConstructor, then come the mask and a null for the marker slot.
        return localConstructor.newInstance(
            enabled,
            teamName,
            teamIconUrl,
            greeting,
            waitMessage,
            offHoursMessage,
            offHoursImageUrl,
            scheduleId,
            knowledgeBaseId,
            brandId,
            activeAssistant,
            noHistory,
            singleSessionChat,
            showBrandingIdentifier,
            showTypingIndicatorCustomerWeb,
            isPushNotificationEnabled,
            sharedPubNubKeySet ?: throw KusJsonUtil.missingProperty("sharedPubNubKeySet", "sharedPubNubKeySet", reader),
            orgPubNubKeysets,
            mask0,
            null
        )
    }

    /**
     * Writes every field whatever its value; null fields go through the writer's null handling, so
     * whether their names appear depends on its serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: KusChatSetting?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, `value`.enabled)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, `value`.teamName)
        writer.name("teamIconUrl")
        nullableStringAdapter.toJson(writer, `value`.teamIconUrl)
        writer.name("greeting")
        nullableStringAdapter.toJson(writer, `value`.greeting)
        writer.name("waitMessage")
        nullableStringAdapter.toJson(writer, `value`.waitMessage)
        writer.name("offHoursMessage")
        nullableStringAdapter.toJson(writer, `value`.offHoursMessage)
        writer.name("offHoursImageUrl")
        nullableStringAdapter.toJson(writer, `value`.offHoursImageUrl)
        writer.name("scheduleId")
        nullableStringAdapter.toJson(writer, `value`.scheduleId)
        writer.name("knowledgeBaseId")
        nullableStringAdapter.toJson(writer, `value`.knowledgeBaseId)
        writer.name("brandId")
        nullableStringAdapter.toJson(writer, `value`.brandId)
        writer.name("activeAssistant")
        nullableStringAdapter.toJson(writer, `value`.activeAssistant)
        writer.name("noHistory")
        nullableBooleanAdapter.toJson(writer, `value`.noHistory)
        writer.name("singleSessionChat")
        nullableBooleanAdapter.toJson(writer, `value`.singleSessionChat)
        writer.name("showBrandingIdentifier")
        nullableBooleanAdapter.toJson(writer, `value`.showBrandingIdentifier)
        writer.name("showTypingIndicatorCustomerWeb")
        nullableBooleanAdapter.toJson(writer, `value`.showTypingIndicatorCustomerWeb)
        writer.name("isPushNotificationEnabled")
        nullableBooleanAdapter.toJson(writer, `value`.isPushNotificationEnabled)
        writer.name("sharedPubNubKeySet")
        // sharedPubNubKeySet is non-null, so it is always written as an object through the key set
        // adapter.
        kusChatSettingPubNubKeySetAdapter.toJson(writer, `value`.sharedPubNubKeySet)
        writer.name("orgPubNubKeysets")
        // A null list is written as null; a present one is written as an array of key set objects.
        nullableListOfKusChatSettingPubNubKeySetAdapter.toJson(writer, `value`.orgPubNubKeysets)
        writer.endObject()
    }
}
