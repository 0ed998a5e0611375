/*
 * Command that cancels the entity's task on the shared queue and, when removeFile is set, deletes
 * the downloaded file and its per-thread temp files.
 */
package com.garrora.publish.taldownload.cmd;

import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.entity.AbsEntity;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.garrora.publish.taldownload.utils.TalFileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消任务
 * 1、 取消任务 不删除文件
 * 2、 取消任务 删除文件
 */
public class CancelTaskCmd<Entity extends AbsEntity> extends AbsCmd<Entity> {

    /**
     * Must be set before executeCmd; when true the entity is cast to DownloadEntity, so it has to
     * be one.
     */
    public boolean removeFile = false;

    public CancelTaskCmd(Entity entity, int taskType) {
        super(entity, taskType);
    }

    @Override
    public void executeCmd() {
        if (!canExeCmd) return;
        cancelTask();
        if (mEntity != null) {
            if (removeFile) {
                DownloadEntity entity = (DownloadEntity) mEntity;
                if (entity == null)
                    return;
                String path = entity.getFilePath();
                // An empty file path skips all deletion, temp files included, but the success line
                // below is still logged.
                if (!TextUtils.isEmpty(path)) {
                    TalFileUtils.deleteFile(path);
                    List<String> tempPath = new ArrayList<>();
                    // One temp path is built per configured thread from SUB_PATH, the entity's
                    // temp path and the index; a thread count of 3 gives indices 0, 1 and 2.
                    int threadCount = DownloadConfig.getInstance().getThreadNum();
                    for (int i = 0; i < threadCount; i++) {
                        tempPath.add(String.format(DownloadConfig.SUB_PATH, entity.getTempPath(), i));
                    }
                    for (String p : tempPath) {
                        if (!TextUtils.isEmpty(p)) {
                            TalFileUtils.deleteFile(p);
                        }
                    }
                }
                DLogUtils.d(String.format("任务【%s】删除文件成功", mEntity.getKey()));
            }
        }
    }

}
