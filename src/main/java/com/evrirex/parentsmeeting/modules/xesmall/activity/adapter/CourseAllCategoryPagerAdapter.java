package com.evrirex.parentsmeeting.modules.xesmall.activity.adapter;

import com.evrirex.common.base.BasePager;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;

import java.util.List;

/**
 * 专题课筛选页按学科分页：每页是一个 BasePager（见 BasePagerAdapter），页标题取对应项的名称。
 */
public class CourseAllCategoryPagerAdapter extends BasePagerAdapter {
    private List<MallSubjectEntity> categories;

    public CourseAllCategoryPagerAdapter(List<BasePager> lstPager, List<MallSubjectEntity> categories) {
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
