/*
 * Supplies the "no more data" footer row for a study schedule list. It inflates a fixed layout,
 * binds nothing in initView or convert, and is chosen for any StudyDetailInfo whose
 * getNoMoreData() is true.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

public class ScheduleNoMoreItem implements RItemViewInterface<StudyDetailInfo> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_study_center_no_more_view;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }

    @Override
    public void convert(ViewHolder holder, StudyDetailInfo fileEntity, int position) {

    }

    @Override
    public boolean isShowView(StudyDetailInfo item, int position) {
        return item.getNoMoreData();
    }
}
