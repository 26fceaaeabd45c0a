package com.dranebex.ui.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits [combiner] of the latest values of both sources, once each source has emitted.
 */
fun <A, B, R> LiveData<A>.combine(other: LiveData<B>, combiner: (A, B) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    var a: A? = null
    var b: B? = null
    var hasA = false
    var hasB = false
    fun update() {
        @Suppress("UNCHECKED_CAST")
        if (hasA && hasB) result.value = combiner(a as A, b as B)
    }
    result.addSource(this) { a = it; hasA = true; update() }
    result.addSource(other) { b = it; hasB = true; update() }
    return result
}

/**
 * Emits [combiner] of the latest values of all four sources, once each has emitted.
 */
fun <A, B, C, D, R> LiveData<A>.combine(
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    combiner: (A, B, C, D) -> R,
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val values = arrayOfNulls<Any?>(4)
    val seen = BooleanArray(4)
    fun update() {
        @Suppress("UNCHECKED_CAST")
        if (seen.all { it }) result.value = combiner(values[0] as A, values[1] as B, values[2] as C, values[3] as D)
    }
    listOf(this, second, third, fourth).forEachIndexed { index, source ->
        result.addSource(source) { values[index] = it; seen[index] = true; update() }
    }
    return result
}
