/*
 * Uploads local files, in-memory bytes and log files to Alibaba Cloud OSS, reporting a public URL
 * or an error code through a callback. Each public entry point (uploadFile, getOssUrl, sendLogs)
 * first calls getSignInfo. That call either returns sign info cached for the module and bucket
 * type, or fetches it over the OSSAPI service. The matching SignFinish callback then continues
 * into startUpload, initOss or send2Oss, which build an OSSClient with a custom signer and start
 * an asynchronous put. State is shared across calls through per-module arrays indexed by
 * OSSConfig.Module, the ossCallback field and the log-file index.
 */
package com.garrora.publish.third.oss;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.utils.Base64Util;
import com.garrora.publish.common.utils.MD5Util;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.FileUtil;
import com.garrora.publish.framework.utils.TimeUtil;

import java.io.File;
import java.util.UUID;

/**
 * Single-constant enum used as a process-wide instance, so every field below is shared by all
 * callers.
 */
public enum BookOss {

    getInstance;

    private final String TAG = getClass().getSimpleName();
    /**
     * Client built most recently by initOss or send2Oss; their success handlers read this field
     * when they run, not a local copy.
     */
    public OSS mOssClient;
    /**
     * Shared client settings created lazily by ossConfigInit or getCommonOssConfig; initOss and
     * send2Oss pass this field as is, so an entry point must have run ossConfigInit before them.
     */
    public ClientConfiguration mConfig;
    /**
     * One slot per module, replaced each time customSignerCredentialProvider runs for that module.
     */
    public OSSCredentialProvider[] mOssCredentialProvider = new OSSCredentialProvider[OSSConfig.Module.MODULE_COUNT];

    /**
     * Sign info cached per module, with the type it was issued for. getSignInfo reuses it only for
     * that type, and nothing in this class clears it.
     */
    private OSSSignInfo[] mOSSSignInfo = new OSSSignInfo[OSSConfig.Module.MODULE_COUNT];                          // 签名对象
    /**
     * Bucket type that the sign info at the same index was fetched for; getSignInfo compares it
     * with TextUtils.equals before reusing the cached entry.
     */
    private String[] mSignType = new String[OSSConfig.Module.MODULE_COUNT];
    /**
     * Key of the most recent request built for each module. The log success handler reads it back
     * to build the URL.
     */
    private String[] mObjectKey = new String[OSSConfig.Module.MODULE_COUNT];                                       // 签名回调的对象名字
    /**
     * Callback of the latest getOssUrl or sendLogs call; initOss and send2Oss copy it into a local
     * at their start, so their async handlers report to the callback that was current when the
     * upload began.
     */
    private OssCallback ossCallback;
    /**
     * Position of the next log file in send2Oss; set back to 0 after the last file or when a
     * failure is reported to a callback.
     */
    private int index = 0;

    /**
     * 初始化本地oss配置文件
     */
    private void ossConfigInit() {
        // Builds the settings only once; later calls leave mConfig and the OSSConfig statics
        // untouched.
        if (null == mConfig) {
            mConfig = new ClientConfiguration();
            mConfig.setConnectionTimeout(OSSConfig.OSS_CONNECT_TIMEOUT); // 连接超时
            mConfig.setSocketTimeout(OSSConfig.OSS_SOCKET_TIMEOUT); // socket超时
            mConfig.setMaxConcurrentRequest(OSSConfig.OSS_MAX_REQUEST); // 最大并发请求数
            mConfig.setMaxErrorRetry(OSSConfig.OSS_MAX_ERROR_RETRY); // 失败后最大重试次数
            // Loads bucket names and OSS_URL from manifest meta-data, but only when this method is
            // the one creating mConfig; if getCommonOssConfig created it first, this load does not
            // run here.
            OSSConfig.getOssNativeConfig();
        }
    }

    /**
     * 执行上传的oss
     *
     * @param ossConfig 上传oss配置文件
     *                  默认传递study的接口
     */
    public void uploadFile(UploadOssConfig ossConfig) throws Exception {
        // Defaults to MODULE_STUDY, which makes getSignInfo use Api.serviceStudy.
        uploadFile(ossConfig, OSSConfig.Module.MODULE_STUDY);
    }

