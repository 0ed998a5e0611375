/*
 * Uploads a file over HTTP with OkHttp. doUpload sends a blocking multipart POST built by
 * generateRequest, whose body reports progress through FileProgressRequestBody. After an
 * unsuccessful response or an IOException it retries by calling itself; readResponse, which
 * subclasses can override, turns a successful response into a status code. cancel sets a flag that
 * the retry path checks. The attempt counter is per instance, so one instance counts failures
 * across every doUpload call made on it. upload and the inner ClientUploadUtils are separate
 * single-shot paths without the retry logic.
 */
package com.evrirex.common.network.upload;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class XrsUpload {

    private static final String LOGTG = "UploadUtil";

    /**
     * Status codes returned by doUpload and readResponse.
     */
    private static final int STATUS_CANCEL = 1;     // 当前上传任务取消
    private static final int STATUS_SUCCESS = 0;    // 本次上传提交成功
    private static final int STATUS_RETRY = -2;     // 失败后需要一直retry(服务器等原因导致)
    private static final int STATUS_FAILED_EXIT = -1;           // 失败退出


    /**
     * Not reset anywhere, so a later doUpload on the same instance starts with earlier failures
     * already counted.
     */
    private int count; // 当前上传次数
    /**
     * Set by cancel and consulted only after a failed attempt, so an attempt in progress runs to
     * its end.
     */
    private boolean cancelTAG;

    /**
     * Shared by every instance: 10 s to connect and 30 s per read.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public XrsUpload() {
    }

    protected boolean isCancelled() {
        return cancelTAG;
    }

    public void cancel() {
        this.cancelTAG = true;
    }

    protected Request generateRequest(String url, File file, FileProgressRequestBody.ProgressListener progressListener) {
        String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
        // The part's filename carries the file's absolute path, not just its name.
        String headerValue = String.format("form-data;name=file; filename=%s", file.getAbsoluteFile());
        RequestBody body = new FileProgressRequestBody(file, "application/octet-stream", progressListener);
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(Headers.of(HEADER_CONTENT_DISPOSITION, headerValue), body)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Client-ID " + UUID.randomUUID())
                .post(multipartBody)
                .build();

        return request;
    }

    public int doUpload(String url, File f, FileProgressRequestBody.ProgressListener listener) {
        int result = STATUS_FAILED_EXIT;
        try {
            // execute blocks the calling thread, so doUpload must run off the Android main thread.
            Call c = okHttpClient.newCall(generateRequest(url, f, listener));
            Response resp = c.execute();
            if (resp.isSuccessful()) {
                try {
                    // The response is closed once readResponse returns, so an override must read
                    // the body inside that call.
                    result = readResponse(resp, new StringBuilder());
                } finally {
                    resp.close();
                }
            } else {
                resp.close();
                count++;
                // count reaches 1, 2 and 3 over the first three failures, and the fourth failure
                // makes it 4 and stops, so there are at most four attempts in all.
                if(count > 3){
                    return STATUS_FAILED_EXIT;//连续出错3次，放弃上传
                }
                // Cancellation is checked after the failure limit, so reaching the limit reports
                // failure even when cancelled.
                if (isCancelled()) {
                    return STATUS_CANCEL;
                }

                // 服务器出错、导致上传失败，重试
                // The nested attempt's result is reported by this level.
                result = doUpload(url, f, listener);
            }
        } catch (IOException e) {
            Log.e(LOGTG, "exception occurs while uploading file!", e);

            count++;
            if(count > 3){
                return STATUS_FAILED_EXIT;
            }
            if (isCancelled()) {
                return STATUS_CANCEL;
            }

            // 网络出错，重试
            result = doUpload(url, f, listener);

            // After a network error the cancel flag also overrides the retry's result.
            result = isCancelled() ? STATUS_CANCEL : result;
        }
        return result;
    }

    /**
     * @return 0 for success, -1 for failure, -2 for re-retry
     */
    protected int readResponse(Response response, StringBuilder returnedString) {
        // By default any successful HTTP response counts as STATUS_SUCCESS without reading it; a
        // subclass's STATUS_FAILED_EXIT or STATUS_RETRY is returned by doUpload unchanged.
        return STATUS_SUCCESS;
    }

    class ClientUploadUtils {
        ResponseBody upload(String url, String filepath, String fileName) throws Exception {
            // Builds its own client with OkHttp's default timeouts instead of using the shared
            // one.
            OkHttpClient client = new OkHttpClient();

            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, RequestBody
                            .create(MediaType.parse("multipart/form-data"), new File(filepath)))
                    .build();

            Request request = new Request.Builder()
                    .header("Authorization", "Client-ID " + UUID.randomUUID())
                    .url(url)
                    .post(body)
                    .build();

            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }

            // The open body goes to the caller, who must close it to release the connection.
            return response.body();
        }

    }

    public void upload(File file, String url, final Activity content) {
        // A missing file makes the method return without any request or callback.
        if (!file.exists()) {
            return;
        }

        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);

        @SuppressWarnings("deprecation")
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("filename", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody)
                .build();
        // The call is queued asynchronously and upload returns at once; neither callback passes
        // the outcome back to the caller.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                content.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

}
