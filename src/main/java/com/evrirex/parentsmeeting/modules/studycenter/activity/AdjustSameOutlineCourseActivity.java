/*
 * Hosts the adjust screen for a course within one outline: initData reads the student course id
 * and an entry type from the intent and opens AdjustCourseAdjustFragment with only the student
 * course id. The entry type stays on the activity and is returned by getComeType. The activity is
 * registered on the default EventBus between onCreate and onDestroy. setBackgroundAlpha changes
 * the whole window's opacity.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.AdjustCourseAdjustFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @business 同大纲下跨难度页面
 */
public class AdjustSameOutlineCourseActivity extends CrossDifficultyBaseActivity {

    //是否关闭页面
    public boolean needCloseActivity = false;
    /**
     * Its value is the same as the "comeType" literal read in initData, so extras written through
     * either stay in step.
     */
    public static final String COME_TYPE = "comeType";
    public static final int PLAN_LIST_COME = 1;
    public static final int PERSONAL_CENTET_COME = 2;
    /**
     * Equals the default at the getIntExtra call, so a launch without the extra reads as
     * OTHER_COME; CrossDifficultyAdjustCourseActivity uses 0 for its own OTHER_COME, so the two
     * sets of values differ.
     */
    public static final int OTHER_COME = -1;

    private String stuCouId;
    private int mComeType;

    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        if (getIntent() != null) {
            // intentTo writes the id under "stuCourseId", but the fragment receives it under
            // "stuCouId".
            stuCouId = getIntent().getStringExtra("stuCourseId");
            mComeType = getIntent().getIntExtra("comeType", -1);
        }

        Bundle bundle = new Bundle();
        bundle.putString("stuCouId", stuCouId);
        startFragment(fragment(AdjustCourseAdjustFragment.class, bundle), true);
    }

    @Override
    protected void onBackPressedNotice(List<CrossDifficultyBaseFragment> fragmentStack) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_studycenter_adjust_course;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

    public int getComeType() {
        return mComeType;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public static void intentTo(Activity activity, String courseId, String stuCouId, int comeType) {
        Intent intent = new Intent(activity, AdjustSameOutlineCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCouId);
        intent.putExtra(COME_TYPE, comeType);
        activity.startActivity(intent);
    }

    /**
     * No entry type is written, so getComeType returns -1 (OTHER_COME) for launches made through
     * this overload or the one below.
     */
    public static void intentTo(Activity activity, String courseId, String stuCouId) {
        Intent intent = new Intent(activity, AdjustSameOutlineCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCouId);
        activity.startActivity(intent);
    }

    public static void intentTo(Activity activity, String stuCouId) {
        Intent intent = new Intent(activity, AdjustSameOutlineCourseActivity.class);
        intent.putExtra("stuCourseId", stuCouId);
        activity.startActivity(intent);
    }

    /**
     * Window alpha runs from 0.0 (fully transparent) to 1.0 (opaque); for example, 0.5 dims the
     * window to half, and 1.0 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Editing the returned params alone does not apply them; setAttributes pushes the change
        // to the window.
        getWindow().setAttributes(lp);
    }
}
