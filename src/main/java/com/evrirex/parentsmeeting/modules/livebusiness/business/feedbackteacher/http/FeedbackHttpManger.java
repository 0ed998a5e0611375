/*
 * Builds form-body POST requests for a course evaluation: fetching it, checking it against a
 * caller-given address, and submitting stars with picked words. Each method copies its arguments
 * into HttpRequestParams and passes them, with the caller's callback, to the injected
 * LiveHttpAction through sendPostDefault. That sender is the only state the methods share.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.feedbackteacher.http;

import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class FeedbackHttpManger {
	/** Not in the tree: the path is made from the name, on the live host as LiveHttpConfig's others. */
	static final String URL_LIVE_COURSE_SUBMITEVALUATE = AppConfig.HTTP_HOST + "/LiveCourse/submitEvaluate";
	/**
	 * Set only by the constructor; every method checks it for null before sending.
	 */
	LiveHttpAction mHttpManager;

	public FeedbackHttpManger(LiveHttpAction mHttpManager) {
		this.mHttpManager = mHttpManager;
	}

	public void getFeedBack(String liveId, String courseId, String isPlayBack, HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		httpRequestParams.addBodyParam("liveId", liveId);
		httpRequestParams.addBodyParam("courseId", courseId);
		httpRequestParams.addBodyParam("isPlayBack", isPlayBack);
		// With no sender, the request is dropped and httpCallBack is not invoked, so the caller
		// gets no reply.
		if (mHttpManager != null) {
			mHttpManager.sendPostDefault(LiveHttpConfig.URL_LIVE_COURSE_GETEVALUATE, httpRequestParams, httpCallBack);
		}
	}

	/**
	 * Unlike the other two methods, the URL comes from the caller and the body keys are
	 * snake_case, with no liveId or playback flag.
	 */
	public void checkFeedBack(String url, String planId, String courseId, HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		httpRequestParams.addBodyParam("plan_id", planId);
		httpRequestParams.addBodyParam("course_id", courseId);
		if (mHttpManager != null) {
			mHttpManager.sendPostDefault(url, httpRequestParams, httpCallBack);
		}
	}

	/** Sends the native evaluation: the stars (1 to 5) and the picked words, comma-joined. */
	public void submitFeedBack(String liveId, String courseId, String isPlayBack, int stars, String words,
							   HttpCallBack httpCallBack) {
		HttpRequestParams httpRequestParams = new HttpRequestParams();
		httpRequestParams.addBodyParam("liveId", liveId);
		httpRequestParams.addBodyParam("courseId", courseId);
		httpRequestParams.addBodyParam("isPlayBack", isPlayBack);
		// The stars count is sent as text, e.g. 4 becomes "4"; its range is not checked here.
		httpRequestParams.addBodyParam("stars", String.valueOf(stars));
		// The comma-joined words go under the key "options".
		httpRequestParams.addBodyParam("options", words);
		if (mHttpManager != null) {
			mHttpManager.sendPostDefault(URL_LIVE_COURSE_SUBMITEVALUATE, httpRequestParams, httpCallBack);
		}
	}
}
