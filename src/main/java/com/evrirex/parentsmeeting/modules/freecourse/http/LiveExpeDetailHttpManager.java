/*
 * Sends the experience-course booking request through BaseHttpBusiness.sendPost, with the reply
 * going to the given callback.
 */
package com.evrirex.parentsmeeting.modules.freecourse.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.freecourse.config.FreeCourseConfig;

public class LiveExpeDetailHttpManager extends BaseHttpBusiness {

	public LiveExpeDetailHttpManager(Context context) {
		super(context);
	}

	/**
	 * 体验课预约接口
	 */
	public void publicLiveCourseReserve(String id, String planId, String curGrade, HttpCallBack httpCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		// Both values are added as given; no check is made here before they are added.
		requestParams.addBodyParam("curGrade", curGrade);
		requestParams.addBodyParam("planId", planId);

		sendPost(FreeCourseConfig.URL_LIVE_EXPE_RESERVE, requestParams, httpCallBack);
	}

}
