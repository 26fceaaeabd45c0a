package com.dranebex.core.models.kb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * [KusArticleFeedbackResponse.id] is transient for its generated adapter; this factory reads the
 * "id" of the response object and sets it after the generated adapter has parsed the rest.
 */
internal class KusArticleFeedbackIdAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != KusArticleFeedbackResponse::class.java) return null
        val delegate = moshi.nextAdapter<KusArticleFeedbackResponse>(this, type, annotations)
        return object : JsonAdapter<KusArticleFeedbackResponse>() {
            override fun fromJson(reader: JsonReader): KusArticleFeedbackResponse? {
                val value = reader.readJsonValue()
                val response = delegate.fromJsonValue(value) ?: return null
                ((value as? Map<*, *>)?.get("id") as? String)?.let { response.id = it }
                return response
            }

            override fun toJson(writer: JsonWriter, value: KusArticleFeedbackResponse?) =
                delegate.toJson(writer, value)
        }
    }
}
