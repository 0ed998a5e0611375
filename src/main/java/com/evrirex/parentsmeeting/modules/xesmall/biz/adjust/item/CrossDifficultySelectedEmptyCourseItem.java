/*
 * Supplies the placeholder row in the target-course list for items whose itemType is 0x01;
 * CrossDifficultySelectedCourseItem takes every other type. The layout is static, so nothing is
 * bound from the entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CrossDifficultySelectedEmptyCourseItem implements RItemViewInterface<AdjustAimCourseEntity.CourseListBean> {

    private View rlRoot;

    private Context mContext;

    public CrossDifficultySelectedEmptyCourseItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_change_course_empty_mall;
    }

    @Override
    public boolean isShowView(AdjustAimCourseEntity.CourseListBean item, int position) {
        int itemType = item.itemType;
        return itemType == 0x01;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
        rlRoot = viewHolder.getView(R.id.rl_study_center_course_item_root);
    }

    @Override
    public void convert(ViewHolder viewHolder, AdjustAimCourseEntity.CourseListBean entity, int position) {

    }
}