    /**
     * 执行上传的oss
     *
     * @param ossConfig 上传oss配置文件
     * @param module    模块
     */
    public void uploadFile(UploadOssConfig ossConfig, @OSSConfig.Module int module) throws Exception {
        // A null config is the only case thrown to the caller; every other check below reports
        // through the config's callback and returns, silently when no callback is set.
        if (null == ossConfig) {
            throw new Exception(OssError.ERROR_CONFIG);
        }
        if (null == ossConfig.getBucketType()) {
            if (null != ossConfig.getOssCallback()) {
                ossConfig.getOssCallback().onFailed(OssError.ERROR_BUCKET_TYPE_EMPTY);
            }
            return;
        }
        // The file is checked before any network request, so a missing file costs no sign call.
        if (!FileUtil.fileExits(ossConfig.getFilePath())) {
            if (null != ossConfig.getOssCallback()) {
                ossConfig.getOssCallback().onFailed(OssError.ERROR_FILE_NOT_EXIST);
            }
            return;
        }

        // Both the cached and the fresh path go to startUpload; a null sign info reports
        // ERROR_SUCCESS_NO_CONTEXT, and a failed sign request forwards the request's own error
        // code.
        getSignInfo(module, ossConfig.getBucketType(), new SignFinish() {
            @Override
            public void signFromCache(OSSSignInfo ossSignInfo) {
                if (ossSignInfo != null) {
                    startUpload(ossConfig, ossSignInfo, module);
                } else {
                    if (ossConfig.getOssCallback() != null) {
                        ossConfig.getOssCallback().onFailed(OssError.ERROR_SUCCESS_NO_CONTEXT);    // 签名成功但签名对象没有返回
                    }
                }
            }

            @Override
            public void signOver(OSSSignInfo ossSignInfo) {
                if (ossSignInfo != null) {
                    startUpload(ossConfig, ossSignInfo, module);
                } else if (ossConfig.getOssCallback() != null) {
                    ossConfig.getOssCallback().onFailed(OssError.ERROR_SUCCESS_NO_CONTEXT);    // 签名成功但签名对象没有返回
                }
            }

            @Override
            public void signFail(String code) {
                if (ossConfig.getOssCallback() != null) {
                    ossConfig.getOssCallback().onFailed(code);     // 签名失败
                }
            }

        });
    }

    /**
     * 获取oss传输配置信息
     *
     * @return oss传输配置文件
     */
    private ClientConfiguration getCommonOssConfig() {
        // Same four limits as ossConfigInit, but this path never loads the manifest values into
        // OSSConfig.
        if (null == mConfig) {
            mConfig = new ClientConfiguration();
            mConfig.setConnectionTimeout(OSSConfig.OSS_CONNECT_TIMEOUT);
            mConfig.setSocketTimeout(OSSConfig.OSS_SOCKET_TIMEOUT);
            mConfig.setMaxConcurrentRequest(OSSConfig.OSS_MAX_REQUEST);
            mConfig.setMaxErrorRetry(OSSConfig.OSS_MAX_ERROR_RETRY);
        }
        return mConfig;
    }

