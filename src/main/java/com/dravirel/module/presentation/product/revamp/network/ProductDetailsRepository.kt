/*
 * Fetches one store's product details as a cold Flow that emits a single Resource: Success when
 * the error code is 0, otherwise Failure. Each collection makes a new API call. Exceptions from
 * the call are turned into a Resource by NetworkExceptionHandling.
 */
package com.dravirel.module.presentation.product.revamp.network

import app.dialog.DialogState
import com.dravirel.module.core.domain.Resource

import com.talnelio.R

import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.presentation.product.revamp.data.ProductDetailsResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ProductDetailsRepository(
    private val getProductDetailsApi: GetProductDetailsApi,
    private val networkExceptionHandling: NetworkExceptionHandling
) {
    fun fetchProductDetails(
        storeId: String,
        productId: String
    ) = flow<Resource<ProductDetailsResponse>> {
        try {
            // The API call runs on the IO dispatcher, while emits stay in the collector's context.
            val response = withContext(Dispatchers.IO) {
                getProductDetailsApi.getProductDetails(storeId, productId)
            }
            // A null errorCode also differs from 0, so it is reported as a failure rather than a
            // success.
            if (response.errorCode != 0) {
                val noneCode = DialogState.NoneCode(R.string.please_try_again)
                emit(
                    Resource.Failure(
                        error = noneCode,
                        errorType = ErrorType.UNKNOWN
                    )
                )
                return@flow
            }
            emit(Resource.Success(response))
        } catch (exception: java.lang.Exception) {
            emit(networkExceptionHandling.handleException(exception))
        }
    }
}
