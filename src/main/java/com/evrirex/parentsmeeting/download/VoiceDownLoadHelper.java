/*
 * Runs each download on its own background thread and reports success or failure through
 * DownLoadState, with at most one download per URL in flight. A shared synchronized map keyed by
 * download URL marks running downloads, and a request for a URL already in the map is dropped
 * without any callback. The progress listener clears the URL from the map on completion or
 * failure, after which the same URL can be requested again.
 */
package com.evrirex.parentsmeeting.download;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VoiceDownLoadHelper {
    private static Map<String, DownFile> downLoadigMap = Collections.synchronizedMap(new HashMap<String, DownFile>());

    public static void downLoadUitl(final Context context, final DownFile downFile, final DownLoadState downLoadState) {
        boolean isNew;
        // The check and the insert share one lock, so two callers with the same URL can't both
        // start a download.
        synchronized (downLoadigMap) {
            isNew = !downLoadigMap.containsKey(downFile.getDownUrl());
            if (isNew) {
                downLoadigMap.put(downFile.getDownUrl(), downFile);
            }
        }
        if (isNew) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileDownloader loader = new FileDownloader(context,
                            downFile, 1);
                    loader.download(new DownloadProgressListener() {

                        @Override
                        public void onDownloadSize(int size,int totel) {
                            // Only a report where size equals total counts as success. The success
                            // callback runs before the URL is removed, so requesting the same URL
                            // again from inside that callback is ignored.
                            if (totel == size) {
                                downLoadState.onDownloadSuccess();

                                downLoadigMap.remove(downFile.getDownUrl());
                            }

                        }

                        @Override
                        public void onDownloadFailed() {
                            // The URL is removed before the failure callback runs, so that
                            // callback can retry the same URL.
                            downLoadigMap.remove(downFile.getDownUrl());
                            downLoadState.onDownloadFailed();
                        }
                    });

                };
            }.start();

        }
    }

    public interface DownLoadState {
        void onDownloadSuccess();
        void onDownloadFailed();
    }
}
