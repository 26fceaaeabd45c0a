/*
 * Fetches the market app configuration for an operation UID as a flow of Resource states and
 * copies the parts the app needs into the shared ServicesModel and the preference store.
 * Collectors first see Loading(Visible), then a success or failure value, and finally
 * Loading(Hidden) from the finally block. Only a response whose message matches "valid" in any
 * letter case triggers these side effects; any other message yields an empty MarketAppData.
 */
package com.dravirel.module.domain.configuration

import com.dravirel.module.core.domain.NetworkExceptionHandling
import com.dravirel.module.domain.model.request.MarketAppConfigParam
import com.dravirel.module.domain.model.response.MarketAppData
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import com.dravirel.module.core.domain.ProgressBarState
import com.dravirel.module.core.domain.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.PreferenceStore

class GetMarketAppSettingUseCase(
    private val configurationRepo: ConfigurationDataSource,
    private val servicesModel: ServicesModel,
    private val exceptionHandling: NetworkExceptionHandling
) {

    operator fun invoke(operationUid: String): Flow<Resource<MarketAppData>> = flow {
        emit(Resource.Loading(ProgressBarState.Visible))
        try {
            val response = configurationRepo.getAppConfiguration(
                MarketAppConfigParam(operationUid = operationUid)
            )
            if (response.message.equals("valid", ignoreCase = true)) {
                response.data?.marketAppSettings?.let {
                    //Languages Implementation
                    servicesModel.languages = it.getResLanguages() as ArrayList<String>
                    // A missing preference falls back to an empty string, which turns off the
                    // single-language check below.
                    val selectedLanguage = PreferenceStore
                        .sharedPreferences(ServicesModel.instance().appContext)
                        .getString(PreferencesEnums.SAVED_LANGUAGE.key, "") ?: ""
                    //If one language is there, check and replace with saved history
                    if (servicesModel.languages.size == 1 && selectedLanguage.isNotEmpty()) {
                        // With exactly one configured language and a non-empty saved one that
                        // differs, the configured language is written under SAVED_LANGUAGE.
                        if (selectedLanguage != servicesModel.languages[0])
                            PreferenceStore.putString(
                                servicesModel.languages[0],
                                PreferencesEnums.SAVED_LANGUAGE.key
                            )
                    }
                    /**
                     * Address format, only when the configuration provides one
                     */
                    it.config.createAddressScreen.addressFormat.data?.let { addressFormatData ->
                        servicesModel.addressFormat = addressFormatData["ADDRESS_FORMAT"] as String
                    }
                    // This is set after the languages and address format; all three come from the
                    // same marketAppSettings block, which is skipped entirely when null.
                    servicesModel.config = it.config // App Configuration - Crucial data
                    //operationUid
                    PreferenceStore.put(it.operationUid, PreferencesEnums.OPERATION_UID.key)
                    PreferenceStore.put(it.tenantUid, PreferencesEnums.TENANT_UID.key)
                }
                // Stores true only when more than one operation is returned; a null list leaves
                // the stored flag unchanged.
                response.data?.operations?.let { listOperations ->
                    PreferenceStore.put(listOperations.size > 1, PreferencesEnums.IS_OPERATIONS.key)
                }

                // The !! throws when data is null, and the catch below turns that into a failure
                // value.
                emit(Resource.Success(response.data!!))
            } else {
                emit(Resource.Success(MarketAppData()))
            }
        } catch (e: Exception) {
            // Exceptions from the request, the casts or the preference writes are mapped by the
            // handler into a failure Resource instead of leaving the flow.
            emit(exceptionHandling.toFailure(e))
        } finally {
            emit(Resource.Loading(ProgressBarState.Hidden))
        }

    }

}
