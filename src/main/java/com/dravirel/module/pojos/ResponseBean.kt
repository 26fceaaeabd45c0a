package com.dravirel.module.pojos

/**
 * Common envelope of the backend's answers: [message] is "valid"/"invalid", [description] and
 * [title] explain a failure, [data] is the payload when the call has no typed body.
 */
open class ResponseBean {
    var message: String? = null
    var description: String? = null
    var title: String? = null
    var errorCode: Int? = null
    var data: Any? = null

    override fun toString(): String =
        "ResponseBean(message=$message, description=$description, title=$title, errorCode=$errorCode, data=$data)"
}
