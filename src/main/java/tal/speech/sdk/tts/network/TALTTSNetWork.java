/*
 * Process-wide network layer for speech synthesis: it keeps one OkHttp client and the current
 * WebSocket, and keeps the device clock aligned with the server. requestServerTime measures a
 * clock offset and stores it in the manager's config. startSocket adds that offset to the local
 * time when signing the WebSocket handshake, so the offset should be measured before connecting.
 * After startSocket, sendSocketData sends one StartSynthesis JSON message, and closeSocket or
 * cancelSocket end the connection. A system receiver clears the success flag and re-syncs the
 * offset whenever the clock or time zone changes.
 */
package tal.speech.sdk.tts.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

import tal.speech.sdk.tts.SpeechSynthesizerRequest;
import tal.speech.sdk.tts.bean.TALTTSSDKConfig;
import tal.speech.sdk.tts.bean.TALTTSTaskConfig;
import tal.speech.sdk.tts.engine.TALTTSManager;
import tal.speech.sdk.tts.log.TALTTSLog;
import tal.speech.sdk.utils.AppInfoUtils;
import tal.speech.sdk.utils.GsonUtils;

public class TALTTSNetWork {

    private final static int DEFAULT_CONNECTION_TIMEOUT = 10 * 1000;
    private final static int DEFAULT_READ_TIMEOUT = 10 * 1000;
    private final static int DEFAULT_WRITE_TIMEOUT = 10 * 1000;
    /**
     * Lazily created by getInstance. The constructor needs TALTTSManager to already hold a
     * context, because it registers a receiver through it.
     */
    private static TALTTSNetWork mInstance;
    OkHttpClient mOkHttpClient;
    /**
     * The socket most recently opened by startSocket, replaced on each call. The close, cancel and
     * send methods act only on this one.
     */
    WebSocket mWebSocket;

    /**
     * True only after a server time response was parsed and its offset stored. It is reset to
     * false when the system clock or time zone changes.
     */
    boolean requestServerTimeSuccess = false;

    public static TALTTSNetWork getInstance() {
        if (null == mInstance) {
            synchronized (TALTTSNetWork.class) {
                if (null == mInstance) {
                    mInstance = new TALTTSNetWork();
                }
            }
        }
        return mInstance;
    }

    private TALTTSNetWork() {
        // Connect, read and write each time out after 10 seconds. The same client serves both the
        // WebSocket and the time request.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        registerTimeChangeReceiver();
    }

