package com.evrirex.parentsmeeting.module.browser.Utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evrirex.parentsmeeting.module.browser.activity.ImageDetailActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页里点图片后用原生大图页查看。网页传来的 json 与 js 桥 showImage 相同：
 * {"urls":["图片地址",...],"index":从第几张开始}，也可直接是图片地址数组。
 */
public class ShowWebImage {
    private static final String TAG = "ShowWebImage";

    public static void showImages(Activity activity, String json) {
        if (activity == null || TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<String> urls = new ArrayList<>();
            int index = 0;
            JSONArray array;
            String text = json.trim();
            if (text.startsWith("[")) {
                array = new JSONArray(text);
            } else {
                JSONObject object = new JSONObject(text);
                array = object.optJSONArray("urls");
                index = object.optInt("index", 0);
            }
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    urls.add(array.optString(i));
                }
            }
            if (!urls.isEmpty()) {
                openHomeWorkPaperTestImageDetailActivity(activity, urls, index);
            }
        } catch (JSONException e) {
            Log.w(TAG, "showImages " + json, e);
        }
    }

    public static void openHomeWorkPaperTestImageDetailActivity(Activity activity, List<String> urls, int index) {
        ImageDetailActivity.openHomeWorkPaperTestImageDetailActivity(activity, urls, index);
    }
}
