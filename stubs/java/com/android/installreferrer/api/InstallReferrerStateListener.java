// Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer):
// the listener of InstallReferrerClient.startConnection.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
