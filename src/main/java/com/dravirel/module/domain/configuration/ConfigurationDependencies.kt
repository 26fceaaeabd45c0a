/*
 * Holds three dependency values typed as Any. They come either from a configuration data source, a
 * services model and a network exception handler, or from three plain strings.
 */
package com.dravirel.module.domain.configuration

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.ui.model.ServicesModel

class ConfigurationDependencies {
    val configurationRepo: Any
    val servicesModel: Any
    val exceptionHandling: Any

    constructor(
        configurationRepo: ConfigurationDataSource,
        servicesModel: ServicesModel,
        exceptionHandling: NetworkExceptionHandling,
    ) {
        this.configurationRepo = configurationRepo
        this.servicesModel = servicesModel
        this.exceptionHandling = exceptionHandling
    }

    /**
     * Strings land in the same fields, so readers must check the runtime type before casting.
     */
    constructor(first: String, second: String, third: String) {
        this.configurationRepo = first
        this.servicesModel = second
        this.exceptionHandling = third
    }
}
