/*
 * Feeds a fixed list of BasePager objects to a ViewPager and uses each pager's root view as the
 * page key. Pages that implement IBasePagerLifeCycle are told when their view is added and when it
 * is removed. A refresh through notifyDataSetChanged forces every current page to be rebuilt.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.IBasePagerLifeCycle;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
    private List<BasePager> lstPager;
    /**
     * Counts the getItemPosition calls that must still answer POSITION_NONE. notifyDataSetChanged
     * sets it and getItemPosition counts it down to zero.
     */
    private int childCount;

    public BasePagerAdapter(List<BasePager> lstPager) {
        this.lstPager = lstPager;
    }

    @Override
    public int getCount() {
        return lstPager.size();
    }

    public void notifyDataSetChanged() {
        childCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // After a refresh with 3 pages, the next 3 calls return POSITION_NONE, so the ViewPager
        // destroys and re-instantiates those pages. Later calls fall back to the default answer.
        if (childCount > 0) {
            childCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BasePager pager = lstPager.get(position);
        View view = pager.getRootView();
        // The position doubles as the view id.
        view.setId(position);
        container.addView(view);
        if (pager instanceof IBasePagerLifeCycle) {
            ((IBasePagerLifeCycle)pager).onPagerLoad();
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        BasePager pager = lstPager.get(position);
        // The lifecycle callback runs before the view is detached from the container.
        if (pager instanceof IBasePagerLifeCycle) {
            ((IBasePagerLifeCycle)pager).onPagerDestroy();
        }
        container.removeView((View) object);
    }
}
