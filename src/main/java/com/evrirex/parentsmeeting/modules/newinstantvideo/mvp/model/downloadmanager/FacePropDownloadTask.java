package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;

/**
 * Builds the download of a face prop archive into the prop's own folder (PropDownloadCallback
 * unzips it there). The prop's download state (1 local, 2 downloading, 3 not downloaded) follows
 * the task.
 */
public class FacePropDownloadTask {

    private FacePropDownloadTask() {
    }

    public static DownloadTask getTask(final OrationFaceProp prop, final PropDownloadCallback callback) {
        DownloadParams params = new DownloadParams();
        params.setUrl(prop.getPropUrl());
        params.setFolder(OratorFileUtils.getFacePropDir(prop));
        params.setFileName(prop.getPropId() + OratorFileUtils.getResourceSuffix(prop.getPropUrl()));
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
