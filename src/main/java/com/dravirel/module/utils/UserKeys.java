package com.dravirel.module.utils;

/**
 * Preference names of the signed-in user's stored details. Java, so that callers can read the
 * name both as {@code key} and {@code getKey()}.
 */
public enum UserKeys {
    LOGIN("login"),
    UID("uid"),
    NAME("name"),
    EMAIL("email"),
    PHONE("phone"),
    GENDER("gender"),
    BIRTHDATE("birthdate"),
    JWT_TOKEN("jwt_token"),
    PUSH_TOKEN("push_token"),
    AUTH_PROVIDER("auth_provider"),
    BILLING_ADDRESS("billing_address");

    private final String key;

    UserKeys(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
