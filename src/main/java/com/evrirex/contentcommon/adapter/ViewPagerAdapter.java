/*
 * Pages a list of prebuilt emoji page views. Each page's view is added to the pager when requested
 * and removed when the pager drops it, and that view object itself serves as the page key.
 */
package com.evrirex.contentcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.contentcommon.emoji.bean.EmojiGrideViewBean;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /*界面列表*/
    private List<EmojiGrideViewBean> viewLists;

    public ViewPagerAdapter(List<EmojiGrideViewBean> views) {
        viewLists = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Calls for positions beyond the current list size are ignored, so a shortened list does
        // not cause an index error.
        if (position < viewLists.size()) {
            container.removeView(viewLists.get(position).getView());
        }
    }


    /**
     * 获得当前界面数
     */
    @Override
    public int getCount() {
        return viewLists != null ? viewLists.size() : 0;
    }

    /**
     * 初始化position位置的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position >= viewLists.size()) {
            return null;
        }
        // A view can have only one parent, so the page view is detached from any earlier parent
        // first; addView on a view that still has a parent throws.
        ViewGroup vp = (ViewGroup) viewLists.get(position).getView().getParent();
        View view = viewLists.get(position).getView();
        if (vp != null) {
            vp.removeView(view);
        }
        container.addView(view);
        return view;
    }

    /**
     * 判断是否由对象生成界面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as the key.
        return (view == object);
    }

}
