package com.evrirex.parentsmeeting.modules.personals.activity.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.personals.entity.HelpCenterIndexEntity;

import java.util.List;

/**
 * 帮助中心问题分类的分页：第 i 页是第 i 个分类的 {@link BasePager}，标题是该分类的文字。
 */
public class HelpCenterPagerAdapter extends PagerAdapter {

    private final List<BasePager> lstPager;
    private final List<HelpCenterIndexEntity> lstIndex;

    public HelpCenterPagerAdapter(List<BasePager> lstPager, List<HelpCenterIndexEntity> lstIndex) {
        this.lstPager = lstPager;
        this.lstIndex = lstIndex;
    }

    @Override
    public int getCount() {
        return lstPager == null ? 0 : lstPager.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = lstPager.get(position).getRootView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (lstIndex != null && position < lstIndex.size()) {
            return lstIndex.get(position).getText();
        }
        return "";
    }
}
