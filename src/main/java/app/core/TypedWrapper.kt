/*
 * Wraps one untyped value whose meaning is set by the constructor used: an array pool for copying
 * streams to files, a view revealer, Android resources for drawable transcoding, JSON properties,
 * or a map or counter. Each method casts value to the type it needs, so it works only on a wrapper
 * built for that kind.
 */
package app.core

import android.content.res.Resources
import android.util.Log
import android.view.View
import animation.ViewRevealer
import engine.Resource
import io.grpc.internal.i1_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import load.Encoder
import load.Options
import org.json.JSONObject
import pool.ArrayPool
import resource.DrawableResource
import transcode.ResourceTranscoder

class TypedWrapper : Encoder, ResourceTranscoder, i1_2 {
    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.value = value
    }

    var kind: Int

    val value: Any

    /**
     * Streams the InputStream in data into file through a 64 KiB pooled buffer; returns true when
     * the stream ends and the file closes, and false on any IOException.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        var fos: FileOutputStream? = null
        val bytesArray =
            (value as ArrayPool).get(65536, ByteArray::class.java)
        try {
            fos = FileOutputStream(file)
            while (true) {
                val read = (data as InputStream).read(bytesArray)
                if (read == -1) {
                    break
                }
                fos.write(bytesArray, 0, read)
            }
            fos.close()
            // Nulling fos after a good close stops the finally block from closing it a second
            // time; the buffer goes back to the pool on every path.
            fos = null
            return true
        } catch (e: IOException) {
            val loggable =
                Log.isLoggable("StreamEncoder", 3)
            return false
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            (value as ArrayPool).put(bytesArray)
        }
    }

    /**
     * Any hide animation is cancelled, but only an INVISIBLE view is shown and animated in; a
     * visible or GONE view stays as it is.
     */
    fun showAndAnimate() {
        (value as ViewRevealer).apply {
            hideAnimator.cancel()
            view.run {
                if (this.visibility == View.INVISIBLE) {
                    this.visibility = View.VISIBLE
                    prepare()
                    showAnimator.start()
                }
            }
        }
    }

    override fun transcode(resource: Resource?, options: Options): Resource? {
        return if (resource == null) null else DrawableResource(
            value as Resources,
            resource,
        )
    }

    override fun toString(): String {
        return when (this.kind) {
            5 -> {
                val value1 = value
                "WidgetProperties('properties':$value1)"
            }

            else -> super.toString()
        }
    }

    constructor(properties: JSONObject) {
        this.kind = 5
        this.value = properties
    }

    constructor(source: TypedWrapper) : this(source.value as JSONObject)

    /**
     * Kind 6 gets the AtomicLong that a() increments; every other kind gets an empty
     * ConcurrentHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        this.value =
            if (kind != 6) {
                ConcurrentHashMap<Any, Any>()
            } else {
                AtomicLong()
            }
    }

    constructor(flowableType: Resources) {
        this.kind = 2
        this.value = flowableType
    }

    override fun a() {
        val atomicLong = value as AtomicLong
        atomicLong.getAndAdd(1L)
    }
}
