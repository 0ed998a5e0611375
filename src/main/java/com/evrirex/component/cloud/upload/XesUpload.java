/*
 * Uploads one file by multipart POST to XesCloudConfig.URL_UPLOAD_POST_APP through the inherited
 * upload helper, and serves as the fallback path. asyncUpload fetches a sign from XesCloudHttp and
 * sends it with the destination path and the file. Progress and outcome go to an
 * XesStsUploadListener, with the result marked as cloud type 3. Success needs a non-empty filePath
 * in the JSON response. An empty path, a transport failure or a server error all end with error
 * code 2. Statistics events match AliCloud's, plus a version field.
 */
package com.evrirex.component.cloud.upload;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ProgressCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.config.XesCloudConfig;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class XesUpload extends BaseHttpBusiness {
	Context mContext;
	XesCloudHttp xesCloudHttp;
	String signToken;
	/**
	 * Used only in the statistics events. It stays 0 unless passed to the two-argument
	 * constructor.
	 */
	int verSion = 0;
	public XesUpload(Context context, int ver) {
		super(context);
		verSion = ver;
		mContext = context;
		xesCloudHttp = new XesCloudHttp(context);
	}
	public XesUpload(Context context) {
		super(context);
		mContext = context;
		xesCloudHttp = new XesCloudHttp(context);
	}

	/**
	 * Runs on every asyncUpload call, so each request carries the sign current at send time.
	 */
	public void initOssClient() {
		signToken = xesCloudHttp.getSign();
	}

	public void asyncUpload(final XesCloudResult xesCloudResult, final XesStsUploadListener xesStsUploadListener) {
		// Type 3 tells XesUploadTask there is no further fallback for this result.
		xesCloudResult.setCloudType(3);
		initOssClient();
		HttpRequestParams params = new HttpRequestParams();
		params.setWriteAndreadTimeOut(30);
		params.addBodyParam("sign", signToken);
		params.addBodyParam("dstPath", xesCloudResult.getCloudFilePath());
		params.addBodyParam("appid", "YOUR_APP_ID");
		params.addFileParam("file", new File(xesCloudResult.getUploadFilePath()));
		umsUpload(3, "0", "",xesCloudResult.getCloudDir());
		upload(XesCloudConfig.URL_UPLOAD_POST_APP, params, new HttpCallBack(false) {
			@Override
			public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
				String filePath = parseFilePath(responseEntity);
				// An empty or absent filePath counts as a failure with code 2, even though the
				// HTTP call itself succeeded.
				if (TextUtils.isEmpty(filePath)) {
					xesCloudResult.setErrorMsg("返回文件路径为空");
					onError(xesCloudResult, xesStsUploadListener);
				} else {
					xesCloudResult.setHttpPath(filePath);
					xesStsUploadListener.onSuccess(xesCloudResult);
				}
				umsUpload(3, "1", "",xesCloudResult.getCloudDir());
			}

			@Override
			public void onPmFailure(Throwable error, String msg) {
				super.onPmFailure(error, msg);
				xesCloudResult.setErrorMsg(msg);
				onError(xesCloudResult, xesStsUploadListener);
				Loger.d(mContext, "XesUpload", "onPmFailure" + msg, false);
				Map<String, String> umsParam = new HashMap<>();
				umsParam.put("cloud_xes", "onPmFailure:" + msg + " " + error.toString());
				setXesErrorLog(umsParam);
				umsUpload(3, "2", msg,xesCloudResult.getCloudDir());
			}

			@Override
			public void onPmError(ResponseEntity responseEntity) {
				super.onPmError(responseEntity);
				xesCloudResult.setErrorMsg(responseEntity.getErrorMsg());
				onError(xesCloudResult, xesStsUploadListener);
				Map<String, String> umsParam = new HashMap<>();
				umsParam.put("cloud_xes", "onPmError:" + responseEntity.getErrorMsg());
				setXesErrorLog(umsParam);
				umsUpload(3, "2", responseEntity.getErrorMsg(),xesCloudResult.getCloudDir());
			}
		}, new ProgressCallBack() {
			@Override
			public void onProgressing(long currentBytes, long totalBytes, boolean isWrite) {
				// A zero or negative total reports 0 instead of dividing. Long math truncates, so
				// 999 of 1000 bytes gives 99.
				xesStsUploadListener.onProgress(xesCloudResult, totalBytes > 0 ? (int) (currentBytes * 100 / totalBytes) : 0);
			}
		});
	}

	/**
	 * Every failure on this path uses code 2, so XesUploadTask forwards it to the caller rather
	 * than requesting a new token.
	 */
	private void onError(XesCloudResult xesCloudResult, XesStsUploadListener xesStsUploadListener) {
		xesCloudResult.setErrorCode("2");
		xesStsUploadListener.onError(xesCloudResult);
	}

	/**
	 * Returns an empty string when the response has no JSON object. optString also gives an empty
	 * string when the key is missing.
	 */
	private String parseFilePath(ResponseEntity responseEntity) {
		JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
		if (jsonObject != null) {
			return jsonObject.optString("filePath");
		}
		return "";
	}

	private void setXesErrorLog(Map<String, String> umsParam) {
		UmsAgentManager.umsAgentDebug(mContext, "app_android_cloud_upload_file_error", umsParam);
	}
	/**
	 * Sends the same event name and fields as AliCloud's statistics, plus the version number.
	 */
	private void umsUpload(int type,String upFlag,String msg,String busi){
		final Map<String, String> hashMap = new HashMap<>();
		hashMap.put("uploadType",String.valueOf(type));
		hashMap.put("upFlag",upFlag);
		hashMap.put("bus",busi);
		hashMap.put("msg",msg);
		hashMap.put("ver",String.valueOf(verSion));
		UmsAgentManager.systemLog(ContextManager.getContext(), "xes_cloud_statistics", hashMap);
	}
}
