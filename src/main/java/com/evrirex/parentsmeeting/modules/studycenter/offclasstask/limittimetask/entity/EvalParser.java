/*
 * Turns a raw online speech-evaluation result into the JSON object handed to the courseware.
 * evalDataConvert is the entry point. It parses the result string, drops the start notice and
 * fills the fields shared by all types. It then calls getWords for word, sentence and paragraph
 * types, or getIdx for the two multi-sentence choice types; both re-parse the same string with
 * Gson. Any exception along the way is caught in evalDataConvert and turned into an error object
 * by getErrorJSONObject. getEvalText stands apart and joins reference sentences into one
 * pipe-delimited text.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.entity;

import android.util.Log;

import cn.hikyson.godeye.core.utils.JsonUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.evrirex.common.config.AppConfig;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.config.EvalConstants;
import com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.log.LimitTimeLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 测评结果解析
 */
public class EvalParser {
    /**
     * Tag used both for debug Log output and for LimitTimeLog entries.
     */
    private static final String TAG = "EvalParser";
    /** 测评异常 */
    private static final int ERROR_CODE_1 = 101;

    public static String getEvalText(String[] sents){
        StringBuilder evalText = new StringBuilder();
        for (String sent : sents) {
            if (evalText.length() > 0) {
                evalText.append("|");
            }
            evalText.append(sent);
        }
        return evalText.toString();
    }

    /**
     * 转换测评结果
     */
    public static JSONObject evalDataConvert(ResultOnlineEntity resultEntity, int evalModel, String pageId){
        // The method returns null for the start notice or for a choice result without an index, an
        // error object for any exception, and otherwise the converted data, so callers must handle
        // all three.
        String resultOnlineString = "";
        try {
            //├──accurateScore 准确度分得分
            //├──fluencyScore 流利度分得分
            //├──volumeScore 音量分得分
            //└──integrityScore 完整度分得分
            resultOnlineString = resultEntity.getResultOnlineString();
            if (AppConfig.DEBUG) {
                Log.d(TAG, "测评结果(原数据): "+resultOnlineString);
            }
            // A string that is not valid JSON throws here and ends as the error object with code
            // 101.
            JSONObject jsonObject = new JSONObject(resultOnlineString);
            int code = jsonObject.optInt("code");
            String action = jsonObject.optString("action");
            // A result with code 20000 and action "started" carries no scores. It is logged with
            // its requestId and dropped as null.
            if (20000 == code && "started".equals(action)) {
                String requestId = jsonObject.optString("requestId");
                LimitTimeLog.addLog(TAG, "开始测评: requestId=" + requestId);
                return null;
            }
            int status = resultEntity.getStatus();
            JSONObject mData = new JSONObject();
            // Status -100 is sent as status 1 and any other status as 0. isFinal is 1 only for
            // status 0, so a status of -100 gives status 1 with isFinal 0.
            mData.put("status", status == -100 ? 1 : 0);
            mData.put("isFinal", status == 0 ? 1 : 0);
            mData.put("pageId", pageId);
            mData.put("voiceTime", resultEntity.getSpeechDuration());
            mData.put("score", resultEntity.getScore());
            // Word, sentence and paragraph types add the four sub-scores and the per-word string;
            // an evalModel outside 101 to 105 gets only the shared fields.
            if (evalModel == EvalConstants.EvalType.TYPE_WORD
                    || evalModel == EvalConstants.EvalType.TYPE_SENTENCE
                    || evalModel == EvalConstants.EvalType.TYPE_PARAGRAPH) {
                mData.put("accurateScore", resultEntity.getPronScore());
                mData.put("fluencyScore", resultEntity.getFluencyScore());
                mData.put("volumeScore", resultEntity.getVolume());
                mData.put("integrityScore", resultEntity.getIntegrity());
                mData.put("termsScore", getWords(resultOnlineString, evalModel));
            } else if (evalModel == EvalConstants.EvalType.TYPE_MULTI_SINGLE
                    || evalModel == EvalConstants.EvalType.TYPE_MULTI_MULTI) {
                int idx = getIdx(resultOnlineString, evalModel);
                // getIdx returns -1 when data or multirec is missing or empty, and such a result
                // is dropped rather than sent without an index.
                if (idx == -1) {
                    return null;
                }
                mData.put("idx", idx);
                LimitTimeLog.addLog(TAG, "evalModel=" + evalModel + ",idx=" + idx);
            }
            if (AppConfig.DEBUG) {
                Log.d(TAG, "测评结果(转换给课件):" + JsonUtil.toJson(mData));
            }
            return mData;
        }catch (Exception e) {
            // Any failure lands here, including a missing field that makes getWords or getIdx
            // throw, and yields status 1 with pageId, errorCode 101 and the exception message.
            return getErrorJSONObject(ERROR_CODE_1, pageId, e.getMessage());
        }
    }

