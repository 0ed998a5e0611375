/*
 * Helpers for the exam-question screens: choosing and creating cache or storage directories,
 * formatting a seconds count as a clock string, sending debug logs to analytics, reading answers
 * and wrong counts from answer JSON, and measuring a media file's length. The methods are static
 * and share no state, so they can be called in any order. The JSON and media methods catch their
 * own exceptions and fall back to an empty or partial list, or to zero.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.storage.XesStorageUtils;
import com.evrirex.lib.framework.are.ContextManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamUtil {

    /**
     * Tries three places in order: the app's external cache dir, then "parentsmeeting/<name>"
     * under the external storage root when storage is mounted, then the internal cache dir. The
     * directory is made with mkdirs, so name may hold several levels, such as
     * "webviewCache/<day>".
     */
    public static File geCacheFile(Context context, String name) {
        final String cacheDir;
        File file = context.getExternalCacheDir();
        if (file != null) {
            file = new File(file, name);
        } else {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                cacheDir = "parentsmeeting/" + name;
                file = new File(XesStorageUtils.getExternalStorageDirectory(), cacheDir);
            } else {
                file = new File(context.getCacheDir(), name);
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Builds parentsmeeting/examquestion/<name> under the external storage root. The last level is
     * made with mkdir, which creates one level only, so name should be a single directory unless
     * its parents already exist. context is not read.
     */
    public static File getFileParent(Context context, String name) {
        File file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/examquestion");
        if (!file.exists()) {
            file.mkdirs();
        }
        file = new File(file, name);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * Pads minutes and seconds to two digits each: 125 gives m=2, s=5 and so "02:05", and 754
     * gives "12:34". Minutes past 99 are not capped, so 6000 gives m=100 and "100:00".
     */
    public static String formatTime(int time) {
        StringBuilder sb = new StringBuilder();
        int m = time / 60;
        int s = time % 60;

        if (m < 10) {
            sb.append("0");
            sb.append(m);
            sb.append(":");
        } else {
            sb.append(m / 10);
            sb.append(m % 10);
            sb.append(":");
        }

        if (s < 10) {
            sb.append("0");
            sb.append(s);
        } else {
            sb.append(s / 10);
            sb.append(s % 10);
        }
        return sb.toString();
    }

    public static void debugLog(String log) {
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "examquestion", log);
    }

    /**
     * Expects one JSON object with a "userAnswerContent" array and collects each element's "text",
     * where a missing text gives "". Bad JSON gives an empty list. An element that isn't an object
     * stops the loop but keeps the texts read before it.
     */
    public static List<String> getH5Answer(String str) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("userAnswerContent");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    list.add(jsonObject1.optString("text"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Works like getH5Answer over a JSON array of such objects, flattening every object's texts
     * into one list in order.
     */
    public static List<String> getMuiltyH5Answer(String str) {
        List<String> list = new ArrayList<>();
        boolean isImg = false;
        try {
            JSONArray jsonarray = new JSONArray(str);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject answerObj = jsonarray.getJSONObject(i);
                JSONArray jsonArray = answerObj.optJSONArray("userAnswerContent");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        String text = jsonObject.optString("text");
                        if (!TextUtils.isEmpty(text))
                            isImg = true;
                        list.add(jsonObject.optString("text"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // no non-empty answer at all: report an empty list
        if (!isImg)
            list.clear();
        return list;
    }

    /**
     * Adds up each element's "wrongnum", where a missing value counts as 0. A parse error keeps
     * the sum reached so far.
     */
    public static int getMuiltyH5wrongNumber(String str) {
        List<String> list = new ArrayList<>();
        int wrongnum = 0;
        try {
            JSONArray jsonarray = new JSONArray(str);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject answerObj = jsonarray.getJSONObject(i);
                wrongnum += answerObj.optInt("wrongnum");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrongnum;
    }

    /**
     * Returns the media length in whole seconds, truncated, so 5999 ms gives 5. Any failure, such
     * as an unreadable source or a missing duration, leaves 0. The retriever is released in every
     * case.
     */
    public static int getRingDuring(String mUri) {
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                mmr.setDataSource(mUri);
            }
            duration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return duration / 1000;
    }
}
