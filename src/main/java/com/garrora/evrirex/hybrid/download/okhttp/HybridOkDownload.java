/*
 * Downloads a URL to a file with OkHttp and reports progress through a listener. download builds a
 * fresh client, records the Call in a URL-keyed pool and enqueues it. OkHttp's callback thread
 * then streams the body to disk, and every path through the callback removes the pool entry again.
 * remove looks up that pool to cancel an in-flight call, and the cancellation comes back through
 * the same failure reporting. The instance is a lazily created singleton.
 */
package com.garrora.evrirex.hybrid.download.okhttp;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * TalOkHttp 下载模块
 *
 */
public class HybridOkDownload {

    public static HybridOkDownload get() {
        return HybridOkDownload.HOLDER.INSTANCE;
    }

    private HybridOkDownload() {
    }

    /**
     * The holder class delays creating the singleton until get first touches it, and the JVM's
     * class initialization makes that happen once.
     */
    private static class HOLDER {
        private static final HybridOkDownload INSTANCE = new HybridOkDownload();
    }


    public void download(final String url, final String parentPath, final String fileName, final HybridOnOkDownloadListener downloadListener) {
        HybridLogManager.d("HybridOkDownload start: " + url);
        // onDownloadStart fires on the caller's thread before any network work; the later listener
        // calls arrive on OkHttp's dispatcher threads.
        if (downloadListener != null) {
            downloadListener.onDownloadStart(url);
        }
        final Request request = new Request.Builder().url(url).build();
        Call call = newClient().newCall(request);
        // The pool keeps one Call per URL, so a second download of the same URL replaces the
        // earlier entry.
        getPool().put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HybridLogManager.e("HybridOkDownload Failure : " + e.getMessage());
                getPool().remove(url);
                if (downloadListener != null) {
                    downloadListener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed here because their body is never read, and they
                // report a generic failure.
                if (!response.isSuccessful()) {
                    response.close();
                    getPool().remove(url);
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(new RuntimeException("connect error"));
                    }
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // contentLength is -1 when the server sends no length, so listeners cannot
                    // assume total is positive.
                    long total = body.contentLength();
                    File file = new File(parentPath, fileName);
                    // Missing parent folders are created first; an existing file is truncated by
                    // the FileOutputStream below.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (downloadListener != null) {
                            // sum is the running byte count. For a 5000-byte body the last call is
                            // onDownloading(5000, 5000), and the number of earlier calls depends
                            // on how much each read returns.
                            downloadListener.onDownloading(sum, total);
                        }
                    }
                    fos.flush();
                    // Errors thrown by onDownloadSuccess are caught here so they are only logged
                    // and are not reported as a download failure.
                    try {
                        if (downloadListener != null) {
                            downloadListener.onDownloadSuccess();
                        }
                    } catch (Exception e1) {
                        HybridLogManager.e("HybridOkDownload error1: " + e1.getMessage());
                        e1.printStackTrace();
                    }
                    HybridLogManager.d("HybridOkDownload success: " + url);
                } catch (Exception e) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(e);
                    }
                    HybridLogManager.i("HybridOkDownload error: " + url + "\n" + e.getLocalizedMessage());
                } finally {
                    // Runs on success and failure alike, so the pool never keeps a finished call.
                    getPool().remove(url);
                    if (is != null) {
                        try {
                            is.close();
                        } catch (final IOException e) {
                            HybridLogManager.e("HybridOkDownload error2: " + e.getMessage());
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (final IOException e) {
                            HybridLogManager.e("HybridOkDownload error3: " + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    private Map<String, Call> mPool;

    private synchronized Map<String, Call> getPool() {
        // Created lazily under the instance lock; after that the ConcurrentHashMap lets callback
        // threads and remove use it without that lock.
        if (mPool == null) {
            mPool = new ConcurrentHashMap<>();
        }
        return mPool;
    }

    /**
     * Only cancels the call. The entry is removed later by the callback, which sees the
     * cancellation either as onFailure or as an IOException while reading.
     */
    public void remove(String taskUrl) {
        if (getPool().containsKey(taskUrl)) {
            Call call = getPool().get(taskUrl);
            if (call != null) {
                call.cancel();
            }
        }
    }

    /**
     * Builds a new client for each download, with 300-second connect and read timeouts and the
     * download log interceptor.
     */
    private OkHttpClient newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(new HybridDownloadLogInterceptor())
                .build();
    }
}
