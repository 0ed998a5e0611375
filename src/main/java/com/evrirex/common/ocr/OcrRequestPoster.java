/*
 * Posts a prebuilt multipart body to a fixed OCR endpoint and delivers the parsed reply to a
 * listener on the main thread. runOnThread hands executeReal to the shared pool. executeReal
 * writes bodyContent, reads the whole reply with readString and builds ocrResult from its JSON. It
 * then closes the streams and the connection and posts, through the static main-looper handler, a
 * Runnable that calls onRequestSuccess when ocrResult is set and onRequestFailure otherwise. An
 * exception before the result is built leaves ocrResult as it was, so on a first run it ends in
 * the failure callback.
 */
package com.evrirex.common.ocr;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestListener;
import com.evrirex.parentsmeeting.modules.chinesepaterner.business.OcrRequestResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ocr接口请求
 */

public class OcrRequestPoster {
    //主线程Handler
    static Handler uiHandler;

    //连接链路信息
    private HttpURLConnection connection;

    //消息体内容
    private String bodyContent;

    //请求结果监听器
    private OcrRequestListener listener;

    //请求结果
    private OcrRequestResult ocrResult;


    /**
     * 构造任务实例
     *
     * @param bodyContent 消息体
     * @param listener    请求监听器
     */
    public OcrRequestPoster(String bodyContent, OcrRequestListener listener) {
        this.bodyContent = bodyContent;
        this.listener = listener;
    }

    /**
     * 启动独立线程，去执行网络请求的发起和接收
     */
    protected void runOnThread() {
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            public void run() {
                executeReal();
            }
        });
    }

    /**
     * 网络请求流程
     */
    protected void executeReal() {
        OutputStream output = null;
        InputStream input = null;
        try {
            //请求地址定义
            URL mUrl = new URL("http://ocr.learnapp.example");
            connection = (HttpURLConnection) mUrl.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            //请求行、请求头拼装
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Close");
            // The caller's bodyContent must separate its parts with the boundary PP**OCR**LIB
            // declared here.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=PP**OCR**LIB");
            connection.connect();

            //请求数据提交
            output = connection.getOutputStream();
            // getBytes encodes with the platform default charset.
            output.write(bodyContent.getBytes());
            output.flush();

            // 结果提取
            input = connection.getInputStream();
            String responseText = readString(input);
            JSONObject resutlObject = new JSONObject(responseText);
            // Missing fields fall back to 0 or an empty string instead of throwing.
            int status = resutlObject.optInt("status");
            int errorStroke = resutlObject.optInt("errorStroke");
            String token = resutlObject.optString("token", "");
            String errorMsg = resutlObject.optString("errorMsg", "");
            JSONObject ocrResultJson = resutlObject.optJSONObject("ocrResult");
            String resultStr = "";
            // Only the first entry of ocrResult.text is kept; an absent key or an empty array
            // leaves resultStr empty.
            if (ocrResultJson != null && ocrResultJson.has("text")) {
                JSONArray ocrResulArray = ocrResultJson.getJSONArray("text");
                if (ocrResulArray.length() > 0) {
                    resultStr = ocrResulArray.getString(0);
                }
            }

            int score = 0;
            if (ocrResultJson != null && ocrResultJson.has("norScore")) {
                JSONArray ocrResulArray = ocrResultJson.getJSONArray("norScore");
                if (ocrResulArray.length() > 0) {
                    // A first element that is not a number throws JSONException, so the request
                    // reports failure even though the text was read.
                    score = ocrResulArray.getInt(0);
                }
            }
            // Built only after every parse step succeeds, and it carries the raw responseText as
            // well.
            ocrResult = new OcrRequestResult(status, errorStroke, token, errorMsg, responseText, resultStr, score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The catch absorbs every Exception, so this cleanup and the callback below still run
        // after a failure.
        if (output != null) {
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (connection != null) {
            connection.disconnect();
        }
        // Created lazily on first use and then shared by all instances.
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.post(new Runnable() {//由子线程切换到主线程
            @Override
            public void run() {
                // With no listener the result is dropped; otherwise the field written on the
                // worker thread is read here on the main thread.
                if (listener == null) {
                    return;
                }
                if (ocrResult != null) {
                    listener.onRequestSuccess(ocrResult);
                } else {
                    listener.onRequestFailure();
                }
            }
        });
    }


    /**
     * 读取信息
     */
    protected String readString(InputStream is) throws Exception {
        // InputStreamReader uses the default charset, and readLine strips line breaks, so a
        // multi-line reply is joined into one line before JSON parsing.
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuilder result = new StringBuilder();
        String l;
        do {
            l = in.readLine();
            if (l == null) {
                break;
            }
            result.append(l);
        } while (true);
        // Closing the reader also closes the connection's input stream passed in as is.
        in.close();
        return result.toString();
    }
}
