/*
 * Builds JSON success strings for the web bridge. Each method puts its payload fields, msg
 * "success" and code 0 into a new JSONObject and returns that object's text.
 */
package com.garrora.service.web.response;

import org.json.JSONException;
import org.json.JSONObject;

public class SuccessHandlerResponse {

    /**
     * putOpt skips null values, so a null icon gives {"msg":"success","code":0} with no value key.
     */
    public static String buildKeyValueS(String icon){
        JSONObject object = new JSONObject();
        try {
            object.putOpt("value",icon);
            object.putOpt("msg","success");
            object.putOpt("code",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }


    public static  String buildLocation(double lag,double lat){
        JSONObject object = new JSONObject();
        try {
            object.putOpt("longitude",lag);
            object.putOpt("latitude",lat);
            object.putOpt("msg","success");
            object.putOpt("code",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
