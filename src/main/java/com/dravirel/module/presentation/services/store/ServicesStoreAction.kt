/*
 * Two actions, each carrying the service whose menu should be loaded; the view model routes
 * LoadService into the ServicesStore path.
 */
package com.dravirel.module.presentation.services.store

import com.dravirel.module.pojos.services.ServiceObject

sealed class ServicesStoreAction {
    data class ServicesStore(val activeService: ServiceObject) : ServicesStoreAction()

    /** Load [activeService]'s menu (the same as [ServicesStore]). */
    data class LoadService(val activeService: ServiceObject) : ServicesStoreAction()
}
