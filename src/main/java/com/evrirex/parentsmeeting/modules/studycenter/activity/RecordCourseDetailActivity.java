/*
 * Shows a recorded-course detail screen for the course named by the launch intent's extras.
 * onCreate reads the extras, builds the title bar and a drop-down popup menu, then fills a
 * ViewPager with one RecordCourseDetailPager per title from getTitles and binds the tab strip to
 * it. Each pager hands its loaded VideoCourseEntity back through onLoadDataSuccess. That callback
 * stores the entity, renames the title bar and decides whether the "record" menu row shows. Both
 * popup rows do nothing until an entity has arrived. openRecordCourseDetailActivity writes the
 * same four extra keys that onCreate reads.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.logerhelper.XesMobAgent;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.RecordCourseDetailPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 录播课详情界面
 */
public class RecordCourseDetailActivity extends XesBaseActivity implements RecordCourseDetailPager.LoadDataSuccessListener {

    /**
     * PageViewPager
     */
    private ViewPager mViewPager;

    /**
     * 科目各类信息适配器
     */
    private MyPagerAdapter mPageAdapter;
    /**
     * 存放全部Pager
     */
    private List<BasePager> mLstPager = new ArrayList<>();
    /**
     * pslIndicator
     */
    private PagerSlidingTabStrip mPsTab;

    /**
     * Ids from the launch intent, passed unchanged to every pager; mCourseID is also handed to the
     * download screen.
     */
    private String mStuCouID;
    private String mCourseID;
    private String mCourseName;
    /**
     * Built once in initView and toggled by taps on mMenuGroup; the menu rows dismiss it after
     * acting.
     */
    private PopupWindow popupWindow;
    private android.view.View popupWindowLayout;
    /**
     * Rows inside the popup; llRecordCourse visibility is first set from courseType and later
     * overridden by onLoadDataSuccess.
     */
    private LinearLayout llRecordCourse, llDownLoadCourse;
    private CourseInfoBll mCourseInfoBll;
    private RelativeLayout mMenuGroup;
    /**
     * Set only by onLoadDataSuccess; both popup row listeners return early while it is null.
     */
    private VideoCourseEntity mVideoCourseEntity;

