/*
 * Uploads a bitmap and a token to a remote endpoint and hands back a parsed ExerciseResult; the
 * class extends Thread, so the work runs once the instance is started. run() creates the shared
 * main-looper Handler if it is missing and calls doUpload. doUpload writes the image to a private
 * JPEG file, posts a body built from fixed separator strings, and passes the response text to
 * handleResult. handleResult turns empty text, the marker "overtime" or JSON into a result and
 * posts the callback to the main thread, while a 30-second timer on the same Handler disconnects a
 * stalled connection. The callback is cleared after its first delivery, so an instance delivers at
 * most once.
 */
package com.evrirex.parentsmeeting.modules.exercise.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.parentsmeeting.modules.exercise.entity.ExerciseResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

public class OcrHttpRequest extends Thread {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private Bitmap sendImage;
    private String sendToken;
    private OcrHttpCallback callback;
    /**
     * Set in doUpload and read by the timer thread, which may disconnect it while the upload is
     * blocked.
     */
    private HttpURLConnection connection;

    //1按日常练习解析结果,其他按自由练习解析
    private int mode;

    /**
     * Only stores the arguments. The bitmap must stay usable until the result is handled, because
     * free-mode parsing reads its width and height after the upload.
     */
    public OcrHttpRequest(Context context, Bitmap bitmap, String token, int mode) {
        this.mContext = context;
        this.sendImage = bitmap;
        this.sendToken = token;
        this.mode = mode;
    }

    /**
     * Returns this so calls can be chained. Delivery reads this field only when the posted task
     * runs on the main thread, and a null callback means the result is dropped, so set it before
     * start().
     */
    public OcrHttpRequest setCallback(OcrHttpCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        // The Handler is static: the first request creates it and all later ones share it. It
        // targets the main looper, so callbacks and the timeout timer run on the UI thread.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        doUpload();
    }

