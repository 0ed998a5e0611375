package com.evrirex.parentsmeeting.taldownload.http;
import com.garrora.publish.taldownload.http.HttpConnectionHelp;

import com.garrora.publish.taldownload.http.HttpTaskOption;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.taldownload.entity.DownloadEntity;
import com.garrora.publish.taldownload.iInterface.IDownloadTask;
import com.evrirex.parentsmeeting.taldownload.task.TalDownloadTask;
import com.evrirex.parentsmeeting.taldownload.utils.CommonUtil;
import com.garrora.publish.taldownload.utils.DLogUtils;
import com.evrirex.parentsmeeting.taldownload.utils.DataStatisticsUtils;
import com.evrirex.parentsmeeting.taldownload.utils.SDCardUtils;
import com.evrirex.parentsmeeting.taldownload.utils.TalFileUtils;
import com.garrora.publish.taldownload.utils.TalGsonUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Probe request for one task. It reads the file size, range support, MD5 and chunking from the
 * first response and reports through Callback. Most IDownloadTask methods here do nothing.
 */
public class HttpDownInfoCallable implements IDownloadTask {
    TalDownloadTask mTask;
    DownloadEntity mEntity;
    Callback callback;
    HttpTaskOption taskOption;

    public HttpDownInfoCallable(TalDownloadTask task, HttpTaskOption taskOption) {
        this.mTask = task;
        this.mEntity = task.getEntity();
        this.taskOption = taskOption;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public IDownloadTask call() throws Exception {
        Response response = null;
        try {
            String newUrl = mEntity.getUrl();
            Request.Builder builder = new Request.Builder();
            // Identity encoding keeps Content-Length equal to the file's bytes. bytes=0- asks for
            // the whole file but lets a server that supports ranges answer 206.
            builder.header("Accept-Encoding", "identity");
            builder.header("RANGE", String.format("bytes=%s-", 0));
            builder.url(newUrl);
            Request request = builder.build();
            response = OkHttpUtils.getOkHttpClient().newCall(request).execute();
            handleOkConnect(response);

        } catch (IOException e) {
            String msg = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息IOException:【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e));
            failDownload(msg, true);
        } catch (Exception e) {
            String msg = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息Exception:【%s】 ", mEntity.getKey(), mEntity.getFilePath(), DLogUtils.getExceptStack(e));
            failDownload(msg, true);
        } finally {
            // Closed only after handleOkConnect has stored the tag headers from this response.
            if (response != null) {
                response.close();
            }
        }
        return this;
    }

    /**
     * 处理链接
     */
    private void handleOkConnect(Response response) {
        int code = response.code();
        String str = response.header("Content-Length");
        long fileLen = HttpConnectionHelp.handleFileLen(str);
        // Lack of storage space fails without retry, before any task or entity state is changed.
        if (!TalFileUtils.checkMemorySpace(mEntity.getFilePath(), fileLen)) {
            String msg = String.format("Error下载【%s】失败,存储空间不足,当前SD卡信息: %s",
                    mEntity.getUrl(), TalGsonUtils.GsonString(SDCardUtils.getSDCardInfo()));
            DataStatisticsUtils.post_debug_log(msg);
            failDownload(msg, false);
            return;
        }
        mTask.setNetCode(code);
        mEntity.setNetCode(code);
        //存档下MD5
        if (TextUtils.isEmpty(mEntity.getServiceMd5())) {
            String serviceMd5 = response.header("Content-MD5");
            mEntity.setServiceMd5(serviceMd5);
        }
        String disposition = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            mEntity.setDisposition(CommonUtil.encryptBASE64(disposition));
        }
        boolean stataCondition = false;
        //判断是否为chunk模式
        String transferEncoding = response.header("Transfer-Encoding");

        boolean isChunk = TextUtils.isEmpty(transferEncoding) ? false : transferEncoding.equals("chunked");

        // A 206 answer means ranges work. Resuming is allowed only if the saved tags and size
        // still match.
        if (code == 206) {
            //服务器是否支持断点续传
            boolean isSupportRange = checkFileTag(response);
            DLogUtils.d(String.format("任务【%s】检查文件Tag是否支持断点续传【%s】", mEntity.getKey(), isSupportRange));
            mTask.setBreakpoint(isSupportRange);
            mEntity.setFileSize(fileLen);
            mTask.setNewTask(true);
            if (taskOption != null) {
                taskOption.setCheckTagFlag(isSupportRange);
            }
            stataCondition = true;
        } else {
            // Any other 2xx answer sends the full body, so resuming is turned off.
            if (response.isSuccessful()) {
                mEntity.setFileSize(fileLen);
                mTask.setNewTask(true);
                mTask.setBreakpoint(false);
                stataCondition = true;
            } else if (code == 416) {
                mTask.setBreakpoint(false);
                mTask.setNewTask(true);
                stataCondition = true;
            }
        }
        // onSucceed runs before the entity is saved and before the new tag file is written.
        if (stataCondition) {
            //判断是否为chunk模式
            mTask.setChunked(isChunk);
            if (callback != null) {
                callback.onSucceed(mEntity.getKey(), mTask, taskOption);
            }
            mEntity.update();
            HttpConnectionHelp.saveDownFileTag(mEntity.getTagPath(), response);
        } else {
            String msg = String.format("任务【%s】下载失败，filePath: 【%s】, 异常信息ErrorCode【%s】 ", mEntity.getKey(), mEntity.getFilePath(), code);
            failDownload(msg, true);
        }

    }

    /**
     * 读取的tag,检测是否支持断点续传
     *
     * @return true 的情况才支持断点续传
     */
    private boolean checkFileTag(Response response) {
        boolean shouldDoneType = false;
        String etag = response.header("ETag");
        String lastModified = response.header("Last-Modified");
        String contentLenght = response.header("Content-Length");
        //存在已下文件时，检查tag,是否支持断点续传机制的情况
        Map<String, String> pTags = HttpConnectionHelp.getDownFileTag(mEntity.getTagPath());
        // A saved ETag or Last-Modified is compared only when both the old and new values are
        // present; a missing one counts as a match. A saved Content-Length, though, fails against
        // a missing header.
        boolean tagStatus = true;
        if (pTags != null) {
            String pEtag = pTags.get("ETag");
            if (!TextUtils.isEmpty(pEtag) && !TextUtils.isEmpty(etag)) {
                tagStatus = pEtag.equals(etag);
            }
            if (!tagStatus) {
                return false;
            }
            String plastModified = pTags.get("Last-Modified");
            if (!TextUtils.isEmpty(plastModified) && !TextUtils.isEmpty(lastModified)) {
                tagStatus = plastModified.equals(lastModified);
            }
            if (!tagStatus) {
                return false;
            }

            String pcontentLenght = pTags.get("Content-Length");
            if (!TextUtils.isEmpty(pcontentLenght)) {
                tagStatus = pcontentLenght.equals(contentLenght);
            }
            if (!tagStatus) {
                return false;
            }
        }
        //用现在的filelen 与之前的fileLen对比
        long fileLen = HttpConnectionHelp.handleFileLen(contentLenght);

        // A negative length (unknown) skips this check. A stored size of 0 or less counts as a new
        // download. Otherwise the sizes must be equal: a stored 5000 allows resume with a new 5000
        // but not with 6000.
        if (mEntity != null && fileLen >= 0) {
            long prevFileSize = mEntity.getFileSize();
            //如果上次的文件大小大于0，进行比较，否者，认为是一个新请求
            shouldDoneType = prevFileSize <= 0 || prevFileSize == fileLen;
            if (!shouldDoneType) {
                return false;
            }
        }
        return true;
    }

    /**
     * The debug log is always posted. needRetry goes to onFail only when a callback is set.
     */
    private void failDownload(String msg, boolean needRetry) {
        DataStatisticsUtils.post_debug_log(msg);
        if (callback != null) {
            callback.onFail(mTask, msg, needRetry);
        }
    }

    interface Callback {
        void onSucceed(String taskKey, TalDownloadTask task, HttpTaskOption taskOpt);

        void onFail(TalDownloadTask task, String reason, boolean needRetry);
    }

    @Override
    public String getThreadName() {
        return Thread.currentThread().getName();
    }

    @Override
    public int getThreadId() {
        return 0;
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean checkBlock() {
        return false;
    }

    @Override
    public void breakTask() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void setMaxSpeed(int b) {

    }

    @Override
    public boolean isDestroy() {
        return false;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public boolean isThreadComplete() {
        return false;
    }

    @Override
    public boolean isBreak() {
        return false;
    }
}