    /**
     * 课程类型
     */
    private int courseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sc_science_course_activity);
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mCourseName = getIntent().getStringExtra("courseName");
        mStuCouID = getIntent().getStringExtra("stuCouId");
        mCourseID = getIntent().getStringExtra("courseId");
        // Defaults to 0 when the extra is absent; a value of 1 hides the record row in
        // popupWindowLayout.
        courseType = getIntent().getIntExtra("courseType", 0);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mViewPager = findViewById(R.id.vp_detail_course_pager);
        mPsTab = findViewById(R.id.pts_detail_list_indicator);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextSize(14);
        // The title set here is replaced by the loaded course name in onLoadDataSuccess.
        mTitleBar = new AppTitleBar(this, mCourseName);
        mMenuGroup = (RelativeLayout) findViewById(R.id.rl_activity_detail_menu_group);
        final ImageView menuView = (ImageView) findViewById(R.id.iv_activity_detail_menu);
        popupWindowLayout = popupWindowLayout();
        // The popup is 124dp wide and as tall as its content.
        popupWindow = new PopupWindow(popupWindowLayout, XesDensityUtils.dp2px(124), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background for outside touches to dismiss it, so an empty drawable
        // is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        mMenuGroup.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (popupWindow == null) {
                    return;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // The x offset of -100dp shifts the menu left of the anchor; the y offset
                    // -(-5dp) becomes +5dp, placing it 5dp below the anchor.
                    popupWindow.showAsDropDown(menuView, -XesDensityUtils.dp2px(100), -(XesDensityUtils.dp2px(-5)));
                }
            }
        });
    }

    /**
     * Rebuilds the pager list from scratch, one pager per title, all sharing this activity as
     * listener and the same CourseInfoBll. notifyDataSetChanged runs before setAdapter so
     * mChildCount equals the pager count.
     */
    public void initData() {
        mCourseInfoBll = new CourseInfoBll(mContext);
        mLstPager.clear();
        ArrayList<String> titles = getTitles();
        for (int i = 0; i < titles.size(); i++) {
            // Every pager gets identical ids; they differ only by position in the list.
            RecordCourseDetailPager pager = new RecordCourseDetailPager(RecordCourseDetailActivity.this, mStuCouID, mCourseID, courseType, mCourseInfoBll);
            pager.setLoadDataSuccessListener(this);
            mLstPager.add(pager);
        }
        mPageAdapter = new MyPagerAdapter(titles);
        mPageAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mPageAdapter);
        setPagerSlidingTabStrip();
    }

    private android.view.View popupWindowLayout() {
        android.view.View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_record_coursedetail_menu, null);
        llRecordCourse = (LinearLayout) view.findViewById(R.id.ll_record_course_detail_menu_record_root);
        llDownLoadCourse = (LinearLayout) view.findViewById(R.id.ll_record_course_detail_menu_download_root);
        // Only the initial state; onLoadDataSuccess later shows or hides this row from the loaded
        // entity, whatever courseType is.
        if (courseType == 1) {
            llRecordCourse.setVisibility(android.view.View.GONE);
        } else {
            llRecordCourse.setVisibility(android.view.View.VISIBLE);
        }
        llRecordCourse.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (mVideoCourseEntity == null) {
                    return;
                }
                // Opens another instance of this screen with course type 1, using the entity's
                // name, student-course id and course id.
                openRecordCourseDetailActivity(RecordCourseDetailActivity.this, mVideoCourseEntity.getvCourseName(), mVideoCourseEntity.getvStuCourseID(), mVideoCourseEntity.getvCourseID(), 1);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        llDownLoadCourse.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (mVideoCourseEntity == null) {
                    return;
                }
                // Records an analytics event before leaving for the download screen.
                XesMobAgent.userMarkVideoDestory("mark_video_download");
                // Mixes this screen's mCourseID with the entity's student-course id and teacher
                // data.
                OtherModuleEnter.openDownLoadCourseActivityRecord((Activity) mContext, mVideoCourseEntity.getvCourseName(), mCourseID, courseType, mVideoCourseEntity.getvStuCourseID(), mVideoCourseEntity.getvCourseTeacherData());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        return view;
    }

    public void initListener() {

    }

    /**
     * 设置tab
     */
    private void setPagerSlidingTabStrip() {
        mPsTab.setViewPager(mViewPager);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reloads the page each time it is selected; instantiateItem also calls initData
                // when the page view is created.
                mLstPager.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

        });
        // When the pager is already at item 0 this may not fire onPageSelected, so the first load
        // comes from instantiateItem.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Titles come from lstSubject but the count comes from the outer mLstPager, so both lists must
     * have the same length or getPageTitle goes out of range.
     */
    class MyPagerAdapter extends PagerAdapter {

        List<String> lstSubject;
        /**
         * Number of upcoming getItemPosition calls that still answer POSITION_NONE.
         */
        private int mChildCount = 0;

        public MyPagerAdapter(List<String> lstSubject) {
            this.lstSubject = lstSubject;
        }

        public void setList(List<String> lstSubject1) {
            this.lstSubject = lstSubject1;
        }

        /**
         * 返回标签标题
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return lstSubject.get(position);
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms the countdown with the current page count before the base notification asks
            // ViewPager to re-query item positions.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager destroy and recreate that page. For example,
            // with one pager mChildCount is 1: the first call returns NONE and drops it to 0, and
            // later calls fall through to the base answer.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Loads the page's data whenever its view is created, not just on selection.
            mLstPager.get(position).initData();
            container.addView(mLstPager.get(position).getRootView());
            // The pager's root view is the key object; isViewFromObject matches it by identity and
            // destroyItem removes it.
            return mLstPager.get(position).getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * 获取Title
     */
    private ArrayList<String> getTitles() {
        ArrayList<String> lstTitle = new ArrayList<String>();
        // A single title yields a single pager, which refreshData assumes sits at index 0.
        lstTitle.add("主要课程");
        return lstTitle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadDataSuccess(VideoCourseEntity videoCourseEntity) {
        // A null result is ignored and keeps any entity loaded earlier.
        if (videoCourseEntity == null) {
            return;
        }
        mVideoCourseEntity = videoCourseEntity;
        mTitleBar.setTitle(videoCourseEntity.getvCourseName());
        // Replaces the courseType-based visibility chosen when the popup was built.
        if (mVideoCourseEntity.isHaveGiveChapter()) {
            llRecordCourse.setVisibility(android.view.View.VISIBLE);
        } else {
            llRecordCourse.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * 刷新列表
     */
    public void refreshData() {
        // Only the first pager is refreshed; initData fills the list solely with
        // RecordCourseDetailPager, so the cast holds.
        if (!mLstPager.isEmpty()) {
            ((RecordCourseDetailPager) mLstPager.get(0)).refreshData();
        }
    }

    /**
     * Extra keys must match those read in onCreate; an absent courseType is read there as 0.
     */
    public static void openRecordCourseDetailActivity(Context context, String title, String stuCouId, String courseId, int courseType) {
        Intent intentRecordCourseDetail = new Intent(context, RecordCourseDetailActivity.class);
        intentRecordCourseDetail.putExtra("courseName", title);
        intentRecordCourseDetail.putExtra("stuCouId", stuCouId);
        intentRecordCourseDetail.putExtra("courseId", courseId);
        intentRecordCourseDetail.putExtra("courseType", courseType);
        context.startActivity(intentRecordCourseDetail);
    }
}
