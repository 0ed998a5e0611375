/*
 * Default download strategy. Its tasks run downloads through HybridOkDownload and report back on
 * the main thread. When a task starts, it passes HybridOkDownload a listener that packs each event
 * (start, progress, success, failure) into a Message for an OkHandler bound to the main looper.
 * The handler unpacks the Bundle and calls the task's inner listener, which updates the loading
 * and finished flags and forwards to the TalDownloadCallback. As a result, those flag updates and
 * callback calls run on the main thread, in the order the messages were sent.
 */
package com.garrora.evrirex.hybrid.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrora.evrirex.hybrid.api.download.TalDownloadCallback;
import com.garrora.evrirex.hybrid.api.download.TalDownloadStrategy;
import com.garrora.evrirex.hybrid.api.download.TalDownloadTask;
import com.garrora.evrirex.hybrid.download.okhttp.HybridOkDownload;
import com.garrora.evrirex.hybrid.download.okhttp.HybridOnOkDownloadListener;

/**
 *
 * 下载具体的实现
 * 默认okhttp 也可以替换成其他实现
 */
public class HybridDownloadImpl implements TalDownloadStrategy {

    @Override
    public TalDownloadTask createTask(String url, String saveFolderPath, String unZipFolderName, TalDownloadCallback callback) {
        return new OkTask(url, saveFolderPath, unZipFolderName, callback);
    }

    /**
     * One download of one zip URL into a folder under a given file name. isLoading is set once the
     * start or progress message reaches the main thread, and from then on further start calls
     * return without doing anything. isFinish becomes true after either success or failure.
     */
    private static class OkTask implements TalDownloadTask {

        private OkHandler mOkHandler;
        private String mZipUrl;
        private String mLocalFolder;
        private String mZipName;
        private TalDownloadCallback mCallback;
        private boolean isLoading;
        private boolean isFinish;

        private OkTask(String url, String saveFolderPath, String unZipFolderName, TalDownloadCallback callback) {
            this.mZipUrl = url;
            this.mLocalFolder = saveFolderPath;
            this.mZipName = unZipFolderName;
            this.mCallback = callback;
            this.isLoading = false;

            // This listener is only invoked from OkHandler.handleMessage, so it runs on the main
            // thread.
            mOkHandler = new OkHandler(new HybridOnOkDownloadListener() {
                @Override
                public void onDownloadStart(String url) {
                    if (mCallback != null) {
                        // Reports the URL given at construction rather than the one carried in the
                        // message.
                        mCallback.start(mZipUrl);
                    }
                    isLoading = true;
                    isFinish = false;
                }

                @Override
                public void onDownloadSuccess() {
                    if (mCallback != null) {
                        // The success event carries no paths, so the folder and file name given at
                        // construction are reported.
                        mCallback.complete(mLocalFolder, mZipName);
                    }
                    isLoading = false;
                    isFinish = true;
                }

                @Override
                public void onDownloading(long current, long total) {
                    // Progress also marks the task as loading, so a start call arriving after any
                    // progress message is ignored.
                    isLoading = true;
                    isFinish = false;
                    if (mCallback != null) {
                        mCallback.progress(current, total);
                    }
                }

                @Override
                public void onDownloadFailed(Throwable throwable) {
                    if (mCallback != null) {
                        mCallback.error(throwable);
                    }
                    isLoading = false;
                    // Failure also counts as finished, so isFinish alone cannot tell success from
                    // failure.
                    isFinish = true;
                }
            });
        }

        @Override
        public void start() {
            if (isLoading) {
                return;
            }
            HybridOkDownload.get().download(mZipUrl, mLocalFolder, mZipName, new HybridOnOkDownloadListener() {
                @Override
                public void onDownloadStart(String url) {
                    if (mOkHandler != null) {
                        // obtainMessage takes a pooled Message already targeted at this handler.
                        // The URL travels under the Bundle key "url", which handleMessage reads
                        // back.
                        Message message = mOkHandler.obtainMessage();
                        message.what = OkHandler.OK_START;
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        message.setData(bundle);
                        mOkHandler.sendMessage(message);
                    }
                }

                @Override
                public void onDownloadSuccess() {
                    if (mOkHandler != null) {
                        mOkHandler.sendEmptyMessage(OkHandler.OK_SUCCESS);
                    }
                }

                @Override
                public void onDownloading(long current, long total) {
                    if (mOkHandler != null) {
                        Message message = mOkHandler.obtainMessage();
                        message.what = OkHandler.OK_LOADING;
                        Bundle bundle = new Bundle();
                        // The key names "current" and "total" must match the ones read in the
                        // OK_LOADING branch.
                        bundle.putLong("current", current);
                        bundle.putLong("total", total);
                        message.setData(bundle);
                        mOkHandler.sendMessage(message);
                    }
                }

                @Override
                public void onDownloadFailed(Throwable throwable) {
                    if (mOkHandler != null) {
                        Message message = mOkHandler.obtainMessage();
                        message.what = OkHandler.OK_FAIL;
                        Bundle bundle = new Bundle();
                        // Throwable implements Serializable, which is what lets it ride in the
                        // Bundle; handleMessage casts it back.
                        bundle.putSerializable("throwable", throwable);
                        message.setData(bundle);
                        mOkHandler.sendMessage(message);
                    }
                }
            });
        }

        @Override
        public void cancel() {
            // Only asks HybridOkDownload to remove the URL. The loading and finished flags and the
            // callback are not touched here.
            HybridOkDownload.get().remove(mZipUrl);
        }

        @Override
        public boolean isFinish() {
            return isFinish;
        }

    }

    private static class OkHandler extends Handler {

        /**
         * The what codes only need to be distinct; handleMessage switches on them.
         */
        private static final int OK_START = 0x1;
        private static final int OK_LOADING = 0x10;
        private static final int OK_SUCCESS = 0x11;
        private static final int OK_FAIL = 0x100;
        private HybridOnOkDownloadListener mOkCallback;

        private OkHandler(HybridOnOkDownloadListener callback) {
            // Binding to the main looper makes handleMessage run on the UI thread no matter which
            // thread sends the message.
            super(Looper.getMainLooper());
            this.mOkCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOkCallback == null) {
                return;
            }

            Bundle bundle = msg.getData();
            // A what value outside the four codes matches no case and is dropped.
            switch (msg.what) {
                case OK_START:
                    String url = bundle.getString("url");
                    mOkCallback.onDownloadStart(url);
                    break;

                case OK_LOADING:
                    long current = bundle.getLong("current");
                    long total = bundle.getLong("total");
                    mOkCallback.onDownloading(current, total);
                    break;

                case OK_SUCCESS:
                    mOkCallback.onDownloadSuccess();
                    break;

                case OK_FAIL:
                    Throwable throwable = (Throwable) bundle.getSerializable("throwable");
                    mOkCallback.onDownloadFailed(throwable);
                    break;
            }
        }
    }

}
