/*
 * Injects the owning activity the first time a context becomes available, and uses the activity's
 * injected flag to keep this to once.
 */
package com.dravirel.module;

import android.content.Context;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseHiltActivity activity;

    @Override
    public final void onContextAvailable(Context context) {
        BaseHiltActivity hiltActivity = activity;
        // The flag is set before injecting, so a later callback skips injection; the cast below
        // requires the activity to be a MainActivity.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((ActivityInjector) hiltActivity.generatedComponent()).inject((MainActivity) hiltActivity);
        }
    }

    public ActivityContextListener(BaseHiltActivity activity) {
        this.activity = activity;
    }
}
