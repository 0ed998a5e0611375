/*
 * Hosts a course-plan list screen: initData reads the student course id, rule id, course id and
 * personal flag from the launching intent, then opens CoursePlanListFragment with only the student
 * course id and course id in its arguments. The rule id and personal flag stay on the activity and
 * are read back through getRuleId and isFromPersonal. The activity is registered on the default
 * EventBus from onCreate until onDestroy. The static start overloads build the intent with the
 * same keys that initData reads.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CoursePlanListFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdjustCoursePlanActivity extends CrossDifficultyBaseActivity {

    /**
     * Intent key for the student course id; initData forwards that value to the fragment under the
     * different key "stuCouId".
     */
    private final static String KEY_V_STU_COURSE_ID = "V_STU_COURSE_ID";
    private final static String KEY_RULE_ID = "ruleId";
    private final static String KEY_IS_FROM_PERSONAL = "isFromPersonal";
    private String vStuCourseID;
    private String ruleId;
    private String courseId;
    private boolean isFromPersonal;

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initEvent();
    }

    /**
     * Paired with the unregister in onDestroy, so the subscription lasts for the activity's
     * lifetime.
     */
    private void initEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // With no intent, every field keeps its default (null strings, false), and the fragment
        // still starts with null ids.
        if (getIntent() != null) {
            vStuCourseID = getIntent().getStringExtra(KEY_V_STU_COURSE_ID);
            ruleId = getIntent().getStringExtra(KEY_RULE_ID);
            courseId = getIntent().getStringExtra("courseId");
            // Defaults to false when the extra is absent, as when the two-argument start was used.
            isFromPersonal = getIntent().getBooleanExtra(KEY_IS_FROM_PERSONAL, false);
        }
        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", vStuCourseID);
        bundle.putString("courseId", courseId);
        startFragment(fragment(CoursePlanListFragment.class, bundle), true);
    }

    @Override
    protected void onBackPressedNotice(List<CrossDifficultyBaseFragment> fragmentStack) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_studycenter_adjust_course;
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
     * The rule id is not passed in the fragment bundle, so other code must read it from the
     * activity through this getter.
     */
    public String getRuleId() {
        return ruleId;
    }

    public boolean isFromPersonal() {
        return isFromPersonal;
    }

    /**
     * Only the student course id is set, so ruleId and courseId read back as null and
     * isFromPersonal as false.
     */
    public static void start(Context from, String vStuCourseID) {
        Intent intent = new Intent(from, AdjustCoursePlanActivity.class);
        intent.putExtra(KEY_V_STU_COURSE_ID, vStuCourseID);
        from.startActivity(intent);
    }

    public static void start(Context from, String vStuCourseID, String ruleId, boolean isFromPersonal) {
        // Passes an empty string, not null, so the fragment's "courseId" argument is "" on this
        // path.
        start(from, vStuCourseID, ruleId, "", isFromPersonal);
    }

    public static void start(Context from, String vStuCourseID, String ruleId, String courseId, boolean isFromPersonal) {
        Intent intent = new Intent(from, AdjustCoursePlanActivity.class);
        intent.putExtra(KEY_V_STU_COURSE_ID, vStuCourseID);
        intent.putExtra(KEY_RULE_ID, ruleId);
        // The literal "courseId" key must match the one read in initData, since it has no
        // constant.
        intent.putExtra("courseId", courseId);
        intent.putExtra(KEY_IS_FROM_PERSONAL, isFromPersonal);
        from.startActivity(intent);
    }
}
