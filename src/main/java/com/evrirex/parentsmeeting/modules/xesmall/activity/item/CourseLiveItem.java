/*
 * Binds a course list card for a CourseMallEntity: date range, time range, name, satisfaction,
 * price, comma-joined teacher names, remaining places and an enroll button. Two flags shape the
 * layout and must be set before initViews: mIsShowEnroll from the constructor and showRemainPeople
 * from the chained setter. initViews applies both to view visibility, and bindListener wires the
 * button only when enroll is shown. updateViews stores the bound course in mCourseHotEntity, which
 * the button handler reads, so a tap acts on the most recently bound course: resale status 5 opens
 * order confirmation and anything else opens the course detail page.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.CourseDetailMallActivity;
import com.evrirex.parentsmeeting.modules.xesmall.biz.trade.OrderConfirmActivity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

import java.util.ArrayList;

/**
 * Items are typed as Object, but updateViews casts them to CourseMallEntity, so any other type
 * throws ClassCastException.
 */
public class CourseLiveItem implements AdapterItemInterface<Object> {
    Activity mActivity;
    TextView tvCourseTime;
    TextView tvCourseName;
    TextView tvCourseSatisfCount;
    TextView tvCourseEnroll;
    TextView tvCoursePrice;
    ImageView imCourseType;
    TextView tvHotMainTeacherName;
    TextView tvHotCoachName;
    TextView tvCourseHotplaces;
    LinearLayout llCourseHotCoach;
    CourseMallEntity mCourseHotEntity;
    protected TextView tvCourseDate;
    /**
     * Defaults to false, in which case the enroll button keeps the visibility given in the layout
     * and gets no click handler.
     */
    boolean mIsShowEnroll = false;
    /**
     * Read once in initViews to hide the places views and once per bind in updateViews, so
     * changing it after initViews affects only whether the text is set.
     */
    private boolean showRemainPeople = true;

    public CourseLiveItem(Activity activity) {
        mActivity = activity;
    }

    public CourseLiveItem(Activity activity, boolean isShowEnroll) {
        mActivity = activity;
        mIsShowEnroll = isShowEnroll;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_discory_course_hot;
    }

    @Override
    public void initViews(View convertView) {

        tvCourseDate = convertView
                .findViewById(R.id.tv_discovery_course_date);
        tvCourseTime = convertView
                .findViewById(R.id.tv_discovery_course_hottime);
        tvCourseName = convertView
                .findViewById(R.id.tv_discovery_course_hotname);
        tvCourseSatisfCount = convertView
                .findViewById(R.id.tv_discovery_course_hotsatisfcount);
        tvCoursePrice = convertView
                .findViewById(R.id.tv_discovery_course_hotprice);
        imCourseType = convertView
                .findViewById(R.id.im_discovery_course_type);
        tvHotMainTeacherName = convertView
                .findViewById(R.id.tv_discovery_course_hotmaint_name);
        tvHotCoachName = convertView
                .findViewById(R.id.tv_discovery_course_hotcoach_name);
        tvCourseHotplaces = convertView
                .findViewById(R.id.tv_discovery_course_hotplaces);
        llCourseHotCoach = convertView
                .findViewById(R.id.ll_discovery_course_hotcoach);
        tvCourseEnroll = convertView
                .findViewById(R.id.tv_discovery_course_hotenroll);
        // This only ever makes the button visible; it never hides it.
        if (mIsShowEnroll) {
            tvCourseEnroll.setVisibility(View.VISIBLE);
        }
        if (!showRemainPeople) {
            tvCourseHotplaces.setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_discovery_course_hotplaces_lable).setVisibility(View.GONE);
            RelativeLayout mRelativeLayout = convertView.findViewById(R.id.rl_discovery_teacher);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            // Once the places label and value are gone, the teacher block is aligned with the
            // parent's right edge.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        }
    }

