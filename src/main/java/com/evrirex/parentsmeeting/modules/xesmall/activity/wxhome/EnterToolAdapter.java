/*
 * Serves a list of BasePager objects as ViewPager pages, adding each pager's root view when a page
 * is created and removing it when destroyed. After notifyDataSetChanged it reports every existing
 * page as gone, so ViewPager rebuilds them all.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.BasePager;

import java.util.List;

public class EnterToolAdapter extends PagerAdapter {

    private List<BasePager> lstPager;

    /**
     * Number of pages still to be reported as POSITION_NONE since the last notifyDataSetChanged.
     */
    private int childCount;

    public EnterToolAdapter(List<BasePager> lstPager) {
        this.lstPager = lstPager;
    }

    @Override
    public int getCount() {
        return lstPager.size();
    }

    @Override
    public void notifyDataSetChanged() {
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // ViewPager asks once per page it holds; with 3 pages the first 3 answers are
        // POSITION_NONE, forcing destroyItem and instantiateItem for each, and later answers fall
        // back to the default.
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasePager basePager = lstPager.get(position);
        View view = basePager.getRootView();
        // The returned view itself is the page key, which isViewFromObject compares by identity.
        view.setId(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
