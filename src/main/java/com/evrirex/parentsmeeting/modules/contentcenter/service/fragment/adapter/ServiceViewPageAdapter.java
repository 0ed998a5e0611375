/*
 * Pages a ViewPager through ServiceCommListView instances that are built elsewhere.
 * instantiateItem adds the view for a position to the container and returns that same view as the
 * page key, and destroyItem removes it. Tab titles come from each view's getTabName. The channel
 * tab list is only stored here and handed back through its getter and setter.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity.RspWorkInfo;
import com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.view.ServiceCommListView;

import java.util.ArrayList;
import java.util.List;

public class ServiceViewPageAdapter extends PagerAdapter {
    private List<ServiceCommListView> mListViews;
    private ArrayList<RspWorkInfo.ChannelTabItem> channelList;

    public ServiceViewPageAdapter(List<ServiceCommListView> mListViews, ArrayList<RspWorkInfo.ChannelTabItem> entity) {
        this.mListViews = mListViews;
        channelList = entity;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Page keys are the views themselves, so comparing identity identifies a page.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view to remove is found by position, so the list must keep its order while pages are
        // attached.
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        // A null view list yields no pages.
        return mListViews == null ? 0 : mListViews.size();
    }


    public List<ServiceCommListView> getmListViews() {
        return mListViews;
    }

    public void setmListViews(List<ServiceCommListView> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mListViews.get(position).getTabName();
    }

    public ArrayList<RspWorkInfo.ChannelTabItem> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<RspWorkInfo.ChannelTabItem> channelList) {
        this.channelList = channelList;
    }
}
