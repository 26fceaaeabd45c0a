/*
 * Maps KusIdentifiedCustomer to and from JSON with Moshi while honouring the Kotlin defaults of
 * its last three properties. fromJson reads each known name into a local and, for externalId,
 * email and verified, clears that parameter's bit in mask0. After the object ends, it calls the
 * class's synthetic default-argument constructor through reflection, passing the mask so that
 * absent properties take their declared defaults. The constructor is looked up once and cached in
 * constructorRef. toJson writes all five fields in declaration order.
 */
package com.dranebex.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class KusIdentifiedCustomerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusIdentifiedCustomer>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customerId", "token", "externalId", "email", "verified")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "customerId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "verified")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others. Two threads
     * racing on the first call may each look it up, and either stored result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<KusIdentifiedCustomer>? = null

    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("KusIdentifiedCustomer").append(')') }

    public override fun fromJson(reader: JsonReader): KusIdentifiedCustomer {
        var customerId: String? = null
        var token: String? = null
        var externalId: String? = null
        var email: String? = null
        // false is only a placeholder of the right type. If verified never appears, bit 4 stays
        // set and the constructor replaces this value with the declared default true.
        var verified: Boolean? = false
        // -1 sets every bit, which means "use the default" for each parameter that has one. Bit n
        // belongs to the parameter at position n, so externalId, email and verified are bits 2, 3
        // and 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // customerId and token have no defaults and are nullable, so a JSON null and an
                // absent key both give null and touch no mask bit.
                0 -> customerId = nullableStringAdapter.fromJson(reader)
                1 -> token = nullableStringAdapter.fromJson(reader)
                2 -> {
                    externalId = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // A JSON null for verified is rejected rather than taken as a request for the
                    // default, because the bit is cleared only after a real value was read.
                    verified = booleanAdapter.fromJson(reader) ?: throw KusJsonUtil.unexpectedNull("verified", "verified", reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffef.toInt()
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
        val localConstructor: Constructor<KusIdentifiedCustomer> = this.constructorRef ?:
                KusIdentifiedCustomer::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Worked case: {"customerId":"c1","token":"t1"} leaves mask0 at -1, so externalId and
        // email come out null and verified comes out true. Adding "verified":false clears bit 4,
        // making mask0 -17, and the result keeps false. The trailing null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            customerId,
            token,
            externalId,
            email,
            verified,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusIdentifiedCustomer?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, `value`.customerId)
        writer.name("token")
        nullableStringAdapter.toJson(writer, `value`.token)
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, `value`.externalId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, `value`.email)
        writer.name("verified")
        // verified is always written, so a round trip keeps an explicit false instead of falling
        // back to the default true.
        booleanAdapter.toJson(writer, `value`.verified)
        writer.endObject()
    }
}
