/*
 * Downloads a list of topic audio urls one after another on a single background thread, saving
 * each under the md5-based name from BootResource.getTopicAudio. Files already present are
 * skipped, and failed fetches retry every 200 ms until they succeed or abortDownload is called.
 * Each finished file posts a progress fraction to the main thread, and success is posted after the
 * last one. The canceled flag is checked by the file loop, the retry loop and the copy loop.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evrirex.parentsmeeting.modules.chinesepaterner.object.BootResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * download multiple audios of the topic
 */
public class TopicDownloader {

    private BootResource context;
    private List<String> audioUrls;
    private Thread downThread;

    /**
     * Volatile because it is set to null from the caller's thread and read both on the download
     * thread and in runnables on the main thread.
     */
    private volatile OnDownloadListener listener;
    /**
     * Shared by all instances and created lazily from the download thread; it is bound to the main
     * looper, so listener calls always run on the UI thread.
     */
    static Handler uiHandler;

    private volatile boolean canceled;

    public TopicDownloader(BootResource context, List<String> audioUrls) {
        this.context = context;
        this.audioUrls = audioUrls;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void startDownload() {
        // A second call is ignored even after the thread has finished or been aborted, so an
        // instance downloads at most once.
        if (downThread != null) {
            return;
        }

        downThread = new Thread() {
            @Override
            public void run() {
                downloadMain();
            }
        };
        downThread.start();
    }

    public void abortDownload() {
        // Clearing the listener makes already-posted runnables skip their callbacks, since they
        // re-check it when they run.
        listener = null;
        canceled = true;
    }

    private void downloadMain() {
        int len = audioUrls.size();
        for (int i = 0; i < len; i++) {
            if (downloadFile(audioUrls.get(i))) {
                // downloadFile returns false only when canceled, so progress is posted per
                // finished file; with 4 urls the second posts 0.5 and the last 1.0. An empty list
                // posts nothing.
                postProgress(((float) (i + 1)) / len);
                if (i == len - 1) {
                    postSuccess();
                }
            }

            if (canceled) {
                // abort download
                return;
            }
        }
    }

    private boolean downloadFile(String url) {

        // if the target file has existed before downloading, no need to fetch the same one from server- 如果本地有缓存，不需要下载这个文件
        if (context.hasDownload(url)) {
            return true;
        }

        // if the file does not exist before, while the process is not terminated, keeps going- 文件不存在则反复下载，直至终止
        while (true) {
            // A failure such as a non-200 response or an IO error returns false and is retried
            // without limit after a 200 ms pause.
            boolean done = downloadReal(url);
            if (canceled || done) {
                return done;
            }
            SystemClock.sleep(200);
        }
    }

    private boolean downloadReal(String url) {
        String path = context.getTopicAudio(url);
        // Data goes to a .download sibling first and is renamed on success, so hasDownload never
        // sees a partial file.
        path += ".download";
        FileOutputStream outFile = null;
        InputStream inp = null;
        HttpURLConnection connect = null;
        boolean complete = false;
        try {
            outFile = new FileOutputStream(path);

            connect = (HttpURLConnection) new URL(url).openConnection();
            connect.setUseCaches(false);
            connect.setRequestMethod("GET");
            // Asks for an uncompressed body so the bytes written are the file itself.
            connect.setRequestProperty("Accept-Encoding", "identity");
            connect.setRequestProperty("Cache-Control", "no-cache");
            if (connect.getResponseCode() != 200) {
                throw new IOException("error ResponseCode");
            }

            inp = connect.getInputStream();
            byte[] cache = new byte[1024 * 50];
            int len;
            while ((len = inp.read(cache)) > 0) {
                outFile.write(cache, 0, len);
                outFile.flush();
                if (canceled) {
                    // abort download
                    break;
                }
            }
            complete = !canceled;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (inp != null) {
            try {
                inp.close();
            } catch (Exception e) {
            }
        }
        if (outFile != null) {
            try {
                outFile.close();
            } catch (Exception e) {
            }
        }
        if (connect != null) {
            connect.disconnect();
        }

        // Returns true only when the stream ended without cancellation and the rename to the final
        // path worked.
        return complete && new File(path).renameTo(new File(context.getTopicAudio(url)));
    }

    private void postProgress(final float progress) {
        if (listener == null) {
            return;
        }
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postSuccess() {
        if (listener == null) {
            return;
        }
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSuccess();
                    // Cleared after success so later posts for this instance call nothing.
                    listener = null;
                }
            }
        });
    }

    public static interface OnDownloadListener {
        void onProgress(float progress);

        void onSuccess();
    }

    public static class SimpleListener implements OnDownloadListener {
        @Override
        public void onProgress(float progress) {
        }

        @Override
        public void onSuccess() {
        }
    }

}
