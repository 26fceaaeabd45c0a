package com.dravirel.module.api

/** Result callback of one API call that yields a single item. */
interface IItemResponse<T> {
    fun onSuccess(st: T)
    fun failure()
}
