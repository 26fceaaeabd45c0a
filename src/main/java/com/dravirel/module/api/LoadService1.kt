/*
 * Applies a loaded services bean to the service and the shared model, then prepares the products
 * database for the service id and calls back. A null bean stops with no callback, and a bean with
 * no stores goes straight to the callback.
 */
package com.dravirel.module.api

import com.dravirel.module.pojos.services.ServiceObject
import com.dravirel.module.pojos.services.ServicesBean
import com.dravirel.module.utils.ServicesLoader
import kotlin.jvm.functions.Function3

internal class LoadService1(
    private val service: ServiceObject,
    private val api: Api,
    private val onResult: ((ServicesBean) -> Unit)?
) : Function3<Boolean, ServicesBean?, Throwable?, Unit> {
    private fun processResult(servicesBean: ServicesBean?) {
        if (servicesBean == null) {
            return
        }
        val store = servicesBean.stores.firstOrNull()
        if (store == null) {
            onResult?.invoke(servicesBean)
            return
        }
        // The steps run in this order: sections from the first store only, then products, then the
        // merged collection groups, and then categories.
        this.service.marketStoreSections = store.marketStoreSections
        api.getModel().initializeProducts(servicesBean.items, false)
        val collectionGroups = api.getModel().collectionGroups
        // If the model's collection group map is null, the merge is skipped.
        collectionGroups?.putAll(servicesBean.collectionGroups)
        api.getModel().initializeCategories()

        ServicesLoader.ProductsDbInitializer.prepareProductsDatabase(this.service.id)

        onResult?.invoke(servicesBean)
    }

    override fun invoke(
        success: Boolean,
        bean: ServicesBean?,
        error: Throwable?,
    ) {
        processResult(bean)
    }
}
