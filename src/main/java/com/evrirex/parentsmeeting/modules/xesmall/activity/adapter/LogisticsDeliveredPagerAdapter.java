/*
 * Pages through a list of ready-built BasePager views, one per package, titled "包裹" plus a 1-based
 * number. Page views are added to and removed from the container directly. After
 * notifyDataSetChanged, the adapter makes the ViewPager rebuild its pages instead of reusing the
 * ones it holds.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.LogisticsPackageEntity;

import java.util.List;

public class LogisticsDeliveredPagerAdapter extends PagerAdapter {
    /**
     * Number of upcoming getItemPosition calls that will answer POSITION_NONE; reset in
     * notifyDataSetChanged.
     */
    private int mChildCount = 0;
    List<BasePager> mLstPager;
    List<LogisticsPackageEntity> lstEntity;

    public LogisticsDeliveredPagerAdapter(List<BasePager> mLstPager, List<LogisticsPackageEntity> lstEntity) {
        this.lstEntity = lstEntity;
        this.mLstPager = mLstPager;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gives "包裹1", position 1 gives "包裹2".
        return "包裹" + (position + 1);
    }

    @Override
    public int getCount() {
        // Page count follows the pager list, not the entity list.
        return mLstPager.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before the super call, which is what triggers the ViewPager's getItemPosition
        // queries.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With 3 pages, the next 3 queries return POSITION_NONE, so each page is destroyed and
        // instantiated again with its current root view; later queries fall back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasePager basePager = mLstPager.get(position);
        View rootView = basePager.getRootView();
        rootView.setId(position);
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself, so identity comparison is enough.
        return view == object;
    }
}
