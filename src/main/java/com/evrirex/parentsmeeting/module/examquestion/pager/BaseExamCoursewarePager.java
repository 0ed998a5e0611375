/*
 * Base pager for exam questions shown in a Tencent X5 WebView, adding web-page plumbing to the
 * question pager. Subclasses assign wvSubjectWeb, call addJavascriptInterface to configure it, and
 * attach MyWebViewClient and MyWebChromeClient. The two inner clients pass page start, finish,
 * error, URL override, progress and title events to the outer protected hooks, which are empty by
 * default so a subclass overrides only what it needs. failingUrl is the shared state: cleared at
 * each page start and set when a load error arrives.
 */
package com.evrirex.parentsmeeting.module.examquestion.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.logerhelper.LogerTag;
import com.evrirex.common.logerhelper.UmsAgentUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.examquestion.widget.ExamErrorWebViewClient;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestInfo;
import com.evrirex.parentsmeeting.share.business.practice.entity.TestRecord;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.List;

public class BaseExamCoursewarePager extends BaseExamQuestionPager {

	/**
	 * URL of the latest load error, or null while the current page has reported none; written only
	 * by MyWebViewClient.
	 */
	protected String failingUrl = null;
	/**
	 * Must be assigned before addJavascriptInterface runs or a console message arrives, since both
	 * dereference it.
	 */
	protected WebView wvSubjectWeb;

	public BaseExamCoursewarePager(Context context, List<TestInfo> questionList, boolean isShowAnswer,
								   TestRecord answerEntity) {
		super(context, questionList, isShowAnswer, answerEntity);
	}

	public BaseExamCoursewarePager(Context context, List<TestInfo> questionList) {
		super(context, questionList);
	}

	@Override
	public void initData() {
	}

	@Override
	public View initView() {
		return null;
	}

	@JavascriptInterface
	protected void addJavascriptInterface() {
		// Turns on scripts and DOM storage, fits pages to width with overview mode and hides zoom
		// controls; throws if wvSubjectWeb is still null.
		WebSettings settings = wvSubjectWeb.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		// Lets page media play without a user tap, on Android 4.2 and later only.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			settings.setMediaPlaybackRequiresUserGesture(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 0: 允许混合内容
			settings.setMixedContentMode(0);
		}
	}

	/**
	 * Logs each event, keeps failingUrl current and forwards to the matching outer hook, so
	 * subclasses can override those hooks instead of the client.
	 */
	public class MyWebViewClient extends ExamErrorWebViewClient {
		public MyWebViewClient() {
			super(BaseExamCoursewarePager.this.TAG);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			BaseExamCoursewarePager.this.onPageFinished(view, url);
			logger.i("onPageFinished");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			logger.i("onPageStarted");
			// Cleared before the hook runs, so an onPageStarted override sees null until this new
			// load reports an error.
			BaseExamCoursewarePager.this.failingUrl = null;
			super.onPageStarted(view, url, favicon);
			BaseExamCoursewarePager.this.onPageStarted(view, url, favicon);

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			logger.i("onReceivedError");
			// The debug event joins TAG, URL, code and description, e.g.
			// "Pager,failingUrl=u&&,-2&&,timeout".
			UmsAgentManager.umsAgentDebug(BaseExamCoursewarePager.this.mContext, LogerTag.DEBUG_WEBVIEW_ERROR,
					BaseExamCoursewarePager.this.TAG + ",failingUrl=" + failingUrl + "&&," + errorCode + "&&," + description);
			// Stored before the hook is called, so an onReceivedError override can already read
			// the field.
			BaseExamCoursewarePager.this.failingUrl = failingUrl;
			BaseExamCoursewarePager.this.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// With the default hook returning false, the WebView loads the URL itself.
			return BaseExamCoursewarePager.this.shouldOverrideUrlLoading(view, url);
		}


		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}

	public class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			BaseExamCoursewarePager.this.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// Returning true below tells the WebView the app handles the confirm, so the page
			// script waits until a button calls confirm or cancel on result.
			VerifyCancelAlertDialog alertDialog = new VerifyCancelAlertDialog(mContext,
					(BaseApplication) BaseApplication.getContext(), false, 1);
			alertDialog.setVerifyBtnListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					result.confirm();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			alertDialog.setCancelBtnListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					result.cancel();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
			alertDialog.setCancelShowText("取消").setVerifyShowText("确定").initInfo(message, 200).showDialog();
			return true;
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			ConsoleMessage.MessageLevel level = consoleMessage.messageLevel();
			// Errors and warnings are flagged as error level; all other levels are reported
			// unflagged.
			boolean isErrorLevel = level == ConsoleMessage.MessageLevel.ERROR || level == ConsoleMessage.MessageLevel.WARNING;
			UmsAgentUtil.webConsoleMessage(mContext, TAG, wvSubjectWeb.getUrl(), consoleMessage, isErrorLevel);
			return super.onConsoleMessage(consoleMessage);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			BaseExamCoursewarePager.this.onReceivedTitle(view, title);
		}
	}

	@Override
	public void showAnswer() {

	}

	/**
	 * Return true from an override for URLs the pager handles itself instead of loading them.
	 */
	protected boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	/**
	 * Called by MyWebViewClient; onPageStarted and onReceivedError run after failingUrl has been
	 * updated.
	 */
	protected void onPageFinished(WebView view, String url) {

	}

	protected void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

	}

	protected void onProgressChanged(WebView view, int newProgress) {

	}

	public void onReceivedTitle(WebView view, String title) {

	}
}
