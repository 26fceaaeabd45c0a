/*
 * Turns each Retrofit Call into a Simple and reports Simple's type argument as the body type to
 * convert.
 */
package com.dravirel.module.api

import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class SimpleCallAdapter<R>(private val responseType: Type) :
    CallAdapter<R, Any> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Any =
        Simple(call)
}
