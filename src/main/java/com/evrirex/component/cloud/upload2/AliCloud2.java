/*
 * Uploads one file to Alibaba Cloud OSS with short-lived STS credentials and reports the outcome
 * through an XesStsUploadListener. A caller sets the CloudEntity with setAliEntity and then calls
 * asyncUpload. asyncUpload checks that entity, builds the OSS client through initOssClient if
 * needed, attaches Content-MD5 metadata, a server callback and a progress hook, and starts an
 * asynchronous put. The OSS completion callback fills the shared XesCloudResult with the public
 * URL or an error code. Analytics events go out through umsUpload at the start, on success and on
 * failure.
 */
package com.evrirex.component.cloud.upload2;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.evrirex.component.cloud.entity.CloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;

import java.util.HashMap;
import java.util.Map;

public class AliCloud2 {
    /**
     * Created together with the OSS client in initOssClient and kept for later uploads on this
     * instance.
     */
    private OSSCredentialProvider mCredentialProvider;
    private OSS oss;

    private String endpoint = "https://oss-cn-beijing.aliyuncs.com";
    Context mContext;
    CloudEntity aliEntity;
    String secretId;
    String secretKey;
    String token;


    public AliCloud2(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the STS key, secret and token out of aliEntity, then creates the OSS client with
     * 30-second timeouts, up to 5 concurrent requests and 2 retries.
     */
    public void initOssClient() {
        if (aliEntity != null) {
            secretId = aliEntity.getAccessKeyId();
            secretKey = aliEntity.getSecretKeyId();
            token = aliEntity.getSecurityToken();

        }
        // The client is built only while either field is null. Once both exist, credentials copied
        // later from a newer aliEntity are not passed to the existing client.
        if (mCredentialProvider == null || oss == null) {
            mCredentialProvider = new OSSStsTokenCredentialProvider(secretId, secretKey, token);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(30 * 1000);
            conf.setSocketTimeout(30 * 1000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            oss = new OSSClient(mContext, endpoint, mCredentialProvider, conf);

        }
    }

    public void asyncUpload(final XesCloudResult xesCloudResult, final XesStsUploadListener xesStsUploadListener) {
        UmsAgentManager.warningLog("TEST_CLOUD_stat", "AliCloud asyncUpload "+xesCloudResult);
        // Type 1 marks Alibaba. This matches the type-1 authInfo entries that
        // XesCloudHttp2.praseSts stores as the ali entity.
        xesCloudResult.setCloudType(1);
        // This check must come before anything else, because getHttpHost and the bucket lookup
        // below dereference aliEntity. A missing entity reports error code 2 without starting an
        // upload.
        if (aliEntity == null) {
            xesCloudResult.setErrorCode("2");
            xesCloudResult.setErrorMsg("鉴权错误ali");
            xesStsUploadListener.onError(xesCloudResult);
            return;
        }
        // The public address sent in the callback body. For example, an image host "h" and cloud
        // path "a/b.jpg" give "h/a/b.jpg".
        String asurl = getHttpHost(xesCloudResult) + "/" + xesCloudResult.getCloudFilePath();

        initOssClient();

        if (oss == null) {
            xesCloudResult.setErrorCode("2");
            xesCloudResult.setErrorMsg("初始化错误ali");
            xesStsUploadListener.onError(xesCloudResult);
            return;
        }

        ObjectMetadata metadata = new ObjectMetadata();
        try {
            metadata.setContentType("application/octet-stream");
            // If the MD5 cannot be calculated, the exception is only printed. The put still goes
            // ahead, just without a Content-MD5 header.
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(xesCloudResult.getUploadFilePath()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        PutObjectRequest put = new PutObjectRequest(aliEntity.getBucket(), xesCloudResult.getCloudFilePath(),
                xesCloudResult.getUploadFilePath(), metadata);
        // OSS calls the callback URL after it stores the object and posts a JSON body that carries
        // the method and asurl.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", "upload.example/sync");
                put("callbackBodyType", "application/json");
                put("callbackBody", "{\"method\":\"T\",\"asurl\":\"" + asurl + "\"}");
            }
        });

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The percentage is computed in double before truncation. For example, 512 of 2048
                // bytes gives 25.
                int progress = (int) ((currentSize * 100.0) / totalSize);
                xesStsUploadListener.onProgress(xesCloudResult, progress);
            }
        });
        // upFlag "0" marks the start, "1" success and "2" failure. All three use uploadType 1 and
        // the cloud directory as "bus".
        umsUpload(1, "0", "", xesCloudResult.getCloudDir());
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Built the same way as asurl, but from the key stored in the finished request.
                xesCloudResult.setHttpPath(getHttpHost(xesCloudResult) + "/" + request.getObjectKey());
                xesStsUploadListener.onSuccess(xesCloudResult);
                Loger.d("cloud_test20_ai", xesCloudResult.getHttpPath());
                umsUpload(1, "1", "", xesCloudResult.getCloudDir());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                String msg = "";
                Map<String, String> hmParams = new HashMap<>();
                hmParams.put("cloud_ali", "onFailure");
                // The MD5 sent in the metadata is logged so failed uploads can be matched with
                // their files. "error" is logged when the metadata is absent.
                if (request.getMetadata() != null) {
                    hmParams.put("md5", request.getMetadata().getContentMD5());
                } else {
                    hmParams.put("md5", "error");
                }
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    // Error code 3 marks a local failure such as a network problem, as opposed to
                    // a response from OSS.
                    xesCloudResult.setErrorCode("3");
                    xesStsUploadListener.onError(xesCloudResult);
                    hmParams.put("clientExc", JSON.toJSONString(clientExcepion));
                }
                if (serviceException != null) {
                    // Service errors are mapped to code 1 or 2 by onError. The raw message is also
                    // sent to analytics.
                    AliCloud2.this.onError(serviceException.getErrorCode(), xesCloudResult, xesStsUploadListener);
                    // 服务异常
                    hmParams.put("ErrorCode", "serviceException:" + serviceException.getErrorCode());
                    hmParams.put("ReqId", "serviceException:" + serviceException.getRequestId());
                    hmParams.put("HostId", "serviceException:" + serviceException.getHostId());
                    hmParams.put("RawMessage", "serviceException:" + serviceException.getRawMessage());
                    msg = "sv:" + serviceException.getRawMessage();
                }
                AliCloud2.this.setAliErrorLog(hmParams);
                umsUpload(1, "2", msg, xesCloudResult.getCloudDir());
            }
        });
    }


    public void setAliEntity(CloudEntity aliEntity) {
        this.aliEntity = aliEntity;
    }


    /**
     * Maps an OSS error code to the result's error code. SignatureDoesNotMatch gives "1", which
     * separates a credential problem from other service failures ("2"). Either way the listener's
     * onError is called.
     */
    private void onError(String ErrorCode, XesCloudResult xesCloudResult, XesStsUploadListener xesStsUploadListener) {
        if ("SignatureDoesNotMatch".equals(ErrorCode)) {
            xesCloudResult.setErrorCode("1");
            xesStsUploadListener.onError(xesCloudResult);
        } else {
            xesCloudResult.setErrorCode("2");
            xesStsUploadListener.onError(xesCloudResult);
        }

    }


    /**
     * Uses the image host when the file type is 1 and the video host for any other type. Both
     * hosts come from the STS response.
     */
    private String getHttpHost(XesCloudResult xesCloudResult) {
        if (xesCloudResult.getFileType() == 1) {
            return aliEntity.getImgHost();
        } else {
            return aliEntity.getVideoHost();
        }
    }


    private void setAliErrorLog(Map<String, String> hmParams) {
        UmsAgentManager.umsAgentDebug(mContext, "app_android_cloud_upload_file_error",
                hmParams);
    }
    
    /**
     * Sends one "xes_uplaod2" system log event with the upload type, stage flag, message and
     * business directory.
     */
    private void umsUpload( int type, String flag, String msg, String bus){
        Map<String,String> params = new HashMap<>();
        params.put("uploadType",String.valueOf(type));
        params.put("upFlag",flag);
        params.put("msg",msg);
        params.put("bus",bus);
        UmsAgentManager.systemLog(ContextManager.getContext(), "xes_uplaod2",params);
    }

}
