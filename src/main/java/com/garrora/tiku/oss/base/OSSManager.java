/*
 * Abstract storage facade whose getInstance always returns the single OSSManagerImpl instance.
 * Callers chain the fluent setters to stage credentials, endpoint, bucket and client limits, then
 * subscribe to initialize to build the client, and only after that call uploadFile or the cancel
 * methods. Most staged values take effect at the next initialize, but the bucket is read again at
 * each upload.
 */
package com.garrora.tiku.oss.base;

import android.content.Context;

import io.reactivex.Observable;

/**
 * 借助阿里云的SDK,封装数据请求,方便调用
 */


public abstract class OSSManager {

    public static OSSManager getInstance() {
        return OSSManagerImpl.instance;
    }

    public abstract Observable<Boolean> initialize();

    public abstract OSSManager setAccessKeyId(String accessKeyId);

    public abstract OSSManager setAccessKeySecret(String accessKeySecret);

    public abstract OSSManager setSecurityToken(String securityToken);

    public abstract OSSManager setConnectionTimeout(int milliseconds);

    public abstract OSSManager setMaxErrorRetry(int retryTimes);

    public abstract OSSManager setMaxConcurrentRequest(int count);

    public abstract OSSManager enableLog(boolean enanble);

    public abstract OSSManager setSocketTimeout(int milliseconds);

    public abstract OSSManager setContext(Context context);

    public abstract OSSManager setEndPoint(String endPoint);

    public abstract OSSManager setBucket(String bucket);

    public abstract boolean isOSSInitSuccess();

    public abstract void uploadFile(String ossTargetDir, String fileName, String filePath, OSSUploadCallback ossUploadCallback);

    public abstract void cancelTask(String filePath);

    public abstract void cancelAllTask();
}
