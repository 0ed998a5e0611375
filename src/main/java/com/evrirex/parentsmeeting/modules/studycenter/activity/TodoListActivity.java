package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.push.XesPushManager;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.ToDoListPager;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UndoneEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办详情
 */
public class TodoListActivity extends XesBaseActivity implements ToDoListPager.LoadDataSuccessListener {

    private ViewPager mViewPager;
    private PagerSlidingTabStrip mPsTab;
    /**
     * Pages shared by the adapter and the tab listener; index i here must line up with title i in
     * the adapter's lstSubject, since the adapter's count comes from this list but its titles come
     * from the other.
     */
    private List<BasePager> mLstPager = new ArrayList<>();
    private MyPagerAdapter mPageAdapter;
    private CourseInfoBll mCourseInfoBll;
    /**
     * Values 1 to 4 pick both the title and the tracking string; any other value, including the
     * default 0, leaves the title empty and records no page tracking.
     */
    private int mType;
    /**
     * Starts empty so the title bar still gets a non-null string when the type is outside 1 to 4.
     */
    private String mTitle = "";
    private UndoneEntity mUndoneTaskEntity;
    private String planId;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);
        EventBusUtil.register(this);
        // Registered under the key "4" and this class's simple name; onDestroy unregisters the
        // same pair, so the two calls must change together.
        XesPushManager.getInstance(mContext).registerPushFilter("4", TodoListActivity.class.getSimpleName());
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 1) {
            mTitle = "预习";
        } else if (mType == 2) {
            mTitle = "直播";
        } else if (mType == 3) {
            mTitle = "课堂巩固";
        } else if (mType == 4) {
            mTitle = "复习";
        }
        // openTodoListActivity puts only "title" and "type", so planId and from are null when the
        // screen is opened through it.
        planId = getIntent().getStringExtra("planId");
        from = getIntent().getStringExtra("from");
        // initView must run before initData, because initData hands the adapter to mViewPager and
        // wires mPsTab, both found in initView; mTitle must also already be set, since initView
        // builds the title bar from it.
        initView();
        initListener();
        initData();
    }

    /**
     * @description 页面可见时埋点
     */
    @Override
    protected void onResume() {
        // Starts the page timer with a per-type string; onPause ends it with the same string, so
        // the two ladders must stay in step.
        super.onResume();
        if (mType == 1) {
            XrsBury.pageStartBury(getString(R.string.study_pv_035));
        } else if (mType == 2) {
            XrsBury.pageStartBury(getString(R.string.study_pv_036));
        } else if (mType == 3) {
            XrsBury.pageStartBury(getString(R.string.study_pv_037));
        } else if (mType == 4) {
            XrsBury.pageStartBury(getString(R.string.study_pv_038));
        }
    }

    /**
     * @description 页面不可见时埋点
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mType == 1) {
            XrsBury.pageEndBury(getString(R.string.study_pv_035));
        } else if (mType == 2) {
            XrsBury.pageEndBury(getString(R.string.study_pv_036));
        } else if (mType == 3) {
            XrsBury.pageEndBury(getString(R.string.study_pv_037));
        } else if (mType == 4) {
            XrsBury.pageEndBury(getString(R.string.study_pv_038));
        }
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_detail_course_pager);
        mPsTab = (PagerSlidingTabStrip) findViewById(R.id.pts_detail_list_indicator);
        mPsTab.setIndicatorTextSize(14);
        mPsTab.setTextSize(14);
        // mTitleBar is an inherited field; onLoadDataSuccess later resets its text to the same
        // mTitle.
        mTitleBar = new AppTitleBar(TodoListActivity.this, mTitle);
    }

    private void initData() {
        mCourseInfoBll = new CourseInfoBll(mContext);
        // Clearing first keeps pages from piling up if initData runs again.
        mLstPager.clear();
        ArrayList<String> lstSubject = getTitles();
        for (int a = 0; a < lstSubject.size(); a++) {
            // Every page gets the same planId, type and shared CourseInfoBll, so the pages differ
            // only by position.
            ToDoListPager toDoListPager = new ToDoListPager(TodoListActivity.this, planId, mType, mCourseInfoBll);
            toDoListPager.setLoadDataSuccessListener(TodoListActivity.this);
            mLstPager.add(toDoListPager);
        }
        mPageAdapter = new MyPagerAdapter(lstSubject);
        mViewPager.setAdapter(mPageAdapter);
        // Runs after setAdapter because the tab strip reads its tabs from the pager's adapter.
        setPagerSlidingTabStrip();
    }

    private void initListener() {

    }

    public static void openTodoListActivity(Context context, String title, int type) {
        Intent intent = new Intent(context, TodoListActivity.class);
        // onCreate never reads this extra; the visible title comes only from type.
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Uses each pager's root view as the page object, so isViewFromObject can compare by identity.
     */
    class MyPagerAdapter extends PagerAdapter {
        private int mChildCount = 0;

        List<String> lstSubject;

        public MyPagerAdapter(List<String> lstSubject) {
            this.lstSubject = lstSubject;
        }

        public void setList(List<String> lstSubject) {
            this.lstSubject = lstSubject;
        }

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
            // Records how many pages exist so that getItemPosition reports POSITION_NONE once per
            // page, making the ViewPager drop and rebuild them. With one page, the first query
            // returns NONE and the counter falls to 0, and later queries use the default answer.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        //创建一个page
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Instantiating a page starts its data load; onPageSelected calls initData too, so a
            // page's initData can run more than once.
            mLstPager.get(position).initData();
            container.addView(mLstPager.get(position).getRootView());
            return mLstPager.get(position).getRootView();
        }

        //销毁一个page
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; the pager object stays in mLstPager and is reused when
            // the page is instantiated again.
            container.removeView((View) object);
        }
    }

    private void setPagerSlidingTabStrip() {
        mPsTab.setViewPager(mViewPager);
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mLstPager.get(position).initData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
        mViewPager.setCurrentItem(0);
    }

    /**
     * One title means one page.
     */
    private ArrayList<String> getTitles() {
        ArrayList<String> lstSubject = new ArrayList<>();
        lstSubject.add("主要课程");
        return lstSubject;
    }

    @Override
    public void onLoadDataSuccess(UndoneEntity undoneTaskEntity) {
        // A null result is ignored, so the title and the stored entity stay as they were.
        if (undoneTaskEntity == null) {
            return;
        }
        mTitleBar.setTitle(mTitle);
        mUndoneTaskEntity = undoneTaskEntity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCourseChapterInfoRefreshEvent(AppEvent.OnCourseChapterInfoRefreshEvent event) {
        if (mType == 4) {
            for (
                    BasePager basePager : mLstPager) {
                if (basePager instanceof ToDoListPager) {
                    ((ToDoListPager) basePager).loadData(false);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        XesPushManager.getInstance(mContext).unRegisterPushFilter("4", TodoListActivity.class.getSimpleName());
    }

}
