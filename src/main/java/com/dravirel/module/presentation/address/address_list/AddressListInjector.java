package com.dravirel.module.presentation.address.address_list;

/** An interface to be implemented by Hilt entry points for generated Hilt components */
public interface AddressListInjector {
    /** Hilt injection method */
    void injectAddressList();
}
