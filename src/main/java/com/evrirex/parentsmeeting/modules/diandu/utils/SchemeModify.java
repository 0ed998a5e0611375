/*
 * Rewrites the URL-encoded JSON value of the d parameter and rebuilds the URL around it. Any parse
 * or encoding failure returns the input URL unchanged.
 */
package com.evrirex.parentsmeeting.modules.diandu.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class SchemeModify {
   // Puts key/value into the "p" object of the URL-encoded JSON carried by the "d" parameter
   public static String modifyURL(String url, String key, String value) {
      try {
         // Only the text after the first "&d=" is used. The value runs up to the next &, and
         // everything after that & is re-appended as is. Example: "x?a=1&d=ENC&b=2" keeps "x?a=1"
         // before the new value and "&b=2" after it.
         String[] split = url.split("&d=");
         if (split.length < 2) {
            return url;
         }
         String[] paramsSplit = split[1].split("&");
         String firstPart = paramsSplit[0];

         String utf8Str = URLDecoder.decode(firstPart, "UTF-8");

         JSONObject jsonObject = new JSONObject(utf8Str);
         // Without a p object the JSON is re-encoded with no change.
         if (jsonObject.has("p")) {
            JSONObject jsonP = jsonObject.getJSONObject("p");
            jsonP.put(key, value);
         }

         String encodeStr = URLEncoder.encode(jsonObject.toString(), "UTF-8");

         StringBuilder sb = new StringBuilder(split[0]);
         sb.append("&d=");
         sb.append(encodeStr);

         String[] afterSplit = split[1].split("&", 2);
         if (afterSplit.length > 1) {
            sb.append("&");
            sb.append(afterSplit[1]);
         }
         return sb.toString();
      } catch (Exception e) {
         e.printStackTrace();
      }
      return url;
   }
}
