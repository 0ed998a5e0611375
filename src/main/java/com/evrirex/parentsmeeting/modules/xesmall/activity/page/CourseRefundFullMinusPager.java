/*
 * Supplies only the layout pager_course_refund_xieyi to CourseBlurPager; the view hook and
 * initData are both empty, so the pager binds no views and loads no data of its own.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;

public class CourseRefundFullMinusPager extends CourseBlurPager {
    public CourseRefundFullMinusPager(Context context) {
        super(context);
    }

    @Override
    protected void initViewImpl(View root) {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pager_course_refund_xieyi;
    }
}