    /**
     * Reads the chosen sentence index: data.idx for single choice, or the idx of the first
     * multirec entry for multiple choice. It stays -1 when data is absent, when multirec is absent
     * or empty, or when the type is neither. If data or an entry is present but lacks idx, the
     * read throws, and evalDataConvert turns that into the error object.
     */
    private static int getIdx(String resultOnlineString, int evalModel) {
        int idx = -1;
        if (evalModel == EvalConstants.EvalType.TYPE_MULTI_SINGLE) {
            JsonObject jsonObject = JsonParser.parseString(resultOnlineString).getAsJsonObject();
            JsonObject data = jsonObject.getAsJsonObject("data");
            if (data != null) {
                idx = data.get("idx").getAsInt();
            } else {
                LimitTimeLog.addLog(TAG, "多句单选 评测异常 data为空，evalModel=" + evalModel + ",resultOnlineString=" + resultOnlineString);
            }
        } else if (evalModel == EvalConstants.EvalType.TYPE_MULTI_MULTI) {
            JsonObject jsonObject = JsonParser.parseString(resultOnlineString).getAsJsonObject();
            JsonObject data = jsonObject.getAsJsonObject("data");
            if (data != null) {
                JsonArray multirec = data.getAsJsonArray("multirec");
                if (multirec != null && !multirec.isEmpty()) {
                    // Only the first multirec entry is read; later entries never affect idx.
                    JsonElement jsonElement = multirec.get(0);
                    idx = jsonElement.getAsJsonObject().get("idx").getAsInt();
                }
            } else {
                LimitTimeLog.addLog(TAG, "多句多选 评测异常 data为空，evalModel=" + evalModel + ",resultOnlineString=" + resultOnlineString);
            }
        } else {
            LimitTimeLog.addLog(TAG, "未识别类型，评测异常 evalModel=" + evalModel + ",resultOnlineString=" + resultOnlineString);
        }
        return idx;
    }

    /**
     * Builds the per-word scores as a one-element JSONArray holding a single comma-joined
     * "word:score" string. Word and sentence types read data.words; every other type reads
     * data.sentences and flattens each snt_details list in order.
     */
    private static JSONArray getWords(String resultOnlineString, int evalModel) throws JSONException {
        JSONObject jsonObject = new JSONObject(resultOnlineString);
        int code = jsonObject.optInt("code");
        String action = jsonObject.optString("action");
        // Same start-notice check as evalDataConvert, but it answers with an empty array instead
        // of null.
        if (20000 == code && "started".equals(action)) {
            String requestId = jsonObject.optString("requestId");
            LimitTimeLog.addLog(TAG, "开始测评: requestId=" + requestId);
            return new JSONArray(new ArrayList<String>());
        }
        if (evalModel == EvalConstants.EvalType.TYPE_WORD
                || evalModel == EvalConstants.EvalType.TYPE_SENTENCE) {
            //取words，若第一个单词带details则使用details
            List<String> termsArray = new ArrayList<>();
            JsonObject rootObject = JsonParser.parseString(resultOnlineString).getAsJsonObject();
            JsonObject dataObject = rootObject.getAsJsonObject("data");
            JsonArray words = dataObject.getAsJsonArray("words");
            // Only the first word is checked: if it has a non-empty details array, that array
            // replaces the whole words list. An empty words array makes get(0) throw, which
            // evalDataConvert reports as an error.
            JsonArray details = words.get(0).getAsJsonObject().getAsJsonArray("details");
            if (details != null && !details.isEmpty()) {
                words = details;
            }
            StringBuilder wordBuffer = new StringBuilder();
            // Example: words [{word:"cat",score:90},{word:"dog",score:80}] give "cat:90,dog:80";
            // score is read as a string, so a numeric 90 becomes "90".
            for (int i = 0; i < words.size(); i++) {
                JsonObject word = words.get(i).getAsJsonObject();
                String wordStr = word.get("word").getAsString();
                String wordScore = word.get("score").getAsString();
                if (i == 0) {
                    wordBuffer.append(wordStr);
                    wordBuffer.append(":");
                    wordBuffer.append(wordScore);
                } else {
                    wordBuffer.append(",");
                    wordBuffer.append(wordStr);
                    wordBuffer.append(":");
                    wordBuffer.append(wordScore);
                }
            }
            termsArray.add(wordBuffer.toString());
            return new JSONArray(termsArray);
        } else {
            List<String> termsArray = new ArrayList<>();
            // data and sentences must exist, and every sentence needs snt_details; otherwise a
            // null dereference here becomes the error object.
            JsonArray words = JsonParser.parseString(resultOnlineString).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("sentences");
            StringBuilder wordBuffer = new StringBuilder();
            for (int i = 0; i < words.size(); i++) {
                JsonArray snt_details = words.get(i).getAsJsonObject().getAsJsonArray("snt_details");
                for (int j = 0; j < snt_details.size(); j++) {
                    JsonObject next = snt_details.get(j).getAsJsonObject();
                    //单词
                    String word = next.get("word").getAsString();
                    //得分
                    String score = next.get("score").getAsString();
                    if (j == 0) {
                        // A comma goes before the first word of each sentence after the first, so
                        // sentences [[a:1,b:2],[c:3]] give "a:1,b:2,c:3".
                        if (i > 0) {
                            wordBuffer.append(",");
                        }
                        wordBuffer.append(word);
                        wordBuffer.append(":");
                        wordBuffer.append(score);
                    } else {
                        wordBuffer.append(",");
                        wordBuffer.append(word);
                        wordBuffer.append(":");
                        wordBuffer.append(score);
                    }
                }
            }
            termsArray.add(wordBuffer.toString());
            return new JSONArray(termsArray);
        }
    }

    /**
     * 测评异常构建
     */
    private static JSONObject getErrorJSONObject(int errorCode, String pageId, String errorMessage) {
        // Holds status 1 plus pageId, errorCode and errorMessage; unlike a normal result it has no
        // isFinal or score fields.
        JSONObject data = new JSONObject();
        try {
            data.put("status", 1);
            data.put("pageId", pageId);
            data.put("errorCode", errorCode);
            data.put("errorMessage", errorMessage);
        } catch (JSONException e) {
            // A failed put is only logged, and the object is returned with whatever fields were
            // set before it.
            LimitTimeLog.addLog(TAG, "评测错误：" + e);
        }
        return data;
    }
}
