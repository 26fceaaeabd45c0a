package com.dravirel.module.domain.address.location

// Identity transform used by getShortAddress: returns each string unchanged.
private object ShortAddressTransform : (String) -> String {
    /**
     * No trimming or reformatting happens here; the output is always the input string.
     */
    override fun invoke(address: String) = address
}
