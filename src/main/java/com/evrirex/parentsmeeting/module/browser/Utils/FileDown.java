/*
 * Bridges a web page's request to save an online file to a WebAITask download and reports the
 * result back. Either downLoad overload checks storage permission below Android Q, builds a new
 * task from the url, name, md5, fileType and mode fields, and either starts it or reports an
 * already-downloaded file at once. Results reach the page through transmitToCourseware, which runs
 * a transmitToCourseware(...) script in the stored WebView. The TalJsNativeParam overload instead
 * answers an already-downloaded file or an exception through the param's callBack.
 * FileDownListener sees onStart when the WebView overload begins and onStop when a result is sent.
 */
package com.evrirex.parentsmeeting.module.browser.Utils;

import android.app.Activity;
import android.os.Build;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.download.task.WebAITask;
import com.evrirex.common.download.task.WebAITaskLis;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FileDown {
    private String TAG = "FileDown";
    private Activity activity;
    /**
     * Set only by the WebView overload of downLoad; while it is null, transmitToCourseware sends
     * nothing.
     */
    private WebView webView;
    private FileDownListener fileDownListener;
    /**
     * The current task; each downLoad replaces it after detaching the old task's listener.
     */
    private WebAITask webAITask;

    public FileDown() {
    }

    public void downLoad(Activity activity, final WebView webView, final JSONObject data) {
        // The branches below end with stopFileDown, either directly or through
        // transmitToCourseware, so onStart is paired with onStop.
        this.startFileDown();
        //request storage permission
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !XesPermission.checkPermission(activity, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            // Denial only shows a toast; the page gets no saveOnlineFileCallback for it.
            @Override
            public void onDeny(String permission, int position) {
                XesToastUtils.showToast("请先打开存储权限后再下载");
            }

            // Once permission is granted, the whole request is retried on the main handler, so
            // startFileDown fires again for the retry.
            @Override
            public void onGuarantee(String permission, int position) {
                UmsAgentManager.umsAgentDebug(activity, "FileDown", "permission" + permission + ",position" + position);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileDown.this.downLoad(activity, webView, data);
                    }
                });

            }
        }, new int[]{205})) {
            // Reached only below Q when the check fails; from Q on the permission step is skipped
            // entirely.
            this.stopFileDown();
            return;
        }
        // Stored only after the permission step so later callbacks and transmitToCourseware use
        // this request's WebView.
        this.activity = activity;
        this.webView = webView;
        try {
            // A missing key makes getString or getInt throw JSONException, which the catch below
            // turns into a status -1 message.
            String url = data.getString("url");
            String name = data.getString("name");
            String md5 = data.getString("md5");
            String fileType = data.getString("fileType");
            int mode = data.getInt("mode");
            // Clears the previous task's listener so its result no longer reaches this instance
            // once it is replaced.
            if (webAITask != null) {
                webAITask.setWebAITaskLis(null);
            }
            this.webAITask = new WebAITask(name, url, md5, mode, fileType);
            // The listener holds this FileDown weakly and carries mode and fileType for choosing
            // the toast.
            this.webAITask.setWebAITaskLis(new FileWebAITaskLis(mode, webAITask, fileType, this));
            boolean downloaded = webAITask.downloaded();
            XesLog.dt(TAG, "downLoad:downloaded=" + downloaded);
            if (!downloaded) {
                this.webAITask.startTask(this.webAITask.getTaskType());
            } else {
                this.stopFileDown();
                // The album wording appears only when mode is 1 or 2 and fileType is "1"; mode 3
                // with fileType "1" gets the plain saved toast.
                if (mode == 1 || mode == 2) {
                    if (fileType.equals("1")) {
                        XesToastUtils.showToast("文件已保存至相册");
                    } else {
                        XesToastUtils.showToast("文件已保存");
                    }

                } else {
                    XesToastUtils.showToast("文件已保存");
                }
                // Builds {"type":"saveOnlineFileCallback","data":{"status":1,"path":<save file>}},
                // the same shape the task listener sends on success.
                JSONObject message = new JSONObject();
                JSONObject data1 = new JSONObject();
                try {
                    data1.put("status", 1);
                    data1.put("path", this.webAITask.getSaveFile());
                    message.put("data", data1);
                    message.put("type", "saveOnlineFileCallback");
                } catch (JSONException e) {

                }
                this.transmitToCourseware(message, "*");
            }
        } catch (Exception e) {
            // The message may be null; it is passed on as the error value.
            String msg = e.getMessage();
            this.onError(msg);
        }
    }

    /**
     * Must be set before downLoad for onStart to be seen.
     */
    public void setFileDownListener(FileDownListener fileDown) {
        this.fileDownListener = fileDown;
    }

    private void startFileDown() {
        if (this.fileDownListener != null) {
            this.fileDownListener.onStart();
        }

    }

    private void stopFileDown() {
        if (this.fileDownListener != null) {
            this.fileDownListener.onStop();
        }

    }

    /**
     * Posts a status -1 message carrying the error text to the page from the main handler.
     */
    private void onError(final String error) {
        AppMainHandler.post(new Runnable() {
            public void run() {
                JSONObject message = new JSONObject();
                JSONObject data = new JSONObject();

                try {
                    data.put("status", -1);
                    data.put("error", error);
                    message.put("data", data);
                    message.put("type", "saveOnlineFileCallback");
                } catch (JSONException e) {

                }

                FileDown.this.transmitToCourseware(message, "*");
            }
        });
    }

    /**
     * Calls stopFileDown first, then inlines the JSON text as an object literal and the origin in
     * single quotes, e.g. javascript:transmitToCourseware({"type":...},'*').
     */
    public void transmitToCourseware(JSONObject data, String origin) {
        this.stopFileDown();
        if (this.webView != null) {
            UmsAgentManager.umsAgentDebug(activity, "jsNative-transmitToCourseware()", "javascript:transmitToCourseware(" + data + ",'" + origin + "')");
            this.webView.loadUrl("javascript:transmitToCourseware(" + data + ",'" + origin + "')");
        }

    }

    /**
     * Bridge variant: the permission check uses the activity stored by an earlier WebView call,
     * and no listener start or stop is sent here; task success or failure still goes through
     * FileWebAITaskLis to the stored WebView.
     */
    public void downLoad(final TalJsNativeParam data) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !XesPermission.checkPermission(activity, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {
                XesToastUtils.showToast("请先打开存储权限后再下载");
            }

            @Override
            public void onGuarantee(String permission, int position) {
                UmsAgentManager.umsAgentDebug(activity, "FileDown", "permission" + permission + ",position" + position);
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        FileDown.this.downLoad(data);
                    }
                });
            }
        }, new int[]{205})) {
            // Returns without calling the callBack.
            return;
        }
        try {
            String url = data.data.getString("url");
            String name = data.data.getString("name");
            String md5 = data.data.getString("md5");
            String fileType = data.data.getString("fileType");
            int mode = data.data.getInt("mode");

            if (webAITask != null) {
                webAITask.setWebAITaskLis(null);
            }
            this.webAITask = new WebAITask(name, url, md5, mode, fileType);
            this.webAITask.setWebAITaskLis(new FileWebAITaskLis(mode, this.webAITask, fileType, this));
            if (!this.webAITask.downloaded()) {
                this.webAITask.startTask(this.webAITask.getTaskType());
            } else {
                // With no callBack, an already-downloaded file produces neither a toast nor a
                // result.
                if (data.callBack != null) {
                    if (mode == 1 || mode == 2) {
                        if (fileType.equals("1")) {
                            XesToastUtils.showToast("文件已保存至相册");
                        } else {
                            XesToastUtils.showToast("文件已保存");
                        }
                    } else {
                        XesToastUtils.showToast("文件已保存");
                    }
                    // Same status 1 and path fields as the page message, handed to the callback as
                    // a map.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("status", 1);
                    map.put("path", webAITask.getSaveFile());
                    data.callBack.complete(map);
                }
            }
        } catch (Exception e) {
            // The exception is reported before the callback gets error code 0.
            XesCrashReport.postCatchedException(e);
            if (data.callBack != null)
                data.callBack.error(0, "下载文件异常");

        }
    }

    /**
     * Detaches the task listener so no result is sent after teardown, then notifies onStop.
     */
    public void destroy() {
        if (webAITask != null) {
            webAITask.setWebAITaskLis(null);
        }
        stopFileDown();
    }

    /**
     * Static with a weak reference, so a running task does not keep FileDown, and through it the
     * Activity and WebView, reachable.
     */
    static class FileWebAITaskLis implements WebAITaskLis {
        int mode;
        WebAITask webAITask;
        String fileType;
        WeakReference<FileDown> fileDownWeakReference;

        FileWebAITaskLis(int mode, WebAITask webAITask, String fileType, FileDown fileDown) {
            this.mode = mode;
            this.webAITask = webAITask;
            this.fileType = fileType;
            this.fileDownWeakReference = new WeakReference<>(fileDown);
        }

        @Override
        public void onSuccess(String msg) {
            if (mode == 1 || mode == 2) {
                if (fileType.equals("1")) {
                    XesToastUtils.showToast("文件已保存至相册");
                } else {
                    XesToastUtils.showToast("文件已保存至 " + msg);
                }
            } else {
                XesToastUtils.showToast("文件已保存至 " + msg);
            }
            // For mode 1 both the downloaded and saved files are deleted, yet the saved path is
            // still reported below.
            if (mode == 1) {
                webAITask.getDownFile().delete();
                webAITask.getSaveFile().delete();
            }
            // Posted to the main handler so the WebView call in transmitToCourseware runs there.
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject message = new JSONObject();
                    JSONObject data = new JSONObject();
                    try {
                        data.put("status", 1);
                        data.put("path", webAITask.getSaveFile());
                        message.put("data", data);
                        message.put("type", "saveOnlineFileCallback");
                    } catch (JSONException e) {

                    }
                    // If the FileDown has been collected, the result is dropped.
                    FileDown fileDown = fileDownWeakReference.get();
                    if (fileDown != null) {
                        fileDown.transmitToCourseware(message, "*");
                    }
                }
            });
        }

        @Override
        public void onFail(String msg) {
            // Failure becomes a status -1 message with msg as its error text.
            FileDown fileDown = fileDownWeakReference.get();
            if (fileDown != null) {
                fileDown.onError(msg);
            }
        }
    }
}
