/*
 * Shows coupons in two swipeable tabs, all coupons and available coupons. Each tab is a
 * CashCouponPager whose root view the inner adapter places in a ViewPager linked to a
 * PagerSlidingTabStrip. curPosition marks the one pager that gets the activity's onResume and
 * onPause. A tab change sends a click event, reloads the new page's data, pauses the old pager and
 * resumes the new one. The adapter can force all pages to be rebuilt after notifyDataSetChanged.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.page.CashCouponPager;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CashCouponActivity extends XesBaseActivity {
    ViewPager viewPager;
    List<BasePager> mLstPager = new ArrayList<>();
    CashCouponPagerAdapter pagerAdapter;
    PagerSlidingTabStrip mPsTab;
    /**
     * Set to "all" for tab 0 and to "available" for tab 1 when a tab is selected.
     */
    private String curPage = "all";
    /**
     * Index of the pager that currently gets lifecycle calls; 0 matches the first tab shown.
     */
    private int curPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon);
        initView();
        initData();
    }

    private void initView(){
        mPsTab = findViewById(R.id.pstab_cash_coupon_title);
        viewPager = findViewById(R.id.vp_cash_coupon_list);
    }

    private void initData(){
        mTitleBar = new AppTitleBar(this, "优惠券");
        mTitleBar.setTitleBackGround(ContextCompat.getColor(this, R.color.white));
        fillData();
    }

    private void fillData(){
        setCourseSubjectPager();
    }

    /**
     * The title list and pager list must stay the same length, because the adapter takes its count
     * from the pagers and its titles by the same position.
     */
    private void setCourseSubjectPager(){
        List<String> lstEntity = new ArrayList<>();
        lstEntity.add("全部优惠券");
        lstEntity.add("可用优惠券");
        // Cleared so a repeated call replaces the pagers instead of adding more.
        mLstPager.clear();
        for (int i = 0; i < lstEntity.size(); i++) {
            CashCouponPager cashCouponPager;
            // Only the first tab's pager gets true; every later tab gets false.
            if(i == 0){
                cashCouponPager = new CashCouponPager(mContext, true);
            }else {
                cashCouponPager = new CashCouponPager(mContext, false);
            }
            mLstPager.add(cashCouponPager);
        }
        // ViewPager fires no page-selected event for the first page, so page 0 is resumed here
        // directly.
        mLstPager.get(curPosition).onResume();
        pagerAdapter = new CashCouponPagerAdapter(mLstPager, lstEntity);
        viewPager.setAdapter(pagerAdapter);
        setPagerSlidingTabStrip();
    }

    private void setPagerSlidingTabStrip() {
        int colorText = mContext.getResources().getColor(R.color.COLOR_F13232);
        mPsTab.setIndicatorColor(colorText);
        // The same value 14 goes to the augmenter after sp-to-pixel conversion and to setTextSize
        // unconverted.
        int textSize = 14;
        mPsTab.setTabTextAugmenter(XesDensityUtils.sp2px(textSize));
        mPsTab.setViewPager(viewPager);
        mPsTab.setTextSize(textSize);
        int index = 0;
        // Marks tab 0 as selected at start, matching curPosition.
        mPsTab.updateTabChange(index);
        // Registered on the tab strip, which forwards the ViewPager's page changes here.
        mPsTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                if(i == 1){
                    curPage = "available";
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_21_001));
                }else if(i == 0){
                    curPage = "all";
                    XrsBury.clickBury(mContext.getResources().getString(R.string.me_click_05_21_002));
                }
                ((CashCouponPager) mLstPager.get(i)).initPageData();
                // The old page is paused before the new one resumes, and only then does
                // curPosition move. Example: going from tab 0 to tab 1 reloads pager 1, pauses
                // pager 0, resumes pager 1 and sets curPosition to 1.
                mLstPager.get(curPosition).onPause();
                mLstPager.get(i).onResume();
                curPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against an empty list before forwarding the activity's resume to the visible
        // page.
        if(XesEmptyUtils.isNotEmpty(mLstPager) && mLstPager.get(curPosition) != null){
            mLstPager.get(curPosition).onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only the visible page; the other pager was already paused when the user left its
        // tab.
        if(XesEmptyUtils.isNotEmpty(mLstPager) && mLstPager.get(curPosition) != null){
            mLstPager.get(curPosition).onPause();
        }
    }

    /**
     * 优惠券页面
     */
    public class CashCouponPagerAdapter extends PagerAdapter {
        List<String> lstEntity;
        List<BasePager> mLstPager;
        /**
         * Number of getItemPosition calls still to answer with POSITION_NONE after the last
         * notifyDataSetChanged.
         */
        private int mChildCount = 0;

        public CashCouponPagerAdapter(List<BasePager> lstPager, List<String> lstEntity) {
            this.lstEntity = lstEntity;
            this.mLstPager = lstPager;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return lstEntity.get(position);
        }

        @Override
        public int getCount() {
            return mLstPager.size();
        }

        @Override
        public void notifyDataSetChanged() {
            // Arms the counter with the page count, so the pages present at that point are treated
            // as removed and rebuilt.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Example with two pages: the first two calls after a notify return POSITION_NONE and
            // the next fall back to the default answer, which keeps a page in place.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager's own root view is used as the page and as its key object, so
            // isViewFromObject can compare by identity. The id is set to the page position.
            View view = mLstPager.get(position).getRootView();
            view.setId(position);
            container.addView(view);
            return view;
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
}
