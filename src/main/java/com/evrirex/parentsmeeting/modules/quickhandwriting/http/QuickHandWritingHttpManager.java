/*
 * Sends the module's POST requests. Each method builds a new HttpRequestParams, adds its body
 * fields and passes them, with a constant endpoint from QuickHandWritingConfig, to sendPost from
 * BaseHttpBusiness; the result goes to the caller's HttpCallBack. getTestInfo is the only method
 * that chooses its endpoint at run time, and it logs both the URL and the body before it sends.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.quickhandwriting.config.QuickHandWritingConfig;

public class QuickHandWritingHttpManager extends BaseHttpBusiness {
    public QuickHandWritingHttpManager(Context mContext) {
        super(mContext);
    }

    /**
     * 获取年级
     */
    public void getGradeList(HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(QuickHandWritingConfig.URL_QUICK_HANDWRITING_GRADES, params, httpCallBack);
    }

    /**
     * 获取训练场列表数据（口算数据）
     */
    public void getOralInfo(String gradeId, String isExcellencework, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        // The second argument is sent under the key flag.
        params.addBodyParam("flag", isExcellencework);
        sendPost(QuickHandWritingConfig.URL_QUICK_ORAL_INFO, params, httpCallBack);
    }

    /**
     * 获取游戏关卡信息
     */
    public void getCheckpointInfo(String gradeId, String isExcellencework, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("flag", isExcellencework);
        // Sends the same body as getOralInfo, but to the game-mode list endpoint.
        sendPost(QuickHandWritingConfig.URL_QUICK_MODEL_LIST, params, httpCallBack);
    }

    /*获取口算题目信息*/
    public void getTestInfo(String gradeId, String flag, String knowledgeIds, int businessType, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("flag", flag);
        /*知识点*/
        params.addBodyParam("knowledgeIds", knowledgeIds);
        String requestUrl = QuickHandWritingConfig.SP_QUICK_ANSWER_TEST_INFO;
        /*训练场题目请求url*/
        if (QuickHandWritingConfig.QUICK_TRAIN == businessType) {
            requestUrl = QuickHandWritingConfig.SP_QUICK_ANSWER_TRAIN_TEST_INFO;
        }
        // Logging the chosen URL and the body before sending shows which endpoint a business type
        // was mapped to.
        Loger.d(mContext, "xes_quick_hand_write_test_info_url", "url:" + requestUrl,true);
        Loger.d(mContext, "xes_quick_hand_write_test_info_params",params.getBodyParams().toString(),true);
        sendPost(requestUrl, params, httpCallBack);
    }

    /*提交考试结果*/
    public void submitResultInfo(String logTest, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // logTest goes out as one string; its format is set by the caller.
        params.addBodyParam("logTest", logTest);
        sendPost(QuickHandWritingConfig.SP_QUICK_SUBMIT_ANSWER_INFO, params, httpCallBack);
    }
}
