package json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * A request body built key by key. It is sent as the JSON object [json] itself (not wrapped in a
 * "json" field), so the body reads {"key": value, ...}.
 */
@JsonAdapter(JsonParams.Adapter::class)
class JsonParams {
    var json: JsonObject? = JsonObject()

    /** Sets [key] to [value]: a string, number, boolean, JSON element or null. */
    fun put(key: String, value: Any?) {
        val body = json ?: JsonObject().also { json = it }
        body.add(
            key, when (value) {
                null -> JsonNull.INSTANCE
                is JsonElement -> value
                is String -> JsonPrimitive(value)
                is Number -> JsonPrimitive(value)
                is Boolean -> JsonPrimitive(value)
                is Char -> JsonPrimitive(value)
                else -> gson.toJsonTree(value)
            }
        )
    }

    override fun toString(): String = json.toString()

    /** Writes and reads the params as their JSON object. */
    class Adapter : TypeAdapter<JsonParams>() {
        override fun write(out: JsonWriter, value: JsonParams?) {
            val body = value?.json
            if (body == null) out.nullValue() else gson.toJson(body, out)
        }

        override fun read(reader: JsonReader): JsonParams = JsonParams().apply {
            val element = JsonParser.parseReader(reader)
            json = if (element.isJsonObject) element.asJsonObject else JsonObject()
        }
    }

    private companion object {
        val gson = Gson()
    }
}
