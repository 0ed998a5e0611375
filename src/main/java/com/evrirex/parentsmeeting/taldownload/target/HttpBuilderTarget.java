/*
 * Builds one download entity from a URL, lets chained setters fill in its options, and sends it to
 * the task queue through commands made by CmdFactory. createEntityByUrl must run first, because
 * every setter and the URL default all skip their work while mEntity is null. The default save
 * path is the configured download directory plus the last path segment of the URL. A separate temp
 * path is derived by putting a "temp/" folder in front of the file name. add and start save the
 * entity after running their command and return its id.
 */
package com.evrirex.parentsmeeting.taldownload.target;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.DownloadConfig;
import com.evrirex.parentsmeeting.taldownload.cmd.CancelTaskCmd;
import com.evrirex.parentsmeeting.taldownload.cmd.CmdFactory;
import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.evrirex.parentsmeeting.taldownload.iInterface.ITaskListener;
import com.evrirex.parentsmeeting.taldownload.iInterface.annotation.TaskPriorityAnn;

import java.io.File;

public class HttpBuilderTarget extends AbsTarget<DownloadEntity> {
    /**
     * Read only by createEntity, which uses it both as the entity URL and as the source of the
     * default file name.
     */
    private String url;

    public HttpBuilderTarget() {
    }

    /**
     * 内部调用
     *
     * @param url
     */
    public HttpBuilderTarget(String url) {
        this.url = url;
    }

    /**
     * 通过url创建DownloadEntity，内部创建的
     *
     * @return
     */
    public HttpBuilderTarget createEntityByUrl() {
        // The entity is created only once; repeated calls just reset the complete flag and stamp a
        // new add time on the same entity.
        if (mEntity == null) {
            createEntity();
        }
        mEntity.setComplete(false);
        mEntity.setAddTaskTime(System.currentTimeMillis());
        return this;
    }

    /**
     * 已废弃，taskId未使用，与createEntityByUrl()相同
     *
     * @param taskId
     * @return
     * @see #createEntityByUrl()
     */
    @Deprecated
    public HttpBuilderTarget createEntityByTaskId(long taskId) {
        if (mEntity == null) {
            createEntity();
        }
        mEntity.setComplete(false);
        mEntity.setAddTaskTime(System.currentTimeMillis());
        return this;
    }

    private void createEntity() {
        if (mEntity == null) {
            mEntity = new DownloadEntity();
            // File.getName returns the text after the last separator, so with a URL ending in
            // "/a/b.mp4" the name is "b.mp4" and the file path becomes the configured download
            // directory plus "/b.mp4".
            File f = new File(url);
            String url_fileName = f.getName();
            String fileName = DownloadConfig.getInstance().getFilePath() + File.separator + url_fileName;
            mEntity.setFilePath(fileName);
            mEntity.setTempPath(getTempFilePath(fileName, url_fileName));
            mEntity.setFileName(url_fileName);
            mEntity.setUrl(url);
        }
    }

    /**
     * 设置备用Url
     *
     * @param cdns
     */
    public HttpBuilderTarget setBackupsUrl(String[] cdns) {
        if (mEntity != null) {
            mEntity.setBackupsUrl(cdns);
        }
        return this;
    }


    /**
     * 文件的MD5
     *
     * @param fileMd5
     */
    public HttpBuilderTarget setFileMd5(String fileMd5) {
        if (mEntity != null) {
            mEntity.setFileMd5(fileMd5);
        }
        return this;
    }

    /**
     * 优先级，1为最高优先级
     *
     * @param priority
     * @see TaskPriorityAnn
     */
    public HttpBuilderTarget setPriority(@TaskPriorityAnn int priority) {
        if (mEntity != null) {
            mEntity.setPriority(priority);
        }
        return this;
    }


    /**
     * 设置项目来源标识。（例如 asr、评测、翻转、直播）
     *
     * @param taskType
     */
    public HttpBuilderTarget setTaskType(String taskType) {
        // An empty or null type is ignored, so the entity keeps whatever type it already had.
        if (mEntity != null && !TextUtils.isEmpty(taskType)) {
            mEntity.setTaskType(taskType);
        }
        return this;
    }

