/*
 * Posts a prebuilt multipart body to the OCR endpoint and turns the JSON reply into an
 * OcrRequestResult for a listener. runOnThread hands executeReal to a shared thread pool.
 * executeReal then does the blocking request, the parsing and the cleanup on that worker thread,
 * and posts a single callback to the main looper. The result passes from the worker to the main
 * thread through the ocrResult field, which stays null whenever any step throws. A listener, if
 * one is set, therefore gets either success or failure.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.ocr;

import android.os.Handler;
import android.os.Looper;

import com.evrirex.common.util.ExecutorUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class OcrRequestPoster {

    private String bodyContent;
    private OcrRequestListener listener;
    private OcrRequestResult ocrResult;
    private HttpURLConnection connection;
    /**
     * Shared by all instances and created lazily when the first request completes; it is bound to
     * the main looper so the callbacks run on the UI thread.
     */
    static Handler uiHandler;

    public OcrRequestPoster(String bodyContent, OcrRequestListener listener) {
        this.bodyContent = bodyContent;
        this.listener = listener;
    }

    /**
     * Use this for asynchronous calls; calling executeReal directly would block the caller for up
     * to the connect and read timeouts.
     */
    protected void runOnThread() {
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                executeReal();
            }
        });
    }

    protected void executeReal() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(OcrConfig.ORC_REQUEST_URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Close");
            // The body must already be encoded as multipart with this same boundary, because it is
            // written as raw bytes with no further framing.
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=PP**OCR**LIB");
            connection.connect();
            outputStream = connection.getOutputStream();
            outputStream.write(bodyContent.getBytes());
            outputStream.flush();
            // Any failure up to here skips parsing and leaves ocrResult null, including an error
            // HTTP status, for which getInputStream throws.
            inputStream = connection.getInputStream();

            String result = readString(inputStream);

            JSONObject jsonObject = new JSONObject(result);
            // optInt yields 0 when the field is absent or not numeric.
            int status = jsonObject.optInt("status");
            int errorStroke = jsonObject.optInt("errorStroke");
            String token = jsonObject.optString("token", "");
            String errorMsg = jsonObject.optString("errorMsg", "");
            JSONObject ocrResultObject = jsonObject.optJSONObject("ocrResult");
            String text = "";
            int norScore = 0;
            // Only the first element of the text and norScore arrays is used. For example,
            // {"text":["abc"],"norScore":[87]} gives text abc and norScore 87. Missing keys or
            // empty arrays keep the defaults "" and 0, while a key holding a non-array throws and
            // ends as a failure.
            if (ocrResultObject != null) {
                if (ocrResultObject.has("text")) {
                    JSONArray textArray = ocrResultObject.getJSONArray("text");
                    if (textArray.length() > 0) {
                        text = textArray.getString(0);
                    }
                }

                if (ocrResultObject.has("norScore")) {
                    JSONArray textArray = ocrResultObject.getJSONArray("norScore");
                    if (textArray.length() > 0) {
                        norScore = textArray.getInt(0);
                    }
                }
            }
            ocrResult = new OcrRequestResult(status, errorStroke, token, errorMsg, result, text, norScore);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This cleanup runs after the try block whether parsing succeeded or not.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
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
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread; a null ocrResult is the only sign of failure, because
                // the exception itself is not passed on.
                if (listener != null) {
                    if (ocrResult != null) {
                        listener.onRequestSuccess(ocrResult);
                    } else {
                        listener.onRequestFailure();
                    }
                }
            }
        };
        uiHandler.post(runnable);
    }

    protected String readString(InputStream inputStream) throws Exception {
        // Lines are appended without separators, so newlines in the reply are dropped;
        // InputStreamReader decodes with the platform default charset.
        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            sb.append(line);
        }
        in.close();
        return sb.toString();
    }
}
