package com.dravirel.module.feature_authentication.presentation.email_auth.send;

/** Cast target for the fragment component; EmailFragment.inject() calls it once. */
public interface SendEmailInjector {
    void injectEmailFragment(EmailFragment fragment);
}