    /**
     * 优先级最高的任务，是否终止其他的任务并立即开始
     *
     * @param stopRunningTask 只针对priority优先级为1的任务有用
     */
    public HttpBuilderTarget isStopRunning(boolean stopRunningTask) {
        if (mEntity != null) {
            mEntity.setStopRunningTask(stopRunningTask);
        }
        return this;
    }

    /**
     * 是否需要在wifi下下载
     */
    public HttpBuilderTarget setWifiDownload(boolean wifiDownload) {
        if (mEntity != null) {
            mEntity.setWifiDownload(wifiDownload);
        }
        return this;
    }

    public HttpBuilderTarget setListenerMainThread(boolean listenerMain) {
        if (mEntity != null) {
            mEntity.setListenerMainThread(listenerMain);
        }
        return this;
    }

    /**
     * 文件存放来的路径
     *
     * @param filePath（完整路径）
     */
    public HttpBuilderTarget setFilePath(String filePath) {
        // Replaces the default path from createEntity, then re-derives the file name and temp path
        // from the new full path so the three stay consistent; an empty path changes nothing.
        if (mEntity != null && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            String fileName = file.getName();
            mEntity.setFilePath(filePath);
            mEntity.setFileName(fileName);
            mEntity.setTempPath(getTempFilePath(filePath, fileName));
        }
        return this;
    }

    /**
     * 删除下载任务是避免误删，把文件与temp文件中设定为分离的
     *
     * @param newPath
     * @param fileName
     * @return
     */
    private String getTempFilePath(String newPath, String fileName) {
        String tempPath;
        // With no target path, the temp file goes into the configured temp directory, and no
        // directory is created on this branch.
        if (TextUtils.isEmpty(newPath)) {
            return DownloadConfig.getInstance().getTempPath() + File.separator + fileName;
        }
        StringBuilder stringBuilder = new StringBuilder(newPath);
        // The last occurrence of the name is used, so "/d/x/b.mp4" with name "b.mp4" becomes
        // "/d/x/temp/b.mp4"; if the name is not found, the temp path equals the real path.
        int index = newPath.lastIndexOf(fileName);
        if (index >= 0) {
            stringBuilder.insert(index, "temp/");
        }
        tempPath = stringBuilder.toString();
        File tempFile = new File(tempPath);
        File parent = tempFile.getParentFile();
        //虚拟文件夹，取父目录
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return tempPath;
    }

    /**
     * 添加下载监听器，用于监听下载的刷下状态
     *
     * @param listenerInterface
     */
    public HttpBuilderTarget addListener(ITaskListener listenerInterface) {
        if (mEntity != null) {
            mEntity.setListenerInterface(listenerInterface);
        }
        return this;
    }

    /**
     * 只添加到队列, 不自动执行
     *
     * @return
     */
    public long add() {
        // The command runs before save, and the id is read after save, so the returned id is the
        // one held after saving.
        CmdFactory.getInstance().createCmd(mEntity, 177, 1).executeCmd();
        mEntity.save();
        return mEntity.getId();
    }

    /**
     * 添加成功后自动开始任务
     *
     * @return
     */
    public long start() {
        // Same order as add, but with a different command code.
        CmdFactory.getInstance().createCmd(mEntity, 178, 1).executeCmd();
        mEntity.save();
        return mEntity.getId();
    }

    /**
     * 停止任务
     */
    public void stop() {
        CmdFactory.getInstance().createCmd(mEntity, 181, 1).executeCmd();
    }

    /**
     * 取消任务
     */
    public void cancel() {
        cancel(false);
    }

    /**
     * 取消任务
     */
    public void cancel(boolean toDeleteFile) {
        // The factory result is cast to CancelTaskCmd, so this code relies on code 180 producing
        // that type; the delete flag is set on both the command and the entity before executeCmd
        // runs.
        CancelTaskCmd cancelTaskCmd = (CancelTaskCmd) CmdFactory.getInstance().createCmd(mEntity, 180, 1);
        cancelTaskCmd.removeFile = toDeleteFile;
        mEntity.setRemoveFile(toDeleteFile);
        cancelTaskCmd.executeCmd();
    }

    /**
     * 已废弃，不做任何处理
     *
     * @param key
     */
    @Deprecated
    public void unListener(String key) {
    }

}
