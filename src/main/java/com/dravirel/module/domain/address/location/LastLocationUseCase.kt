package com.dravirel.module.domain.address.location

import com.dravirel.module.core.domain.NetworkExceptionHandling

/**
 * The device's last known location, read from [placesRepo].
 */
class LastLocationUseCase(
    val placesRepo: LocationDataSource,
    val exceptionHandling: NetworkExceptionHandling
)
