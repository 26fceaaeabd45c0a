/*
 * Reads one page of products from a menu data source and reports the outcome as a cold Flow of
 * Resource states: a visible loading state first, then a success or a handled failure, and finally
 * a hidden loading state.
 */
package com.dravirel.module.domain.banner

import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import com.dravirel.module.core.domain.NetworkExceptionHandling
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BannerProductsUseCase @Inject constructor(
    private val bannerProductsLocalSource: BannerMenuDataSource, private val exceptionHandling: NetworkExceptionHandling
) {
    fun fetchProductsPage(pageIndex: Int, pageLimit: Int): Flow<Resource<MutableList<Products>>> =
        flow {
        emit(Resource.Loading(ProgressBarState.Visible))
        try {
            val list = bannerProductsLocalSource.getMenuItems(pageIndex, pageLimit)
            // An empty page is still reported as Success, with a new mutable list, rather than as
            // a failure.
            if (list.isNotEmpty()) emit(Resource.Success(list))
            else emit(Resource.Success(mutableListOf()))
        } catch (cause: Exception) {
            emit(exceptionHandling.handleException(cause))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
