/*
 * Shows the same-outline course adjustment screen inside the CrossDifficultyBaseActivity frame.
 * AdjustCourseAdjustFragment is placed in fl_cross_difficulty_content and receives the student
 * course id under stuCouId. initData also keeps the entry type from the Intent, which fragments or
 * callers read with getComeType. setBackgroundAlpha lets them dim the window. Three intentTo
 * overloads build the Intent, and the activity stays registered with EventBus from onCreate until
 * onDestroy.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.AdjustCourseAdjustFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CrossDifficultyBaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdjustSameOutlineCourseActivity extends CrossDifficultyBaseActivity {
    /**
     * Intent key for the entry type. OTHER_COME, PLAN_LIST_COME and PERSONAL_CENTET_COME are the
     * values defined for it.
     */
    public static final String COME_TYPE = "comeType";
    /**
     * 未知进入
     */
    public static final int OTHER_COME = -1;
    /**
     * 进入方式, 直播课进入
     */
    public static final int PLAN_LIST_COME = 1;
    /**
     * 进入方式， 个人中心进入
     */
    public static final int PERSONAL_CENTET_COME = 2;
    private String stuCouId;
    private int mComeType;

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

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            stuCouId = getIntent().getStringExtra("stuCourseId");
            // A missing extra falls back to OTHER_COME (-1), which is what the two- and
            // one-argument intentTo overloads produce.
            mComeType = getIntent().getIntExtra(COME_TYPE, OTHER_COME);
        }

        // Only the student course id goes to the fragment. The courseId extra that two of the
        // launchers put is not read here.
        Bundle mBundle = new Bundle();
        mBundle.putString("stuCouId", stuCouId);

        startFragment(fragment(AdjustCourseAdjustFragment.class, mBundle), true);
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
     * 获取来的类型
     *
     * @return type
     */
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

    /**
     * 调同类课程大纲
     *
     * @param activity
     * @param stuCourseId
     */
    public static void intentTo(Activity activity, String courseId, String stuCourseId, int comeType) {
        // Only this overload sets the entry type, so getComeType returns something other than -1
        // only for pages started through it.
        Intent intent = new Intent(activity, AdjustSameOutlineCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCourseId);
        intent.putExtra(COME_TYPE, comeType);
        activity.startActivity(intent);
    }

    /**
     * 调同类课程大纲
     *
     * @param activity
     * @param stuCourseId
     */
    public static void intentTo(Activity activity, String courseId, String stuCourseId) {
        Intent intent = new Intent(activity, AdjustSameOutlineCourseActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("stuCourseId", stuCourseId);
        activity.startActivity(intent);
    }

    /**
     * 调同类课程大纲
     *
     * @param activity
     * @param stuCourseId
     */
    public static void intentTo(Activity activity, String stuCourseId) {
        // Puts only stuCourseId, with no courseId and no entry type.
        Intent intent = new Intent(activity, AdjustSameOutlineCourseActivity.class);
        intent.putExtra("stuCourseId", stuCourseId);
        activity.startActivity(intent);
    }

    /**
     * 设置页面透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window, where 1.0 is opaque and 0.5 is half see-through.
        // The params must be passed back through setAttributes for the new alpha to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
