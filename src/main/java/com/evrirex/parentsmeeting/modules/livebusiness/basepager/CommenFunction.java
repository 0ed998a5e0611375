/*
 * Static helpers for quiz answers. One copies a question's JSON fields into a QuestionEntity,
 * building its option array and a right-answer array ordered by the keys of the rightAnswer
 * object. The other normalizes an answer string by folding full-width characters to ASCII,
 * dropping dollar signs and collapsing runs of spaces.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.basepager;

import com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity.QuestionEntity;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommenFunction {
    /**
     * 解析试题
     * @param question
     * @param jsonObject
     * @throws Exception
     */
    public static void parseQuestionJson(QuestionEntity question, JSONObject jsonObject) throws Exception {
        question.setTestId(jsonObject.optString("testId"));
        question.setIsAnswerd(jsonObject.optInt("isAnswered"));
        question.setTestTitle(jsonObject.optString("testTitle"));
        question.setTestUrl(jsonObject.optString("testUrl"));
        question.setTestType(jsonObject.optInt("testType"));
        // testOption and rightAnswer must both be present, because the opt methods return null for
        // missing keys and their results are used directly.
        JSONArray testOptionjsonArray = jsonObject.optJSONArray("testOption");
        String[] testOption = new String[testOptionjsonArray.length()];
        for (int i = 0; i < testOption.length; i++) {
            testOption[i] = testOptionjsonArray.optString(i);
        }
        question.setTestOption(testOption);
        JSONObject rightAnswerJson = jsonObject.optJSONObject("rightAnswer");
        JSONArray rightAnswerJsonArray = rightAnswerJson.names();
        String[] rightAnswerKey = new String[rightAnswerJsonArray.length()];
        for (int i = 0; i < rightAnswerKey.length; i++) {
            rightAnswerKey[i] = rightAnswerJsonArray.optString(i).trim();
        }
        // 按长度、再按字典序排序答案键
        for (int i = 0; i < rightAnswerKey.length; i++) {
            // Every pair with i <= j is compared, and the two are swapped when the later key is
            // shorter, or equal in length and smaller. Keys "10","2","1" end up as "1","2","10",
            // shorter keys first.
            for (int j = i; j < rightAnswerKey.length; j++) {
                String stri = rightAnswerKey[i];
                String strj = rightAnswerKey[j];
                if (strj.length() < stri.length()) {
                    rightAnswerKey[i] = strj;
                    rightAnswerKey[j] = stri;
                } else {
                    if (strj.length() == stri.length() && strj.compareTo(stri) < 0) {
                        rightAnswerKey[i] = strj;
                        rightAnswerKey[j] = stri;
                    }
                }
            }
        }
        String[] rightAnswer = new String[rightAnswerKey.length];
        for (int i = 0; i < rightAnswer.length; i++) {
            // Values are collected in the sorted key order, so their positions follow that
            // ordering rather than the JSON order.
            rightAnswer[i] = rightAnswerJson.getString(rightAnswerKey[i]);
        }
        question.setRightAnswer(rightAnswer);
    }

    public static String getFilterAnswer(String oldAnswer) {
        if (oldAnswer == null) {
            return null;
        }
        char[] cs = oldAnswer.toCharArray();
        /**题目字符是否修改*/
        boolean isRemarkable = false;
        for (int i = 0; i < cs.length; i++) {
            // U+3000, the ideographic space, becomes an ordinary space.
            if (cs[i] == 12288) {
                cs[i] = (char) 32;
                isRemarkable = true;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E map onto ASCII 0x21 to 0x7E by subtracting 65248;
            // for example, full-width A (65313) becomes 'A' (65).
            if (cs[i] > 65280 && cs[i] < 65375) {
                cs[i] = (char) (cs[i] - 65248);
                isRemarkable = true;
                continue;
            }
        }
        String str;
        if (isRemarkable) {
            str = new String(cs);
        } else {
            str = oldAnswer;
        }
        str = str.trim().replace("$", "");
        // Replacing repeats because one pass only halves a run: four spaces become two, then one.
        while (str.indexOf("  ")>=0){
            str = str.replace("  "," ");
        }
        return str;
    }
}
