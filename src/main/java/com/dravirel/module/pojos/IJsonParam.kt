package com.dravirel.module.pojos

/** A request body that fills in its locale just before it is sent. */
interface IJsonParam {
    fun setLocale()
}
