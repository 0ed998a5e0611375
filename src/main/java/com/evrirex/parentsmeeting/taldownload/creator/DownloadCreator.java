package com.evrirex.parentsmeeting.taldownload.creator;

import com.garrora.publish.taldownload.creator.AbsCreator;

import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.orm.DbEntity;
import com.evrirex.parentsmeeting.taldownload.target.HttpBuilderTarget;
import com.evrirex.parentsmeeting.taldownload.target.HttpGroupBuilderTarget;

import java.util.List;

/**
 * 下载辅助类，用于创建HttpBuilderTarget
 */
public class DownloadCreator extends AbsCreator {

    public DownloadCreator(Object obj) {
        super(obj);

    }

    /**
     * 根据url执行下载
     */
    public HttpBuilderTarget load(String url) {
        HttpBuilderTarget target = new HttpBuilderTarget(url);
        target.createEntityByUrl();
        return target;
    }

    /**
     * 根据任务id创建下载目标
     */
    @Deprecated
    public HttpBuilderTarget load(long id) {
        HttpBuilderTarget target = new HttpBuilderTarget();
        target.createEntityByTaskId(id);
        return target;
    }

    /**
     * 组任务，多个文件同一个任务
     */
    public HttpGroupBuilderTarget loadGroup(List<HttpGroupBuilderTarget.GroupTaskRequest> entityList) {
        // All requests in the list become one group task.
        HttpGroupBuilderTarget target = new HttpGroupBuilderTarget(entityList);
        target.createGroupEntity();
        return target;
    }

    @Deprecated
    public List<DownloadEntity> getAllDownloadEntity() {
        // Returns every stored DownloadEntity row.
        return DbEntity.findAllDatas(DownloadEntity.class);
    }


    /**
     * 根据url取消操作，不删除文件
     *
     */
    public void cancelTask(final String url) {
        // Defaults to keeping the downloaded file.
        cancelTask(url, false);
    }
    /**
     * 根据url取消操作
     *
     */
    public void cancelTask(final String url, boolean deleteFile) {
        // Cancel and stop each build a new target from the url and act on that; no earlier target
        // is reused.
        final HttpBuilderTarget target = load(url);
        target.cancel(deleteFile);
    }
    /**
     * 根据url停止操作
     */
    public void stopTask(String url) {
        final HttpBuilderTarget target = load(url);
        target.stop();
    }

}
