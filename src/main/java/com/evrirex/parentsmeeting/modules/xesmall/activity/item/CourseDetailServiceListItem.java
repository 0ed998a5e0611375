/*
 * Shows one course service as a name and a content text. initViews looks up both text views from
 * the row root, and updateViews, which must run after it, writes the entity's name and content
 * into them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.introduction.CourseServiceItemEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class CourseDetailServiceListItem implements AdapterItemInterface<CourseServiceItemEntity> {
    private Context mContext;

    private CourseServiceItemEntity mEntity;

    private TextView tvServiceName;
    private TextView tvServiceDescription;

    public CourseDetailServiceListItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_service_description;
    }

    @Override
    public void initViews(View root) {
        tvServiceName = root.findViewById(R.id.tv_item_coursedetail_service_description_name);
        tvServiceDescription = root.findViewById(R.id.tv_item_coursedetail_service_description);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void updateViews(CourseServiceItemEntity entity, int position, Object objTag) {
        // The content below is read through mEntity, which is the same object as entity.
        mEntity = entity;
        tvServiceName.setText(entity.getName());
        tvServiceDescription.setText(mEntity.getContent());
    }

}
