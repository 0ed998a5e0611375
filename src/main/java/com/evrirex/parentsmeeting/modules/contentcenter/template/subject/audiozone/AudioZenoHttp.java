/*
 * Builds the requests for the audio module's subscribe, album info and share message endpoints.
 * Each request goes to a path under the standard main host. Each method gathers the channel,
 * column and album ids as body params and sends them through the base class. Results come back
 * through the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.config.AppHostInfo;

public class AudioZenoHttp extends BaseHttpBusiness {
	public AudioZenoHttp(Context context) {
		super(context);
	}

	/**
	 * Sent as a POST. The status int is sent as text, and the album id goes out under the key "id"
	 * rather than "albumId".
	 */
	public void requestSub(String channelId, String coloumnId, String albumId,
						   int status, HttpCallBack callBack) {
		HttpRequestParams params = new HttpRequestParams();
		params.addBodyParam("channelId", String.valueOf(channelId));
		params.addBodyParam("columnId", String.valueOf(coloumnId));
		params.addBodyParam("status", String.valueOf(status));
		params.addBodyParam("id", String.valueOf(albumId));
		String URL = AppHostInfo.getHostMainStandard() + "/mall/audioModule/subscribe";
		sendPost(URL, params, callBack);
	}

	/**
	 * Sends a GET for one album's info, keyed by channel, column and album id.
	 */
	public void getAlbumDetail(String channelId, String coloumnId, String albumId,
							   HttpCallBack callBack) {
		HttpRequestParams params = new HttpRequestParams();
		params.addBodyParam("channelId", channelId);
		params.addBodyParam("columnId", coloumnId);
		params.addBodyParam("albumId", albumId);
		String URL = AppHostInfo.getHostMainStandard() + "/mall/audioModule/albuminfo";
		sendGet(URL, params, callBack);
	}

	/**
	 * Sends a GET for share data. The audio id goes under "id" and the album id under "albumId".
	 */
	public void getShareInfo(String channelId, String coloumnId, String albumId, String audioId,
							 HttpCallBack callBack) {
		HttpRequestParams params = new HttpRequestParams();
		params.addBodyParam("channelId", channelId);
		params.addBodyParam("columnId", coloumnId);
		params.addBodyParam("albumId", albumId);
		params.addBodyParam("id", audioId);
		String URL = AppHostInfo.getHostMainStandard() + "/mall/audioModule/sharemsg";
		sendGet(URL, params, callBack);
	}

}
