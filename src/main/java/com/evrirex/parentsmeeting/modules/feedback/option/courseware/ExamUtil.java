/*
 * Static helpers for the exam-question feedback flow with no shared state: they resolve and create
 * cache and question folders, format seconds as mm:ss, send debug logs to the analytics agent,
 * read answer texts and wrong counts from H5 answer JSON, and measure audio length. JSON and media
 * failures are caught and printed, so callers get an empty, partial or zero result rather than an
 * exception.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.courseware;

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
     * Prefers the app's external cache dir, then parentsmeeting/<uniqueName> under shared storage
     * when it is mounted, then the internal cache dir; the chosen path is created as a directory
     * if missing.
     */
    public static File geCacheFile(Context context, String uniqueName){
        File file;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            file = new File(externalCacheDir, uniqueName);
        } else {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                file = new File(XesStorageUtils.getExternalStorageDirectory(),
                        "parentsmeeting/"+uniqueName);
            } else {
                file = new File(context.getCacheDir(), uniqueName);
            }
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
    /**
     * Ensures parentsmeeting/examquestion exists under external storage first, which is why a
     * single mkdir is enough for the named subfolder.
     */
    public static File getFileParent(Context context,String file){

        File parent = new File(XesStorageUtils.getExternalStorageDirectory(), "parentsmeeting/examquestion");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File file1 = new File(parent, file);
        if(!file1.exists()){
            file1.mkdir();
        }
        return file1;
    }

    /**
     * Pads minutes and seconds to two digits: 125 gives 2 and 5, so "02:05"; 100 minutes or more
     * keep all digits, so 6000 gives "100:00".
     */
    public static String formatTime(int duration) {
        int min = duration / 60;
        int sec = duration % 60;
        StringBuilder builder = new StringBuilder();
        if (min < 10) {
            builder.append("0");
            builder.append(min);
            builder.append(":");
        } else {
            builder.append(min / 10);
            builder.append(min % 10);
            builder.append(":");
        }
        if (sec < 10) {
            builder.append("0");
            builder.append(sec);
        } else {
            builder.append(sec / 10);
            builder.append(sec % 10);
        }
        return builder.toString();
    }
    public static void debugLog(String log){
        UmsAgentManager.umsAgentDebug(ContextManager.getApplication(),"examquestion",log);
    }

    /**
     * Expects an object whose userAnswerContent array holds objects, adding each one's text or ""
     * where it is absent; a bad element ends the loop with earlier texts kept.
     */
    public static List<String> getH5Answer(String json){
        List<String> list=new ArrayList<>();
        try{
            JSONObject jsonObject=new JSONObject(json);
            JSONArray useranswer = jsonObject.optJSONArray("userAnswerContent");
            if(useranswer != null && useranswer.length() > 0){
                for(int i=0;i<useranswer.length();i++){
                    JSONObject object = useranswer.getJSONObject(i);
                    list.add(object.optString("text"));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Flattens the userAnswerContent texts of every item in a top-level array, keeping empty ones
     * in place, and clears the list unless some text is non-empty:
     * [{"userAnswerContent":[{"text":""},{"text":"A"}]}] gives ["", "A"], all-empty input gives
     * [].
     */
    public static List<String> getMuiltyH5Answer(String json){
        boolean isAnswer=false;
        List<String> list=new ArrayList<>();
        try{
            JSONArray answerArray=new JSONArray(json);
            for(int i=0;i<answerArray.length();i++){
                JSONObject answerItem = answerArray.getJSONObject(i);
                JSONArray useranswer = answerItem.optJSONArray("userAnswerContent");
                if(useranswer!=null &&useranswer.length()>0){
                    for(int j=0;j<useranswer.length();j++){
                        JSONObject item = useranswer.getJSONObject(j);
                        if(!TextUtils.isEmpty(item.optString("text"))){
                            isAnswer=true;
                        }
                        list.add(item.optString("text"));
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!isAnswer){
            list.clear();
        }
        return list;
    }

    /**
     * Sums each item's wrongnum, counting a missing or non-numeric one as 0; a parse failure
     * returns whatever was summed before it.
     */
    public static int getMuiltyH5wrongNumber(String json){
        List<String> list=new ArrayList<>();
         int wrongnumber=0;
        try{
            JSONArray answerArray=new JSONArray(json);
            for(int i=0;i<answerArray.length();i++) {
                JSONObject answerItem = answerArray.getJSONObject(i);
                int wrongnum = answerItem.optInt("wrongnum");
                wrongnumber += wrongnum;

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return wrongnumber;
    }


    /**
     * 获取录音时长
     */
    public static int getRingDuring(String uri) {
        // Stays 0 unless the duration metadata parses.
        int duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // With a null uri no source is set, so the extraction below fails and is caught.
            if (uri != null) {
                mmr.setDataSource(uri);
            }
            duration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs in finally so the retriever is released on both paths.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The metadata is in milliseconds and integer division truncates, so 2999 gives 2.
        return duration / 1000;
    }


}
