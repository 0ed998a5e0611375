package com.midatec.omni.gson;

/**
 * JSON object builder used for the content-inspection extra info. The members and the JSON text
 * are kept by Gson's JsonObject.
 */
public class JsonObject {
    private final com.google.gson.JsonObject members = new com.google.gson.JsonObject();

    public void addProperty(String property, String value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        members.addProperty(property, value);
    }

    public void addProperty(String property, Character value) {
        members.addProperty(property, value);
    }

    @Override
    public String toString() {
        return members.toString();
    }
}
