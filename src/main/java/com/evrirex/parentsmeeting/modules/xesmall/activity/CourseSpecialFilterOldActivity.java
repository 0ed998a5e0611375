/*
 * Shows special courses for one grade as one ViewPager page per subject, with a sliding tab strip
 * for switching between them. Subjects, grade and starting index come from the intent.
 * setCourseSubjectPager builds a CourseSpecialFilterOldPager for each subject in the same order,
 * so page i and mLstSubject.get(i) describe the same subject. Selecting a tab loads that page's
 * data and logs an event with the subject's class id, and the strip then opens on the requested
 * position.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesActivity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.adapter.CourseAllCategoryPagerAdapter;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSpecialFilterOldPager;
import com.evrirex.parentsmeeting.modules.xesmall.business.FunnelMallLoger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseSpecialFilterOldActivity extends XesActivity {
    List<BasePager> mLstPager = new ArrayList<>();
    ViewPager vpCourse;
    CourseAllCategoryPagerAdapter pagerAdapter;
    /**
     * Page to open first; defaults to 0 when the intent carries no position.
     */
    int mPosition = 0;
    PagerSlidingTabStrip mPsTab;
    List<MallSubjectEntity> mLstSubject;
    String gradeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_special_old_filter);
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
        FunnelMallLoger.getInstance().funnelShowLog(FunnelMallLoger.FUNNEL_FILTER);
    }

    private void initView() {
        vpCourse = findViewById(R.id.vp_course_special_filter_content);
        mPsTab = findViewById(R.id.pstab_course_special_filter_subject_title);
    }

    private void initData() {
        mTitleBar = new AppTitleBar(CourseSpecialFilterOldActivity.this, "专题课");
        Intent intent = getIntent();
        gradeId = intent.getStringExtra("gradeId");
        mPosition = intent.getIntExtra("position", 0);

        // Falls back to an empty list when none is passed, since setCourseSubjectPager calls
        // size() on it.
        mLstSubject = getIntent().getParcelableArrayListExtra("lstSubject");
        if (mLstSubject == null) {
            mLstSubject = new ArrayList<>();
        }
        setCourseSubjectPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the page at index 0 gets true as its last constructor argument, and all others get
     * false. An empty subject list gives an adapter with no pages.
     */
    private void setCourseSubjectPager() {
        mLstPager.clear();
        for (int i = 0; i < mLstSubject.size(); i++) {
            CourseSpecialFilterOldPager courseAllCategoryPager;
            if (i == 0) {
                courseAllCategoryPager = new CourseSpecialFilterOldPager(mContext, gradeId, mLstSubject.get(i), true);
            } else {
                courseAllCategoryPager = new CourseSpecialFilterOldPager(mContext, gradeId, mLstSubject.get(i), false);
            }
            mLstPager.add(courseAllCategoryPager);
        }

        pagerAdapter = new CourseAllCategoryPagerAdapter(mLstPager, mLstSubject);
        vpCourse.setAdapter(pagerAdapter);
        setPagerSlidingTabStrip();
    }

    /**
     * Styles the strip, binds it to vpCourse once the adapter is set, and attaches the page
     * listener before jumping to mPosition.
     */
    private void setPagerSlidingTabStrip() {
        mPsTab.setIndicatorColor(mContext.getResources().getColor(R.color.COLOR_F13232));
        mPsTab.setTabTextAugmenter(SizeUtils.Sp2Px(mContext, 14));
        //设置viewPagr
        mPsTab.setViewPager(vpCourse);
        //设置标签的字体大小
        mPsTab.setTextSize(14);
        //设置标签字体的颜色
        mPsTab.updateTabChange(0);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                ((CourseSpecialFilterOldPager) mLstPager.get(i)).initPageData();
                UmsAgentManager.umsAgentCustomerBusiness(mContext, CourseSpecialFilterOldActivity.this.getResources().getString(R.string.xesmall_1006002),mLstSubject.get(i).getClassId());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs last, after the adapter, the strip binding and the page listener are in place.
        vpCourse.setCurrentItem(mPosition);
    }

    public static void openCourseSpecialFilterActivity(Context context) {
        Intent intent = new Intent(context, CourseSpecialFilterOldActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries the grade, the starting tab index and the subjects; without subjects the screen has
     * no pages.
     */
    public static void openCourseSpecialFilterActivity(Context context, String gradeId, int position, ArrayList<MallSubjectEntity> lstSubject) {
        Intent intent = new Intent(context, CourseSpecialFilterOldActivity.class);
        intent.putParcelableArrayListExtra("lstSubject", lstSubject);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the funnel return event is logged on resume; the pages get no lifecycle calls here.
        FunnelMallLoger.getInstance().funnelBackShowLog(FunnelMallLoger.FUNNEL_FILTER);
    }

    AbstractBusinessDataCallBack filterCallBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objArray) {

        }
    };

    private void initListener() {


    }
}
