/*
 * Reads a JSON string stored under "extrakey_jsonparam" and passes the parsed JSONObject to a
 * callback. The string can come from an Activity's intent, a Fragment's arguments, an Intent's
 * extras or a Bundle. The first three overloads unwrap their source and delegate to the Bundle
 * overload, returning silently when the source itself is null. Empty values and parse failures are
 * logged through MobAgent under the given id and reported to callback.error.
 */
package com.evrirex.parentsmeeting.modules.personals.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.logerhelper.MobAgent;

import org.json.JSONObject;

public class ParserJsonParamHelper {

    public interface Callback {
        void callback(JSONObject jsonObject);

        void error(String errorMessage);
    }

    public static void parser(String umsAgentId, Activity activity, Callback callback) {
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        parser(umsAgentId, activity.getIntent(), callback);
    }

    public static void parser(String umsAgentId, Fragment fragment, Callback callback) {
        if (fragment == null) {
            return;
        }
        // getArguments() can return null. The Bundle overload then fails on containsKey inside its
        // try block, and the caught exception is reported as an error; a null getExtras() takes
        // the same path.
        parser(umsAgentId, fragment.getArguments(), callback);
    }

    public static void parser(String umsAgentId, Intent intent, Callback callback) {
        if (intent == null) {
            return;
        }
        parser(umsAgentId, intent.getExtras(), callback);
    }

    public static void parser(String umsAgentId, Bundle extras, Callback callback) {
        try {
            // When the key is absent, neither callback method is called.
            if (extras.containsKey("extrakey_jsonparam")) {
                String jsonParam = extras.getString("extrakey_jsonparam");

                if (TextUtils.isEmpty(jsonParam)) {
                    MobAgent.httpResponseParserError(umsAgentId, "ParserJsonParamHelper", jsonParam);
                    if (callback != null) {
                        // The error callback receives the empty value itself, null or "", not a
                        // descriptive message.
                        callback.error(jsonParam);
                    }
                    return;
                }

                // Text that is not a JSON object, such as an array or malformed input, throws
                // JSONException and is handled by the catch below.
                JSONObject jsonObject = new JSONObject(jsonParam);
                if (callback != null) {
                    callback.callback(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.error(e.getMessage());
            }
            MobAgent.httpResponseParserError(umsAgentId, "ParserJsonParamHelper", e.getMessage());
        }
    }

}