    @Override
    public void bindListener() {
        // The handler reads mCourseHotEntity at tap time, so it works only after updateViews has
        // bound a course.
        if (mIsShowEnroll) {
            tvCourseEnroll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Status 5 goes straight to order confirmation with request code 100 and
                    // source "courselist"; any other status opens the detail page with the course,
                    // group and class ids.
                    if (mCourseHotEntity.getResaleStatus() == 5) {
                        OrderConfirmActivity.openOrderConfirmActivity(mActivity,
                                OrderPayEntity.getRequestOrderCourseIds(mCourseHotEntity), 100, "courselist");
                    } else {
                        String courseId = mCourseHotEntity.getCourseID();
                        String groupId = mCourseHotEntity.getGroupID();
                        CourseDetailMallActivity.intentTo(mActivity, courseId, groupId, mCourseHotEntity.getClassID(), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void updateViews(Object item, int position, Object obj) {
        mCourseHotEntity = (CourseMallEntity) item;
        // The dates are joined without checks, so a null date shows as the text "null".
        tvCourseDate.setText(mCourseHotEntity.getCourseStartDate()
                + "--"
                + mCourseHotEntity.getCourseEndDate());
        String startTime = mCourseHotEntity.getCourseStartTime();
        String endTime = mCourseHotEntity.getCourseEndTime();
        // If either time is blank or the literal string "null", no time is shown. For example,
        // start "18:00" with end "null" gives empty text, while "18:00" and "20:00" gives
        // "18:00--20:00".
        if (StringUtils.isSpace(startTime) || "null"
                .equals(startTime) || StringUtils.isSpace(endTime) || "null"
                .equals(endTime)) {
            tvCourseTime.setText("");
        } else {
            tvCourseTime.setText(startTime + "--"
                    + endTime);
        }
        tvCourseName.setText(mCourseHotEntity.getCourseName());
        tvCourseSatisfCount.setText(mCourseHotEntity.getCourseSatisfaction());
        int coursePrice = mCourseHotEntity.getCoursePrice();
        // A price of -1 hides the price but keeps its space (INVISIBLE); any other value shows the
        // formatted price string after the yuan sign.
        if (coursePrice == -1) {
            tvCoursePrice.setVisibility(View.INVISIBLE);
        } else {
            tvCoursePrice.setVisibility(View.VISIBLE);
            tvCoursePrice.setText("¥" + mCourseHotEntity.getCoursePriceStr());
        }
        // Each teacher's name is appended followed by a comma, and the last comma is then removed.
        // For example, names A and B give "A,B", and an empty list leaves the text empty.
        StringBuilder mainTeacherStr = new StringBuilder();
        StringBuilder coachTeacherStr = new StringBuilder();
        ArrayList<CourseMallTeacherEntity> mainTeacherList = mCourseHotEntity
                .getLstMainTeacher();
        if (!mainTeacherList.isEmpty()) {
            for (int i = 0; i < mainTeacherList.size(); i++) {
                mainTeacherStr.append(mainTeacherList.get(i).getTeacherName()
                        + ",");
            }
            if (mainTeacherStr.length() > 0) {
                mainTeacherStr.deleteCharAt(mainTeacherStr.length() - 1);
            }
        }
        tvHotMainTeacherName.setText(mainTeacherStr);
        ArrayList<CourseMallTeacherEntity> coachTeacherList = mCourseHotEntity
                .getLstCoachTeacher();
        if (!coachTeacherList.isEmpty()) {
            for (int i = 0; i < coachTeacherList.size(); i++) {
                coachTeacherStr.append(coachTeacherList.get(i).getTeacherName()
                        + ",");
            }
            if (coachTeacherStr.length() > 0) {
                coachTeacherStr.deleteCharAt(coachTeacherStr.length() - 1);
            }
        }
        tvHotCoachName.setText(coachTeacherStr);
        // When remaining places are hidden, the text is not updated at all.
        if (showRemainPeople) {
            tvCourseHotplaces.setText(mCourseHotEntity.getRemainPeople());
        }
        // The label matches the branch taken in the click handler: "立即报名" for status 5 and "查看详情"
        // for everything else.
        if (mCourseHotEntity.getResaleStatus() == 5) {
            tvCourseEnroll.setText("立即报名");
        } else {
            tvCourseEnroll.setText("查看详情");
        }
    }

    /**
     * Returns this so it can be chained after the constructor; it changes the layout only if
     * called before initViews.
     */
    public CourseLiveItem setShowRemainPeople(boolean showRemainPeople) {
        this.showRemainPeople = showRemainPeople;
        return this;
    }
}
