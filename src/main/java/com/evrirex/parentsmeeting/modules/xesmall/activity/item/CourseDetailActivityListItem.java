/*
 * Binds one activity entry of a course detail to a row showing the activity name above its
 * description. It reuses the service-description row layout, and updateViews copies getName and
 * getContent straight into the two text views that initViews found, so initViews must run first.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailActivityListItem implements AdapterItemInterface<CourseDetailEntity.ActivityEntity>{
    private TextView tvActivityName;
    private TextView tvActivityDescription;


    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_service_description;
    }

    @Override
    public void initViews(View view) {
        tvActivityName=view.findViewById(R.id.tv_item_coursedetail_service_description_name);
        tvActivityDescription=view.findViewById(R.id.tv_item_coursedetail_service_description);
    }

    /**
     * No listeners are attached; the row is display-only.
     */
    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CourseDetailEntity.ActivityEntity t, int position, Object objTag) {
        tvActivityName.setText(t.getName());
        tvActivityDescription.setText(t.getContent());
    }
}
