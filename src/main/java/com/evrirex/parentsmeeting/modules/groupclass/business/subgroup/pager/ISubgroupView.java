package com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.pager;

import android.view.View;

import com.evrirex.parentsmeeting.modules.livevideo.enteampk.entity.SubGroupEntity;

/**
 * A view of the group class's grouping: it shows the student's small group.
 */
public interface ISubgroupView {
    void bindData();

    void bindPresenter();

    View getRootView();

    void upDataData(SubGroupEntity subGroupEntity);
}
