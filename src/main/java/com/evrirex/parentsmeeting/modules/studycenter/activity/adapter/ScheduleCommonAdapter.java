/*
 * Shows schedule entries and adds a local "no more data" entry at the end of lists longer than
 * three items. That entry is rendered by the second view delegate as an end-of-list row. The
 * initial list goes through the same step in the constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.adapter;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.studycenter.activity.item.ScheduleNoMoreItem;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.RStudyScheduleAItem;
import com.evrirex.ui.adapter.RCommonAdapter;

import java.util.List;

public class ScheduleCommonAdapter extends RCommonAdapter<StudyDetailInfo> {

    /**
     * Lists of 4 or more items get the end entry.
     */
    private int SHOW_NO_MORE_DATA_SIZE = 3;

    public ScheduleCommonAdapter(Context context, List<StudyDetailInfo> list) {
        super(context, list);
        addItemViewDelegate(new RStudyScheduleAItem(context));
        addItemViewDelegate(new ScheduleNoMoreItem());
        // Passes the constructor's list through the end-entry step, since the super call alone
        // does not.
        updateData(list);
    }


    @Override
    public void updateData(List<StudyDetailInfo> list) {
        ifShowNoMore(list);
        super.updateData(list);
    }

    /**
     * 是否在该集合最后添加一条本地条目
     */
    private void ifShowNoMore(List<StudyDetailInfo> list) {

        // Changes the caller's list in place; for example, 4 items become 5.
        if (list != null && list.size() > SHOW_NO_MORE_DATA_SIZE) {

            StudyDetailInfo lastItem = list.get(list.size() - 1);
            // Checking the last entry stops a second end entry when a list that already ends with
            // one is passed in again.
            if (!lastItem.getNoMoreData()) {
                //满足大小且最后一个Item不是本地条目
                StudyDetailInfo item = new StudyDetailInfo();
                //滑动到底部添加本地条目的使用
                item.setNoMoreData(true);
                list.add(item);
            }
        }
    }
}
