package com.garrora.photo.logic.net;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP for the photo-search module: GET with query params, POST with a JSON body, file upload
 * (multipart "file") and download to a path. Results reach the ResultHandler on the main thread:
 * onSuccess with the body text (or the saved path for downloads), onFail with the error.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils();
                }
            }
        }
        return sInstance;
    }

    public void getDataAsyn(String url, Map<String, Object> params, ResultHandler<String> handler) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            fail(handler, "bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        enqueueText(new Request.Builder().url(builder.build()).get().build(), handler);
    }

    public void postDataAsyn(String url, Map<String, Object> params, ResultHandler<String> handler) {
        String json = params == null ? "{}" : new JSONObject(params).toString();
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        enqueueText(new Request.Builder().url(url).post(body).build(), handler);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void upLoadFile(String url, File file, ResultHandler handler) {
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("application/octet-stream"));
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        enqueueText(new Request.Builder().url(url).post(body).build(), handler);
    }

    public void download(String url, final String savePath, final ResultHandler<String> handler) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail(handler, "http " + response.code());
                        return;
                    }
                    File target = new File(savePath);
                    File parent = target.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    success(handler, savePath);
                } catch (IOException e) {
                    fail(handler, e.getMessage());
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void enqueueText(Request request, final ResultHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(handler, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? null : body.string();
                    if (response.isSuccessful()) {
                        success(handler, text);
                    } else {
                        fail(handler, "http " + response.code());
                    }
                } catch (IOException e) {
                    fail(handler, e.getMessage());
                }
            }
        });
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void success(final ResultHandler handler, final String result) {
        if (handler != null) {
            mainHandler.post(() -> handler.onSuccess(result));
        }
    }

    @SuppressWarnings("rawtypes")
    private void fail(final ResultHandler handler, final String msg) {
        if (handler != null) {
            mainHandler.post(() -> handler.onFail(msg));
        }
    }
}
