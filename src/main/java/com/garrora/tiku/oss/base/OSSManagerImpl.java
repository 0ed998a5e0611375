/*
 * Implements the storage facade on the Alibaba Cloud OSS Android SDK. initialize builds an
 * OSSClient from the staged STS credentials and client settings when it is subscribed. uploadFile
 * starts an asynchronous put of a local file under directory plus file name, records the task in
 * mTaskMap keyed by local file path, and posts the outcome to the main thread through HandlerUtils
 * as an OSSUploadCallback call carrying an OSSStatus code. cancelTask and cancelAllTask cancel
 * recorded tasks, and cancelAllTask also sets isCanceled, which silences posted failure reports
 * until the next upload starts.
 */
package com.garrora.tiku.oss.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.OSSLogToFileUtils;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.socks.library.KLog;
import com.garrora.tiku.utils.RxUtils;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 借助阿里云的SDK,封装数据请求,方便调用
 */


public class OSSManagerImpl extends OSSManager {
    private static final String TAG = "OSSManagerImpl";

    /**
     * This eagerly created instance is the one OSSManager.getInstance returns, so every field
     * below is process-wide state.
     */
    public static OSSManagerImpl instance = new OSSManagerImpl();
    private boolean isOSSInitSuccess = false;
    private Context mContext;
    /**
     * These defaults of 15-second timeouts, three retries and five concurrent requests apply only
     * if the setters are not called before initialize; OssHelper sets 60 seconds and one retry.
     */
    private int connectionTimeout = 15 * 1000;
    private int socketTimeout = 15 * 1000;
    private int maxErrorRetryTimes = 3;
    private int maxConcurrentRequest = 5;
    private boolean enableLog;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endPoint;
    private String bucket;
    private OSS mOssClient = null;
    /**
     * Holds running tasks keyed by local file path. A second upload of the same path replaces the
     * earlier entry, so only the latest task for that path can be cancelled through the map.
     */
    private Map<String, OSSAsyncTask> mTaskMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Set by cancelAllTask and cleared by each new uploadFile; while it is set, posted failure
     * runnables return without reporting.
     */
    private boolean isCanceled = false;

    /**
     * OSS服务初始化
     */
    @Override
    public Observable<Boolean> initialize() {
        // Nothing is built until subscription, and each subscription replaces mOssClient with a
        // new client made from the current field values.
        return Observable.create(emitter -> {
            try {
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(connectionTimeout);
                conf.setSocketTimeout(socketTimeout);
                conf.setMaxErrorRetry(maxErrorRetryTimes);
                conf.setMaxConcurrentRequest(maxConcurrentRequest);
                // oss日志开关
                if (enableLog) {
                    OSSLog.enableLog();
                }

                // 使用STS临时凭证鉴权
                // 传递从server获取到的参数
                OSSStsTokenCredentialProvider sts = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                mOssClient = new OSSClient(mContext, endPoint, sts, conf);
                // oss日志不写入SD卡
                OSSLogToFileUtils.getInstance().setUseSdCard(false);
                // Success is recorded and emitted only while the subscriber is still attached. Any
                // exception while building emits false rather than an error, so callers must
                // branch on the boolean.
                if (!RxUtils.isDisposed(emitter)) {
                    isOSSInitSuccess = true;
                    emitter.onNext(true);
                }
            } catch (Exception e) {
                if (!RxUtils.isDisposed(emitter)) {
                    emitter.onNext(false);
                    isOSSInitSuccess = false;
                }
            }
        });
    }

