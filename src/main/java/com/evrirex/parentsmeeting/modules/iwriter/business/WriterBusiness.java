/*
 * Sends essay correction requests and saves and loads correction data through ApiHttpRequest,
 * turning each reply into a success or failure call on an AbstractBusinessDataCallBack.
 * sendCorrection builds a JSON body and uses a raw OkHttp callback, so it reads result_status
 * itself and posts every outcome to the main thread through postRunnable. saveCorrection and
 * initCorrection use HttpCallBack and call the business callback directly from its methods. In
 * those two, both a transport failure and an error reply are reported as status 0 with the
 * network-error string.
 */
package com.evrirex.parentsmeeting.modules.iwriter.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.modules.iwriter.R;
import com.evrirex.parentsmeeting.modules.iwriter.config.Constants;
import com.evrirex.parentsmeeting.modules.iwriter.entity.CorrectResult;
import com.evrirex.parentsmeeting.modules.iwriter.http.ApiHttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class WriterBusiness extends BaseBll {
    protected ApiHttpRequest httpRequest;
    private Context mContext;

    public WriterBusiness(Context context) {
        super(context);
        mContext = context;
        httpRequest = new ApiHttpRequest(context);
    }

    /**
     * 提交作文批改
     *
     * @param title         作文标题
     * @param text          作文正文
     * @param reviewer      批改模式
     * @param topic         主题
     * @param callback      结果回调，在主线程执行
     */
    public void sendCorrection( final String sid, final String uid, final String deviceid, final String topicTitle, final String title, final String text, final String reviewer, final String topic, final AbstractBusinessDataCallBack callback) {
        // Every branch below hands the business callback to postRunnable, so it runs on the main
        // looper whatever thread this OkHttp callback is invoked on.
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UmsAgentManager.umsAgentDebug(mContext, "iwriterTestLog", "sendCorrection onFailure");
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        String result_msg = mContext.getString(R.string.iwriter_network_error);
                        int result_status = 0;
                        callback.onDataFail(result_status, result_msg);
                    }
                };
                postRunnable(runnable);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read once; text is final so the success runnable can pass the
                // raw JSON string, not a parsed object, to onDataSucess.
                final String text = response.body().string();
                int result_status = 0;
                String result_msg = "";
                // A body that is not JSON leaves the status at 0 and sets the parse-error message,
                // so it ends in onDataFail; a JSON reply without result_status also gives 0
                // through optInt's default.
                try {
                    JSONObject object = new JSONObject(text);
                    result_status = object.optInt("result_status");
                    result_msg = object.optString("result_msg");
                } catch (Exception e) {
                    result_msg = mContext.getString(R.string.iwriter_onparse_error);
                    e.printStackTrace();
                }
                // Only status 200 counts as success; e.g. a reply with result_status 500 and
                // result_msg "busy" leads to onDataFail(500, "busy").
                if (result_status == Constants.CORRECT_RIGHT_200) {
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataSucess(text);
                        }
                    };
                    postRunnable(runnable);
                } else {
                    // Copied into finals because the anonymous Runnable can only capture
                    // effectively final locals, and result_status was reassigned above.
                    final int status = result_status;
                    final String msg = result_msg;
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataFail(status, msg);
                        }
                    };
                    postRunnable(runnable);
                }
            }
        };
        // Request body keys read by the server; time is the moment of sending in epoch
        // milliseconds.
        String params = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("text", text);
            jsonObject.put("reviewer", reviewer);
            jsonObject.put("topic", topic);
            jsonObject.put("sid", sid);
            jsonObject.put("uid", uid);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("topic_title", topicTitle);
            jsonObject.put("time", System.currentTimeMillis());
            params = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpRequest.sendCorrection(params, responseCallback);
    }

    /**
     * Passes the fields straight to httpRequest.saveCorrection; success carries no data. Unlike
     * sendCorrection, nothing here goes through postRunnable, so the callback runs on whichever
     * thread HttpCallBack is invoked on.
     */
    public void saveCorrection(String sid, String uid, String deviceid, String topicTitle, String content, final AbstractBusinessDataCallBack callback){
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                String result_msg = mContext.getString(R.string.iwriter_network_error);
                int result_status = 0;
                callback.onDataFail(result_status, result_msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                String result_msg = mContext.getString(R.string.iwriter_network_error);
                int result_status = 0;
                callback.onDataFail(result_status, result_msg);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callback.onDataSucess();
            }
        };
        httpRequest.saveCorrection(sid, uid, deviceid, topicTitle, content, httpCallBack);
    }

    /**
     * Loads a stored correction by compositionID; on success the reply's JSON object is parsed
     * into a new CorrectResult, which is what onDataSucess receives.
     */
    public void initCorrection(String sid, String uid, String compositionID, final AbstractBusinessDataCallBack callback){
        HttpCallBack httpCallBack = new HttpCallBack() {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                String result_msg = mContext.getString(R.string.iwriter_network_error);
                int result_status = 0;
                callback.onDataFail(result_status, result_msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                String result_msg = mContext.getString(R.string.iwriter_network_error);
                int result_status = 0;
                callback.onDataFail(result_status, result_msg);
            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The cast requires getJsonObject to return an org.json JSONObject; anything else
                // throws ClassCastException out of onPmSuccess, which is declared to throw.
                JSONObject jsonObject = (JSONObject)responseEntity.getJsonObject();
                CorrectResult result = new CorrectResult();
                result.parseJson(jsonObject);
                callback.onDataSucess(result);
            }
        };
        httpRequest.initCorrection(sid, uid, compositionID, httpCallBack);
    }


    /**
     * Static, so one main-looper Handler is shared by all WriterBusiness instances; it is created
     * lazily on the first postRunnable call.
     */
    static Handler mHandler = null;

    /**
     * Queues the runnable on the main thread's message queue, so it runs later and never inline,
     * even when called from the main thread.
     */
    public void postRunnable(Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(runnable);
    }
}
