package com.dravirel.module.pojos

import com.dravirel.module.utils.BusinessInfoKeys
import storage.PreferenceStore

/**
 * The business details the user saved for invoices, read on each access from the preferences
 * where GetBusinessUseCase stores them (under [BusinessInfoKeys]). Missing values read as "".
 */
object BusinessInfo {
    val businessName: String get() = PreferenceStore.getString(BusinessInfoKeys.NAME.key)
    val businessIdType: String get() = PreferenceStore.getString(BusinessInfoKeys.TYPE.key)
    val businessId: String get() = PreferenceStore.getString(BusinessInfoKeys.ID.key)
    val businessPhone: String get() = PreferenceStore.getString(BusinessInfoKeys.PHONE.key)
}
