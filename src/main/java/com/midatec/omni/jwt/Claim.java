package com.midatec.omni.jwt;

import org.json.JSONObject;

/**
 * One claim of a decoded JWT payload.
 */
public class Claim {
    private final Object value;

    Claim(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The value as a string, or null when it is not a JSON string. */
    public String asString() {
        return value instanceof String ? (String) value : null;
    }
}
