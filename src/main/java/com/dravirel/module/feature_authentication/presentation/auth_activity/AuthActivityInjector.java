package com.dravirel.module.feature_authentication.presentation.auth_activity;

/**
 * Cast target for the activity component in AuthActivityBase; injects AuthActivity's fields.
 */
public interface AuthActivityInjector {
    void injectAuthActivity(AuthActivity activity);
}
