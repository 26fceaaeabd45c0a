/*
 * Fetches credibility data, hands it to the local repository for processing, and emits it as a
 * flow of Resource states: Loading(Visible), then Success or a handled failure, and
 * Loading(Hidden) in every case.
 */
package com.dravirel.module.domain.credibility

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.request.CredibilityParam
import com.dravirel.module.pojos.CredibilityResponseBean
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckCredibilityUseCase(
    private val repo: CredibilityDataSource,
    private val dao: CredibilityRepository,
    private val exceptionHandling: NetworkExceptionHandling
) {

    operator fun invoke(): Flow<Resource<CredibilityResponseBean>> = flow {
        emit(Resource.Loading(ProgressBarState.Visible))
        try {
            val bean = repo.getCredibility(CredibilityParam())
            // Processing runs before Success is emitted, so an exception here reports an error
            // even though the fetch succeeded.
            dao.processCredibility(bean)
            emit(Resource.Success(bean))
        } catch (e: Exception) {
            emit(exceptionHandling.toFailure(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }
    }
}
