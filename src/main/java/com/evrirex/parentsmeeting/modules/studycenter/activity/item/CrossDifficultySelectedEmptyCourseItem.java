/*
 * Placeholder row for items whose itemType is 1, sharing a list with
 * `CrossDifficultySelectedCourseItem`, whose match is the exact opposite. It inflates the
 * empty-course layout and shows nothing from the item.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class CrossDifficultySelectedEmptyCourseItem implements RItemViewInterface<AdjustAimCourseEntity.CourseListBean> {


    private View rlRoot;
    private Context mContext;


    public CrossDifficultySelectedEmptyCourseItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_change_course_empty;
    }

    @Override
    public boolean isShowView(AdjustAimCourseEntity.CourseListBean item, int position) {
        return item.itemType == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        rlRoot = holder.getView(R.id.rl_study_center_course_item_root);
    }

    /**
     * No data is bound, so the row always looks the same whatever the item holds.
     */
    @Override
    public void convert(ViewHolder holder, AdjustAimCourseEntity.CourseListBean item, int position) {

    }

}
