/*
 * Lets Retrofit use SimpleCallAdapter only for service methods whose return type is Simple<T>. For
 * any other type, get returns null so Retrofit tries its next factory. Instances come only from
 * create, since the constructor is private.
 */
package com.dravirel.module.api

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class SimpleCallAdapterFactory private constructor() : CallAdapter.Factory() {
    override fun get(returnType: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?): CallAdapter<*, *>? {
        if (returnType != null) {
            try {
                // A plain Class return type is not a ParameterizedType, so the cast throws and the
                // empty catch leads to null.
                val type = returnType as ParameterizedType
                if (type.rawType == Simple::class.java) {
                    return SimpleCallAdapter<Any>(type.actualTypeArguments[0])
                }
            } catch (e: ClassCastException) {
            }
        }
        return null
    }

    companion object {
        private const val TAG: String = "NetworkException"
        private const val MESSAGE_KEY: String = "message"
        private const val ERROR_KEY: String = "error"
        private const val DESC_KEY: String = "description"

        @JvmStatic
        fun create(): SimpleCallAdapterFactory = SimpleCallAdapterFactory()
    }
}
