/*
 * Static helpers with no shared state: they pick and create cache directories (external cache dir,
 * else an external-storage folder when mounted, else internal cache), format seconds as mm:ss,
 * pull answer text out of JSON strings, sum wrong counts, and read a media file's length in
 * seconds. All JSON and media helpers catch every exception and return an empty or zero result, or
 * whatever they had collected before the failure.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.utils;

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
     * The returned path is always created as a directory, not a file. The name may contain slashes
     * because mkdirs also creates any missing parent directories.
     */
    public static File geCacheFile(Context context, String name) {
        File file;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            file = new File(externalCacheDir, name);
        } else if ("mounted".equals(Environment.getExternalStorageState())) {
            file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting" + "/" + name);
        } else {
            file = new File(context.getCacheDir(), name);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The base folder always sits under the external storage root, whatever the mount state. The
     * last level uses mkdir, so the name should be a single path segment, since the base folder
     * was already created above.
     */
    public static File getFileParent(Context context, String name) {

        File file = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting" + "/" + "examquestion");
        if (!file.exists()) {
            file.mkdirs();
        }
        File cache = new File(file, name);
        if (!cache.exists()) {
            cache.mkdir();
        }
        return cache;
    }

    /**
     * Example: 125 gives min 2 and sec 5, producing "02:05". Minutes are not capped, so 6000 gives
     * "100:00". The input is expected to be non-negative.
     */
    public static String formatTime(int duration) {
        StringBuilder sb = new StringBuilder();
        int min = duration / 60;
        int sec = duration % 60;
        if (min < 10){
            sb.append("0");
            sb.append(min);
            sb.append(":");
        }else {
            sb.append(min/10);
            sb.append(min%10);
            sb.append(":");
        }
        if (sec < 10){
            sb.append("0");
            sb.append(sec);
        }else {
            sb.append(sec/10);
            sb.append(sec%10);
        }
        return sb.toString();
    }

    /**
     * Sends the text to the analytics debug channel under the "examquestion" tag, using the
     * application context.
     */
    public static void debugLog(String s) {
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "examquestion", s);
    }

    //获取h5答案

    public static List<String> getH5Answer(String mainInfo){
        // Expects an object whose "userAnswerContent" array holds objects with a "text" field. A
        // missing text adds "", and a parse failure partway through keeps the entries added so
        // far.
        List<String> userAnswer = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(mainInfo);
            JSONArray userAnswerContent = jsonObject.optJSONArray("userAnswerContent");
            if (userAnswerContent != null && userAnswerContent.length() > 0){
                for (int i = 0; i < userAnswerContent.length(); i++){
                    userAnswer.add(userAnswerContent.getJSONObject(i).optString("text"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return userAnswer;
    }

    /**
     * Expects an array of such objects and joins all their texts in order into one list.
     */
    public static List<String> getMuiltyH5Answer(String mainInfo){
        List<String> userAnswer = new ArrayList<>();
        // Set once any text is non-empty. If none is, the list is cleared, so ["", ""] becomes []
        // while ["", "A"] is kept as it is.
        boolean b = false;
        try {
            JSONArray jsonArray1 = new JSONArray(mainInfo);
            for (int i = 0; i < jsonArray1.length();i++){
                JSONArray userAnswerContent = jsonArray1.getJSONObject(i).optJSONArray("userAnswerContent");
                if (userAnswerContent != null && userAnswerContent.length() > 0){

                    for (int j = 0; j < userAnswerContent.length(); j++){
                        JSONObject jsonObject = userAnswerContent.getJSONObject(j);
                        if (!TextUtils.isEmpty(jsonObject.optString("text"))){
                            b = true;
                        }
                        userAnswer.add(jsonObject.optString("text"));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (!b){
            userAnswer.clear();
        }

        return userAnswer;
    }

    /**
     * Adds up each element's "wrongnum", and a missing field counts as 0. If an element is not an
     * object, the sum collected so far is returned.
     */
    public static int getMuiltyH5wrongNumber(String mainInfo){
        int wrongnum = 0;
        try {
            JSONArray jsonArray1 = new JSONArray(mainInfo);
            List<String> userAnswer = new ArrayList<>();
            for (int i = 0; i < jsonArray1.length();i++){
                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                wrongnum += jsonObject.optInt("wrongnum");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return wrongnum;
    }

    /**
     * 获取指定文件的时长
     * @param  videoPath
     * @return 视频时长
     */
    public static int getRingDuring(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int duration = 0;
        try {
            if (videoPath != null) {
                mmr.setDataSource(videoPath);
            }
            // The metadata value is in milliseconds and is cut down to whole seconds, so 2500
            // gives 2. Any failure, including a null value reaching Integer.valueOf, falls through
            // to return 0.
            duration  = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration / 1000;
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on both the success and failure paths, so the retriever is released before
                // the method returns.
                mmr.release();
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
