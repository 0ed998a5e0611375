package com.garrora.publish.taldownload.target;

import android.text.TextUtils;

import com.garrora.publish.taldownload.DownloadConfig;
import com.garrora.publish.taldownload.cmd.AbsCmd;
import com.garrora.publish.taldownload.cmd.CancelTaskCmd;
import com.garrora.publish.taldownload.cmd.CmdFactory;
import com.garrora.publish.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.iInterface.ITaskListener;
import com.garrora.publish.taldownload.iInterface.annotation.TaskPriorityAnn;

import java.io.File;

/**
 * downloading tasks
 */
public class HttpBuilderTarget extends AbsTarget<DownloadEntity> {
    private String url;
    public HttpBuilderTarget() {
    }

    /**
     *
     * @param url download task url
     */
    public HttpBuilderTarget(String url) {
        this.url = url;
    }

    /**
     * Create entity object by url
     *
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget createEntityByUrl() {
        if (mEntity == null){
            createEntity();
        }
        mEntity.setComplete(false);
        mEntity.setAddTaskTime(System.currentTimeMillis());
        return this;
    }

    /**
     * Create entity object by taskId
     *
     * @param taskId task id
     * @return HttpBuilderTarget
     */
    @Deprecated
    public HttpBuilderTarget createEntityByTaskId(long taskId) {
        if (mEntity == null){
            createEntity();
        }
        mEntity.setComplete(false);
        mEntity.setAddTaskTime(System.currentTimeMillis());
        return this;
    }


    /**
     * Defaults: the file name is the last path segment of the url, saved under the configured
     * download directory, with a temp copy under a "temp/" subdirectory.
     */
    private void createEntity() {
        if (mEntity == null) {
            mEntity = new DownloadEntity();
            String fileName = new File(url).getName();
            String filePath = DownloadConfig.getInstance().getFilePath() + File.separator + fileName;
            mEntity.setFilePath(filePath);
            mEntity.setTempPath(getTempFilePath(filePath, fileName));
            mEntity.setFileName(fileName);
            mEntity.setUrl(url);
        }
    }

    /**
     * set backups download urls
     *
     * @param urls backups download urls
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget setBackupsUrl(String[] urls) {
        if (mEntity != null) {
            mEntity.setBackupsUrl(urls);
        }
        return this;
    }

    /**
     * set file md5 value
     *
     * @param fileMd5 the Md5 value for file.
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget setFileMd5(String fileMd5) {
        if (mEntity != null) {
            mEntity.setFileMd5(fileMd5);
        }
        return this;
    }

    /**
     * set task priority
     *
     * @param priority task priority
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget setPriority(@TaskPriorityAnn int priority) {
        if (mEntity != null) {
            mEntity.setPriority(priority);
        }
        return this;
    }

    /**
     * 设置任务类型
     *
     * @param taskType taskType
     * @return
     */
    public HttpBuilderTarget setTaskType(String taskType) {
        if (mEntity != null && !TextUtils.isEmpty(taskType)) {
            mEntity.setTaskType(taskType);
        }
        return this;
    }

    /**
     * Whether running tasks should be stopped for this task
     *
     * @param isStopRunning
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget isStopRunning(boolean isStopRunning) {
        if (mEntity != null) {
            mEntity.setStopRunningTask(isStopRunning);
        }
        return this;
    }

    /**
     * download task allow download in wifi state
     *
     * @param isWifiDownload whether download in wifi state
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget setWifiDownload(boolean isWifiDownload) {
        if (mEntity != null) {
            mEntity.setWifiDownload(isWifiDownload);
        }
        return this;
    }

    /**
     * Whether the listener is called on the main thread
     *
     * @param isListenerMainThread
     * @return
     */
    public HttpBuilderTarget setListenerMainThread(boolean isListenerMainThread) {
        if (mEntity != null) {
            mEntity.setListenerMainThread(isListenerMainThread);
        }
        return this;
    }

    /**
     * set download task save file path
     *
     * @param filePath
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget setFilePath(String filePath) {
        if (mEntity != null) {
            if (!TextUtils.isEmpty(filePath)) {
                String fileName = new File(filePath).getName();
                mEntity.setFilePath(filePath);
                mEntity.setFileName(fileName);
                mEntity.setTempPath(getTempFilePath(filePath, fileName));
            }
        }
        return this;
    }

    private String getTempFilePath(String filePath, String fileName) {
        if (TextUtils.isEmpty(filePath)) {
            return DownloadConfig.getInstance().getTempPath() + File.separator + fileName;
        } else {
            StringBuilder builder = new StringBuilder(filePath);
            int index = filePath.lastIndexOf(fileName);
            if (index >= 0) {
                builder.insert(index, "temp/");
            }
            String tempFilePath = builder.toString();
            File parent = new File(tempFilePath).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return tempFilePath;
        }

    }

    /**
     * set the observers of download task
     *
     * @param listener ITaskListener
     * @return HttpBuilderTarget
     */
    public HttpBuilderTarget addListener(ITaskListener listener) {
        if (mEntity != null) {
            mEntity.setListenerInterface(listener);
        }
        return this;
    }
    /**
     * Adding a download task to a queue
     *
     * @return taskId
     */
    public long add() {
        CmdFactory.getInstance().createCmd(mEntity, 177, 1).executeCmd();
        mEntity.save();
        return mEntity.getId();
    }




    /**
     * start download task
     *
     * @return taskId
     */
    public long start() {
        CmdFactory.getInstance().createCmd(mEntity, 178, 1).executeCmd();
        mEntity.save();
        return mEntity.getId();
    }

    /**
     * stop the downloading task
     */
    public void stop() {
        CmdFactory.getInstance().createCmd(mEntity, 181, 1).executeCmd();
    }

    /**
     * Cancel the download task
     */
    public void cancel() {
        cancel(false);
    }

    /**
     * Cancel the download task
     * @param removeFile whether remove file with or without task
     */
    public void cancel(boolean removeFile) {
        AbsCmd cancelCmd = CmdFactory.getInstance().createCmd(mEntity, 180, 1);
        ((CancelTaskCmd)cancelCmd).removeFile = removeFile;
        mEntity.setRemoveFile(removeFile);
        cancelCmd.executeCmd();
    }

    /**
     * cancel task
     */
    public void cancelTask() {
        CmdFactory.getInstance().createCmd(mEntity, 193, 1).executeCmd();
    }

    /**
     * Unregisters a listener; does nothing
     */
    @Deprecated
    public void unListener(String  clName) {
    }
}
