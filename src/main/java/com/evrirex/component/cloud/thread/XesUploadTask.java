/*
 * Runs one file upload as a Runnable. It first makes sure it holds a fresh STS token entity, then
 * tries the Ali path through AliCloud and falls back to the XesUpload HTTP path. When the token is
 * missing or near expiry, initSts asks XesCloudHttp for a new one, and httpCallBack re-enters
 * uploadFile on the ThreadPoolManager pool. Results from either uploader arrive at
 * xesStsUploadListener, which forwards progress, success and final errors to the caller's
 * listener. The flags uploadAction and isXesUpload keep either path from starting twice.
 */
package com.evrirex.component.cloud.thread;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.component.cloud.config.XesCloudConfig;
import com.evrirex.component.cloud.entity.XesCloudEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.http.XesCloudHttp;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.component.cloud.upload.AliCloud;
import com.evrirex.component.cloud.upload.XesUpload;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;

import java.util.UUID;

public class XesUploadTask implements Runnable {

	XesStsUploadListener uploadListener;
	Context mContext;
	XesCloudHttp xesCloudHttp;
	XesCloudEntity xesCloudEntity;
	AliCloud aliCloud;
	XesUpload xesUpload;
	/**
	 * Token requests made by initSts over the task's life; nothing in this class resets it.
	 */
	private int count = 0;
	XesCloudResult xesCloudResult;
	/**
	 * Set once the HTTP fallback starts, so asyncXesUpload runs it at most once per task.
	 */
	boolean isXesUpload = false;
	String taskId;
	boolean uploadAction = false;
	public XesUploadTask(Context context, XesCloudEntity xesCloudEntity, XesCloudResult xesCloudResult, XesStsUploadListener uploadListener) {
		mContext = context;
		xesCloudHttp = new XesCloudHttp(mContext);
		this.uploadListener = uploadListener;
		this.xesCloudEntity = xesCloudEntity;
		aliCloud = new AliCloud(context);
		xesUpload = new XesUpload(mContext);
		this.xesCloudResult = xesCloudResult;
	}

	public void setTaskId(){
		taskId = UUID.randomUUID().toString();
	}
	@Override
	public void run() {
		uploadFile();
	}

