/*
 * Adapts DownloadCallback for face-prop archives. After a download succeeds, it extracts the zip
 * into the download folder through ZipUtils.zipFile and reports through the abstract
 * onSuccess(task, prop). If the download or the extraction fails, it deletes the prop directory
 * from OratorFileUtils and reports the two-argument onFailure. Subclasses supply only those two
 * abstract methods, and progress is ignored.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model.downloadmanager;

import com.evrirex.common.util.zip.ZipCallBack;
import com.evrirex.common.util.zip.ZipUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationFaceProp;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorFileUtils;

import java.io.File;

/**
 * 道具下载回调，下载完成后解压
 */
public abstract class PropDownloadCallback implements DownloadCallback {

    private OrationFaceProp prop;

    public PropDownloadCallback(OrationFaceProp prop) {
        this.prop = prop;
    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onSuccess(final DownloadTask task) {
        // Same folder-plus-file-name path that DownloadManager downloaded to. The archive is
        // extracted into the folder that holds it.
        String path = task.getParams().getFolder() + File.separator + task.getParams().getFileName();
        String destDirPath = task.getParams().getFolder();
        File dis = new File(path);
        File des = new File(destDirPath);
        ZipUtils.zipFile(dis, des, new ZipCallBack() {
            @Override
            public void onDataSucess() {
                PropDownloadCallback.this.onSuccess(task, prop);
            }

            @Override
            public void onProgressUpdate(Integer... progress) {

            }

            @Override
            public void onDataFail(int errNO, String strMsg) {
                PropDownloadCallback.this.onFailure(task, strMsg);
                File file = new File(OratorFileUtils.getFacePropDir(prop));
                file.delete();//解压失败，删除道具目录
            }
        });
    }

    @Override
    public void onFailure(DownloadTask task) {
        File file = new File(OratorFileUtils.getFacePropDir(prop));
        file.delete();//下载失败，直接删除
        // Calls the two-argument abstract overload, not itself, after the cleanup above.
        onFailure(task, "下载失败");
    }

    public abstract void onSuccess(DownloadTask task, OrationFaceProp prop);

    public abstract void onFailure(DownloadTask task, String msg);
}
