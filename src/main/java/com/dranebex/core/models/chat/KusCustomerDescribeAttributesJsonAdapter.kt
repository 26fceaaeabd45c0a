/*
 * Converts KusCustomerDescribeAttributes to and from JSON with Moshi. Every property is optional,
 * so fromJson never throws for a missing key. It records in a mask which of the three keys
 * appeared and lets the default-argument constructor, looked up once and cached, fill the rest
 * with null. toJson writes emails, phones and customAttributes through list and map adapters built
 * once in the constructor.
 */
package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class KusCustomerDescribeAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusCustomerDescribeAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emails", "phones", "customAttributes")

    private val nullableListOfKusEmailAdapter: JsonAdapter<List<KusEmail>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusEmail::class.java), emptySet(), "emails")

    private val nullableListOfKusPhoneAdapter: JsonAdapter<List<KusPhone>?> = moshi.adapter(Types.newParameterizedType(List::class.java, KusPhone::class.java), emptySet(), "phones")

    /**
     * Values are typed as Any, so customAttributes holds whatever Moshi's standard object adapter
     * produces for untyped JSON: strings, Doubles for numbers, booleans, nested maps or lists.
     */
    private val nullableMapOfStringAnyNullableAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "customAttributes")

    @Volatile
    private var constructorRef: Constructor<KusCustomerDescribeAttributes>? = null

    /**
     * The capacity 51 is exactly the 21 + 29 + 1 characters appended.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("KusCustomerDescribeAttributes").append(')') }

    public override fun fromJson(reader: JsonReader): KusCustomerDescribeAttributes {
        var emails: List<KusEmail>? = null
        var phones: List<KusPhone>? = null
        var customAttributes: Map<String, Any?>? = null
        // Bits 0, 1 and 2 stand for emails, phones and customAttributes; 0xfffffffe, 0xfffffffd
        // and 0xfffffffb each clear one of them.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key clears the bit even when its value is null; since the default
                    // is also null, an explicit null and an absent key give the same result.
                    emails = nullableListOfKusEmailAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    phones = nullableListOfKusPhoneAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    customAttributes = nullableMapOfStringAnyNullableAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffb.toInt()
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
        val localConstructor: Constructor<KusCustomerDescribeAttributes> = this.constructorRef ?:
                KusCustomerDescribeAttributes::class.java.getDeclaredConstructor(List::class.java, List::class.java, Map::class.java,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"phones":[]} leaves mask0 as 0xfffffffd, so emails and customAttributes keep
        // their bits and become null, while phones is the empty list.
        return localConstructor.newInstance(
            emails,
            phones,
            customAttributes,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusCustomerDescribeAttributes?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emails")
        nullableListOfKusEmailAdapter.toJson(writer, `value`.emails)
        writer.name("phones")
        nullableListOfKusPhoneAdapter.toJson(writer, `value`.phones)
        writer.name("customAttributes")
        nullableMapOfStringAnyNullableAdapter.toJson(writer, `value`.customAttributes)
        writer.endObject()
    }
}
