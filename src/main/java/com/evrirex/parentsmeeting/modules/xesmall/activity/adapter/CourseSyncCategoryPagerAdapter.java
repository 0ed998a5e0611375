package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SyncCourseFilterEntity;

import java.util.List;

/**
 * 同步课筛选页按筛选项分页：每页是一个 BasePager（见 BasePagerAdapter），页标题取对应项的名称。
 */
public class CourseSyncCategoryPagerAdapter extends BasePagerAdapter {
    private List<SyncCourseFilterEntity.SyncCourseFilter> categories;

    public CourseSyncCategoryPagerAdapter(List<BasePager> lstPager, List<SyncCourseFilterEntity.SyncCourseFilter> categories) {
        super(lstPager);
        this.categories = categories;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (categories == null || position < 0 || position >= categories.size() || categories.get(position) == null) {
            return null;
        }
        return categories.get(position).getName();
    }
}
