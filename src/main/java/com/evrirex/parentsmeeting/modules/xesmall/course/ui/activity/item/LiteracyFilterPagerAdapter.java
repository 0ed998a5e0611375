/*
 * Feeds a ViewPager the root views of a list of BasePager pages, titling each page from the entity
 * at the same index. notifyDataSetChanged arms a countdown so the pager treats current pages as
 * gone and rebuilds them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.BasePager;
import com.evrirex.ui.entity.coursecard.OrderFilterItemEntity;

import java.util.List;

//筛选页面的 ViewPager 适配器
public class LiteracyFilterPagerAdapter extends PagerAdapter {

    private int mChildCount = 0;
    List<BasePager> mLstPager;
    List<OrderFilterItemEntity> lstEntity;

    public LiteracyFilterPagerAdapter(List<BasePager> mLstPager, List<OrderFilterItemEntity> lstEntity) {
        this.lstEntity = lstEntity;
        this.mLstPager = mLstPager;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles and pages are matched by index, so lstEntity must be at least as long as
        // mLstPager.
        return lstEntity.get(position).getName();
    }

    @Override
    public int getCount() {
        return mLstPager.size();
    }

    /**
     * 每次更新完成ViewPager的内容后，调用该方法，让ViewPager去检查显示的Item
     */
    @Override
    public void notifyDataSetChanged() {
        // Set before super, so the getItemPosition calls that super triggers see the countdown.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With three pages, the next three calls return POSITION_NONE; later calls use the
        // default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mLstPager.get(position).getRootView());
        // initData runs each time a page is instantiated, including after a rebuild.
        mLstPager.get(position).initData();
        return mLstPager.get(position).getRootView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself as the key, so identity comparison is
        // enough.
        return (view == object);
    }
}
