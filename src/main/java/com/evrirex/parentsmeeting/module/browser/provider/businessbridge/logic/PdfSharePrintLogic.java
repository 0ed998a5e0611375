/*
 * Handles the page's requests to download, share and print a PDF given by the url and md5 in the
 * request data. shareFile and printFile reuse the single held download when its url matches. If
 * that download is still running they attach a callback to it; otherwise they start a new one
 * through downloadFile. Completion logs size and duration, then registers a share-status listener
 * on BrowserActivity that reports back through the request's callBack. onDestroy clears the
 * completion callback and deletes the whole PDF download folder.
 */
package com.evrirex.parentsmeeting.module.browser.provider.businessbridge.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.garrora.evrirex.hybrid.jsbridge.TalJsNativeParam;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.download.business.DownloadFiler;
import com.evrirex.common.download.task.PdfDownloadTask;
import com.evrirex.common.util.ActivityUtil;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.module.browser.Utils.TimerUtils;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.provider.businessbridge.delegate.PdfshareprintDelegate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * tal-jsnative的pdf分享双向通信
 */
public class PdfSharePrintLogic implements PdfshareprintDelegate {
    /**
     * The one held download task; shareFile and printFile compare pdfFileUrl with a request's url
     * to decide whether this task can be reused.
     */
    private PdfDownloadTask pdfFileTask;
    private String pdfFileUrl;
    /**
     * A new timer is made for each task and read once in downloadCompleteCallBack to report
     * elapsed milliseconds.
     */
    private TimerUtils timer;

    private FragmentActivity mActivity;
    private final Context mContext;

    public PdfSharePrintLogic(Context context, FragmentActivity activity) {
        this.mContext = context;
        this.mActivity = activity;

    }

    /**
     * 本模块接收H5上报埋点
     */
    @Override
    public void reciveH5Bury(TalJsNativeParam data) {
        // The page's payload is forwarded only when present, logged as text under the same event
        // name the download report uses.
        if (data.data != null) {
            BuryUtil.show4("wrongBookPdfDownload", data.data.toString());
        }
    }

