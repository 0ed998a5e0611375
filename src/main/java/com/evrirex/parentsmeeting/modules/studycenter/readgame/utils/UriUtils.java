/*
 * Rewrites a URI whose "d" query parameter holds JSON, setting p.bookId to a new value and keeping
 * the other parameters in their original order.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class UriUtils {

    public static String modifyUri(String oldUri, int newBookId) {
        // 解析URI
        Uri uri = Uri.parse(oldUri);

        // 获取查询参数
        String dataParam = uri.getQueryParameter("d");
        if (dataParam == null) {
            // A URI with no "d" parameter is returned unchanged. If "d" is not valid JSON or has
            // no "p" object, the JSONException path returns "" instead.
            return oldUri; // 如果没有找到d参数，返回原URI
        }

        // 参数值已由getQueryParameter解码
        String decodedData = dataParam;

        // 构建JSON对象，并使用JSONObject处理JSON
        try {
            JSONObject json = new JSONObject(decodedData);
            JSONObject p = json.getJSONObject("p");
            p.put("bookId", newBookId);

            // 将修改后的JSON对象转换回字符串
            String modifiedData = json.toString();

            // 重新编码参数值
            Uri.Builder builder = uri.buildUpon();
            // The query is rebuilt name by name, and appendQueryParameter re-encodes the JSON.
            // Because getQueryParameter returns only the first value, a repeated parameter keeps
            // just its first occurrence.
            builder.clearQuery();
            for (String parameterName : uri.getQueryParameterNames()) {
                if (parameterName.equals("d")) {
                    builder.appendQueryParameter("d", modifiedData);
                } else {
                    builder.appendQueryParameter(parameterName, uri.getQueryParameter(parameterName));
                }
            }

            // 返回新的URI
            return builder.build().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
