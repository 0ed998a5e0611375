package com.evrirex.parentsmeeting.modules.contentcenter.teacher.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The good-teacher page's pager: one GoodTeacherPagerView per subject.
 */
public class GoodTeacherViewPager extends ViewPager {

    public GoodTeacherViewPager(Context context) {
        super(context);
    }

    public GoodTeacherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
