/*
 * Uploads one file to OSS with STS credentials from a CloudEntity set through setAliEntity.
 * asyncUpload builds the client via initOssClient and sends a PutObjectRequest with a content MD5
 * and a server callback carrying the file's public URL. It reports progress, success and failure
 * to an XesStsUploadListener, with the result marked as cloud type 1. Failures map to error codes:
 * 1 for a signature mismatch, 2 for other service errors or a missing entity or client, and 3 for
 * client-side exceptions. Each stage also sends a statistics event through umsUpload.
 */
package com.evrirex.component.cloud.upload;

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

import java.util.HashMap;
import java.util.Map;

public class AliCloud {
	private String endpoint = "https://oss-cn-beijing.aliyuncs.com";
	private OSS oss;
	String secretId;
	String secretKey;
	String token;
	CloudEntity aliEntity;
	private OSSCredentialProvider mCredentialProvider;

	Context mContext;

	public AliCloud(Context context) {
		mContext = context;
	}

	public void initOssClient() {
		if (aliEntity != null) {
			secretId = aliEntity.getAccessKeyId();
			secretKey = aliEntity.getSecretKeyId();
			token =
				aliEntity.getSecurityToken();
		}
		// The provider and client are created only while either is still null. Once both exist,
		// later calls keep them, even though the secret fields are re-read from the current
		// entity.
		if (mCredentialProvider == null || oss == null) {
			mCredentialProvider = new OSSStsTokenCredentialProvider(secretId, secretKey, token);
			ClientConfiguration conf = new ClientConfiguration();
			conf.setConnectionTimeout(30 * 1000); // 连接超时
			conf.setSocketTimeout(30 * 1000); // socket超时
			conf.setMaxConcurrentRequest(5); // 最大并发请求数
			conf.setMaxErrorRetry(2); // 失败后最大重试次数
			oss = new OSSClient(mContext, endpoint, mCredentialProvider, conf);
		}
	}

