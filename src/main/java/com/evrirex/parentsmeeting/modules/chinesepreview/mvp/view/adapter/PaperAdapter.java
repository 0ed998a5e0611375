/*
 * Feeds a ViewPager with pages taken from a list of JuniorQuestionPager objects, where each page's
 * root view is both the displayed view and the key object passed back to the pager.
 * instantiateItem detaches that root view from any earlier parent and then adds it to the
 * container, and destroyItem removes it again. getItemPosition always returns POSITION_NONE, so
 * every notifyDataSetChanged, such as the one in setListPager, makes the pager rebuild all pages
 * from the current list.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.parentsmeeting.modules.chinesepreview.widget.practice.JuniorQuestionPager;

import java.util.List;

public class PaperAdapter extends PagerAdapter {
    /**
     * 存放多个View 数据源
     **/
    private List<JuniorQuestionPager> mListPager;

    public PaperAdapter(List<JuniorQuestionPager> listPager) {
        this.mListPager = listPager;
    }

    public void setListPager(List<JuniorQuestionPager> listPager) {
        this.mListPager = listPager;
        notifyDataSetChanged();
    }

    /**
     * 1.从容器中销毁指定位置的页面
     **/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    /**
     * 2.创建指定位置的页面的视图
     **/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position past the end of the list returns null here instead of throwing an index
        // error.
        if (position > mListPager.size() - 1) {
            return null;
        }
        // addView throws IllegalStateException for a view that already has a parent, so a root
        // view still attached elsewhere is removed from that parent first.
        if (mListPager.get(position).getRootView().getParent() != null) {
            ((ViewGroup) mListPager.get(position).getRootView().getParent()).removeView(mListPager.get(position).getRootView());
        }

        // 3.添加到容器中
        container.addView(mListPager.get(position).getRootView());
        // 4.作为key 返回给方法isViewFromObject()中做判断
        return mListPager.get(position).getRootView();
    }

    /**
     * 5.判断instantiateItem(ViewGroup container, int position)
     * 函数所返回来的Key 与一个页面视图是否对应
     **/
    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as gone makes the pager destroy and recreate all pages after a data
        // change, rather than reusing them at their old positions.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Zero pages when XesEmptyUtils reports the list empty; otherwise one page per
        // JuniorQuestionPager.
        return XesEmptyUtils.isEmpty(mListPager) ? 0 : mListPager.size();
    }

}
