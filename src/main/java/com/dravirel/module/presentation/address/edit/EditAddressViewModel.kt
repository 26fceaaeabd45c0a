/*
 * Runs the address delete and save use cases and turns their Resource emissions into two
 * StateFlows: uiState for screen data, and effect for the latest EditAddressState that
 * EditAddressStateHandler consumes. Each collection runs in viewModelScope, so it is cancelled
 * together with the view model. On success, both paths also update the shared ServicesModel:
 * delete removes the location and may clear the current address, while save updates the stored
 * location and may replace the current address.
 */
package com.dravirel.module.presentation.address.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnelio.R
import com.dravirel.module.core.domain.ErrorType
import com.dravirel.module.pojos.AddressObject
import com.dravirel.module.ui.model.ServicesModel
import com.dravirel.module.utils.preference.PreferencesEnums
import app.dialog.DialogState as UIComponent
import app.interactors.AddressInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import storage.PreferenceStore
import com.dravirel.module.core.domain.Resource

class EditAddressViewModel(
    private val addressInteractor: AddressInteractor,
    private val servicesModel: ServicesModel
) : ViewModel() {

    /**
     * addressObject is never assigned in this class, yet both success paths dereference its code
     * with !!, so it must be filled in before an action is handled.
     */
    private val _uiState = MutableStateFlow(EditAddressDataState())
    val uiState: StateFlow<EditAddressDataState> get() = _uiState

    /**
     * Starts as Dismissed, so the first value a collector sees leaves the buttons enabled. Being a
     * StateFlow, it keeps only the latest value and drops a state equal to the current one.
     */
    private val _effect = MutableStateFlow<EditAddressState>(EditAddressState.Dismissed)
    val effect: StateFlow<EditAddressState> get() = _effect

    /**
     * Each call starts a new, independent collection, so sending the same action twice runs its
     * use case twice.
     */
    fun handleAction(action: EditAddressAction) {
        when (action) {
            is EditAddressAction.DeleteAddressAction -> {
                addressInteractor.deleteAddressUseCase(action.addressDeleteParam)
                    .onEach { response ->
                        when (response) {
                            is Resource.Success -> {
                                _uiState.value = _uiState.value.copy()
                                servicesModel.servicesInitialized = false
                                // findAddress must locate the deleted code; if it returns null,
                                // the !! throws inside the collector before any later step runs.
                                servicesModel.removeLocation(servicesModel.findAddress(_uiState.value.addressObject!!.code!!)!!)

                                // Clears the current address only when it is the one just deleted.
                                // For example, a current code of A and a deleted code of A set
                                // currentAddress to null and raise setDeleteCurrentAddress, while
                                // a null current address skips this block.
                                if (_uiState.value.addressObject?.code != null &&
                                    _uiState.value.addressObject?.code == servicesModel.currentAddress?.code
                                ) {
                                    servicesModel.servicesInitialized = false
                                    servicesModel.currentAddress = null
                                    servicesModel.setDeleteCurrentAddress = true
                                }

                                // The preference is written before the effect changes, so it is
                                // already stored when the handler reacts to Idle by navigating up.
                                PreferenceStore.savePreference(true, PreferencesEnums.CONTINUE_FINISH.key)
                                _effect.value = EditAddressState.Idle
                            }

                            is Resource.Loading -> {
                                // Passes the use case's progressBarState through to the fragment's
                                // showLoading.
                                _effect.value = EditAddressState.Loading(response.progressBarState)
                            }

                            is Resource.Failure -> {
                                // Error is set and then replaced by Dismissed, which enables the
                                // save and delete buttons again for a retry.
                                _effect.value = EditAddressState.Error(
                                    response.uiComponent,
                                    response.errorType
                                )
                                _effect.value = EditAddressState.Dismissed
                            }
                        }
                    }.launchIn(viewModelScope)
            }

            is EditAddressAction.SaveAddressAction -> {
                addressInteractor.saveAddressUseCase(action.address).onEach { response ->
                    when (response) {
                        is Resource.Success -> {
                            // A success whose data or address is null goes to the else branch and
                            // is reported as an unknown error.
                            val res = response.data?.address

                            if (res != null) {
                                // Only address is replaced; addressObject keeps the pre-save code
                                // that the lookup below relies on.
                                _uiState.value = _uiState.value.copy(
                                    address = res
                                )

                                // Wraps the returned Address in the AddressObject form that the
                                // location update and setAsCurrentAddress take.
                                val updatedAddress = AddressObject(res)
                                // The lookup uses the pre-save code; if no location matches, ?.
                                // skips the update instead of throwing.
                                val currentLocation = servicesModel.findAddress(
                                    _uiState.value.addressObject!!.code!!
                                )

                                currentLocation?.update(updatedAddress)
                                // Replaces the current address only when the codes match. For
                                // example, a current code of A and a saved code of A assign the
                                // new object, while a saved code of B leaves the current address
                                // unchanged.
                                if (servicesModel.currentAddress != null) {
                                    if (servicesModel.currentAddress!!.code == updatedAddress.code) servicesModel.setAsCurrentAddress =
                                        updatedAddress
                                }
                                _effect.value = EditAddressState.Content
                            } else {
                                // Builds a generic retry dialog from string resources with
                                // ErrorType.UNKNOWN; unlike the Failure branch, no Dismissed
                                // follows it.
                                _effect.value = EditAddressState.Error(
                                    UIComponent.IntDialog(
                                        R.string.please_try_again,
                                        R.string.something_went_wrong
                                    )
                                    ,
                                    ErrorType.UNKNOWN
                                )
                            }
                        }

                        is Resource.Loading -> {
                            _effect.value = EditAddressState.Loading(response.progressBarState)
                        }

                        is Resource.Failure -> {
                            // Sets the same Error-then-Dismissed pair as the delete path.
                            _effect.value = EditAddressState.Error(
                                response.uiComponent,
                                response.errorType
                            )
                            _effect.value = EditAddressState.Dismissed
                        }
                    }
                }.launchIn(viewModelScope)
            }
        }
    }
}
