/*
 * Parses the "testAnswer" string of a JSON object into a list of answer results with fastjson, and
 * reports whether any entry holds a non-empty value in its userAnswer map (getIsAnswer) or in its
 * rightAnswer map (getHasRightAnswer). Both static methods follow the same path: a missing key, an
 * empty string, or a null or empty list gives false. Any exception, including a null argument or
 * malformed text, is printed and caught rather than thrown. Instances carry only the two maps that
 * fastjson fills from each array element.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basequestion;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuestionAnswerResult {

    /**
     * Filled from each element's userAnswer object; an entry counts as answered only when its
     * value is non-empty, so a key mapped to "" is ignored.
     */
    public Map<String, String> userAnswer;
    public Map<String, String> rightAnswer;

    /**
     * Example: [{"userAnswer":{"1":""}},{"userAnswer":{"1":"A"}}] checks the first element and
     * finds nothing, then finds "A" in the second, so the method returns true.
     */
    public static boolean getIsAnswer(JSONObject liveGetInfo) {
        boolean ishasDoAnswer = false;
        try{
            if (liveGetInfo.has("testAnswer")) {
                String testAnswer = liveGetInfo.optString("testAnswer");
                if (!TextUtils.isEmpty(testAnswer)) {
                    // Each array element is mapped onto this class; text that is not a JSON array
                    // throws, and the catch below turns that into false.
                    List<QuestionAnswerResult> contestResults = JSON.parseArray(testAnswer, QuestionAnswerResult.class);
                    if (contestResults == null) {
                        return ishasDoAnswer;
                    }
                    if (contestResults.size() <= 0) {
                        return ishasDoAnswer;
                    }
                    boolean hasDoAnswer = false;
                    // The !hasDoAnswer condition ends the outer loop after the first hit, because
                    // the inner break only leaves the entry loop.
                    for (int i = 0; i < contestResults.size() && !hasDoAnswer; i++) {
                        if (contestResults.get(i).userAnswer != null) {
                            for (Map.Entry<String, String> e : contestResults.get(i).userAnswer.entrySet()) {
                                if (!TextUtils.isEmpty(e.getValue())) {
                                    hasDoAnswer = true;
                                    break;
                                }
                            }
                        }
                    }
                    // Assigned only after the whole scan, so an exception inside the loop still
                    // returns false here.
                    ishasDoAnswer = hasDoAnswer;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ishasDoAnswer;
    }

    /**
     * Mirrors getIsAnswer but looks at rightAnswer. It sets the result directly inside the loop,
     * which is why a hit can survive a later exception.
     */
    public static boolean getHasRightAnswer(JSONObject liveGetInfo) {
        boolean ishasDoAnswer = false;
        try{
            if (liveGetInfo.has("testAnswer")) {
                String testAnswer = liveGetInfo.optString("testAnswer");
                if (!TextUtils.isEmpty(testAnswer)) {
                    List<QuestionAnswerResult> contestResults = JSON.parseArray(testAnswer, QuestionAnswerResult.class);
                    if (contestResults == null) {
                        return ishasDoAnswer;
                    }
                    if (contestResults.size() <= 0) {
                        return ishasDoAnswer;
                    }
                    // a result found before a later failure is still reported
                    for (int i = 0; i < contestResults.size(); i++) {
                        // A null rightAnswer map is skipped. The break leaves only the inner loop,
                        // so remaining elements are still scanned, but the result never returns to
                        // false.
                        if (contestResults.get(i).rightAnswer != null) {
                            for (Map.Entry<String, String> e : contestResults.get(i).rightAnswer.entrySet()) {
                                if (!TextUtils.isEmpty(e.getValue())) {
                                    ishasDoAnswer = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // The result is whatever was set before the failure; nothing is rethrown to the
            // caller.
            e.printStackTrace();
        }
        return ishasDoAnswer;
    }
}
