/*
 * Footer item for the teacher list: it inflates a fixed end-of-list layout and binds no data.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.item;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.entity.TeacherInfoEntity;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class TeacherListNoMoreItem implements RItemViewInterface<TeacherInfoEntity> {

    public TeacherListNoMoreItem() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_teacher_list_no_more;
    }

    @Override
    public boolean isShowView(TeacherInfoEntity item, int position) {
        // Takes exactly the rows with view type -1, the ones TeacherListItem rejects.
        return item.getViewType() == -1;
    }

    @Override
    public void convert(ViewHolder holder, TeacherInfoEntity teacherInfoEntity, int position) {

    }

    @Override
    public void initView(ViewHolder holder,int position) {

    }
}
