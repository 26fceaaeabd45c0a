/*
 * Holds one dependency, the services store use case, as an immutable value.
 */
package app.interactors

import com.dravirel.module.domain.services.store.ServicesStoreUseCase

data class ServicesStoreInteractors(
    val servicesStoreUseCase: ServicesStoreUseCase
)