    // Re-sync the server time offset whenever the device clock or time zone changes
    private void registerTimeChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registered on the application context, so the receiver isn't tied to the lifetime of any
        // activity.
        TALTTSManager.getInstance().getContext().getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    TALTTSLog.d("System time changed");
                    requestServerTimeSuccess = false;
                    // A null callback is allowed here, because the re-sync only needs to update
                    // the stored offset and the flag.
                    requestServerTime(null);
                }
            }
        }, intentFilter);
    }

    public void startSocket(WebSocketListener webSocketListener) {
        String url = TALTTSNetWorkDefines.DEFAULT_PRODUCT_ADDRESS;
        // The test environment switches to the test address, and any other environment uses
        // production.
        if (TALTTSManager.getInstance().getConfig().getEnv().equals(TALTTSSDKConfig.TALTTSEnvironment.TALTTSEnvironmentTest)) {
            url = TALTTSNetWorkDefines.DEFAULT_TEST_ADDRESS;
        }
        // Server-adjusted time in epoch seconds is the local seconds plus the stored offset, so
        // local 1000 with offset 9 gives 1009. This one value goes into both the signature and the
        // X-NLS-Timestamp header, and the two must match.
        long timestamp = System.currentTimeMillis() / 1000 + TALTTSManager.getInstance().getConfig().getTimeOffset();
        String userAgent = "android-speech-sdk-v1.0.0/"+
                AppInfoUtils.getAppName(TALTTSManager.getInstance().getContext()) +
                "-" + AppInfoUtils.getAppVersion(TALTTSManager.getInstance().getContext());
        Request request = new Request.Builder()
                .addHeader("Authorization", TALTTSSignature.generateAuthorizationString(timestamp))
                .addHeader("Content-Type", TALTTSNetWorkDefines.CONTENT_TYPE)
                .addHeader("X-NLS-Timestamp", String.valueOf(timestamp))
                .addHeader("User-Agent", userAgent)
                .url(url)
                .build();
        TALTTSLog.d("startSocket: request header  = \n" + request.headers().toString());
        // OkHttp connects asynchronously, and the listener receives the open, message, failure and
        // close events.
        mWebSocket = mOkHttpClient.newWebSocket(request,webSocketListener);
    }

    public void closeSocket() {
        if (mWebSocket != null) {
            // Code 1000 is the WebSocket normal-closure status, and OkHttp still sends any queued
            // messages before closing.
            mWebSocket.close(1000,"close");
        }
    }

    public void cancelSocket() {
        if (mWebSocket != null) {
            // Unlike closeSocket, this drops the connection at once and discards any queued
            // messages.
            mWebSocket.cancel();
        }
    }

    /**
     * Needs startSocket to have run first, since mWebSocket is used below without a null check. A
     * null taskConfig is logged and ignored.
     */
    public void sendSocketData(TALTTSTaskConfig taskConfig) {
        if (taskConfig == null) {
            TALTTSLog.e("sendSocketData taskConfig is null");
            return;
        }
        SpeechSynthesizerRequest request = new SpeechSynthesizerRequest();
        SpeechSynthesizerRequest.Header header = new SpeechSynthesizerRequest.Header();
        header.setAppkey(TALTTSManager.getInstance().getConfig().getAppId());
        header.setNamespace("SpeechSynthesizer");
        header.setName("StartSynthesis");
        header.setTaskId(taskConfig.getTaskId());
        // Each message gets a fresh id: a random UUID with its dashes removed, which leaves 32 hex
        // characters.
        header.setMessageId(UUID.randomUUID().toString().replace("-",""));
        request.setHeader(header);
        SpeechSynthesizerRequest.Payload payload = new SpeechSynthesizerRequest.Payload();
        payload.setText(taskConfig.getVoiceText());
        // Audio is always requested as raw PCM at 16000 Hz, so whatever plays the returned audio
        // must assume this format.
        payload.setFormat("pcm");
        payload.setSampleRate(16000);
        payload.setVoice(taskConfig.getVoiceName());
        payload.setVolume(taskConfig.getVoiceVolume());
        payload.setSpeedRate(taskConfig.getVoiceSpeed());
        payload.setPitchRate(taskConfig.getVoicePitch());
        request.setPayload(payload);
        SpeechSynthesizerRequest.Context context = new SpeechSynthesizerRequest.Context();
        SpeechSynthesizerRequest.Context.Sdk sdk = new SpeechSynthesizerRequest.Context.Sdk();
        sdk.setVersion("v1.0.0");
        sdk.setName("android-speech-sdk");
        context.setSdk(sdk);
        SpeechSynthesizerRequest.Context.Sdk app = new SpeechSynthesizerRequest.Context.Sdk();
        app.setName(AppInfoUtils.getAppName(TALTTSManager.getInstance().getContext()));
        app.setVersion(AppInfoUtils.getAppVersion(TALTTSManager.getInstance().getContext()));
        context.setApp(app);
        request.setContext(context);
        // Gson turns the nested header, payload and context objects into a single JSON text frame.
        String data = GsonUtils.toJson(request);
        TALTTSLog.d("sendSocketData data = " + data);
        mWebSocket.send(data);
    }

    /**
     * Runs asynchronously on OkHttp's threads, so the callback methods are invoked off the
     * caller's thread. The callback may be null.
     */
    public void requestServerTime(RequestServerTimeCallback callback) {
        String url = TALTTSNetWorkDefines.GET_TIME_PRODUCT_ADDRESS;
        if (TALTTSManager.getInstance().getConfig().getEnv().equals(TALTTSSDKConfig.TALTTSEnvironment.TALTTSEnvironmentTest)) {
            url = TALTTSNetWorkDefines.GET_TIME_TEST_ADDRESS;
        }
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        urlBuilder.addQueryParameter("app_id", TALTTSManager.getInstance().getConfig().getAppId());
        // ct is the client's send time in epoch seconds, which the server echoes back for the
        // offset calculation.
        urlBuilder.addQueryParameter("ct", String.valueOf(System.currentTimeMillis() / 1000));
        String urlString = urlBuilder.build().toString();
        TALTTSLog.d("requestServerTime url = " + urlString);
        Request request = new Request.Builder()
                .url(urlString)
                .get()
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                TALTTSLog.e("requestServerTime onFailure: " + e.getMessage());
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as a string. A body that isn't JSON with a data object
                // holding ct, rt and st ends in the catch below.
                String jsonString = response.body().string();
                TALTTSLog.d("requestServerTime onResponse: " + jsonString);
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    long ct = dataObject.getLong("ct");
                    long rt = dataObject.getLong("rt");
                    long st = dataObject.getLong("st");
                    // Averages the two one-way differences so that symmetric network delay cancels
                    // out. For example, ct 100, server receive rt 110, server send st 111 and
                    // local receive 103 give ((110-100)+(111-103))/2 = 9 seconds. Integer division
                    // truncates, so the offset is in whole seconds.
                    long offset = ((rt - ct) + (st - System.currentTimeMillis() / 1000)) / 2;
                    TALTTSLog.d("requestServerTime offset = " + offset);
                    TALTTSManager.getInstance().getConfig().setTimeOffset(offset);
                    requestServerTimeSuccess = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    TALTTSLog.e("requestServerTime error: " + e.getMessage());
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        });
    }

    /**
     * Lets callers decide whether to sync before connecting. It reads false again after a clock
     * change until the next successful response.
     */
    public boolean isRequestServerTimeSuccess() {
        return requestServerTimeSuccess;
    }

    public interface RequestServerTimeCallback{
        void onSuccess();
        void onFail();
    }
}
