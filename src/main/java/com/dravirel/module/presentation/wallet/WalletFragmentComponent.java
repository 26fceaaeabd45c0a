package com.dravirel.module.presentation.wallet;

/**
 * Injector for WalletFragment. WalletFragmentBase.inject() calls it once.
 */
public interface WalletFragmentComponent {
    void injectWalletFragment();
}
