/*
 * Base class for download initializers: it holds a Context and a task list, fetches text over HTTP
 * with optional gzip decoding, and starts a batch of DownloadTask objects in taskOrder while
 * reporting started resource tasks to analytics. Subclasses supply intialize and onRelease, and
 * may override isWifiDownLoad to change the flag passed to each started task.
 */
package com.evrirex.common.download.inits;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.download.task.DownloadTask;
import com.evrirex.common.download.task.ResourceTask;
import com.evrirex.common.resources.ResourcesPrinter;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.network.OkHttpClientHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.Response;

public abstract class DownloadInit {
    protected Context context;
    private static final int BUFF_SIZE = 1024 * 8;
    /**
     * Held for subclasses and callers through the final accessors; addTask2Download works on the
     * list it is given, not on this field.
     */
    private List<DownloadTask> downloads;

    public final void setDownloads(List<DownloadTask> downloads) {
        this.downloads = downloads;
    }

    public final List<DownloadTask> getDownloads() {
        return downloads;
    }

    public DownloadInit(Context context) {
        this.context = context;
        gzipError = false;
    }

    public abstract void intialize();

    public abstract void onRelease();

    /**
     * Sticky: set true by a failed zipContent call and reset only in the constructor, so one bad
     * response keeps isGzipError true for this instance.
     */
    private boolean gzipError;

    public boolean isGzipError() {
        return gzipError;
    }

    /**
     * Returns the decompressed text, decoded with the platform default charset by
     * ByteArrayOutputStream.toString. Returns null when the stream is not valid gzip or reading
     * fails.
     */
    public String zipContent(InputStream in) {
        String content = null;
        GZIPInputStream gin = null;
        ByteArrayOutputStream byteStream = null;
        try {
            gin = new GZIPInputStream(in);
            byteStream = new ByteArrayOutputStream();
            byte[] b = new byte[BUFF_SIZE];
            int len = -1;
            while ((len = gin.read(b)) > 0) {
                byteStream.write(b, 0, len);
            }
            content = byteStream.toString();
        } catch (Exception e) {
            e.printStackTrace();
            gzipError = true;
        }
        CloseUtils.closeIO(byteStream, gin);
        return content;
    }

    /**
     * Runs a blocking OkHttp call on the current thread and returns the body as text, gunzipped
     * when gzip is true. A non-2xx status, a network error or a decode failure each give null.
     */
    public String urlRequest(String url, boolean gzip) {
        String result = null;
        Response response = null;
        try {
            ResourcesPrinter.print("urlRequest : " + url);
            Request request = new Request.Builder().url(url).build();
            response = OkHttpClientHelper.getOkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                if (gzip) {
                    result = zipContent(response.body().byteStream());
                } else {
                    result = response.body().string();
                }
            } else {
                throw new IOException("response error " + response.code());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CloseUtils.closeIO(response);
        return result;

    }

    /**
     * Defaults to false; the value is passed to every task started in addTask2Download.
     */
    protected boolean isWifiDownLoad() {
        return false;
    }

    public final void addTask2Download(List<DownloadTask> tasks, String path) {
        if (tasks != null && tasks.size() != 0) {
            DownloadTask task = null;
            // Sorts the caller's list in place by ascending taskOrder, so lower orders are started
            // first.
            Collections.sort(tasks, new Comparator<DownloadTask>() {
                @Override
                public int compare(DownloadTask o1, DownloadTask o2) {
                    return o1.getTaskOrder() - o2.getTaskOrder();
                }
            });
            //上报预加载url
            StringBuilder bid = new StringBuilder();
            StringBuilder url = new StringBuilder();
            for (int i = 0; i < tasks.size(); i++) {
                task = tasks.get(i);
                if (task == null) {
                    continue;
                }
                // Tasks reported as already downloaded are not restarted. Progress is set to the
                // full size, the file from getDownFile is removed if present, and the task is
                // marked successful.
                if (task.downloaded()) {
                    task.setReceived(task.getFileSize());
                    File file = task.getDownFile();
                    if (file.exists()) {
                        file.delete();
                    }
                    task.setSuccess(true);
                } else {
                    task.startTask(isWifiDownLoad(), path);
                    // Only started ResourceTask instances are reported. For example, two with
                    // names a and b give bids "a,b" and the matching comma-joined URLs.
                    if (task instanceof ResourceTask) {
                        if (!TextUtils.isEmpty(bid)) {
                            bid.append(",");
                        }
                        bid.append(task.getTaskName());
                        if (!TextUtils.isEmpty(url)) {
                            url.append(",");
                        }
                        url.append(task.getFileUrl());
                    }
                }
            }
            wxDemandPreload(bid.toString(), url.toString());
        }
    }

    /**
     * Logs one analytics event only when both joined strings are non-empty, that is, when at least
     * one resource task was started.
     */
    private void wxDemandPreload(String bid, String url) {
        if (!TextUtils.isEmpty(bid) && !TextUtils.isEmpty(url)) {
            Map<String, String> eventParam = new HashMap<>();
            eventParam.put("bids", bid);
            eventParam.put("urls", url);
            UmsAgentManager.systemLog(ContextManager.getContext(), "WXDemand_Preload_URL", eventParam);
        }

    }


}
