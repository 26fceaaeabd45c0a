/*
 * Companion helpers that inflate a data binding with null checks, assemble strings on a
 * StringBuilder, fill a list and mix a hash. The class itself receives a task success result and
 * casts it to a place-fetch response.
 */
package androidx.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import kotlin.jvm.internal.Intrinsics

class s_2 : OnSuccessListener<Any?> {

    companion object {
        @JvmStatic
        fun b(inflater: LayoutInflater?, parameterName: String,
              localInflater: LayoutInflater, layoutRes: Int,
              container: ViewGroup?, attachToParent: Boolean,
              bindingComp: DataBindingComponent?, expression: String): ViewDataBinding {
            // Only the inflater named by parameterName is checked here; the inflation itself uses
            // localInflater.
            Intrinsics.checkNotNullParameter(inflater, parameterName)
            // When attachToParent is true, the inflated root is added to container.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                localInflater,
                layoutRes,
                container,
                attachToParent,
                bindingComp
            )
            // If the inflation returns no binding, this throws NullPointerException with
            // expression in the message.
            Intrinsics.checkNotNullExpressionValue(binding, expression)
            return binding
        }

        @JvmStatic
        fun c(tag: String, version: Int, suffix: String, code: Int): String {
            // For example, c("v", 2, "-", 7) returns "v2-7".
            return StringBuilder(tag).append(version).append(suffix).append(code).toString()
        }

        @JvmStatic
        fun d(prefix: String, value: String, suffix: Char): String {
            // For example, d("[", "a", ']') returns "[a]".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun e(builder: StringBuilder, obj: Any?, suffix: String): String {
            builder.append(obj).append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun f(
            builder: StringBuilder, s1: String, s2: String, s3: String, s4: String
        ): String {
            builder.append(s1).append(s2).append(s3).append(s4)
            return builder.toString()
        }

        @JvmStatic
        fun g(initial: String): StringBuilder {
            return StringBuilder().append(initial)
        }

        @JvmStatic
        fun i(list: ArrayList<String>, s1: String, s2: String, s3: String, s4: String) {
            // The four strings are added in argument order after any existing elements.
            list.add(s1)
            list.add(s2)
            list.add(s3)
            list.add(s4)
        }

        @JvmStatic
        fun a(name: String, offset: Int, factor: Int): Int {
            // Int overflow wraps silently. For example, "a" (hash 97) with offset 3 and factor 2
            // gives 200.
            return (name.hashCode() + offset) * factor
        }

        @JvmStatic
        fun h(value: Any?) {
            throw NullPointerException()
        }

    }

    override fun onSuccess(p0: Any?) {
        // A non-null result of another type throws ClassCastException here, while null passes.
        val response: FetchPlaceResponse? = p0 as FetchPlaceResponse?
    }
}
