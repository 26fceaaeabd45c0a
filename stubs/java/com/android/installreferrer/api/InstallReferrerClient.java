// Stand-in for the Play Install Referrer client (com.android.installreferrer:installreferrer).
// The served client binds to the Play Store app's referrer service, which cannot run here, so it
// only ever answers SERVICE_UNAVAILABLE. This stand-in connects and gives the referrer that the
// setting dravirel.install.referrer holds (set by a run or a test), or, when it is unset, the
// referrer the Play Store gives an organic install.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InstallReferrerClient {
    private static final String ORGANIC = "utm_source=google-play&utm_medium=organic";

    /** Response codes of startConnection, as the served client numbers them. */
    public interface InstallReferrerResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
        int DEVELOPER_ERROR = 3;
        int PERMISSION_ERROR = 4;
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private boolean connected;

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
        return new Builder();
    }

    /** Connects and tells [listener] on the main thread, as the service connection would. */
    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = true;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        });
    }

    public void endConnection() {
        connected = false;
    }

    /** The install's referrer; the client must be connected. */
    public ReferrerDetails getInstallReferrer() {
        if (!connected) throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        String referrer = System.getProperty("dravirel.install.referrer");
        return new ReferrerDetails(referrer == null ? ORGANIC : referrer);
    }
}
