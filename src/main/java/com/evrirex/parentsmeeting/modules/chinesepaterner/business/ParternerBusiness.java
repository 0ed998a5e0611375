/*
 * Wraps this module's HTTP calls. Each method puts its arguments into form body parameters and
 * posts them through one BaseHttpBusiness to an endpoint from BusinessConfig, passing the caller's
 * callback straight through. Numbers go as decimal strings and booleans as "1" or "0".
 * submitResult alone builds its payload, turning a TopicTypeInfo's answered topics into a JSON
 * array and an overall correctness flag.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicDataInfo;
import com.evrirex.parentsmeeting.modules.chinesepaterner.object.TopicTypeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParternerBusiness {

    /**
     * Built once from the Context given to the constructor and used by every request.
     */
    private BaseHttpBusiness httpBusiness;

    public ParternerBusiness(Context context) {
        httpBusiness = new BaseHttpBusiness(context);
    }

    public void getGameConfig(HttpCallBack callBack) {
        // Sent with no body parameters.
        HttpRequestParams params = new HttpRequestParams();
        httpBusiness.sendPost(BusinessConfig.getGameConfig, params, callBack);
    }

    public void getGradeSeed(String gradeId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        httpBusiness.sendPost(BusinessConfig.getGradeSeeds, params, callBack);
    }

    /**
     * 用户选择年级
     */
    public void setGradeLevel(String gradeId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        httpBusiness.sendPost(BusinessConfig.setGradeLevel, params, callBack);
    }

    /**
     * 获取题目信息
     */
    public void getTopicInfo(String stuId, String magicCubeId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("magicCubeId", magicCubeId);
        httpBusiness.sendPost(BusinessConfig.getTopicInfo, params, callBack);
    }

    /**
     * 获取错误题目列表
     */
    public void getErrorTopics(String magicId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("magicId", magicId);
        httpBusiness.sendPost(BusinessConfig.getErrorInfo, params, callBack);
    }

    /**
     * 获取关卡答题状态
     */
    public void getAnswerStatus(String magicId, int testNum, String gradeId, int levelIndex, boolean answer,
                                HttpCallBack callBack) {
        // The answer flag goes out under the name isErrLevel. testNum and levelIndex are turned
        // into decimal strings by concatenation.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("magicId", magicId);
        params.addBodyParam("testNum", testNum + "");
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("levelIndex", levelIndex + "");
        params.addBodyParam("isErrLevel", answer ? "1" : "0");
        httpBusiness.sendPost(BusinessConfig.getLevelAnswerStatus, params, callBack);
    }

    /**
     * 提交答案接口
     */
    public void submitResult(String magicId, boolean isErrLevel, TopicTypeInfo topicTypeInfo,
                             HttpCallBack callBack) {
        // id numbers each topic by its position in topicArray, starting at 0. isRight stays 1 only
        // if every topic's TessAnswer is right.
        int id = 0, score;
        int isRight = 1;
        JSONArray jsonArray = new JSONArray();
        TopicDataInfo[] topicArray = topicTypeInfo.topicArray;
        // Example: three topics where only the second is wrong give entries with id 0, 1 and 2,
        // isright 1, 0 and 1, and isRight "0" overall. An empty topicArray sends "[]" with isRight
        // "1".
        for (TopicDataInfo dataInfo : topicArray) {
            // getTessAnswer must return non-null here, since isRight is read from it straight
            // away.
            TopicDataInfo.TessAnswer tess4aResult = dataInfo.getTessAnswer();
            if (!tess4aResult.isRight) {
                isRight = 0;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", id);
                jsonObject.put("testId", dataInfo.id);
                jsonObject.put("userAnswer", tess4aResult.userAnswer);
                jsonObject.put("rightAnswer", tess4aResult.rightAnswer);
                jsonObject.put("isright", tess4aResult.isRight ? 1 : 0);
                score = tess4aResult.score;
                jsonObject.put("score", score);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added and counted after the try, so id matches the array index even when a put
            // fails.
            jsonArray.put(jsonObject);
            id++;
        }
        // The whole list is sent as one JSON string in the testAnswer parameter.
        String answer = jsonArray.toString();

        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("magicId", magicId);
        params.addBodyParam("materialId", topicTypeInfo.materialId);
        params.addBodyParam("testAnswer", answer);
        params.addBodyParam("type", topicTypeInfo.catalog_type);
        params.addBodyParam("isRight", isRight == 1 ? "1" : "0");
        params.addBodyParam("isErrLevel", isErrLevel ? "1" : "0");
        httpBusiness.sendPost(BusinessConfig.submitAiTest, params, callBack);
    }
}
