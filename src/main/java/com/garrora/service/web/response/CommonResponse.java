package com.garrora.service.web.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer a bridge handler gives the page: {"code":0,"msg":...} on success, a non-zero code
 * and the reason on failure.
 */
public class CommonResponse {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;

    public static String success(String msg) {
        return build(CODE_SUCCESS, msg);
    }

    public static String error(String msg) {
        return build(CODE_ERROR, msg);
    }

    public static String error(int code, String msg) {
        return build(code, msg);
    }

    private static String build(int code, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("code", code);
            object.putOpt("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
