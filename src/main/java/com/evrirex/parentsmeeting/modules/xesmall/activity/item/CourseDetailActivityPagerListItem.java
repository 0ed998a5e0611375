/*
 * Binds a CourseActivityItemEntity from the course template introduction data to the shared
 * service-description row. initViews finds the name and description views, and updateViews writes
 * the entity's name and content into them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseActivityItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailActivityPagerListItem implements AdapterItemInterface<CourseActivityItemEntity> {
    private TextView tvActivityName;
    private TextView tvActivityDescription;


    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_service_description;
    }

    @Override
    public void initViews(View view) {
        tvActivityName = view.findViewById(R.id.tv_item_coursedetail_service_description_name);
        tvActivityDescription = view.findViewById(R.id.tv_item_coursedetail_service_description);
    }

    @Override
    public void bindListener() {

    }

    /**
     * Called after initViews; each call overwrites both texts, so nothing from a previously bound
     * item remains.
     */
    @Override
    public void updateViews(CourseActivityItemEntity t, int position, Object objTag) {
        tvActivityName.setText(t.getName());
        tvActivityDescription.setText(t.getContent());
    }


}