    private void onSuccess(final ExerciseResult result) {
        Runnable callbackTask = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                    callback = null;
                }
            }
        };
        mHandler.post(callbackTask);
    }

    static Handler mHandler;
    // 超时
    public static int RESULT_CODE_OVERTIME = -102;
    // 网络错误
    public static int RESULT_CODE_NET_ERROR = -101;
    /**
     * Kept in a field so doUpload can cancel it once it finishes.
     */
    private Runnable timerRunnable;

    /**
     * Blocks this thread until the reply is read or the connection fails; both the success path
     * and the exception path end by disconnecting and cancelling the timer.
     */
    private void doUpload() {
        // Fires 30 s after the upload begins. If a connection exists, it sets 100 ms timeouts on
        // it and disconnects it from a separate thread, which aborts a blocked upload.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (connection == null) {
                    return;
                } else {
                    Thread downLoad = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            LoggerFactory.getLogger(TAG).i("upload picture overtime");
                            connection.setConnectTimeout(100);
                            connection.setReadTimeout(100);
                            connection.disconnect();
                        }
                    };
                    downLoad.start();
                }

            }
        };
        // The timer is armed before any file or network work, so its 30 seconds include writing
        // the JPEG and connecting.
        mHandler.postDelayed(timerRunnable, 30 * 1000);
        String token1 = "";
        // With mode 1 and token abc the part is {"token":"abc"}; any other mode also sends sid
        // with the same value, giving {"token":"abc","sid":"abc"}.
        if (mode == 1) {
            token1 = "{\"token\":" + "\"" + sendToken + "\"}";
        } else {
            token1 = "{\"token\":" + "\"" + sendToken + "\",\"sid\":" + "\"" + sendToken + "\"}";
        }
        // getDir opens or creates the app-private exercise_image directory, and every request
        // writes the same upload.jpg there, replacing the previous image.
        File cacheDir = mContext.getDir("exercise_image", Context.MODE_PRIVATE);
        String pathname = cacheDir.getAbsolutePath() + File.separatorChar + "upload.jpg";
        try {
            FileOutputStream fos = new FileOutputStream(pathname);
            sendImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            File temp = new File(pathname);
            // The body is s1, the token JSON, s2, the raw JPEG bytes and s3, written in that
            // order.
            String s1 = "\r\n--PP**OCR**LIB_a\r\n";
            int s1_len = s1.getBytes().length;
            String s2 = "\r\n--PP**OCR**LIB_b\r\n";
            int s2_len = s2.getBytes().length;
            String s3 = "\r\n--PP**OCR**LIB_c\r\n";
            int s3_len = s3.getBytes().length;
            int send_token_len = token1.getBytes().length;
            temp.length();
            URL url = new URL("https://ocrexercise.example");
            connection = (HttpURLConnection) url.openConnection();
            // Each timeout is 30 s, and separately the timer started earlier can cut the upload
            // off 30 s after it began.
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setRequestProperty("Connection", "Close");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=PP**OCR**LIB");
            connection.connect();
            OutputStream os = connection.getOutputStream();
            os.write(s1.getBytes());
            os.write(token1.getBytes());
            os.write(s2.getBytes());
            // Copies the file in 10240-byte chunks and flushes after each chunk.
            byte[] raw = new byte[1024 * 10];
            InputStream input = new FileInputStream(pathname);
            try {
                int bytesRead;
                while ((bytesRead = input.read(raw)) > 0) {
                    os.write(raw, 0, bytesRead);
                    os.flush();
                }
            } finally {
                input.close();
            }
            os.write(s3.getBytes());
            os.flush();

            // readString joins the reply into one string, and handleResult treats an empty reply
            // like a network error.
            String result = readString(connection.getInputStream());
            handleResult(result);
            Loger.d("jdoe result:" + result);

        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, e.toString());
            // A socket timeout or these exact exception texts are reported as a timeout. Any other
            // failure is reported as a network error.
            if (e instanceof SocketTimeoutException
                    || e.toString().equals("java.net.SocketException: socket is closed")
                    || e.toString().equals("java.net.SocketException: Socket closed")) {
                handleResult("overtime");
            } else {
                handleResult("");
            }
        }
        // Disconnecting and removing the timer here keep a late timer from acting after the work
        // is done.
        if (null != connection) {
            connection.disconnect();
        }
        mHandler.removeCallbacks(timerRunnable);
    }

    /**
     * Empty text yields status RESULT_CODE_NET_ERROR and the text overtime yields
     * RESULT_CODE_OVERTIME, both delivered through onSuccess rather than onFailure. Any other text
     * is parsed as JSON, so a server reply that is exactly overtime is also treated as a timeout.
     */
    private void handleResult(String result) {
        UmsAgentManager.umsAgentDebug(ContextManager.getContext(), TAG, result);
        if (TextUtils.isEmpty(result)) {
            final ExerciseResult result2 = new ExerciseResult();
            result2.status = RESULT_CODE_NET_ERROR;
            result2.errorMsg = "9,网络错误";
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(result2);
                        callback = null;
                    }
                }
            };
            mHandler.post(callbackTask);
            return;
        } else if (result.equals("overtime")) {
            final ExerciseResult result2 = new ExerciseResult();
            result2.status = RESULT_CODE_OVERTIME;
            result2.errorMsg = "9,网络超时";
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(result2);
                        callback = null;
                    }
                }
            };
            mHandler.post(callbackTask);
            return;
        }
        final ExerciseResult result2 = new ExerciseResult();
        try {
            // Mode 1 uses the daily format, and the free format also needs the image's width and
            // height. Any exception while parsing sends onFailure with a parse-error message
            // instead.
            JSONObject object = new JSONObject(result);

            if (mode == 1) {
                result2.parseDailyJson(object);
            } else {
                result2.parseFreeJson(object, sendImage.getWidth(), sendImage.getHeight());
            }

            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(result2);
                        callback = null;
                    }
                }
            };
            mHandler.post(callbackTask);
        } catch (Exception e) {
            LoggerFactory.getLogger(TAG).i(e.toString() + "   " + result);
            Runnable callbackTask = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure("解析错误");
                        callback = null;
                    }
                }
            };
            mHandler.post(callbackTask);
        }
    }

    /**
     * Uses the platform default charset and drops line breaks, so a reply of two lines a and b
     * becomes ab. Closing the reader also closes the stream.
     */
    private String readString(InputStream is) throws Exception {
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder resultBuilder = new StringBuilder();
        String s = null;
        while ((s = br.readLine()) != null) {
            resultBuilder.append(s);
        }
        br.close();
        return resultBuilder.toString();
    }
}
