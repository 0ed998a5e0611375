/*
 * Routed screen that either lists the courses whose difficulty can be changed or opens the adjust
 * fragment for one course and rule. The choice is made in initData(Intent), which both the first
 * launch and onNewIntent call, so a relaunch into the existing instance shows content for the new
 * extras. A personal-entry relaunch first clears the fragment stack. Activity results with request
 * code 10 go to each shipping-address fragment in the stack. Back either opens the home study tab
 * when needCloseActivity is set, or pops a fragment and finishes when nothing is popped.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrirex.common.MainEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyAdjustFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyBaseFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyCourseListFragment;
import com.evrirex.parentsmeeting.modules.studycenter.activity.fragment.CrossDifficultyShippingAdressFragment;
import com.evrirex.parentsmeeting.modules.studycenter.widget.CrossDifficultyTitleView;

import java.util.List;

/**
 * @business 跨难度调整课程页面
 */
@Route(path = "/studycenter/changeCourse/xrsmodule")
public class CrossDifficultyAdjustCourseActivity extends CrossDifficultyBaseActivity {

    //是否关闭页面
    public boolean needCloseActivity = false;
    public static final String COME_TYPE = "comeType";
    public static final int PLAN_LIST_COME = 1;
    public static final int PERSONAL_CENTET_COME = 2;
    /**
     * This is also the default for getComeType when the intent has no entry type.
     */
    public static final int OTHER_COME = 0;

    private boolean isFromPersonal;

    private CrossDifficultyTitleView titleView;
    private String stuCouId;
    private String ruleId;
    private int comeType;


    @Override
    protected boolean needAutoPvBury() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.studycenter_fragment_corssdifficulty_courselist;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleView = (CrossDifficultyTitleView) findViewById(R.id.titleView_crossdifficulty_studycenter);
    }

    /**
     * When the intent has no extras, fields keep the values left by the previous intent, so a
     * later onNewIntent without extras reuses the earlier ids and flag.
     */
    private void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isFromPersonal = bundle.getBoolean("isFromPersonal", false);
            stuCouId = bundle.getString("stuCouId");
            ruleId = bundle.getString("ruleId");
            comeType = bundle.getInt(COME_TYPE, OTHER_COME);
        }

        //没有课程和规则时按个人中心入口展示可跨难度课程列表
        if (TextUtils.isEmpty(stuCouId) && TextUtils.isEmpty(ruleId)) {
            isFromPersonal = true;
        }

        // The list fragment gets no arguments; the adjust fragment gets stuCouId and ruleId,
        // either of which may be null, because the fallback above only triggers when both are
        // empty.
        if (isFromPersonal)
            startFragment(CrossDifficultyCourseListFragment.class, true);
        else {
            Bundle bundle2 = new Bundle();
            bundle2.putString("stuCouId", stuCouId);
            bundle2.putString("ruleId", ruleId);
            startFragment(fragment(CrossDifficultyAdjustFragment.class, bundle2), true);
        }
    }

    @Override
    protected void initData() {
        initData(getIntent());
    }

    public int getComeType() {
        return comeType;
    }

    @Override
    protected void onBackPressedNotice(List<CrossDifficultyBaseFragment> fragmentStack) {

    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fl_cross_difficulty_content;
    }

    /**
     * Sets only the personal flag, so stuCouId and ruleId are null and the list fragment opens.
     */
    public static void openDifficultyCrossableCourseList(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPersonal", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, CrossDifficultyAdjustCourseActivity.class);
        context.startActivity(intent);
    }

    public static void goToCrossDifficultyAdjustCourseActivity(Context context, String stuCouId, String ruleId, boolean isFromPersonal) {
        Intent intent = new Intent(context, CrossDifficultyAdjustCourseActivity.class);
        Bundle bundle = new Bundle();
        // If an instance is already in the task, CLEAR_TOP removes the activities above it, which
        // lets the relaunch reach this instance rather than stacking a copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putBoolean("isFromPersonal", isFromPersonal);
        bundle.putString("stuCouId", stuCouId);
        bundle.putString("ruleId", ruleId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Takes ruleId before stuCouId, the reverse of goToCrossDifficultyAdjustCourseActivity, and
     * adds no CLEAR_TOP flag.
     */
    public static void openDifficultyCrossableCourseListFromXesmall(Context context, boolean isFromPersonal, String ruleId, String stuCouId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPersonal", isFromPersonal);
        bundle.putString("ruleId", ruleId);
        bundle.putString("stuCouId", stuCouId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, CrossDifficultyAdjustCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result data is passed on as received, so each fragment gets null when the result
        // carries no intent.
        if (requestCode == 10) {
            if (mFragmentStack == null) {
                return;
            }
            // Every matching fragment in the stack is updated, not just the topmost one.
            for (int i = 0; i < mFragmentStack.size(); i++) {
                if (mFragmentStack.get(i) instanceof CrossDifficultyShippingAdressFragment) {
                    ((CrossDifficultyShippingAdressFragment) mFragmentStack.get(i)).updateAddress(data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // This branch leaves this activity in place: it neither pops a fragment nor finishes, and
        // it skips onBackPressedNotice.
        if (needCloseActivity) {
            MainEnter.openHomeStudyTab(this);
            return;
        }
        // The activity finishes only when onBackStackFragment returns false; the notice below is
        // still sent after finish.
        if (!onBackStackFragment()) {
            finish();
        }
        onBackPressedNotice(mFragmentStack);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //从个人中心入口进入时，清除所有fragment回退栈
        Bundle bundle = intent.getExtras();
        // Only an explicit true flag clears the stack; the empty-id fallback in initData switches
        // to the list without clearing.
        if (bundle != null && bundle.getBoolean("isFromPersonal", false)) {
            clearFragmentStackData();
        }
        initData(intent);
    }
}
