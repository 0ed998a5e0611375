/*
 * Empty-state row for a list of `AdjustGroupInfo` entries. It matches items whose `getItemType()`
 * is 1 and shows the empty-course layout, while `initView` and `convert` bind nothing.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class EmptyCourseAdjustTeacherOrTimeItem implements RItemViewInterface<AdjustCourseEntity.AdjustGroupInfo> {

    private Context mContext;

    public EmptyCourseAdjustTeacherOrTimeItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_change_course_empty;
    }

    @Override
    public boolean isShowView(AdjustCourseEntity.AdjustGroupInfo item, int position) {
        // Only type 1 is taken here, so other types must be matched by other items in the same
        // adapter.
        return item.getItemType() == 1;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, AdjustCourseEntity.AdjustGroupInfo item, int position) {

    }

}
