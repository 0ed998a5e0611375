/*
 * Stateless static helpers for the exam-question courseware screens: they pick and create cache
 * directories, turn a seconds count into mm:ss text, send debug logs, pull answers and wrong
 * counts out of JSON posted by an H5 page, and read an audio file's length. No method depends on
 * another or on shared state, so they can be called in any order. The JSON readers catch every
 * parse error and return what they had gathered up to that point, which may be an empty list or a
 * partial sum.
 */
package com.evrirex.parentsmeeting.module.browser.afterclass.option.courseware;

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
     * Falls back in three steps: the app's external cache dir, then parentsmeeting/<uniqueName> on
     * external storage when it is mounted, then the internal cache dir. The chosen directory is
     * created with mkdirs if absent, and its File is returned whether or not creation succeeded.
     */
    public static File geCacheFile(Context context, String uniqueName) {
        File pictureBookDir = null;
        File cacheFile = context.getExternalCacheDir();
        if (cacheFile != null) {
            pictureBookDir = new File(cacheFile, uniqueName);
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File directoryPath = XesStorageUtils.getExternalStorageDirectory();
                pictureBookDir = new File(directoryPath, "parentsmeeting/" + uniqueName);
            } else {
                pictureBookDir = new File(context.getCacheDir(), uniqueName);
            }
        }
        if (!pictureBookDir.exists()) {
            pictureBookDir.mkdirs();
        }
        return pictureBookDir;
    }

    /**
     * 返回文件路径
     */
    public static File getFileParent(Context context, String name) {
        //根目录
        File rootfile = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/examquestion");
        if (!rootfile.exists()) {
            rootfile.mkdirs();
        }
        File file = new File(rootfile, name);
        if (!file.exists()) {
            // mkdir only creates the last level, which works because rootfile was just made; a
            // name with several path segments would not get its middle directories.
            file.mkdir();
        }
        return file;
    }

    /**
     * 格式化时间
     */
    public static String formatTime(int time) {
        StringBuilder stringBuilder = new StringBuilder();
        // Minutes are not capped: 125 gives 02:05, 754 gives 12:34, and 6000 gives min 100, so min
        // / 10 appends 10 and the text is 100:00.
        int min = time / 60;
        int second = time % 60;
        if (min < 10) {
            stringBuilder.append("0");
            stringBuilder.append(min);
            stringBuilder.append(":");
        } else {
            stringBuilder.append(min / 10);
            stringBuilder.append(min % 10);
            stringBuilder.append(":");
        }
        if (second < 10) {
            stringBuilder.append("0");
            stringBuilder.append(second);
        } else {
            stringBuilder.append(second / 10);
            stringBuilder.append(second % 10);
        }
        return stringBuilder.toString();
    }

    /**
     * 调试日志
     */
    public static void debugLog(String msg) {
        // Takes the application context from ContextManager, so callers need no Context, and tags
        // every message with examquestion.
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "examquestion", msg);
    }

    /**
     * Expects an object whose userAnswerContent array holds objects, and collects each one's text.
     * optString gives an empty string when text is absent, so
     * {"userAnswerContent":[{"text":"a"},{}]} yields [a, ""]. A non-object element throws inside
     * the loop, leaving only the earlier entries.
     */
    public static List<String> getH5Answer(String str) {
        List<String> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("userAnswerContent");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    lists.add(json.optString("text"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 获取多个填空的答案，数组里面每个json对象的userAnswerContent数组表示各个填空
     */
    public static List<String> getMuiltyH5Answer(String str) {
        List<String> lists = new ArrayList<>();
        // Becomes true once any blank, across all objects in order, has non-empty text. Answers
        // are flattened, so [{"userAnswerContent":[{"text":""},{"text":"3"}]}] yields ["", "3"].
        boolean isFillAnswer = false;
        try {
            JSONArray array = new JSONArray(str);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                JSONArray jsonArray = jsonObject.optJSONArray("userAnswerContent");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject json = jsonArray.getJSONObject(j);
                        if (!TextUtils.isEmpty(json.optString("text"))) {
                            isFillAnswer = true;
                        }
                        lists.add(json.optString("text"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isFillAnswer) {
            //多个空全部没有作答时，不统计填空
            lists.clear();
        }

        return lists;
    }

    /**
     * Sums each object's wrongnum, with optInt counting a missing value as 0:
     * [{"wrongnum":2},{"wrongnum":1},{}] gives 3.
     */
    public static int getMuiltyH5wrongNumber(String str) {
        List<String> lists = new ArrayList<>();
        int wrongNum = 0;
        try {
            JSONArray array = new JSONArray(str);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                wrongNum += jsonObject.optInt("wrongnum");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wrongNum;
    }


    /**
     * 获得录音时长（秒）
     */
    public static int getRingDuring(String path) {
        int time = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) {
                mmr.setDataSource(path);
            }
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as text. A null result or a failed setDataSource
            // ends in the catch, leaving time at 0.
            time = Integer.valueOf(duration);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // release runs in finally so the retriever is freed even when reading fails; it is
                // declared to throw IOException, hence the inner catch.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Integer division truncates: 2999 ms reports 2 seconds.
        return time / 1000;
    }
}
