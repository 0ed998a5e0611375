/*
 * Footer row of the cross-difficulty course list, showing a fixed layout that binds no data. Its
 * only behaviour is a click listener that reports the tap to analytics tracking.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CrossDifficultyCourseFooterItem implements AdapterItemInterface<CrossDifficultyCourseEntity.ListBean> {
    private Context mContext;
    public CrossDifficultyCourseFooterItem(Context context) {
        this.mContext=context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_study_center_no_more_view;
    }

    @Override
    public void initViews(final View view) {
        // The listener is attached once, when the view is created, and carries no position or
        // entity; updateViews and bindListener add nothing on later binds.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(CrossDifficultyCourseEntity.ListBean listBean, int position, Object object) {

    }

    @Override
    public void bindListener() {

    }
}