	public void asyncUpload(final XesCloudResult xesCloudResult, final XesStsUploadListener xesStsUploadListener) {
		UmsAgentManager.warningLog("cloud_upload_stat","AliCloud asyncUpload "+xesCloudResult);
		// Type 1 lets XesUploadTask tell Ali results apart from XesUpload ones when choosing a
		// fallback.
		xesCloudResult.setCloudType(1);
		if (aliEntity == null) {
			xesCloudResult.setErrorCode("2");
			xesCloudResult.setErrorMsg("鉴权错误ali");
			xesStsUploadListener.onError(xesCloudResult);
			return;
		}
        // The public URL joins the image host (file type 1) or the video host (any other type)
        // with the cloud path. It is placed in the callback body.
        final String asurl = getHttpHost(xesCloudResult) + "/" + xesCloudResult.getCloudFilePath();
		 initOssClient();
         if (oss == null) {
             xesCloudResult.setErrorCode("2");
             xesCloudResult.setErrorMsg("初始化错误ali");
             xesStsUploadListener.onError(xesCloudResult);
             return;
         }
         ObjectMetadata meta = new ObjectMetadata();
         // If the MD5 calculation throws, the exception is only printed. The request is still
         // sent, without a content MD5.
         try {
             meta.setContentType("application/octet-stream");
             meta.setContentMD5(BinaryUtil.calculateBase64Md5(xesCloudResult.getUploadFilePath()));
         } catch (Exception e) {
             e.printStackTrace();
         }
		 PutObjectRequest request = new PutObjectRequest(aliEntity.getBucket(), xesCloudResult.getCloudFilePath(), xesCloudResult.getUploadFilePath(), meta);
		 // After storing the object, OSS posts this JSON body, which names the public URL, to the
		 // callback address.
		 request.setCallbackParam(new HashMap<String, String>() {
			 {

				 put("callbackUrl", "upload.example/sync");

				 put("callbackBodyType", "application/json");

				 put("callbackBody", ("{\"method\":\"T\",\"asurl\":\"" + asurl + "\"}"));
			 }
		 });
		 request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			 @Override
			 public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				 // The percentage is computed in double and then truncated, so 512 of 2048 bytes
				 // gives 25.
				 xesStsUploadListener.onProgress(xesCloudResult, (int) (currentSize * 100.0 / totalSize));
			 }
		 });
		 // The upFlag value marks the stage in the statistics: 0 at start, 1 on success, 2 on
		 // failure.
		 umsUpload(1,"0","",xesCloudResult.getCloudDir());
		 oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			 @Override
			 public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				 // The stored HTTP path is rebuilt from the host and the request's object key.
				 xesCloudResult.setHttpPath(getHttpHost(xesCloudResult) + "/" + request.getObjectKey());
				 xesStsUploadListener.onSuccess(xesCloudResult);
				 umsUpload(1,"1","",xesCloudResult.getCloudDir());
			 }

			 @Override
			 public void onFailure(final PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				 Map<String, String> umsParam = new HashMap<>();
				 umsParam.put("cloud_ali", "onFailure");
				 if (request.getMetadata()!=null){
					 umsParam.put("md5",request.getMetadata().getContentMD5());
				 }else{
					 umsParam.put("md5","error");
				 }

				 // 请求异常
				 String umsMsg = "";
				 if (clientExcepion != null) {
					 // 本地异常如网络异常等
					 clientExcepion.printStackTrace();
					 // Code 3 makes XesUploadTask fall back to the HTTP upload instead of
					 // refreshing the token.
					 xesCloudResult.setErrorCode("3");
					 xesStsUploadListener.onError(xesCloudResult);
					 umsParam.put("clientExc", JSON.toJSONString(clientExcepion));
				 }
				 if (serviceException != null) {
					 // 服务异常
					 onError(serviceException.getErrorCode(), xesCloudResult, xesStsUploadListener);
					 umsParam.put("ErrorCode", "serviceException:" + serviceException.getErrorCode());
					 umsParam.put("ReqId", "serviceException:" + serviceException.getRequestId());
					 umsParam.put("HostId", "serviceException:" + serviceException.getHostId());
					 umsParam.put("RawMessage", "serviceException:" + serviceException.getRawMessage());
					 umsMsg = "sv:"+serviceException.getRawMessage();
				 }
				 setAliErrorLog(umsParam);
				 umsUpload(1, "2",umsMsg,xesCloudResult.getCloudDir());
			 }
		 });
	}

	public void setAliEntity(CloudEntity aliEntity) {
		this.aliEntity = aliEntity;
	}

	/**
	 * Only SignatureDoesNotMatch becomes code 1, which makes XesUploadTask fetch a new token.
	 * Every other service code becomes 2.
	 */
	private void onError(String code, XesCloudResult xesCloudResult, XesStsUploadListener xesStsUploadListener) {
		if ("SignatureDoesNotMatch".equals(code)) {
			xesCloudResult.setErrorCode("1");
			xesStsUploadListener.onError(xesCloudResult);
		} else {
			xesCloudResult.setErrorCode("2");
			xesStsUploadListener.onError(xesCloudResult);
		}
	}

	/**
	 * Reads aliEntity without a null check; asyncUpload has already returned early when it is
	 * null.
	 */
	private String getHttpHost(XesCloudResult xesCloudResult) {
		if (xesCloudResult.getFileType() == 1) {
			return aliEntity.getImgHost();
		}
		return aliEntity.getVideoHost();
	}

	private void setAliErrorLog(Map<String, String> umsParam) {
		UmsAgentManager.umsAgentDebug(mContext, "app_android_cloud_upload_file_error", umsParam);
	}

	/**
	 * Sends one xes_cloud_statistics event with the upload type, stage flag, message and business
	 * directory. It uses the context from ContextManager rather than mContext.
	 */
	private void umsUpload(int type,String upFlag,String msg,String bus){
		final Map<String, String> hashMap = new HashMap<>();
		hashMap.put("uploadType",String.valueOf(type));
		hashMap.put("upFlag",upFlag);
		hashMap.put("msg",msg);
		hashMap.put("bus",bus);
		UmsAgentManager.systemLog(ContextManager.getContext(), "xes_cloud_statistics", hashMap);
	}
}
