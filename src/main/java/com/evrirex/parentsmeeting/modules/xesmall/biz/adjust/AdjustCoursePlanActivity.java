/*
 * Shows the course plan list for one student course inside the CrossDifficultyBaseActivity frame.
 * Overridden hooks supply the layout, the container id fl_cross_difficulty_content and, from
 * initData, the starting CoursePlanListFragment. initData copies the student course id and course
 * id from the Intent into that fragment's Bundle. ruleId and isFromPersonal stay on the activity
 * and are read through getRuleId and isFromPersonal. The start overloads build the Intent, and the
 * activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CoursePlanListFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CrossDifficultyBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 调课主页面
 *
 */
public class AdjustCoursePlanActivity extends CrossDifficultyBaseActivity {

    private final static String KEY_V_STU_COURSE_ID = "v_stu_course_id";

    /**
     * 主课id
     * */
    private String vStuCourseID;

    private static final String KEY_RULE_ID = "ruleId";
    /**
     * 难度id
     * */
    private String ruleId;

    /**
     * courseId
     * */
    private String courseId;

    /**
     * 是否从个人中心进入
     */
    private static final String KEY_IS_FROM_PERSONAL = "isFromPersonal";
    private boolean isFromPersonal;

    @Override
    protected int getContentView() {
        return R.layout.activity_mall_adjust_course;
    }

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected void onBackPressedNotice(List<CrossDifficultyBaseFragment> tag) {
        // 返回键的时候不用做事件
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // When there is no Intent, every field keeps its default: null strings and false.
        if (getIntent() != null) {
            vStuCourseID = getIntent().getStringExtra(KEY_V_STU_COURSE_ID);
            ruleId = getIntent().getStringExtra(KEY_RULE_ID);
            courseId = getIntent().getStringExtra("courseId");
            isFromPersonal = getIntent().getBooleanExtra(KEY_IS_FROM_PERSONAL, false);
        }

        // The fragment gets the main course id under the key stuCouId, not under the Intent key
        // v_stu_course_id.
        Bundle mBundle = new Bundle();
        mBundle.putString("stuCouId", vStuCourseID);
        mBundle.putString("courseId", courseId);

        startFragment(fragment(CoursePlanListFragment.class, mBundle), true);
    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fl_cross_difficulty_content;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Null when the ruleId extra is absent, as it is after the two-argument start.
     */
    public String getRuleId() {
        return ruleId;
    }

    public boolean isFromPersonal() {
        return isFromPersonal;
    }

    /**
     * Sets only the student course id, so ruleId and courseId arrive as null and isFromPersonal as
     * false.
     */
    public static void start(Context context, String vStuCourseID) {
        Intent intent = new Intent(context, AdjustCoursePlanActivity.class);
        intent.putExtra(KEY_V_STU_COURSE_ID, vStuCourseID);

        context.startActivity(intent);
    }


    public static void start(Context context, String vStuCourseID, String ruleId, boolean isFromPersonal) {
        // Passes an empty string as courseId, so the fragment Bundle holds that string rather than
        // null.
        start(context, vStuCourseID, ruleId, "", isFromPersonal);
    }

    /**
     * @param context
     * @param vStuCourseID 主课id
     * @param ruleId 难度id
     * @param courseId 课程id
     * */
    public static void start(Context context, String vStuCourseID, String ruleId, String courseId, boolean isFromPersonal) {
        // Every extra read by initData is set here, under the same keys.
        Intent intent = new Intent(context, AdjustCoursePlanActivity.class);
        intent.putExtra(KEY_V_STU_COURSE_ID, vStuCourseID);
        intent.putExtra(KEY_RULE_ID, ruleId);
        intent.putExtra("courseId", courseId);
        intent.putExtra(KEY_IS_FROM_PERSONAL, isFromPersonal);

        context.startActivity(intent);
    }
}
