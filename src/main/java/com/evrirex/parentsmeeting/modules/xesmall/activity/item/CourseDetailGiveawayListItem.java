/*
 * Shows one giveaway line of a course detail page by writing the entity's content text into a
 * single TextView, with no click handling.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CoursePrivilegeEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * 课程详情 - 赠品
 */
public class CourseDetailGiveawayListItem implements AdapterItemInterface<CoursePrivilegeEntity> {

    private Context mContext;
    /**
     * Set in initViews and written in updateViews, so initViews must run first on the same
     * instance.
     */
    private TextView tvGiveaway;

    public CourseDetailGiveawayListItem(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_coursedetail_giveaway_description;
    }

    @Override
    public void initViews(View convertView) {
        tvGiveaway = convertView.findViewById(R.id.tv_item_coursedetail_giveaway_description); // 赠品
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(CoursePrivilegeEntity entity, int position, Object obj) {
        // A null content value leaves the TextView blank.
        tvGiveaway.setText(entity.getContent());
    }
}
