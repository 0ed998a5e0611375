/*
 * Static helpers for the exam-question web views. They pick and create the cache and per-question
 * directories, turn seconds into mm:ss, and send debug text to the analytics agent. They also pull
 * answer texts and wrong counts out of H5 answer JSON and read a media file's duration. The JSON
 * and media methods catch their own exceptions and return what was built so far, or zero.
 */
package com.evrirex.parentsmeeting.module.browser.webviewpreloading;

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
     * 获取缓存目录，不存在时创建
     */
    public static File geCacheFile(Context context, String dir) {
        File cacheFile = null;
        // Uses the app's external cache dir first. When that is null, it falls back to
        // parentsmeeting/<dir> on mounted external storage, and otherwise to the internal cache
        // dir.
        File freeFile = context.getExternalCacheDir();
        if (freeFile != null) {
            cacheFile = new File(freeFile, dir);
        } else {
            String storageState = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(storageState)) {
                cacheFile = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + dir);
            } else {
                cacheFile = new File(context.getCacheDir(), dir);
            }
        }
        // mkdirs also creates any missing parents, such as the dated webviewCache folder; its
        // result is not checked.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    public static File getFileParent(Context context, String questionId) {
        // The folder is always under external storage; the context argument is not read.
        File fileAll = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/examquestion");
        if (!fileAll.exists()) {
            fileAll.mkdirs();
        }
        File file = new File(fileAll, questionId);
        if (!file.exists()) {
            // mkdir is enough here because the parent folder was just ensured above.
            file.mkdir();
        }
        return file;
    }


    /**
     * Splits seconds into two-digit fields. 125 gives 2 and 5, printed as 02:05. 6000 gives 100
     * minutes, printed as 100:00, because the else branch appends minutes/10 and then minutes%10.
     */
    public static String formatTime(int time) {
        StringBuilder sb = new StringBuilder();
        int minutes = time / 60;
        int seconds = time % 60;
        if (minutes < 10) {
            sb.append("0").append(minutes).append(":");
        } else {
            sb.append(minutes / 10).append(minutes % 10).append(":");
        }
        if (seconds < 10) {
            sb.append("0").append(seconds);
        } else {
            sb.append(seconds / 10).append(seconds % 10);
        }

        return sb.toString();
    }

    /**
     * Logged under the "examquestion" tag with the application context, so static code can call it
     * without a caller's context.
     */
    public static void debugLog(String log) {
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "examquestion", log);
    }

    /**
     * Expects an object with a userAnswerContent array and adds each entry's text, or "" when the
     * text is absent. Invalid JSON yields an empty list; a non-object entry stops the loop but
     * keeps the texts already added.
     */
    public static List<String> getH5Answer(String answerContent) {
        List<String> result = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(answerContent);
            JSONArray userAnswerContent = jsonObject.optJSONArray("userAnswerContent");
            if (userAnswerContent != null && userAnswerContent.length() > 0) {
                for (int j = 0; j < userAnswerContent.length(); j++) {
                    JSONObject jsonObjectAnswer = userAnswerContent.getJSONObject(j);
                    result.add(jsonObjectAnswer.optString("text"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Flattens the userAnswerContent texts of every object in the array. For example,
     * [{"userAnswerContent":[{"text":""},{"text":"B"}]}] gives ["", "B"].
     */
    public static List<String> getMuiltyH5Answer(String answerContent) {
        List<String> result = new ArrayList<>();
        boolean isAnswer = false;
        try {
            JSONArray jsonArray = new JSONArray(answerContent);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JSONArray userAnswerContent = jsonObject.optJSONArray("userAnswerContent");
                if (userAnswerContent != null && userAnswerContent.length() > 0) {
                    for (int j = 0; j < userAnswerContent.length(); j++) {
                        JSONObject jsonObjectAnswer = userAnswerContent.getJSONObject(j);
                        // One non-empty text anywhere marks the whole list as answered; empty
                        // texts still keep their places in the list.
                        if (!TextUtils.isEmpty(jsonObjectAnswer.optString("text"))) {
                            isAnswer = true;
                        }
                        result.add(jsonObjectAnswer.optString("text"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 全部答案为空时视为未作答
        if (!isAnswer) {
            result.clear();
        }
        return result;
    }


    public static int getMuiltyH5wrongNumber(String answerContent) {
        List<Integer> result = new ArrayList<>();

        int wrongNumber = 0;


        try {
            JSONArray jsonArray = new JSONArray(answerContent);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // optInt counts a missing or non-numeric wrongnum as 0; a parse error part way
                // through returns the sum so far.
                wrongNumber += jsonObject.optInt("wrongnum");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrongNumber;
    }


    public static int getRingDuring(String mUri) {
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                mmr.setDataSource(mUri);
            }

            // The duration metadata is milliseconds as a string. A missing value or an unset
            // source throws, which leaves duration at 0.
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
        // Integer division truncates, so 61500 ms gives 61 seconds.
        return duration / 1000;
    }
}
