/*
 * Reads evaluation settings from a string map of build parameters and turns each value into a
 * boolean, a number or an engine core-type name, using a fixed default when the key is missing,
 * empty or unparsable. It also turns scoring JSON into lists of PhoneScoreOnline entries. The
 * numeric getters share the private parseInt and parseFloat helpers, and getCoreType builds on
 * isEnglish. Every method is static and no state is kept, so they can be called in any order.
 */
package com.garrora.speechonline.utils;

import android.text.TextUtils;

import com.garrora.speechonline.speechrecognizer.PhoneScoreOnline;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.log.Loger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechEvaluationUtil {

    /**
     * 是否是英文测评
     */
    public static boolean isEnglish(Map<String, String> buildParamsLocal){
        String isEnglishString = buildParamsLocal.get("isEnglish");
        // TextUtils.equals gives null for a missing key and compares it safely, so only the exact
        // string "1" yields true; "true" or " 1" give false.
        return TextUtils.equals(isEnglishString, "1");
    }

    /**
     * 是否显示拼音
     */
    public static boolean getIsPinYin(Map<String, String> buildParamsLocal) {
        // Only the exact value "1" enables pinyin; a missing, empty or any other value gives
        // false.
        String is_pinyin = buildParamsLocal.get("is_pinyin");
        if (TextUtils.isEmpty(is_pinyin)) {
            return false;
        }
        return TextUtils.equals(is_pinyin, "1");
    }

    public static boolean getIsMultiRec(Map<String, String> buildParamsLocal){
        String evaluator_core_type = buildParamsLocal.get("evaluator_core_type");
        if(!TextUtils.isEmpty(evaluator_core_type)){
            // Only core type "5" counts as multi-choice multi-answer, the same value getCoreType
            // maps to a multirec core type.
            if("5".equals(evaluator_core_type) || "5".equals(evaluator_core_type)){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }

    /**
     * core_type参数
     *
     * 中文句：cn.snt.score
     * 中文识别：cn.rec.score
     * 中文多选多：cn.multirec.score
     *
     * 英文单词：en.word.score
     * 英文句子：en.snt.score
     * 英文识别（多选题）：en.rec.score
     * 英文多选多：en.multirec.score
     *
     * 预测评类型：
     * 中文预测评：cn.pred.score
     * 英文预测评：en.pred.score
     *
     */
    public static String getCoreType(Map<String, String> buildParamsLocal){
        String assess_ref = buildParamsLocal.get("assess_ref");

        String evaluator_core_type = buildParamsLocal.get("evaluator_core_type");
        // An explicit evaluator_core_type decides the result only when it is "4" or "5". Any other
        // value, such as "3", falls through to inference from the reference text.
        if(!TextUtils.isEmpty(evaluator_core_type)){
            if(isEnglish(buildParamsLocal)){
                if("4".equals(evaluator_core_type)){
                    return "en.pred.score";
                }else if("5".equals(evaluator_core_type)){
                    return "en.multirec.score";
                }
            }else{
                // The Chinese branch also accepts the literal "cn.pred.score". The English branch
                // has no such case, so "en.pred.score" falls through to text inference.
                if("4".equals(evaluator_core_type) || "cn.pred.score".equals(evaluator_core_type)){
                    return "cn.pred.score";
                }else if("5".equals(evaluator_core_type)){
                    return "cn.multirec.score";
                }
            }
        }

        // From here on assess_ref must be present, since trim is called on it directly. "|" is
        // checked before a space, so English "apple pie|pear" gives en.rec.score, "good morning"
        // gives en.snt.score and "apple" gives en.word.score. Chinese text without "|" is always
        // cn.snt.score.
        String formatAssessRef = assess_ref.trim();
        if(isEnglish(buildParamsLocal)){
            if(formatAssessRef.contains("|")){
                return "en.rec.score";
            }else if(formatAssessRef.contains(" ")){
                return "en.snt.score";
            }else{
                return "en.word.score";
            }
        }else{
            if(formatAssessRef.contains("|")){
                return "cn.rec.score";
            }else{
                return "cn.snt.score";
            }
        }
    }

    public static boolean getSupportRepeat(Map<String, String> buildParamsLocal){
        String support_repeat = buildParamsLocal.get("support_repeat");
        if(!TextUtils.isEmpty(support_repeat)) {
            // Only the lower-case string "true" enables repeat; "True" or "1" give false.
            return "true".equals(support_repeat);
        }
        return false;
    }

    public static int getgrade_tight(Map<String, String> buildParamsLocal){
        String gradeTight = buildParamsLocal.get("grade_tight");
        if(!TextUtils.isEmpty(gradeTight)) {
            // A non-numeric value such as "high" also falls back to 0 through parseInt.
            return  parseInt(gradeTight,0);
        }
        return 0;
    }

    public static int getvad_pause_sec(Map<String, String> buildParamsLocal){
        String vad_pause_sec = buildParamsLocal.get("vad_pause_sec");
        if(!TextUtils.isEmpty(vad_pause_sec)) {
            // Defaults to 5 both when the key is absent and when the value is not an integer, e.g.
            // "5.5".
            return  parseInt(vad_pause_sec,5);
        }
        return 5;
    }

    public static String getAudioBase64(Map<String, String> data) {
        return data.get("audio_base64");
    }

    public static String getMimeType(Map<String, String> data) {
        return data.get("mime_type");
    }

    public static int getvad_st_sil_sec(Map<String, String> buildParamsLocal){
        String vad_st_sil_sec = buildParamsLocal.get("vad_st_sil_sec");
        if(!TextUtils.isEmpty(vad_st_sil_sec)) {
            return  parseInt(vad_st_sil_sec,10);
        }
        return 10;
    }

    public static float getsuffix_penal_quick(Map<String, String> buildParamsLocal){
        String suffix_penal_quick = buildParamsLocal.get("suffix_penal_quick");
        if(!TextUtils.isEmpty(suffix_penal_quick)) {
            return  parseFloat(suffix_penal_quick,5f);
        }
        return 5f;
    }

    /**
     * 高分阈值参数，默认-1
     */
    public static float getHighScoreThreshold(Map<String, String> buildParamsLocal){
        String high_score_threshold = buildParamsLocal.get("high_score_threshold");
        if(!TextUtils.isEmpty(high_score_threshold)) {
            // Fractional values such as "85.5" are accepted; anything unparsable gives -1, the
            // same as a missing key.
            return  parseFloat(high_score_threshold,-1);
        }
        return -1;
    }

    /**
     * 高分停止阈值参数，默认-1
     */
    public static float getHighStopLowThreshold(Map<String, String> buildParamsLocal) {
        String high_stop_low_threshold = buildParamsLocal.get("high_stop_low_threshold");
        if (!TextUtils.isEmpty(high_stop_low_threshold)) {
            return parseFloat(high_stop_low_threshold, -1);
        }
        return -1;
    }

    public static float getearly_return_score(Map<String, String> buildParamsLocal){
        String early_return_score = buildParamsLocal.get("early_return_score");
        if(!TextUtils.isEmpty(early_return_score)) {
            return  parseFloat(early_return_score,60);
        }
        return 60;
    }



    public static float getearly_return_sec(Map<String, String> buildParamsLocal){
        String early_return_sec = buildParamsLocal.get("early_return_sec");
        if(!TextUtils.isEmpty(early_return_sec)) {
            return  parseFloat(early_return_sec,2);
        }
        return 2;
    }


    /**
     * Swallows every exception and returns def, so a malformed value like "2s" silently becomes
     * the caller's default. Float.parseFloat ignores surrounding whitespace, so " 2.5 " parses as
     * 2.5.
     */
    private static float parseFloat(String str, float def){
        float result = def;
        try {
            result = Float.parseFloat(str);
        }catch (Exception e){

        }
        return result;
    }

    /**
     * Unlike parseFloat, Integer.parseInt rejects whitespace and decimals, so " 5" or "5.0" return
     * def.
     */
    private static int parseInt(String str, int def){
        int result = def;
        try {
            result = Integer.parseInt(str);
        }catch (Exception e){

        }
        return result;
    }

    /**
     * Flattens the snt_details of every sentence into one list of word scores, in sentence order
     * and then word order; sentences without details add nothing.
     */
    public static List<PhoneScoreOnline> getSentencesScoreList(JSONObject jsonData) {
        try {
            // A missing "sentences" array yields null. The exception that follows, like one from a
            // non-object element, lands in the catch, which reports it and returns an empty list,
            // dropping any entries already collected.
            JSONArray sentencesArray = jsonData.optJSONArray("sentences");
            List<PhoneScoreOnline> list = new ArrayList<PhoneScoreOnline>();
            for (int i = 0; i < sentencesArray.length(); i++) {
                JSONObject object = (JSONObject) sentencesArray.get(i);
                JSONArray detailArray = object.optJSONArray("snt_details");
                if (detailArray != null && detailArray.length() > 0) {
                    for (int j = 0; j < detailArray.length(); j++) {
                        JSONObject wordObject = (JSONObject) detailArray.get(j);
                        String word = wordObject.optString("word");
                        if (!TextUtils.isEmpty(word)) {
                            // Non-empty words are upper-cased; a missing word stays the empty
                            // string that optString returns.
                            word = word.toUpperCase();
                        }
                        int score = wordObject.optInt("score");
                        PhoneScoreOnline phoneScore;
                        // The three-argument constructor is used only when a tone key exists, so a
                        // tone of 0 stays distinct from no tone at all.
                        if (wordObject.has("tone")) {
                            int tone = wordObject.optInt("tone");
                            phoneScore = new PhoneScoreOnline(word, score, tone);
                        } else {
                            phoneScore = new PhoneScoreOnline(word, score);
                        }
                        list.add(phoneScore);
                    }
                }
            }
            return list;

        } catch (Exception e) {
            XesCrashReport.postCatchedException(e);
            return Collections.emptyList();
        }
    }

    /**
     * Reads the top-level "words" array rather than sentences. A missing or empty array returns an
     * immutable empty list, while errors from reading elements are not caught and reach the
     * caller.
     */
    public static List<PhoneScoreOnline> getPhoneScoreList(JSONObject jsonData) throws JSONException {
        JSONArray wordsArray = jsonData.optJSONArray("words");
        if (wordsArray != null && wordsArray.length() > 0) {
            List<PhoneScoreOnline> list = new ArrayList<PhoneScoreOnline>();
            for (int i = 0; i < wordsArray.length(); i++) {
                JSONObject object = (JSONObject) wordsArray.get(i);
                String word = object.optString("word");
                if (!TextUtils.isEmpty(word)) {
                    word = word.toUpperCase();
                }
                int score = object.optInt("score");
                PhoneScoreOnline phoneScore;
                if (object.has("tone")) {
                    int tone = object.optInt("tone");
                    phoneScore = new PhoneScoreOnline(word, score, tone);
                } else {
                    phoneScore = new PhoneScoreOnline(word, score);
                }
                list.add(phoneScore);
            }
            return list;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * 以下业务类型的测评需要自动结束：VoiceEvaluation、AnswerTestHelper、VoiceAnswer、Roleplay
     */
    public static boolean isAutoStopEval(String mBusiness){
        // Matching is exact and case-sensitive; null or any other business name returns false.
        return TextUtils.equals(mBusiness, "VoiceEvaluation") || TextUtils.equals(mBusiness, "AnswerTestHelper")
                || TextUtils.equals(mBusiness, "VoiceAnswer") || TextUtils.equals(mBusiness, "Roleplay");
    }

    /**
     * Joins the scores as "index_i: score" separated by ", ". For [80, 95] it returns "index_0:
     * 80, index_1: 95" and logs it, while an empty list returns "" without logging.
     */
    public static String getTotalScoreResultString(List<Integer> evaluationScoreResultList){
        StringBuilder evaluationResultBuilder = new StringBuilder();
        if (!evaluationScoreResultList.isEmpty()) {
            for (int i = 0; i < evaluationScoreResultList.size(); i++) {
                if (evaluationResultBuilder.length() > 0) {
                    evaluationResultBuilder.append(", ");
                }
                evaluationResultBuilder.append("index_").append(i).append(": ").append(evaluationScoreResultList.get(i));
            }
            Loger.d("多选多句测评 分数结果：" + evaluationResultBuilder.toString());
        }
        return evaluationResultBuilder.toString();
    }


}
