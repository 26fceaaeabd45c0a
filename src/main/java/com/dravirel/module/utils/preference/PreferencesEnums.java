/*
 * Enumerates the preference names, each constant tied to the string its value is stored under.
 * AppConfig reads OPERATION_UID's string from the "dravirel_preferences" file, and DebugFlags
 * saves and reads OPERATION_UID and OPERATION_FLAG through it.
 */
package com.dravirel.module.utils.preference;

/**
 * Names of the app's stored preferences. Java, so that callers can read the name both as
 * {@code key} and {@code getKey()}.
 */
public enum PreferencesEnums {
    SAVED_LANGUAGE("saved_language"),
    SELECTED_LANGUAGE("selected_language"),
    RETURN_TO_MAIN_VIEW("return_to_main_view"),
    RELOAD_SERVICES("reload_services"),
    CONTINUE_FINISH("continue_finish"),
    CUSTOMIZATION_ITEM_NAME("customization_item_name"),
    CUSTOMIZATION_ITEM_LABEL("customization_item_label"),
    REFERRER_CODE("referrer_code"),
    SCREEN_NAME("screen_name"),
    OPERATION_UID("operation_uid"),
    OPERATION_FLAG("operation_flag"),
    IS_OPERATIONS("is_operations"),
    IS_FIRST_OPERATIONS("is_first_operations"),
    IS_FIRST_OPENED("is_first_opened"),
    DOUBLE_OPT_IN("double_opt_in"),
    CURRENT_ADDRESS("current_address"),
    PROMO_CODE("promo_code"),
    ONBOARDING("onboarding"),
    LINK("link"),
    TO_EMAIL_SENDED_LINK("to_email_sended_link"),
    EMAIL_LINK_SIGNUP("email_link_signup"),
    TENANT_UID("tenant_uid"),
    PLAY_STORE("play_store"),
    LOCALURL("local_url"),
    LOCAL("local"),
    FRESH_CHAT_POPUP("fresh_chat_popup"),
    CUSTOM_CLICKED("custom_clicked"),
    BANNER_ID_PREFERENCES("banner_id_preferences");

    /**
     * The keys are written out rather than taken from name(), so a constant can be renamed without
     * losing its stored value; LOCALURL, for example, stores as "local_url".
     */
    private final String key;

    PreferencesEnums(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
