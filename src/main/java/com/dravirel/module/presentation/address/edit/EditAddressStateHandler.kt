/*
 * Maps each EditAddressState to fragment work: Content and Idle both leave with navigateUp, Error
 * shows a dialog, and Loading shows progress. Because handle suspends, the caller must run it in a
 * coroutine.
 */
package com.dravirel.module.presentation.address.edit

class EditAddressStateHandler(private val fragment: EditDravirelFragment) {

    suspend fun handle(state: EditAddressState) {
        when (state) {
            is EditAddressState.Content -> {
                fragment.navController.navigateUp()
            }

            is EditAddressState.Error -> {
                fragment.showErrorDialog(state.uiComponent, state.errorType)
            }

            is EditAddressState.Idle -> {
                fragment.navController.navigateUp()
            }

            is EditAddressState.Loading -> {
                fragment.showLoading(state.progressBarState)
            }

            is EditAddressState.Dismissed -> {
                // Re-enables the delete button that DeleteDravirelHandler disabled before it sent
                // its action, so the user can retry.
                fragment.binding.deleteDravirelButton.isEnabled = true
                fragment.binding.saveButton.isEnabled = true
            }
        }
    }

}
