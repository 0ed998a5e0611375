/*
 * A blur pager that gives the CourseBlurPager base its layout resource and adds no view setup or
 * data loading of its own.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class CourseDetailBlurWebViewPager extends CourseBlurPager {
    public CourseDetailBlurWebViewPager(Activity context, String url) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_detail_blur_webview;
    }

    @Override
    protected void initViewImpl(View view) {

    }

    @Override
    public void initData() {

    }
}
