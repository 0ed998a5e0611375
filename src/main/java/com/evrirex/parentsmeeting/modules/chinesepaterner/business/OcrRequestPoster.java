/*
 * Posts a prepared body to the OCR endpoint and turns the JSON reply into an OcrRequestResult.
 * runOnThread does the blocking network work on a new thread, closes the streams and the
 * connection, then posts to the main looper. There the listener gets success if a result was built
 * and failure otherwise. The main-thread handler is a static field shared by all posters and
 * created on first use.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class OcrRequestPoster {

    final static String BOUNDARY = "PP**OCR**LIB";
    /**
     * Created by the first request to finish and reused by every later one.
     */
    static Handler uiHandler;

    private String bodyContent;
    private OcrRequestListener listener;
    private HttpURLConnection connection;
    /**
     * Stays null unless the whole exchange and parse succeed; the main-thread callback uses this
     * to choose between success and failure.
     */
    private OcrRequestResult ocrResult;

    public OcrRequestPoster(String bodyContent, OcrRequestListener listener) {
        this.bodyContent = bodyContent;
        this.listener = listener;
    }

    /**
     * 在子线程中发起请求，结果回调到ui主线程
     */
    protected void runOnThread() {
        new Thread() {
            public void run() {
                executeReal();
            }
        }.start();
    }

    protected void executeReal() {
        OutputStream os = null;
        InputStream is = null;
        try {
            URL url = new URL(BusinessConfig.ocr_rquest_url);

            connection = (HttpURLConnection) url.openConnection();
            // The 15000 ms limits apply separately to connecting and to each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Close");
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data;boundary=" + BOUNDARY);
            connection.connect();

            os = connection.getOutputStream();
            // getBytes() encodes with the platform default charset.
            os.write(bodyContent.getBytes());
            os.flush();

            is = connection.getInputStream();
            String jsonText = readString(is);
            JSONObject jobj = new JSONObject(jsonText);
            // Missing numeric fields read as 0 and missing strings as "", so a reply that lacks
            // them still yields a result.
            int status = jobj.optInt("status");
            int errorStroke = jobj.optInt("errorStroke");
            String token = jobj.optString("token", "");
            String errorMsg = jobj.optString("errorMsg", "");
            // Only the first element of the "text" and "norScore" arrays is kept, and an absent or
            // empty array leaves "" or 0. Example: {"text":["a","b"],"norScore":[80]} gives text
            // "a" and score 80. A value that is present but not an array throws, and the request
            // then reports failure.
            JSONObject jsonObject = jobj.optJSONObject("ocrResult");
            String text = "";
            if (jsonObject != null && jsonObject.has("text")) {
                JSONArray array = jsonObject.getJSONArray("text");
                if (array.length() > 0) {
                    text = array.getString(0);
                }
            }
            int score = 0;
            if (jsonObject != null && jsonObject.has("norScore")) {
                JSONArray array = jsonObject.getJSONArray("norScore");
                if (array.length() > 0) {
                    score = array.getInt(0);
                }
            }
            ocrResult = new OcrRequestResult(status, errorStroke, token, errorMsg, jsonText, text, score);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleanup runs after both the success path and the exception path, before the callback is
        // posted.
        if (os != null) {
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        // The callback is posted even after a failure; with a null listener the outcome is
        // dropped.
        uiHandler.post(new Runnable() {
            public void run() {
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

    protected String readString(InputStream is) throws Exception {
        BufferedReader in = new BufferedReader(
                new InputStreamReader(is));
        StringBuilder builder = new StringBuilder();
        String line = null;
        // Lines are joined without separators, so line breaks in the reply are removed before
        // parsing.
        while ((line = in.readLine()) != null) {
            builder.append(line);
        }
        in.close();
        return builder.toString();
    }
}
