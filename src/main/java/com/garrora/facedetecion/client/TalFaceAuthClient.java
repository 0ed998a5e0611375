/*
 * Checks the four credentials supplied by the host app, verifies the app key and secret, and
 * reports the outcome through a callback, with one shared instance reached through getInstance.
 * startAuthPaaS rejects a null or incomplete parameter set with code 1101. Otherwise it stores the
 * params in SdkConfig and, on a successful AuthVerifier.verify, turns on SdkConfig's data-upload
 * flag. TalFaceClient.initLocalEngine refuses with 1100 unless SdkConfig.isDataUploadEnabled() is
 * true.
 */
package com.garrora.facedetecion.client;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.ailab.auth.AuthVerifier;
import com.garrora.facedetecion.config.SdkConfig;
import com.garrora.facedetecion.entity.TalFaceSdkParams;
import com.garrora.facedetecion.interfaces.TalFaceAuthCallback;
import com.garrora.facedetecion.util.VersionInfo;

/**
 * @description authentication entry
 */
public class TalFaceAuthClient {

	private VersionInfo versionInfo = new VersionInfo();

	private TalFaceAuthClient() {

	}

	/**
	 * Holder class: the JVM creates the instance when getInstance first touches this class, so
	 * creation is lazy and happens once without explicit locking.
	 */
	private static class TalAuthClientInner {
		private static TalFaceAuthClient instance = new TalFaceAuthClient();
	}

	public static TalFaceAuthClient getInstance() {

		return TalAuthClientInner.instance;
	}

	public String getSdkVersion() {
		// The fallback matches VersionInfo's own constant, so either branch yields "1.0".
		return versionInfo != null ? versionInfo.getVersion() : "1.0";
	}

	public void setDebug(boolean isDebug) {
		Log.d("TalAuthClient", "setDebug " + isDebug);
		// Only the test-mode flag in SdkConfig changes; nothing else here reads it.
		SdkConfig.setTestMode(isDebug);
	}

	/**
	 * Fields are checked in the order appKey, appSecret, accessKey, accessSecret, and only the
	 * first empty one is reported; with appKey and accessKey both empty the message is "please
	 * configure appKey". Only appKey and appSecret go to verify. authCallback must be non-null,
	 * since every path calls it.
	 */
	public void startAuthPaaS(TalFaceSdkParams sdkParams, final TalFaceAuthCallback authCallback) {
		String param_error = "";
		if (sdkParams == null) {
			Log.d("TalAuthClient", "startAuthPaaS sdkParams null please check");
			param_error = "sdkParam empty please check";
		} else {
			String appKey = sdkParams.getAppKey();
			String appSecret = sdkParams.getAppSecret();
			String accessKey = sdkParams.getAccessKey();
			String accessSecret = sdkParams.getAccessSecret();

			if (TextUtils.isEmpty(appKey)) {
				param_error = "please configure appKey";
				Log.d("TalAuthClient", "startAuthPaaS appKey empty please check");
			} else if (TextUtils.isEmpty(appSecret)) {
				param_error = "please configure appSecret";
				Log.d("TalAuthClient", "startAuthPaaS appSecret empty please check");
			} else if (TextUtils.isEmpty(accessKey)) {
				param_error = "please configure accessKey";
				Log.d("TalAuthClient", "startAuthPaaS accessKey empty please check");
			} else if (TextUtils.isEmpty(accessSecret)) {
				param_error = "please configure accessSecret";
				Log.d("TalAuthClient", "startAuthPaaS accessSecret empty please check");
			} else {
				// Params are stored in SdkConfig before verification, so they stay applied even
				// when verify returns false.
				SdkConfig.applyParams(sdkParams);
				boolean status = AuthVerifier.verify(appKey, appSecret);
				Log.d("TalAuthClient", "startAuthPaaS verify status:" + status);
				if (status) {
					authCallback.onSuccess();
					SdkConfig.setDataUploadEnabled(true);
				} else {
					authCallback.onFail(10001, "auth fail please check");
				}
				// Returning here keeps the 1101 parameter failure below for the validation
				// branches only.
				return;
			}
		}
		authCallback.onFail(1101, param_error);
	}
}