    /**
     * 创建自定义签名的凭证提供者，用签名信息中的accessId和secret对内容签名
     */
    private OSSCredentialProvider customSignerCredentialProvider(OSSSignInfo ossSignInfo, @OSSConfig.Module int module) {
        // The SDK calls signContent with the string to sign for each request; the closure captures
        // this ossSignInfo, so the provider keeps signing with it even after the cache slot is
        // replaced.
        mOssCredentialProvider[module] = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                String accessKeyId = Base64Util.decodeBy64Code(ossSignInfo.accessId);
                // Drops the first two and last two characters of the decoded text; for example a
                // 12-character decoded value keeps the 8 characters at positions 2 to 9, and a
                // value shorter than 4 characters makes substring throw.
                String accessId = accessKeyId.substring(2, (accessKeyId.length() - 2));
                String securityKey = Base64Util.decodeBy64Code(ossSignInfo.secret);
                String secretKey = securityKey.substring(2, (securityKey.length() - 2));
                // OSSUtils.sign computes the request signature from the key id, the key secret and
                // the content supplied by the SDK.
                String sigNature = OSSUtils.sign(accessId, secretKey, content);

                BookLogger.e(TAG, "sigNature" + sigNature);
                return sigNature;
            }
        };
        return mOssCredentialProvider[module];
    }

    /**
     * oss开始上传动作, 返回文件地址
     *
     * @param ossConfig    上传oss配置文件
     * @param ossSignInfo  oss签名文件
     * @param module       模块
     */
    private void startUpload(UploadOssConfig ossConfig, OSSSignInfo ossSignInfo, @OSSConfig.Module int module) {
        // A new client is built for every upload, using the endpoint from the config rather than
        // OSSConfig.OSS_URL.
        OSSClient ossClient = new OSSClient(ContextManager.getContext(), ossConfig.getEndpoint(), customSignerCredentialProvider(ossSignInfo, module), getCommonOssConfig());
        // A bucket name returned by the sign service takes precedence over the one in the config.
        String bucketName = TextUtils.isEmpty(ossSignInfo.bucket_name) ? ossConfig.getBucket() : ossSignInfo.bucket_name;

        // The key is the sign info's dir, then the MD5 of the user id with slashes removed, then
        // "/" and the config key or the current time in milliseconds; for example dir "img/" and
        // key "a.png" give "img/<md5>/a.png".
        String objectKey = ossSignInfo.dir + MD5Util.getMD5Str(BookUserManager.getInstance().getUserid().replaceAll("/", "")) + "/" +
                (TextUtils.isEmpty(ossConfig.getKey()) ? String.valueOf(System.currentTimeMillis()) : ossConfig.getKey());

        // 构造上传请求
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, ossConfig.getFilePath());
        BookLogger.e(TAG, "startUpload" + objectKey);
        // With CRC64 enabled, the SDK checks the checksum it computes locally against the one the
        // server reports for the stored object.
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (ossConfig.getOssCallback() != null) {
                    ossConfig.getOssCallback().onProgress(currentSize, totalSize);   // oss上传进度
                }
            }
        });

        // Reloads the manifest values when the module's bucket name is empty, because the success
        // handler builds the URL from getEndPoint(module).
        if (TextUtils.isEmpty(getEndPoint(module))) {
            OSSConfig.getOssNativeConfig();
        }

        // Returns at once; the result arrives in exactly one of the two handlers below.
        ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                try {
                    // presignPublicObjectURL takes a bucket name and a key; getSignInfo also
                    // writes a returned bucket_name into the module's OSSConfig field, so in that
                    // case this matches the bucket used for the upload.
                    String url = ossClient.presignPublicObjectURL(getEndPoint(module), objectKey);
                    if (ossConfig.getOssCallback() != null) {
                        ossConfig.getOssCallback().onSuccess(url);     // oss上传成功,并返回url
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ossConfig.getOssCallback() != null) {
                        ossConfig.getOssCallback().onFailed(OssError.ERROR_SUCCESS_NO_URL);     // oss上传成功,但是没有返回url
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BookLogger.e(TAG, clientException + "----" + serviceException);
                if (ossConfig.getOssCallback() != null) {
                    // A ServiceException carries the server's error code; client-side failures
                    // such as network errors report the fixed text instead.
                    if (serviceException != null) {
                        ossConfig.getOssCallback().onFailed(serviceException.getErrorCode());
                    } else {
                        ossConfig.getOssCallback().onFailed("serviceException is null");
                    }
                }
            }
        });
    }

    /**
     * 处理oss请求
     *
     * @param streams    图片文件
     * @param bucketType 类型
     */
    public void getOssUrl(final byte[] streams, @OSSConfig.Module final int module, @BucketType final String bucketType, OssCallback ossCallback) {

        // Stored in the field because initOss reads the callback from there, not from a parameter.
        this.ossCallback = ossCallback;
        // Must run before initOss, which passes mConfig straight to the client.
        ossConfigInit();

        getSignInfo(module, bucketType, new SignFinish() {
            @Override
            public void signFromCache(OSSSignInfo ossSignInfo) {
                // Null streams end the call here with no callback at all.
                if (streams != null) {
                    initOss(streams, module);
                }
            }

            @Override
            public void signOver(OSSSignInfo ossSignInfo) {
                if (ossSignInfo == null) {    // 签名成功但签名对象没有返回
                    BookLogger.e(TAG, "后端接口返回的数据是空");
                    if (null != ossCallback) {
                        ossCallback.onFailed(OssError.ERROR_SUCCESS_NO_CONTEXT);
                    }

                    return;
                }

                if (streams != null) {
                    // Reassigns the field just before initOss reads it, so this call's callback is
                    // used even if another entry point replaced the field while the sign request
                    // was pending.
                    BookOss.this.ossCallback = ossCallback;
                    initOss(streams, module);
                }
            }

            @Override
            public void signFail(String code) {
                if (null != ossCallback) {
                    ossCallback.onFailed(code);      // 签名失败
                }
            }

        });
    }

    /**
     * 初始化OSS
     *
     * @param streams 上传内容
     * @param module  模块
     */
    private void initOss(byte[] streams, @OSSConfig.Module int module) {
        // Local copy pins the callback for the async handlers below against later changes to the
        // field.
        final OssCallback ossCallback = this.ossCallback;

        // 获取OSS服务节点
        if (TextUtils.isEmpty(OSSConfig.OSS_URL)) {
            // OSS_URL comes only from the manifest; if it is still empty after this reload, the
            // method returns without calling the callback.
            OSSConfig.getOssNativeConfig();
        }

        if (TextUtils.isEmpty(OSSConfig.OSS_URL)) {
            return;
        }

        // Out-of-range modules return with no callback; on success a client is then built on
        // OSS_URL, the module's cached sign info and the shared mConfig.
        if (null == mOSSSignInfo || module >= mOSSSignInfo.length) {
            return;
        }
        // 创建OSSClient实例
        mOssClient = new OSSClient(ContextManager.getApplication(), OSSConfig.OSS_URL, customSignerCredentialProvider(mOSSSignInfo[module], module), mConfig);

        // Also records the object key in mObjectKey[module].
        PutObjectRequest putObjectRequest = generateRequest(streams, module);

        mOssClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                BookLogger.e(TAG, "success---" + result.getRequestId());
                try {
                    // Uses the key stored on the request itself, so a later generateRequest call
                    // for the same module does not change the URL.
                    String url = mOssClient.presignPublicObjectURL(getEndPoint(module), request.getObjectKey());
                    BookLogger.e(TAG, "url赋值这里-----" + url);
                    if (null != ossCallback) {
                        ossCallback.onSuccess(url);       // oss上传成功
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != ossCallback) {
                        ossCallback.onFailed(OssError.ERROR_SUCCESS_NO_URL);     // oss上传成功,但是没有返回url
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BookLogger.e(TAG, clientException + "----" + serviceException);
                if (null != ossCallback) {
                    if (serviceException != null) {
                        ossCallback.onFailed(serviceException.getErrorCode());
                    } else {
                        ossCallback.onFailed("serviceException is null");
                    }
                }
            }

        });
    }

    /**
     * 上传日志文件
     *
     * @param fileList 文件列表
     */
    public void sendLogs(File[] fileList, String fileType, OssCallback ossCallback) {
        this.ossCallback = ossCallback;
        ossConfigInit();
        // Log uploads always use MODULE_VIP whatever the caller passes; fileType is only the type
        // sent to the sign service.
        getSignInfo(OSSConfig.Module.MODULE_VIP, fileType, new SignFinish() {
            @Override
            public void signFromCache(OSSSignInfo ossSignInfo) {
                // A null sign info ends the call on either path without calling the callback.
                if (ossSignInfo != null) {
                    send2Oss(fileList, OSSConfig.Module.MODULE_VIP);
                }
            }

            @Override
            public void signOver(OSSSignInfo ossSignInfo) {
                if (ossSignInfo != null) {
                    // Same reassignment as in getOssUrl, made before send2Oss copies the field.
                    BookOss.this.ossCallback = ossCallback;
                    send2Oss(fileList, OSSConfig.Module.MODULE_VIP);
                }
            }

            @Override
            public void signFail(String code) {
                ossCallback.onFailed(code);
            }

        });
    }

    /**
     * 日志上传的oss
     */
    private void send2Oss(final File[] fileList, @OSSConfig.Module final int module) {
        // Uploads one file per call and re-enters itself from the success handler, so the files go
        // up in array order, one at a time.
        final OssCallback ossCallback = this.ossCallback;
        if (null == mOSSSignInfo || module >= mOSSSignInfo.length) {
            return;
        }

        // Completion check: with 3 files, the calls for index 0, 1 and 2 upload, and the call that
        // sees index 3 reports "" and resets; an empty array reports success at once.
        if (fileList.length == index) {
            ossCallback.onSuccess("");
            index = 0;
            return;
        }

        PutObjectRequest putObjectRequest = generateRequest(fileList[index], module);

        // Both early returns here leave index unchanged and call no callback.
        if (putObjectRequest == null) {
            return;
        }

        if (OSSConfig.OSS_URL == null) {
            return;
        }
        // A new client is built for each file in the chain.
        mOssClient = new OSSClient(ContextManager.getApplication(), OSSConfig.OSS_URL,
                customSignerCredentialProvider(mOSSSignInfo[module], module), mConfig);
        mOssClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                BookLogger.e(TAG, "success---" + result.getRequestId());
                try {
                    // The URL is built only for the log line; success is reported once, as an
                    // empty string, after the whole list.
                    String url = mOssClient.presignPublicObjectURL(getEndPoint(module), mObjectKey[module]);
                    BookLogger.e(TAG, "url赋值这里-----" + url);
                    if (null != ossCallback) {
                        // Advances only when a callback exists; with a null callback the chain
                        // stops after the first file.
                        index = index + 1;
                        BookOss.this.ossCallback = ossCallback;
                        send2Oss(fileList, module);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != ossCallback) {
                        // Same code as OssError.ERROR_SUCCESS_NO_URL; resetting index makes the
                        // next sendLogs start again from the first file.
                        ossCallback.onFailed("300003");
                        index = 0;
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                BookLogger.e(TAG, clientException + "----" + serviceException);
                if (null != ossCallback) {
                    if (serviceException != null) {
                        ossCallback.onFailed(serviceException.getErrorCode());
                    } else {
                        ossCallback.onFailed("serviceException is null");
                    }
                    // Any failure abandons the rest of the list and resets the position for the
                    // next call.
                    index = 0;
                }
            }
        });
    }

    /**
     * Reports "300001", the value of OssError.ERROR_FILE_NOT_EXIST, to the shared callback and
     * returns false when the path does not exist.
     */
    private boolean isFileExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            BookLogger.e(TAG, "图片路径不存在！");
            if (null != ossCallback) {
                ossCallback.onFailed("300001");    // 图片不存在
            }
            return false;
        }
        return true;
    }

    /**
     * getSignInfo calls at most one of these: signFromCache for a cached entry of the same type,
     * signOver after a successful request (its argument may be null), or signFail with the
     * request's error code.
     */
    private interface SignFinish {
        void signFromCache(OSSSignInfo ossSignInfo);

        void signOver(OSSSignInfo ossSignInfo);

        void signFail(String code);
    }

    /**
     * 获取签名所需要的对象信息
     *
     * @param module 模块
     * @param type   类型
     */
    private void getSignInfo(final @OSSConfig.Module int module, @BucketType String type, final SignFinish signFinish) {
        // Returns without calling signFinish, so the caller gets no result at all in this case.
        if (null == mOSSSignInfo || module > mOSSSignInfo.length) {
            return;
        }

        // A cached entry of the same type short-circuits the request entirely.
        if (mOSSSignInfo[module] != null && TextUtils.equals(mSignType[module], type) && null != signFinish) {
            signFinish.signFromCache(mOSSSignInfo[module]);
            return;
        }

        // MODULE_STUDY uses the study service; every other module uses the default service.
        OSSAPI ossapi = (module != OSSConfig.Module.MODULE_STUDY ?
                Api.service(OSSAPI.class) :
                Api.serviceStudy(OSSAPI.class));

        // Posts the bucket type as the form field "type" to the prepare endpoint declared in
        // OSSAPI.
        ossapi.getOSSSignInfo(type)
                .compose(new BaseChTranformer<>())
                .subscribe(new BookCallback<OSSSignInfo>() {

                    @Override
                    public void onSuccess(OSSSignInfo ossSignInfo) {
                        if (null == mOSSSignInfo || module > mOSSSignInfo.length) {
                            return;
                        }
                        BookLogger.e(TAG, "签名接口获取到的签名信息-----------" + ossSignInfo);
                        if (null != ossSignInfo) {
                            BookLogger.e(TAG, "签名里面的host----" + ossSignInfo.host);
                            // Only non-null results are cached, and the type is stored beside
                            // them, so a later call with another type fetches again and overwrites
                            // this slot.
                            mOSSSignInfo[module] = ossSignInfo;
                            mSignType[module] = type;
                            if (null != ossSignInfo.bucket_name) {
                                // 通过签名服务取得
                                if (module == OSSConfig.Module.MODULE_STUDY) {
                                    // The returned bucket name overrides the manifest value, going
                                    // to ENDPOINT for MODULE_STUDY and to VIP_ENDPOINT otherwise,
                                    // the same mapping getEndPoint uses when building URLs.
                                    OSSConfig.ENDPOINT = ossSignInfo.bucket_name;
                                } else {
                                    OSSConfig.VIP_ENDPOINT = ossSignInfo.bucket_name;
                                }
                            }
                        }
                        // Called even when the response is null, leaving each caller to decide how
                        // to report that.
                        signFinish.signOver(ossSignInfo);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        signFinish.signFail(bookException.getCode());
                        BookLogger.e(TAG, "签名接口调用失败--getOSSSign--bookException== " + bookException.toString());
                    }
                });
    }

    /**
     * Builds the request for an in-memory image, uploading into the module's bucket from
     * getEndPoint.
     */
    private PutObjectRequest generateRequest(final byte[] streams, @OSSConfig.Module int module) {
        if (null == mOSSSignInfo || module >= mOSSSignInfo.length) {
            return null;
        }

        String bucket = getEndPoint(module);
        // The key is dir + "android/" + a random UUID + "_" + the current milliseconds + ".jpeg";
        // the UUID keeps keys apart even within the same millisecond.
        String obKey = mOSSSignInfo[module].dir + "android/" + UUID.randomUUID() + "_" + System.currentTimeMillis() + ".jpeg";

        // Recorded per module; the success handler takes the key from its own request.
        mObjectKey[module] = obKey;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, obKey, streams);
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
        return putObjectRequest;
    }

    /**
     * Builds the request for one log file, read from its path, into the module's bucket from
     * getEndPoint.
     */
    private PutObjectRequest generateRequest(File logFile, @OSSConfig.Module int module) {

        if (null == mOSSSignInfo || module >= mOSSSignInfo.length) {
            return null;
        }

        String bucket = getEndPoint(module);
        // The key is dir + user id with slashes removed + "/" + the name from getOssFileDate.
        String obKey = mOSSSignInfo[module].dir + BookUserManager.getInstance().getUserid().replaceAll("/", "") + "/" + getOssFileDate(logFile.getPath());

        mObjectKey[module] = obKey;
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, obKey, logFile.getPath());
        putObjectRequest.setCRC64(OSSRequest.CRC64Config.YES);
        return putObjectRequest;
    }

    /**
     * Reads the file's name without its suffix as epoch milliseconds and names the object after
     * that day, prefixed with the device brand and model.
     */
    private String getOssFileDate(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File file = new File(fileName);
            if (file.exists()) {
                String name = FileUtil.getFileNameWithoutSuffix(file);
                if (!TextUtils.isEmpty(name)) {
                    try {
                        // A name that is not a number makes parseLong throw, which is caught and
                        // falls through to the current-date name below.
                        return "app_log_xes_book_" + Build.BRAND + "_" + Build.MODEL + "_" + TimeUtil.longToString(Long.parseLong(name), "yyyy-MM-dd");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Also used when the path is empty, the file is missing or its name is empty; log files
        // from the same day get the same name.
        return "app_log_xes_book_" + Build.BRAND + "_" + Build.MODEL + "_" + TimeUtil.getCurrentTime("yyyy-MM-dd");
    }

    /**
     * MODULE_VIP maps to VIP_ENDPOINT and every other value to ENDPOINT; both hold bucket names,
     * not host addresses.
     */
    private String getEndPoint(@OSSConfig.Module int module) {
        return module == OSSConfig.Module.MODULE_VIP ? OSSConfig.VIP_ENDPOINT : OSSConfig.ENDPOINT;
    }

}
