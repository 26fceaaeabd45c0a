package com.dravirel.module.presentation.order.details

import android.widget.Toast
import com.dravirel.module.pojos.services.ReOrderResponse

/**
 * A function that handles the response from a reorder request.
 *
 * @param it The reorder response object containing the response message and description
 */
internal fun OrderDetailsFragment.handleReOrderResponse(it: ReOrderResponse) {
    // only when the response message does not start with "invalid" (case-insensitive)
    if (!it.message.orEmpty().startsWith("invalid", ignoreCase = true)) {
        // if response description is not null and not empty, show a toast message
        if (!it.description.isNullOrEmpty())
            // A message starting with "invalid" in any case, such as "Invalid order", suppresses
            // the toast even when a description is present.
            Toast.makeText(requireContext(), it.description, Toast.LENGTH_SHORT).show()
    }
}