    /**
     * 下载pdf，可加下载监听
     */
    @Override
    public void downloadFile(TalJsNativeParam data, PdfDownloadTask.DownloadCompleteCallBack listener) {
        String fileUrl = data.data.optString("url");
        String md5Str = data.data.optString("md5");
        // The query string is cut off before taking the last path segment, e.g.
        // "docs/a/report.pdf?t=1" becomes "docs/a/report.pdf" and then "report.pdf"; a url ending
        // in "/" yields an empty name and is rejected below.
        String fileName = getFileName(fileUrl.split("\\?")[0]);
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(md5Str) || TextUtils.isEmpty(fileName)) {
            UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "pdf分享数据为null");
            return;
        }
        try {
            // While the held task has not completed, a new download request returns here without
            // starting a task or attaching the listener.
            if (pdfFileTask != null && !pdfFileTask.getIsComplete()) {
                return;
            }
            pdfFileTask = new PdfDownloadTask(fileName, fileUrl, md5Str);
            pdfFileUrl = fileUrl;
            // The task's default completion and failure callbacks are set first; a listener passed
            // in by shareFile or printFile is set on the task after them.
            pdfFileTaskCallbackSetting(pdfFileTask, data, fileUrl);
            //为下载任务加入监听
            if (listener != null) {
                pdfFileTask.setDownloadCompleteCallBack(listener);
            }
            // beginCollect runs right after startTask, so the measured time covers the download
            // from its start to downloadCompleteCallBack.
            timer = new TimerUtils();
            //开始下载文件
            pdfFileTask.startTask();
            timer.beginCollect();
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * 分享pdf文件给h5
     */
    @Override
    public void shareFile(TalJsNativeParam data) {
        String fileUrl = data.data.optString("url");
        String md5Str = data.data.optString("md5");
        String fileName = getFileName(fileUrl.split("\\?")[0]);
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(md5Str) || TextUtils.isEmpty(fileName)) {
            UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "pdf分享数据为null");
            return;
        }
        try {
            // Nothing happens unless the activity is usable and is a BrowserActivity, since the
            // result is shown through its share UI.
            if (ActivityUtil.isActivityAvailable(mActivity) && mActivity instanceof BrowserActivity) {
                PdfDownloadTask.DownloadCompleteCallBack callBack = new PdfDownloadTask.DownloadCompleteCallBack() {
                    @Override
                    public void onDownloadComplete(String pdfAbsolutePath) {
                        // The download is logged and the status listener registered before the UI
                        // work, which is posted to the UI thread to stop the spinner and show the
                        // share view.
                        downloadCompleteCallBack(fileUrl, pdfAbsolutePath, data);
                        mActivity.runOnUiThread(() -> {
                            ((BrowserActivity) mActivity).stopLoading();
                            ((BrowserActivity) mActivity).showFileShare(fileName);
                        });
                    }
                };
                // There are three cases. If the url matches and the download is done, the share
                // view shows at once. If the url matches and it is still downloading, a spinner
                // shows and callBack is attached to the running task. Otherwise a new download
                // starts with callBack as its listener.
                if (pdfFileTask != null && fileUrl.equals(pdfFileUrl)) {
                    if (pdfFileTask.getIsComplete()) {
                        mActivity.runOnUiThread(() -> ((BrowserActivity) mActivity).showFileShare(fileName));
                    } else {
                        mActivity.runOnUiThread(() -> ((BrowserActivity) mActivity).startLoading());
                        pdfFileTask.setDownloadCompleteCallBack(callBack);
                    }
                } else {
                    downloadFile(data, callBack);
                }
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "h5调用pdf文件分享功能失败" + e.getMessage());
        }
    }

    @Override
    public void printFile(TalJsNativeParam data) {
        String fileUrl = data.data.optString("url");
        String md5Str = data.data.optString("md5");
        String fileName = getFileName(fileUrl.split("\\?")[0]);
        if (TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(md5Str) || TextUtils.isEmpty(fileName)) {
            UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "pdf打印数据为null");
            return;
        }
        try {
            if (ActivityUtil.isActivityAvailable(mActivity) && mActivity instanceof BrowserActivity) {
                PdfDownloadTask.DownloadCompleteCallBack callBack = new PdfDownloadTask.DownloadCompleteCallBack() {
                    @Override
                    public void onDownloadComplete(String pdfAbsolutePath) {
                        downloadCompleteCallBack(fileUrl, pdfAbsolutePath, data);
                        mActivity.runOnUiThread(() -> {
                            ((BrowserActivity) mActivity).stopLoading();
                            printPdf(fileName);
                        });
                    }
                };
                // This is the same three-way choice as in shareFile, ending in printPdf instead of
                // the share view.
                if (pdfFileTask != null && fileUrl.equals(pdfFileUrl)) {
                    if (pdfFileTask.getIsComplete()) {
                        mActivity.runOnUiThread(() -> printPdf(fileName));
                    } else {
                        mActivity.runOnUiThread(() -> ((BrowserActivity) mActivity).startLoading());
                        pdfFileTask.setDownloadCompleteCallBack(callBack);
                    }
                } else {
                    downloadFile(data, callBack);
                }
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "h5调用系统打印功能失败" + e.getMessage());
        }
    }

    /**
     * 对PdfDownloadTask内部监听请求进行处理
     */
    private void pdfFileTaskCallbackSetting(PdfDownloadTask pdfFileTask, TalJsNativeParam data,
                                            String fileUrl) {
        if (pdfFileTask == null) {
            return;
        }
        pdfFileTask.setDownloadCompleteCallBack(new PdfDownloadTask.DownloadCompleteCallBack() {
            @Override
            public void onDownloadComplete(String pdfAbsolutePath) {
                downloadCompleteCallBack(fileUrl, pdfAbsolutePath, data);
            }
        });
        pdfFileTask.setDownloadFailureCallBack(new PdfDownloadTask.DownloadFailureCallBack() {
            @Override
            public void onDownloadFailed() {
                // Failures reach the page through the request's callBack with code 0; a failed md5
                // check is reported to the page as a read failure.
                data.callBack.error(0, "下载文件失败");
                UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "下载文件失败");
            }

            @Override
            public void onMd5CheckFailure() {
                data.callBack.error(0, "读取文件失败");
                UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "md5校验失败");
            }
        });
    }

    /**
     * 下载完成后上报埋点，并在客户端分享后通知h5分享状态
     */
    private void downloadCompleteCallBack(String fileUrl, String pdfAbsolutePath, TalJsNativeParam data) {
        // Size is counted in whole kilobytes by integer division, e.g. 1536 bytes logs "1kb".
        File file = new File(pdfAbsolutePath);
        Map<String, String> logMap = new HashMap<>();
        logMap.put("size", (file.length() / 1024) + "kb");
        logMap.put("fileUrl", fileUrl);
        // Time is added only when a timer exists; endCollect here ends the measurement begun in
        // downloadFile.
        if (timer != null) {
            logMap.put("time", timer.endCollect() + "ms");
            XesLog.dt("wrongBookPdfDownload", logMap);
        }
        BuryUtil.show4("wrongBookPdfDownload", logMap);
        if (ActivityUtil.isActivityAvailable(mActivity) && mActivity instanceof BrowserActivity) {
            BrowserActivity browserActivity = ((BrowserActivity) mActivity);
            // The page gets the share status later, when BrowserActivity reports it, not at
            // download completion; each completion sets a new listener on the activity.
            browserActivity.setPdfShareStatusListener(status -> {
                Map<String, Object> statusMap = new HashMap<>();
                statusMap.put("status", status);
                data.callBack.complete(statusMap);
            });
        }
    }

    /**
     * Looks up the downloaded file by name in the PDF download folder and offers it through an
     * ACTION_SEND chooser; a missing file shows a toast and stops.
     */
    private void printPdf(String fileName) {
        String filePath = DownloadFiler.getPdfDownloadedPath(fileName);
        final File printFile = new File(filePath);
        if (!printFile.exists()) {
            XesToastUtils.showToast("文件不存在");
            UmsAgentManager.umsAgentDebug(mContext, "pdfDownloadTask", "打印的文件不存在");
            return;
        }
        // The content Uri comes from the app's FileProvider under the package name plus
        // ".fileprovider", and the read grant lets the chosen app open it.
        Uri pdfUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", printFile);
        Intent printIntent = new Intent(Intent.ACTION_SEND);
        printIntent.setType("application/pdf");
        printIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        printIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(Intent.createChooser(printIntent, "选择打印应用"));
    }

    @Override
    public void onDestroy() {
        // The completion callback is cleared before the folder holding every downloaded PDF is
        // deleted.
        if (pdfFileTask != null) {
            pdfFileTask.setDownloadCompleteCallBack(null);
        }
        File pdfDownloadFolder = XesFileUtils.getFileByPath(DownloadFiler.getPdfDownloadedFolder());
        if (pdfDownloadFolder != null && pdfDownloadFolder.exists()) {
            XesFileUtils.deleteDir(pdfDownloadFolder);
        }
    }

    /**
     * With no '/', lastIndexOf returns -1, so the whole string is returned.
     */
    private String getFileName(String fileUrl) {
        return fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
    }
}
