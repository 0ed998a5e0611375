/*
 * Binds one course entity into a list row and lets the user start an order from it. The adapter
 * calls getLayoutResId, then initViews to find the views, then bindListener to attach the click
 * handler, and then updateViews for each bound item. The enroll view and the null check on the
 * entity are used in that order, so initViews must run before bindListener. updateViews stores the
 * entity it binds, and the click handler reads that stored entity when tapped, so a row always
 * orders the course it last showed.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

public class CourseRecordItem implements AdapterItemInterface<Object> {

    private TextView tvCourseName, tvCourseDate, tvCourseSatisfCount, tvCoursePrice, tvCourseEnroll;
    ImageView imCourseType;
    LinearLayout llCourseHotCoach;
    private TextView tvHotMainTeacherName;
    /**
     * Holds the entity from the most recent updateViews call; the enroll click reads it at tap
     * time rather than capturing it when the listener was attached.
     */
    CourseMallEntity mCourseHotEntity;
    /**
     * Only the two-argument constructor changes this flag, and initViews reads it once to set the
     * enroll view's visibility.
     */
    boolean showEnroll = false;
    Activity mActivity;

    public CourseRecordItem(Activity activity) {
        this.mActivity = activity;
    }

    public CourseRecordItem(Activity activity, boolean showEnroll) {
        this.mActivity = activity;
        this.showEnroll = showEnroll;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_course_record;
    }

    @Override
    public void initViews(View convertView) {
        tvCourseName = convertView.findViewById(R.id.tv_discovery_course_hotname);
        tvCourseDate = convertView.findViewById(R.id.tv_courselist_date);
        tvCourseSatisfCount = convertView.findViewById(R.id.tv_discovery_course_hotsatisfcount);
        tvCoursePrice = convertView.findViewById(R.id.tv_discovery_course_hotprice);
        imCourseType = convertView.findViewById(R.id.im_discovery_course_type);
        tvCourseEnroll = convertView.findViewById(R.id.tv_discovery_course_hotenroll);

        tvHotMainTeacherName = convertView.findViewById(R.id.tv_discovery_course_hotmaint_name);
        llCourseHotCoach =  convertView.findViewById(R.id.ll_discovery_course_hotcoach);
        if (showEnroll) {
            tvCourseEnroll.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE, so the row keeps the enroll view's space and its layout
            // does not shift.
            tvCourseEnroll.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindListener() {
        tvCourseEnroll.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The order ids come from whatever entity is bound at click time; 100 and
                // "courselist" are passed on unchanged to the order screen.
                OrderConfirmActivity.openOrderConfirmActivity(mActivity, OrderPayEntity.getRequestOrderCourseIds(mCourseHotEntity), 100, "courselist");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void updateViews(Object object, int pos, Object objects) {
        mCourseHotEntity = (CourseMallEntity) object;
        tvCourseName.setText(mCourseHotEntity.getCourseName());
        // A charge mode of 2 shows a start-to-end date range; every other mode shows the validity
        // period in days.
        if (mCourseHotEntity.getChargeMode() == 2) {
            tvCourseDate.setText("截止日期:" + mCourseHotEntity.getCourseStartDate() + "至" + mCourseHotEntity.getCourseEndDate());
        } else {
            tvCourseDate.setText("随到随学，有效期" + mCourseHotEntity.getValidday() + "天");
        }
        tvCourseSatisfCount.setText(mCourseHotEntity.getCourseSatisfaction());

        // A price of -1 hides the price with INVISIBLE, so it keeps its space; any other value is
        // shown after a "¥" prefix.
        if (mCourseHotEntity.getCoursePrice() == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            tvCoursePrice.setText("¥" + mCourseHotEntity.getCoursePriceStr());
        }

        StringBuilder main = new StringBuilder();
        ArrayList<CourseMallTeacherEntity> mainTeacher = mCourseHotEntity.getLstMainTeacher();
        // Joins the teacher names with commas and then drops the trailing comma, e.g. ["A","B"]
        // builds "A,B," and ends as "A,B".
        if (!mainTeacher.isEmpty()) {
            for (int i = 0; i < mainTeacher.size(); i++) {
                main.append(mainTeacher.get(i).getTeacherName() + ",");

            }
            if (main.length() > 0)
                main.deleteCharAt(main.length() - 1);
        }
        // Runs even when the list is empty, so a recycled row shows empty text rather than the
        // previous course's teachers.
        tvHotMainTeacherName.setText(main);
    }
}
