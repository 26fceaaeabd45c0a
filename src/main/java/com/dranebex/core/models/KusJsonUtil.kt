package com.dranebex.core.models

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

/**
 * The helpers that the SDK's JsonAdapters need from Moshi's internal Util, kept here so that the
 * adapters build against the Moshi version on the class path (1.8, whose Util lacks them).
 */
internal object KusJsonUtil {
    /** The marker type that closes Kotlin's synthetic default-argument constructors. */
    @JvmField
    val DEFAULT_CONSTRUCTOR_MARKER: Class<*> = Class.forName("kotlin.jvm.internal.DefaultConstructorMarker")

    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException {
        val path = reader.path
        val message = if (jsonName == propertyName) {
            "Non-null value '$propertyName' was null at $path"
        } else {
            "Non-null value '$propertyName' (JSON name '$jsonName') was null at $path"
        }
        return JsonDataException(message)
    }

    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException {
        val path = reader.path
        val message = if (jsonName == propertyName) {
            "Required value '$propertyName' missing at $path"
        } else {
            "Required value '$propertyName' (JSON name '$jsonName') missing at $path"
        }
        return JsonDataException(message)
    }
}
