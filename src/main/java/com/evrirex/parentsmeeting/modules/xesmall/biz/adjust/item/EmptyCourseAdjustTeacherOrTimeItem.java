/*
 * Supplies the placeholder row for AdjustCourseEntity.AdjustGroupInfo items whose getItemType()
 * returns 0x01, using the same empty-course layout as CrossDifficultySelectedEmptyCourseItem.
 * initView and convert do nothing, so the row shows only the layout's fixed content.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.item;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class EmptyCourseAdjustTeacherOrTimeItem implements RItemViewInterface<AdjustCourseEntity.AdjustGroupInfo> {

    private Context mContext;


    public EmptyCourseAdjustTeacherOrTimeItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_change_course_empty_mall;
    }

    @Override
    public boolean isShowView(AdjustCourseEntity.AdjustGroupInfo item, int position) {
        // The type is read through getItemType(), and any value other than 0x01 makes this item
        // decline the row.
        int itemType = item.getItemType();
        return itemType == 0x01;
    }

    @Override
    public void initView(ViewHolder viewHolder, int position) {
    }

    @Override
    public void convert(ViewHolder viewHolder, AdjustCourseEntity.AdjustGroupInfo adjustCourseBaseItem, int position) {
    }
}
