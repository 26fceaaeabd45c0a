/*
 * Rebuilds the local store table from the services held by ServicesModel as a cold flow of
 * loading, success or handled-error resources. Unless the single-store flag is set, all rows are
 * deleted and one row per service is inserted; success is emitted either way, and hidden loading
 * always comes last through finally.
 */
package com.dravirel.module.domain.stores

import androidx.annotation.Keep
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.ui.model.ServicesModel
import kotlinx.coroutines.flow.flow
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource

@Keep
class UpdateStoresUseCase(
    val localSource: StoresLocalSource,
    private val exceptionHandling: NetworkExceptionHandling
) {
    operator fun invoke() = flow {
        try {
            emit(Resource.Loading(ProgressBarState.Visible))
            if (!ServicesModel.instance().singleStore) {
                localSource.deleteAll()
                ServicesModel.instance().servicesMap.values.forEach {
                    // Tags use the default comma-and-space separator, so ["a","b"] becomes "a, b";
                    // null storeTags leaves tags null.
                    val store = Stores(
                        storeID = it.id,
                        name = it.label,
                        tags = it.storeTags?.joinToString()
                    )
                    localSource.insert(store)
                }
            }
            emit(Resource.Success(true))
        } catch (e: Exception) {
            emit(exceptionHandling.handle(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
