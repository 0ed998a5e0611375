// Stand-in for the TAL speech SDK's json helper (tal.speech.sdk.utils.GsonUtils), handing on to Gson.
package tal.speech.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The parsed object; null when the text is empty or not json of that shape. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
