/*
 * Sends a homework voice recording to the server as a POST request. It carries text fields and,
 * when the file is there, the audio file, and it uses the request helpers inherited from
 * BaseHttpBusiness.
 */
package com.evrirex.common.business.sharebusiness.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import java.io.File;

public class VoiceRecordHttpManager extends BaseHttpBusiness {

	public VoiceRecordHttpManager(Context mContext) {
		super(mContext);
	}

	/**
	 * 作业录音上传接口
	 * @param enstuId
	 * @param source
	 * @param content
	 * @param enHost
	 * @param score
	 * @param mPostListener
	 */
	public void uploadVoiceRecord(String enstuId, String source, String content, String enHost, String score, HttpCallBack mPostListener) {
		HttpRequestParams requestParams = new HttpRequestParams();
		requestParams.addBodyParam("enstuId", enstuId);
		requestParams.addBodyParam("source", source);
		requestParams.addBodyParam("content", content);
		// enHost is used as a local file path; if no file exists there, the request goes out
		// without the "speech" part and carries only the text fields.
		File file = new File(enHost);
		if (file.exists()){
			requestParams.addFileParam("speech", file);
		}
		requestParams.addBodyParam("score", score);
		// The server's reply is delivered to mPostListener through the sendPost helper inherited
		// from BaseHttpBusiness.
		sendPost(ShareBusinessConfig.VOICE_RECORDSPEECH, requestParams, mPostListener);
	}
}
