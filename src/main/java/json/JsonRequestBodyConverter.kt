/*
 * Turns a value into a Retrofit JSON request body by writing it through a Moshi adapter into an
 * in-memory buffer.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

class JsonRequestBodyConverter<T>(private val adapter: JsonAdapter<T>) :
    Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val jsonWriter = JsonWriter.of(buffer)
        adapter.toJson(jsonWriter, value)
        // readByteString drains the whole buffer, so the body holds exactly the JSON that was
        // written.
        val content = buffer.readByteString()
        return content.toRequestBody(JSON_MEDIA_TYPE)
    }

    companion object {
        /**
         * Parsed once per class. toMediaTypeOrNull yields null rather than throwing if the string
         * fails to parse.
         */
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()
    }
}
