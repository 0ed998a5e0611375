package com.evrirex.parentsmeeting.modules.livepublic.utils;

import org.json.JSONObject;

/**
 * Text sent inside a bury's JSON: quotes, backslashes and control characters escaped.
 */
public class JsonFormatUtil {

    /** The text as it stands inside a JSON string (without the quotes); "" for null. */
    public static String formatJson(String text) {
        if (text == null) {
            return "";
        }
        String quoted = JSONObject.quote(text);
        return quoted.substring(1, quoted.length() - 1);
    }
}
