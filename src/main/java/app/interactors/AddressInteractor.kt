/*
 * Bundles the save and delete address use cases into one immutable holder that is built through
 * its constructor.
 */
package app.interactors

import com.dravirel.module.domain.address.delete.DeleteAddressUseCase
import com.dravirel.module.domain.address.save.SaveAddressUseCase

data class AddressInteractor(
    val saveAddressUseCase: SaveAddressUseCase,
    val deleteAddressUseCase: DeleteAddressUseCase
)
