package com.dravirel.module.presentation.address.create

/** The outcome of checking a picked location; [type] says which alert, if any, the screen shows. */
data class AddressFetchState(val type: AlertErrorTypes = AlertErrorTypes.EMPTY_STATE) {

    /** The alerts a fetched location can lead to; EMPTY_STATE shows none. */
    enum class AlertErrorTypes {
        OUTSIDE_SERVICE_RANGE,
        NETWORK_ERROR,
        EMPTY_STATE,
        EDIT_ORDER_ERROR_ALERT,
        OUT_SIDE_TURF_ALERT
    }
}