	/**
	 * Receives the token request result. A non-null entity replaces the task's own and is handed
	 * to aliCloud, and uploadFile runs again on the shared pool instead of the callback's thread.
	 * A null entity or a failed request goes straight to the HTTP fallback.
	 */
	AbstractBusinessDataCallBack httpCallBack = new AbstractBusinessDataCallBack() {
		@Override
		public void onDataSucess(Object... objData) {
			xesCloudEntity = (XesCloudEntity) objData[0];
			if (xesCloudEntity != null) {
				aliCloud.setAliEntity(xesCloudEntity.getAliEntity());
				ThreadPoolManager.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						uploadFile();
					}
				});
			} else {
				asyncXesUpload(xesCloudResult);
			}
		}

		@Override
		public void onDataFail(int errStatus, String failMsg) {
			super.onDataFail(errStatus, failMsg);
			asyncXesUpload(xesCloudResult);
		}
	};

	/**
	 * count is incremented before the check, so calls one to five request a token. The sixth call
	 * switches to the HTTP fallback and logs a warning with the attempt count.
	 */
	private void initSts(boolean isHttp) {
		count++;
		Log.d("TEST_CLOUD_initSts1", count + "");
		if (count > 5) {
			asyncXesUpload(xesCloudResult);
			// only non-secret token info is logged; the entity carries the STS credentials
			UmsAgentManager.warningLog("cloud_upload_statv2", xesCloudEntity != null ? "postTime:" + xesCloudEntity.getPostTime() : "", "count:" + count + xesCloudResult.getCloudDir());
			if (AppConfig.DEBUG){
				String extra = xesCloudResult != null ? JSON.toJSONString(xesCloudResult) : "";
				UmsAgentManager.umsAgentDebug(mContext, "cloud_upload_statv2" + "count" +count,extra);
			}

		} else {
			xesCloudHttp.getStsToken(httpCallBack, isHttp);
		}
	}

	/**
	 * Only called after uploadFile has ruled out a null entity. The token counts as stale when
	 * less than 60 seconds of its duration remain. For example, a duration of 3600 s and a post
	 * time 3550 s ago give 3550 + 60 = 3610 > 3600, so it returns true. A zero post time or a zero
	 * duration never counts as stale.
	 */
	private boolean checkSts() {
		long currTime = System.currentTimeMillis();
		long posTime = xesCloudEntity.getPostTime();
		long bTime = (currTime - posTime) / 1000;
		if (posTime != 0 && xesCloudEntity.getDuration() != 0 && (bTime + 60) > xesCloudEntity.getDuration()) {
			Log.d("TEST_CLOUD_checkStsbt=", bTime + ":" + xesCloudEntity.getDuration());
			return true;
		}
		return false;
	}

	/**
	 * When it requests a token, the pass returns, and httpCallBack starts a later pass. A null
	 * result ends the pass without any callback.
	 */
	private void uploadFile() {
		updateStats();
		if (xesCloudEntity == null || checkSts()) {
			initSts(true);
			return;
		}
		if (xesCloudResult == null) {
			return;
		}
		Log.d("TEST_CLOUD_uploadFile=", "ali" + xesCloudResult.getCloudFilePath());
		// uploadAction is reset only on a signature mismatch, so the Ali path starts at most once
		// per token and later calls return here.
		if (uploadAction) {
			return;
		}
		uploadAction = true;
		// uploadAction is always true at this point, so only the presence of the Ali entity picks
		// between the Ali path and the fallback.
		if (xesCloudEntity.getAliEntity() != null && uploadAction) {
			aliCloud.setAliEntity(xesCloudEntity.getAliEntity());
			aliCloud.asyncUpload(xesCloudResult, xesStsUploadListener);
		} else {
			asyncXesUpload(xesCloudResult);
		}
	}

	/**
	 * Adopts the shared XesCloudConfig.cloudEntity when its post time is later than the task's
	 * own. This lets a token refreshed elsewhere be reused; both entities must be non-null.
	 */
	private void updateStats(){
		if (XesCloudConfig.cloudEntity != null && xesCloudEntity != null) {
			if (XesCloudConfig.cloudEntity.getPostTime() > xesCloudEntity.getPostTime()) {
				xesCloudEntity = XesCloudConfig.cloudEntity;
			}
		}
	}
	XesStsUploadListener xesStsUploadListener = new XesStsUploadListener() {

		@Override
		public void onProgress(XesCloudResult xesCloudResult, int percent) {
			uploadListener.onProgress(xesCloudResult, percent);
		}

		@Override
		public void onSuccess(XesCloudResult xesCloudResult) {
			uploadListener.onSuccess(xesCloudResult);
			UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","task_success"+JSON.toJSONString(xesCloudResult));
		}

		@Override
		public void onError(XesCloudResult xesCloudResult) {
			String errorCode = xesCloudResult.getErrorCode();
			// Code 1 comes from AliCloud on a signature mismatch. Clearing the guard lets the pass
			// that follows the new token try Ali again.
			if ("1".equals(errorCode)) {
				uploadAction = false;
				initSts(true);
				UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","task_sign"+JSON.toJSONString(xesCloudResult));
			} else if (3 == xesCloudResult.getCloudType()) {
				if (TextUtils.isEmpty(xesCloudResult.getErrorMsg())) {
					xesCloudResult.setErrorMsg("上传文件错误");
				}
				UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","task_end"+JSON.toJSONString(xesCloudResult));
				uploadListener.onError(xesCloudResult);
			} else {
				// Any other Ali error, code 2 or 3, falls back to the HTTP upload.
				UmsAgentManager.umsAgentDebug(mContext, "cloudUploadTag","task_xes"+JSON.toJSONString(xesCloudResult));
				asyncXesUpload(xesCloudResult);
			}

		}
	};

	private void asyncXesUpload(XesCloudResult xesCloudResult) {
		if (isXesUpload) {
			return;
		}
		isXesUpload = true;
		xesUpload.asyncUpload(xesCloudResult, xesStsUploadListener);
	}
}
