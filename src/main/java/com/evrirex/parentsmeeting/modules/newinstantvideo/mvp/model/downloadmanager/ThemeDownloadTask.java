package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationThemeProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;

/**
 * Builds the download of a theme (background) image into the theme folder, named by the
 * background id plus the url's suffix (where RecordView looks for it). The prop's download state
 * (1 local, 2 downloading, 3 not downloaded) follows the task.
 */
public class ThemeDownloadTask {

    private ThemeDownloadTask() {
    }

    public static DownloadTask getTask(final OrationThemeProp prop, final DownloadCallback callback) {
        DownloadParams params = new DownloadParams();
        params.setUrl(prop.getImgUrl());
        params.setFolder(OratorFileUtils.getThemePropDir(prop));
        params.setFileName(prop.getBackgroundId() + OratorFileUtils.getResourceSuffix(prop.getImgUrl()));
        DownloadTask task = new DownloadTask(params);
        prop.setDownloadStatus(2);
        task.setCallback(new DownloadCallback() {
            @Override
            public void onSuccess(DownloadTask task) {
                prop.setDownloadStatus(1);
                callback.onSuccess(task);
            }

            @Override
            public void onFailure(DownloadTask task) {
                prop.setDownloadStatus(3);
                callback.onFailure(task);
            }

            @Override
            public void onProgress(long progress, long total) {
                callback.onProgress(progress, total);
            }
        });
        return task;
    }
}
