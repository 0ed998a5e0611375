/*
 * A list footer item that shows a fixed "no more" layout after the plan entries. It ignores the
 * bound model and position, and its only behavior is a click listener that reports the tap to
 * analytics.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity.item;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class ChangePlanFooterItem implements AdapterItemInterface<StudyChapterTaskEntity> {

    private Context context;

    public ChangePlanFooterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_study_center_no_more_view;
    }

    @Override
    public void initViews(final View root) {
        // Giving the root a listener makes it clickable, so taps on the footer are consumed here.
        // They are only tracked and trigger no navigation.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(StudyChapterTaskEntity model, int position, Object data) {

    }
}
