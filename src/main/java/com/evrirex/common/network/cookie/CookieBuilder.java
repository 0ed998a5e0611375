package com.evrirex.common.network.cookie;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CookieBuilder {

    private StringBuilder sb = new StringBuilder();

    public void append(String key, String value) {
        // Each pair ends with ';'. A value holding ';' will not parse back as one pair.
        sb.append(key).append("=").append(value).append(";");
    }

    /**
     * must call this method after {@link #append(String, String)}
     */
    public void flush() {
        int len = sb.length();
        // Drops the trailing ';' left by append, e.g. "a=1;b=2;" becomes "a=1;b=2". It does not
        // check for a ';', so a second call removes a real character. On an empty builder it stays
        // empty.
        sb.setLength(len - 1 >= 0 ? len - 1 : 0);
    }

    public static Map<String, String> parseCookies(String cookies) {
        Map<String, String> map = new HashMap<String, String>();
        if (!TextUtils.isEmpty(cookies)) {
            String parser[] = cookies.split(";\\s*");
            if (parser != null) {
                for (String i : parser) {
                    if (!TextUtils.isEmpty(i)) {
                        String c[] = i.split("=", 2);
                        if (c != null) {
                            // "a=1" gives a pair and "a=" or "a" gives an empty value. A value
                            // that itself contains '=' keeps everything after the first '='. For
                            // a duplicate key the later one wins.
                            if (c.length == 2) {
                                map.put(c[0], c[1]);
                            } else if (c.length == 1) {
                                map.put(c[0], "");
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    @Override
    public String toString() {
        return sb != null ? sb.toString() : "";
    }
}
