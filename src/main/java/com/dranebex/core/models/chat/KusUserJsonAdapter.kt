package com.dranebex.core.models.chat

import com.dranebex.core.models.KusJsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class KusUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<KusUser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "displayName", "imageUrl", "teamName", "teamIconUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<KusUser>? = null

    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("KusUser").append(')') }

    public override fun fromJson(reader: JsonReader): KusUser {
        var id: String? = null
        var name: String? = null
        var displayName: String? = null
        var imageUrl: String? = null
        var teamName: String? = null
        var teamIconUrl: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    teamName = nullableStringAdapter.fromJson(reader)
                    // A present value clears this parameter's bit, so the default is not used.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    teamIconUrl = nullableStringAdapter.fromJson(reader)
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
        val localConstructor: Constructor<KusUser> = this.constructorRef ?:
                KusUser::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, KusJsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            id,
            name,
            displayName,
            imageUrl,
            teamName,
            teamIconUrl,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: KusUser?) {
        if (`value` == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, `value`.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, `value`.displayName)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, `value`.imageUrl)
        writer.name("teamName")
        nullableStringAdapter.toJson(writer, `value`.teamName)
        writer.name("teamIconUrl")
        nullableStringAdapter.toJson(writer, `value`.teamIconUrl)
        writer.endObject()
    }
}