    @Override
    public OSSManager setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
        return this;
    }

    @Override
    public OSSManager setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        return this;
    }

    @Override
    public OSSManager setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    @Override
    public OSSManager setConnectionTimeout(int milliseconds) {
        this.connectionTimeout = milliseconds;
        return this;
    }

    @Override
    public OSSManager setMaxConcurrentRequest(int count) {
        this.maxConcurrentRequest = count;
        return this;
    }

    @Override
    public OSSManager setMaxErrorRetry(int retryTimes) {
        this.maxErrorRetryTimes = retryTimes;
        return this;
    }

    @Override
    public OSSManager enableLog(boolean enanble) {
        this.enableLog = enanble;
        return this;
    }

    @Override
    public OSSManager setSocketTimeout(int milliseconds) {
        this.socketTimeout = milliseconds;
        return this;
    }

    @Override
    public OSSManager setContext(Context context) {
        this.mContext = context;
        return this;
    }

    @Override
    public OSSManager setEndPoint(String endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    @Override
    public OSSManager setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    @Override
    public boolean isOSSInitSuccess() {
        return this.isOSSInitSuccess;
    }


    /**
     * 上传文件到OSS服务器
     *
     * @param ossTargetDir      oss路径
     * @param fileName          文件名
     * @param filePath          文件路径
     * @param ossUploadCallback 上传结果回调
     */
    @Override
    public void uploadFile(final String ossTargetDir, final String fileName, final String filePath, final OSSUploadCallback ossUploadCallback) {
        // Without a callback there is no way to report a result, so no upload is started.
        if (ossUploadCallback == null) {
            return;
        }
        // A missing or failed client is reported as CODE_TOKEN_INVALID, which makes OssHelper
        // evict its cached credentials. The report is posted so that it reaches the main thread
        // just as the real results do.
        if (mOssClient == null || !isOSSInitSuccess()) {
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_TOKEN_INVALID, "初始化失败 init:" + isOSSInitSuccess(), "上传失败");
                }
            });
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, ossTargetDir + fileName, filePath);

        // The object key is the plain concatenation of ossTargetDir and fileName, so the directory
        // must end with its own separator: img/ and a.jpg give img/a.jpg, while img would give
        // imga.jpg.
        OSSAsyncTask task = mOssClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The finished task is dropped from mTaskMap so that the map holds only uploads
                // still in flight, and the result is then posted to the main thread.
                if (mTaskMap.get(filePath) != null) {
                    mTaskMap.remove(filePath);
                }
                //保存文件到云端成功
                HandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Success reports the object key, not a full URL; callers add any host.
                        ossUploadCallback.onUploadFileSuccess(ossTargetDir + fileName);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                KLog.d("OssHelper", "clientException:" + clientException + " serviceException:" + serviceException);
                if (mTaskMap.get(filePath) != null) {
                    mTaskMap.remove(filePath);
                }
                HandlerUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // isCanceled is read when this runnable runs, not when the failure
                        // happened, so a cancelAllTask issued in between also silences it.
                        if (isCanceled) {
                            return;
                        }
                        // 服务端错误：token失效或上传失败
                        if (serviceException != null) {
                            // Service error codes containing 403, InvalidAccessKeyId or
                            // SecurityTokenExpired map to CODE_TOKEN_INVALID so that the caller
                            // refreshes credentials. Any other non-empty code maps to
                            // CODE_UPLOAD_FAILED.
                            String code = serviceException.getErrorCode();
                            if (!TextUtils.isEmpty(code)) {
                                if (code.contains(OSSStatus.CODE_403) || code.contains(OSSStatus.CODE_INVALID_ACCESS_KEY_ID) || code.contains(OSSStatus.CODE_SECURITY_TOKEN_EXPIRED)) {
                                    ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_TOKEN_INVALID, serviceException.getMessage(), "token失效,请重试");
                                } else {
                                    ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_UPLOAD_FAILED, serviceException.getMessage(), "上传失败");
                                }
                            }
                        }

                        if (clientException != null) {
                            // Client errors are classified by their cause. ConnectException is a
                            // subclass of SocketException, so it must be tested first to map to
                            // CODE_NET_FAILED rather than CODE_NET_SLOW.
                            if (clientException.getCause() instanceof ConnectException) {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_NET_FAILED, clientException.getMessage(), "请求超时,请稍后重试");
                            } else if (clientException.getCause() instanceof SocketException) {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_NET_SLOW, clientException.getMessage(), "网络不太稳定,请稍后重试");
                            } else {
                                ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_UPLOAD_FAILED_OTHER, clientException.getMessage(), "上传失败");
                            }
                        }
                        // This fallback makes a failure with no client exception and no usable
                        // service code still report CODE_UPLOAD_FAILED_OTHER, with an empty detail
                        // message.
                        if (clientException == null && (serviceException == null || TextUtils.isEmpty(serviceException.getErrorCode()))) {
                            ossUploadCallback.onUploadFileFailed(OSSStatus.CODE_UPLOAD_FAILED_OTHER, "", "上传失败");
                        }
                    }
                });
            }
        });

        // The task is recorded only after asyncPutObject returns. Resetting isCanceled here makes
        // failures of this new upload reportable even after an earlier cancelAllTask.
        mTaskMap.put(filePath, task);
        isCanceled = false;
    }

    /**
     * 取消单个请求
     *
     * @param filePath filePath
     */
    @Override
    public void cancelTask(String filePath) {
        try {
            // Looking up by local file path reaches only the latest task recorded for that path;
            // exceptions from the SDK's cancel are printed and swallowed.
            if (mTaskMap.get(filePath) != null) {
                mTaskMap.get(filePath).cancel();
                mTaskMap.remove(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void cancelAllTask() {
        // 表示外部请求主动取消所有网络任务
        isCanceled = true;
        try {
            // Iterating the entry set of a synchronizedMap requires holding the map's own lock,
            // which is why the loop runs inside synchronized(mTaskMap).
            synchronized (mTaskMap) {
                Iterator mapIterator = mTaskMap.entrySet().iterator();
                while (mapIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) mapIterator.next();
                    if (entry.getValue() != null) {
                        ((OSSAsyncTask) entry.getValue()).cancel();
                    }
                }
                // Clearing after cancelling leaves nothing for later cancelTask calls, and the
                // cancelled tasks' own callbacks then find no entry to remove.
                mTaskMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
