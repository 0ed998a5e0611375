package com.evrirex.parentsmeeting.modules.studycenter.mvp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.common.base.BasePager;

import java.util.List;

/**
 * The pages of the study room list (study rooms, lectures), one tab each.
 * A page is loaded (initData) when it is first put into the pager; the titles and the pagers go
 * by the same index.
 */
public class StudyRoomListMainPagerAdapter extends PagerAdapter {
    private final List<BasePager> mPagers;
    private final List<String> mTitles;

    public StudyRoomListMainPagerAdapter(List<BasePager> pagers, List<String> titles) {
        mPagers = pagers;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mPagers.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasePager pager = mPagers.get(position);
        pager.initData();
        View view = pager.getRootView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
