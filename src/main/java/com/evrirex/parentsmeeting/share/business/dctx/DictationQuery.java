/*
 * Stores one dictation recognition record as JSON in a single file, saved.txt, under the app's
 * private "dt" directory, and reads it back. saveLastRecord overwrites the file with the record's
 * JSON. getLastRecord rebuilds a RecognizeFlow from that file. hasSavedRecord checks whether the
 * stored record belongs to a given test, live session and the current student. The three methods
 * share nothing but the path they each build, and a parse failure gives false or null rather than
 * an exception.
 */
package com.evrirex.parentsmeeting.share.business.dctx;

import android.content.Context;

import com.evrirex.common.business.UserBll;
import com.evrirex.lib.framework.utils.CloseUtils;

import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 上一次听写记录缓存的存取
 */

public class DictationQuery {
    
    static final String DAT_NAME = "dt";
    static final String DAT_FILE = "saved.txt";
    
    public static boolean hasSavedRecord(Context context, String testid, String liveId) {
        String cacheDir = context.getDir(DAT_NAME, Context.MODE_PRIVATE)
                .getAbsolutePath() + "/" + DAT_FILE;
        String json = DictationFunctions.getFileContent(cacheDir);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A match needs all three fields to be equal. optString turns a missing key into an
            // empty string, so a record without testid matches only an empty testid argument. A
            // null argument never matches. Any exception here, including one from the user lookup,
            // also gives false.
            return jsonObject.optString("testid").equals(testid) && jsonObject
                    .optString("liveId").equals(liveId) && jsonObject.optString("stuId").equals
                    (UserBll.getInstance().getMyUserInfoEntity().getStuId());
        } catch (Exception e) {
            return false;
        }
    }
    
    public static boolean saveLastRecord(Context context, RecognizeFlow record) {
        String cacheDir = context.getDir(DAT_NAME, Context.MODE_PRIVATE)
                .getAbsolutePath() + "/" + DAT_FILE;
        FileOutputStream fos = null;
        try {
            // Opening without append truncates the file, so only the most recent record is ever
            // kept.
            fos = new FileOutputStream(cacheDir);
            // getBytes uses the platform default charset, and getFileContent must read the file
            // back with a matching one.
            fos.write(record.jsonString().getBytes());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // This runs on both the success and the failure path, so the stream is released even
            // when the write throws.
            CloseUtils.closeIO(fos);
        }
    }
    
    public static RecognizeFlow getLastRecord(Context context) {
        String cacheDir = context.getDir(DAT_NAME, Context.MODE_PRIVATE)
                .getAbsolutePath() + "/" + DAT_FILE;
        String json = DictationFunctions.getFileContent(cacheDir);
        RecognizeFlow recognizeFlow = null;
        try {
            JSONObject obj = new JSONObject(json);
            // Missing keys come back as empty strings, not null. A file with only some keys still
            // yields a record, with empty fields; only unparsable content gives null.
            recognizeFlow = new RecognizeFlow(obj.optString("testid"), obj.optString
                    ("liveId"), obj.optString("pagetype"), obj.optString("counselorId"), obj.optString
                    ("rightAnswer"), obj.optString("stuId"));
            recognizeFlow.stuAnswer = obj.optString("stuAnswer");
            recognizeFlow.srcFilePath = obj.optString("srcFilePath");
            recognizeFlow.ocrFilePath = obj.optString("ocrFilePath");
        } catch (Exception e) {
            // 缓存缺失或格式错误时返回 null
            recognizeFlow = null;
        }
        return recognizeFlow;
    }
}
