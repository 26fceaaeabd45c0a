// Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer):
// what InstallReferrerClient.getInstallReferrer gives.
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    /** The referrer URL query of the install (utm_source=...&utm_content=...). */
    public String getInstallReferrer() {
        return installReferrer;
    }
}
