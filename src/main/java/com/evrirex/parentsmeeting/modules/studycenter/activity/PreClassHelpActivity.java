/*
 * Shows pre-class plan help pages. initData reads a JSON string from the "extrakey_jsonparam"
 * extra and parses it into a PreClassPlanEntity, finishing at once if no entity results. fillData
 * sets the title from the entity and builds one pager page per introduce item, with the tab strip
 * shown only when there is more than one. setContentView runs before super.onCreate, so the layout
 * is already in place for the base class's own setup, and every finish slides the screen out to
 * the right.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evrirex.common.base.XrsBaseFragmentActivity;
import com.evrirex.common.base.XrsUiManagerInterface;
import com.evrirex.common.business.XesBusinessUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.UIData;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.page.PreClassPlanExplainPager;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PreClassPlanEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.PagerSlidingTabStrip;

/**
 * 课前计划帮助说明
 *
 */
public class PreClassHelpActivity extends XrsBaseFragmentActivity {

    private PreClassPlanEntity mPreClassPlanEntity;
    private PagerSlidingTabStrip mTabStrip;
    private PagerAdapter mPagerAdapter;
    private ViewPager vpExplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before the layout is set and before the base onCreate runs.
        XesBusinessUtils.setSteep(this, true);
        setContentView(R.layout.activity_pre_class_help);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected UIData initUIData() {
        return null;
    }

    @Override
    protected XrsUiManagerInterface initUi() {
        return null;
    }

    @Override
    protected void initView() {
        mTitleBar = new AppTitleBar(this, "如何添加和关注");
        vpExplain = (ViewPager) findViewById(R.id.vp_activity_pre_class_help);
        mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstab_activity_pre_class_help);
        mTabStrip.setIndicatorTextSize(14);
        mTabStrip.setTextSize(14);
        mTabStrip.setSelectedBold(true);
        mTabStrip.setIndicatorColorResource(R.color.COLOR_F13232);
        mTabStrip.setShouldExpand(true);
        // A 32 dp indicator, with the strip's tabs set to expand across its full width.
        mTabStrip.setIndicatorWidth(XesDensityUtils.dp2px(32.0F));
        mTabStrip.setIndicatorMarginBottom(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String text = getIntent().getStringExtra("extrakey_jsonparam");
        // A missing or empty extra skips parsing and leaves the entity null.
        if (!TextUtils.isEmpty(text)) {
            mPreClassPlanEntity = JsonUtil.jsonToObject(text, PreClassPlanEntity.class);
        }
        // Covers both a missing extra and a parse that yields null; finish then applies the exit
        // animation before returning.
        if (mPreClassPlanEntity == null) {
            finish();
            return;
        }
        fillData();
    }

    private void fillData() {
        mTitleBar.setTitle(mPreClassPlanEntity.getIntroduceTitle());
        // With one introduce item the strip is hidden; with two or more it shows one tab each.
        mTabStrip.setVisibility(mPreClassPlanEntity.getIntroduce().size() > 1 ? View.VISIBLE : View.GONE);
        // The first fill creates and binds the adapter; a later fill only notifies it, because the
        // adapter reads the entity directly.
        if (mPagerAdapter == null) {
            mPagerAdapter = new MyPagerAdapter();
            vpExplain.setAdapter(mPagerAdapter);
            mTabStrip.setViewPager(vpExplain);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_activity_out_right);
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPreClassPlanEntity.getIntroduce().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page is built for every call rather than cached, and destroyItem removes its
            // root view when the pager drops it.
            PreClassPlanExplainPager classHelpPager = new PreClassPlanExplainPager(mContext,
                    mPreClassPlanEntity.getIntroduce().get(position));
            classHelpPager.initData();
            container.addView(classHelpPager.getRootView());
            return classHelpPager.getRootView();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPreClassPlanEntity.getIntroduce().get(position).getTitle();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
