/*
 * Shows a course description, given as an HTML string, in a WebView. initView inflates the layout
 * and calls initData at once, and the parent adapter calls initData again each time it
 * instantiates the page.
 */
package com.evrirex.parentsmeeting.modules.freecourse.activity.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.freecourse.R;

/**
 * 课程介绍
 */
@SuppressLint("NewApi")
public class FreeVideoCourseDetailPager  extends BasePager<String>{
	
	private WebView mCourseDeatil;

	public FreeVideoCourseDetailPager(Context context, String entity, boolean isFree) {
		super(context, entity, isFree);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View initView() {
		mView = View.inflate(mContext, R.layout.page_freecourse_course_detail, null);
		mCourseDeatil = (WebView) mView.findViewById(R.id.wv_freecourse_course_detail);
		initData();
		return mView;
	}

	@Override
	public void initData() {
		// A null or empty description leaves the WebView blank.
		if (!TextUtils.isEmpty(mEntity)) {
			WebSettings webSettings = mCourseDeatil.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);
            }
            //数值为缩放的百分比
            mCourseDeatil.setInitialScale(100);
            // The HTML is loaded as UTF-8 text/html with an empty base URL and an empty history
            // URL.
            mCourseDeatil.loadDataWithBaseURL("", mEntity, "text/html", "UTF-8", "");
		}
	}
}
