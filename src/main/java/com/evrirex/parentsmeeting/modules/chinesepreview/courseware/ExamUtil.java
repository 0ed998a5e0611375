/*
 * Static helpers for the exam-question courseware: they pick and create cache and per-question
 * storage directories, format a count of seconds as mm:ss, send debug text to the analytics agent,
 * pull answer texts and wrong counts out of H5 answer JSON, and read an audio file's length in
 * seconds. The methods share no state. Each JSON parser catches parse errors and returns what it
 * gathered before the error.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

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


    //优先背沙。sdcard卸载，无法存储
    public static File geCacheFile(Context context, String path) {
        // Storage is tried in order: the app's external cache dir, then a parentsmeeting folder on
        // mounted shared storage, then internal cache. The result is always created as a
        // directory, even if path looks like a file name, and a failed mkdirs is not reported.
        File externalCacheDir = context.getExternalCacheDir();
        File tempFile;
        if (externalCacheDir != null) {
            tempFile = new File(externalCacheDir, path);
        } else {
            boolean tempIsMounted = Environment.MEDIA_MOUNTED
                    .equals(Environment.getExternalStorageState());
            if (tempIsMounted) {
                tempFile = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/" + path);
            } else {
                tempFile = new File(context.getCacheDir(), path);
            }
        }
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        return tempFile;
    }

    public static File getFileParent(Context context, String parentId) {
        // Unlike geCacheFile there is no fallback, so this always points at shared external
        // storage. The per-question folder is made with mkdir, which relies on the parent having
        // been created just above.
        File temp = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/examquestion");
        if (!temp.exists()) {
            temp.mkdirs();
        }
        File tempFile = new File(temp, parentId);
        if (!tempFile.exists()) tempFile.mkdir();
        return tempFile;
    }


    /**
     * 转换时间
     */
    public static String formatTime(int duration) {
        StringBuilder mFormatBuilder = new StringBuilder();
        int totalSeconds = duration;
        // Minutes are not capped at 59. For example, 125 gives minutes 2 and seconds 5, so
        // "02:05", and 6000 gives minutes 100, so "100:00".
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        if (minutes < 10) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(minutes);
            mFormatBuilder.append(":");
        } else {
            mFormatBuilder.append(minutes / 10);
            mFormatBuilder.append(minutes % 10);
            mFormatBuilder.append(":");
        }
        if (seconds < 10) {
            mFormatBuilder.append("0");
            mFormatBuilder.append(seconds);
        } else {
            mFormatBuilder.append(seconds / 10);
            mFormatBuilder.append(seconds % 10);
        }
        return mFormatBuilder.toString();
    }

    public static void debugLog(String value) {
        // Every message is tagged "examquestion" and uses the application context from
        // ContextManager, so callers need no Context of their own.
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "examquestion", value);
    }

    public static List<String> getH5Answer(String answerString) {
        List<String> listAnswer = new ArrayList<>();
        try {
            JSONObject answer = new JSONObject(answerString);
            // A missing or non-array key leaves the list empty. An entry without "text" adds an
            // empty string, so blank items can appear.
            JSONArray array = answer.optJSONArray("userAnswerContent");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String answerResult = object.optString("text");
                    listAnswer.add(answerResult);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listAnswer;
    }

    public static List<String> getMuiltyH5Answer(String answerString) {
        List<String> listAnswer = new ArrayList<>();
        // Set once any answer text is non-empty. If none is, the list is cleared, so
        // [{"userAnswerContent":[{"text":""}]}] yields an empty list rather than [""].
        boolean isExits = false;
        try {
            JSONArray h5answeAarray = new JSONArray(answerString);
            for (int i = 0; i < h5answeAarray.length(); i++) {
                JSONObject answer = h5answeAarray.getJSONObject(i);
                JSONArray array = answer.optJSONArray("userAnswerContent");
                if (array != null && array.length() > 0) {
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject object = array.getJSONObject(k);
                        if (!TextUtils.isEmpty(object.optString("text"))) {
                            isExits = true;
                        }
                        listAnswer.add(object.optString("text"));
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isExits) {
            listAnswer.clear();
        }
        return listAnswer;
    }

    public static int getMuiltyH5wrongNumber(String answerString) {
        List<String> listAnswer = new ArrayList<>();
        int wrongNumber = 0;
        try {
            JSONArray h5answeAarray = new JSONArray(answerString);

            for (int i = 0; i < h5answeAarray.length(); i++) {
                JSONObject answer = h5answeAarray.getJSONObject(i);
                // optInt gives 0 for a missing "wrongnum". Entries with 1 and 2 sum to 3, and a
                // parse error part way returns the sum reached so far.
                wrongNumber = wrongNumber + answer.optInt("wrongnum");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrongNumber;
    }

    public static int getRingDuring(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            int duration = 0;
            // A null path skips setDataSource. Any failure that follows falls into the catch and
            // the method returns 0.
            if (path != null) {
                mmr.setDataSource(path);
            }
            // The duration is in milliseconds and is cut to whole seconds by integer division, so
            // 2500 becomes 2. A null value makes Integer.valueOf throw, which is caught, so the
            // method returns 0.
            duration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block releases the retriever whether extraction succeeded or failed.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }


}
