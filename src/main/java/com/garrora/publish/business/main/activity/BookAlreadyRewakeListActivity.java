/*
 * Shows a two-tab screen whose tabs drive a pager of fragments from MyRewakeTabViewPagerAdapter,
 * plus a close button that finishes the activity. onViewCreate wires the pager, links the tab
 * strip to it, gives each tab a custom label view from getTabView, and only then registers this
 * activity as the tab listener. From then on, each selection runs changeTag to bold the chosen
 * label and switch the pager page, and it records a tab-click event named after the chosen tab.
 * onResume records a page view each time the screen returns to the foreground.
 */
package com.garrora.publish.business.main.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.adapter.BookAlreadyRewakeAdapter;
import com.garrora.publish.business.main.adapter.MyRewakeTabViewPagerAdapter;
import com.garrora.publish.business.main.bean.BookAlreadyRewakeCourseResultBean;
import com.garrora.publish.business.main.bean.BookMyActiveInterestListBean;
import com.garrora.publish.business.main.bean.RewakeCourseBean;
import com.garrora.publish.business.main.contact.BookAlreadyRewakeContract;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.IScrollViewPager;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.LinkedList;
import java.util.List;

public class BookAlreadyRewakeListActivity extends BaseActivity<BookAlreadyRewakeListActivityPresenter> implements BookAlreadyRewakeContract.View, View.OnClickListener, TabLayout.BaseOnTabSelectedListener {



    private final String TAG = this.getClass().getSimpleName();

    private MultipleStatusView statusView;
    private BookAlreadyRewakeAdapter adapter;
    private  View     titleLayoutView;
    /* 关闭按钮 */
    private ImageView already_rewake_close_iv;
    private SmartRefreshLayout alreadyRewakeListRefreshLayout;
    private ClassicsFooter alreadyRewakeListFooterLottieView;
    private List<RewakeCourseBean> rewakeCourseBeanList = new LinkedList<>();
    private int currentPage = 1;
    private final int LIMIT = 10;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.already_rewake_close_iv) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_already_rewake_list;
    }

    @Override
    protected BookAlreadyRewakeListActivityPresenter getPresenter() {
        return new BookAlreadyRewakeListActivityPresenter(this);
    }


    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        already_rewake_close_iv = findViewById(R.id.already_rewake_close_iv);
        already_rewake_close_iv.setOnClickListener(this);
        mRewakeTabLayout =   findViewById(R.id.bk_rewake_tab_layout);
         mRewakeViewPager =      findViewById(R.id.bk_rewake_view_pager);
        // 1: BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        mAdapter = new MyRewakeTabViewPagerAdapter(getSupportFragmentManager(), 1);
        mRewakeViewPager.setAdapter(mAdapter);
        // In the code shown, pages change only through tab selection in changeTag.
        mRewakeViewPager.setScroll(false);
        // With two pages, a limit of 2 keeps both fragments alive instead of rebuilding one on
        // each tab switch.
        mRewakeViewPager.setOffscreenPageLimit(2); //预加载

        // setupWithViewPager creates one tab per adapter page, so the custom views can only be
        // attached after this call.
        mRewakeTabLayout.setupWithViewPager(mRewakeViewPager);
        // The loop runs over the title array, not the tab count. getTabAt returns null for an
        // index with no tab, and the check skips it. A null from getTabView leaves that tab with
        // no custom view, and changeTag then does nothing for it.
        for (int i = 0; i < mTileName.length; i++) {
            TabLayout.Tab tabAt = mRewakeTabLayout.getTabAt(i);
            if (null != tabAt) {
                tabAt.setCustomView(BookAlreadyRewakeListActivity.this.getTabView(BookAlreadyRewakeListActivity.this.mContext, i));
            }
        }

        // This is registered after the custom views exist so changeTag can find their labels. The
        // tab already selected at this point gets no onTabSelected call, which is why getTabView
        // bolds position 0 itself.
        mRewakeTabLayout.addOnTabSelectedListener(this);


    }

    @Override
    public void serverAlreadyRewakeCourseDataSuccess(BookAlreadyRewakeCourseResultBean bookAlreadyRewakeCourseResultBean) {

    }

    @Override
    public void serverMyActiveInterestListDataSuccess(BookMyActiveInterestListBean bookMyActiveInterestListBean) {

    }

    @Override
    public void serverAlreadyRewakeCourseFailure() {

    }

    @Override
    public void serverMyActiveInterestListFailure() {

    }

    @Override
    public void serverHttpFailure(String errorMessage, String errorCode) {

    }

    @Override
    public void showLoadingView() {

    }


    /**
     * 修改tab 字体 样式，解析失败时返回 null
     */
    public View getTabView(Context context, int position) {
        // Inflates the tab label layout with no parent, since TabLayout attaches it later, and
        // fills it with the title at position. A position outside mTileName throws
        // ArrayIndexOutOfBoundsException, which the catch turns into a null return.
        View view = null;
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.my_view_my_tab_rewake, null);
            TextView tv = view.findViewById(R.id.main_ac_tb_tv);
            tv.setText(mTileName[position]);
            // Position 0 is the tab selected at start, so it begins bold to match what changeTag
            // does for a selected tab.
            if (position == 0) {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // Every label gets the same color whether selected or not; in this file, selection is
            // shown only by typeface.
            tv.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));

            if (position == 0) {
                tv.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
            }
        } catch (Exception e) {
            e.printStackTrace();
            BookLogger.e(TAG, "lottie动画解析异常 " + e.getMessage());
            view = null;
        }
        return view;
    }


    RecyclerView recyclerView;
    //tab导航栏(含切换tab效果)
    private TabLayout mRewakeTabLayout;
    private MyRewakeTabViewPagerAdapter mAdapter;
    /**
     * viewpager
     */
    private IScrollViewPager mRewakeViewPager;
    /**
     * tab 标题
     */
    private final String[] mTileName = new String[]{"已激活图书", "已激活权益"};
    private int currentPosition = 0;

    /**
     * Apart from changeTag, this only records the click and remembers the position. Any position
     * other than 0 or 1 is tracked and stored as the first tab.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        changeTag(tab, true);
        if (tab.getPosition() == 0) {


            MainTrack.clickBookAlreadyReWakeListActivityTabTrack("已激活图书");
            currentPosition = 0;
        } else if (tab.getPosition() == 1) {
            MainTrack.clickBookAlreadyReWakeListActivityTabTrack("已激活权益");
              currentPosition = 1;
        } else {
            MainTrack.clickBookAlreadyReWakeListActivityTabTrack("已激活图书");

            currentPosition = 0;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Puts the normal typeface back on the tab that lost selection; the page switch happens
        // only in the selected branch of changeTag.
        changeTag(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Returns early for a null tab or one without a custom view, so a tab whose label failed to
     * inflate is neither restyled nor used to switch pages here.
     */
    private void changeTag(TabLayout.Tab tab, boolean isSelect) {
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView tabSelect = tabView.findViewById(R.id.main_ac_tb_tv);
            if (isSelect) {
                tabSelect.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
                tabSelect.setTypeface(Typeface.DEFAULT_BOLD);
                // Only the selection branch moves the pager. With smooth scrolling off, it jumps
                // straight to the page at the tab's index.
                mRewakeViewPager.setCurrentItem(tab.getPosition(), false);
            } else {
                tabSelect.setTypeface(Typeface.DEFAULT);
                tabSelect.setTextColor(getResources().getColor(R.color.common_color_FF0F141A));
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        //页面浏览 PV
        MainTrack.PVBookAlreadyReWakeListActivityTrack();
    }
}
