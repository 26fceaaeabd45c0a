/*
 * Runnable whose mode selects its work: 0 calls AppUtils.runBackgroundTask, and any other value
 * loads a models JSON object for ModelManager. The object is cached together with a fetch
 * timestamp in the MODEL_STORE shared preferences. A fresh, non-empty cache is reused when the
 * ModelRequest feature check passes; otherwise the result of ModelManager.c is stored and used.
 * Both paths end with the same a and b calls.
 */
package com.dravirel.module.presentation.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravirel.module.utils.AppUtils;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;

import org.json.JSONObject;

import guard.ErrorGuard;
import sdk.SdkContext;

public final class ModelLoader implements Runnable{

    public final int mode;

    public ModelLoader(int mode){
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                AppUtils.runBackgroundTask();
                return;
            default:
                if (ErrorGuard.isCrashing(ModelManager.class)) {
                    return;
                }
                try {
                    Context context = SdkContext.getApplicationContext();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                    String cachedModels = sharedPreferences.getString("models", null);
                    JSONObject models;
                    // A missing or empty stored string yields an empty object, whose length of 0
                    // forces the fetch path below.
                    if (cachedModels != null && cachedModels.length() != 0) {
                        models = new JSONObject(cachedModels);
                    } else {
                        models = new JSONObject();
                    }
                    long requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                    boolean modelRequestEnabled = FeatureManager.c(FeatureManager.Feature.ModelRequest);
                    ModelManager modelManager = ModelManager.a;
                    if (modelRequestEnabled && models.length() != 0) {
                        boolean validTimestamp = false;
                        // A saved timestamp of 0, the default when none is stored, counts as
                        // stale. Example: a cache stamped 80 hours ago is 288,000,000 ms old,
                        // which fails the 259,200,000 ms test and leads to a refetch.
                        if (!ErrorGuard.isCrashing(modelManager) && requestTimestamp != 0L) {
                            try {
                                // cached models are reused for three days
                                if (System.currentTimeMillis() - requestTimestamp < 259200000L) {
                                    validTimestamp = true;
                                }
                            } catch (Throwable throwable) {
                                ErrorGuard.handleThrowable(throwable, modelManager);
                            }
                        }
                        if (validTimestamp) {
                            modelManager.a(models);
                            modelManager.b();
                            return;
                        }
                    }
                    // Reached when the feature check fails, the cache is empty or stale, or
                    // ErrorGuard flags the manager; a null result ends the run and leaves the
                    // stored cache unchanged.
                    models = modelManager.c();
                    if (models == null) {
                        return;
                    }
                    sharedPreferences.edit().putString("models", models.toString())
                            .putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                    modelManager.a(models);
                    modelManager.b();
                } catch (Exception e) {
                    // failures while loading models are ignored
                } catch (Throwable throwable) {
                    // Throwables that are not Exceptions go to ErrorGuard under
                    // ModelManager.class, the same key that is checked at the start of the run.
                    ErrorGuard.handleThrowable(throwable, ModelManager.class);
                }
                return;
        }
    }
}
