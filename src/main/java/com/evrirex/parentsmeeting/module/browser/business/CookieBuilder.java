/*
 * Builds a cookie string from key/value pairs and parses such a string back into a map.
 */
package com.evrirex.parentsmeeting.module.browser.business;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CookieBuilder {

    private StringBuilder sb;

    public CookieBuilder() {
        sb = new StringBuilder();
    }

    public void append(String key, String value) {
        // Each pair ends with a semicolon, so append("a","1") then append("b","2") gives
        // "a=1;b=2;".
        sb.append(key).append("=").append(value).append(";");
    }

    public void flush() {
        // Removes the last character, which after an append is the trailing semicolon. A second
        // call would also cut a value character, and an empty builder stays empty.
        int pos = sb.length() - 1;
        pos = pos < 0 ? 0 : pos;
        sb.setLength(pos);
    }

    public static Map<String, String> parseCookies(String cookie){
        Map<String, String> res = new HashMap<String, String>();
        if(!TextUtils.isEmpty(cookie)){
            // Pairs are split on a semicolon plus optional spaces, and each pair on its first "="
            // only. So "a=1; b=x=y; c" gives a=1, b="x=y" and c="", and a repeated key keeps its
            // last value.
            String[] cs = cookie.split(";\\s*");
            if(cs != null){
                for(String c : cs){
                    if(!TextUtils.isEmpty(c)){
                        String[] l = c.split("=", 2);
                        if(l != null){
                            if(l.length == 2){
                                res.put(l[0], l[1]);
                            }else if(l.length == 1){
                                res.put(l[0], "");
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return sb != null ?sb.toString() : "";
    }
}
