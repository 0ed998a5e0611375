/*
 * Carries one message made of a where string, a JSON body and an origin string. The constructor
 * fills all three, setters replace them, and toString prints them.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.entity;

import org.json.JSONObject;

public class WebFunctionMessageData {

    private String where;
    private JSONObject message;
    private String origin;

    /**
     * Stores the arguments as given, with no null checks and the same JSONObject reference.
     */
    public WebFunctionMessageData(String where, JSONObject message, String origin) {
        this.where = where;
        this.message = message;
        this.origin = origin;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public JSONObject getMessage() {
        return message;
    }

    public void setMessage(JSONObject message) {
        this.message = message;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public String toString() {
        // Quotes where and origin but prints message through its own toString.
        return "WebFunctionMessageData{" +
                "where='" + where + '\'' +
                ", message=" + message +
                ", origin='" + origin + '\'' +
                '}';
    }
}
