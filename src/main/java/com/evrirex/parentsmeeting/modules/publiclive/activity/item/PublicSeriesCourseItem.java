/*
 * Binds one row of a series' course list with the course name and schedule time. initViews finds
 * both text views once, and updateViews refills them on each bind, so initViews must run first.
 */
package com.evrirex.parentsmeeting.modules.publiclive.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.publiclive.R;
import com.evrirex.ui.adapter.AdapterItemInterface;

/**
 * Description: 公开课专辑内近期直播item
 */
public class PublicSeriesCourseItem implements AdapterItemInterface<PublicLiveCourseEntity> {

    TextView tvCourseName;
    TextView tvCourseTime;

    @Override
    public int getLayoutResId() {
        return R.layout.item_public_livecourse_series_reserve;
    }

    @Override
    public void initViews(View root) {

        tvCourseName = (TextView) root
                .findViewById(R.id.tv_item_public_livecourse_recent_coursename);
        tvCourseTime = (TextView) root
                .findViewById(R.id.tv_item_public_livecourse_recent_course_time);

    }

    @Override
    public void updateViews(PublicLiveCourseEntity entity, final int position, Object objTag) {
        // Overwrites both texts on each bind, so a reused row shows only the current course.
        tvCourseName.setText(entity.getCourseName());
        tvCourseTime.setText(entity.getScheduleTime());
    }

    @Override
    public void bindListener() {

    }
}
