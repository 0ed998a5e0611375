/*
 * Hosts cross-difficulty course adjustment fragments in fl_cross_difficulty_content and chooses at
 * start between a course list fragment and an adjust fragment for one course. initData first reads
 * an optional JSON extra for the help-center source, which is pushed to SCUtils and reported in
 * the page-view parameters, and then reads the course ids from the extras. Three static launchers
 * build the extras. A new intent marked isFromPersonal clears the fragment stack before the choice
 * runs again. Request code 10 refreshes the address fragments, and back press pops fragments,
 * finishes, or opens the home study tab.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrirex.common.MainEnter;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CrossDifficultyAdjustFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CrossDifficultyBaseFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CrossDifficultyCourseListFragment;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.fragment.CrossDifficultyShippingAdressFragment;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CrossDifficultyAdjustCourseActivity extends CrossDifficultyBaseActivity {
    /**
     * When true, back press opens the home study tab and skips both fragment popping and
     * onBackPressedNotice.
     */
    public boolean needCloseActivity = false;
    public static final int PLAN_LIST_COME = 1;
    public static final int PERSONAL_CENTET_COME = 2;
    public static final int OTHER_COME = 0;
    /**
     * Matches the literal key read into comeType in initData; none of the three launchers shown
     * puts it.
     */
    public static final String COME_TYPE = "comeType";
    private int comeType;
    private boolean isFromPersonal;
    /**
     * If a later intent has extras but lacks these keys, getString returns null and overwrites the
     * earlier ids.
     */
    private String stuCouId;
    private String ruleId;
    private String helpCenterSource;

    @Override
    protected int getContentView() {
        return R.layout.mall_fragment_corssdifficulty_courselist;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * parserJsonParams reads getIntent() and not the intent argument; because onNewIntent here
     * does not call setIntent, the JSON source stays the one from the first launch.
     */
    private void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        parserJsonParams();
        if (bundle != null) {
            isFromPersonal = bundle.getBoolean("isFromPersonal", false);
            stuCouId = bundle.getString("stuCouId");
            ruleId = bundle.getString("ruleId");
            // A missing key yields 0, which equals OTHER_COME.
            comeType = bundle.getInt("comeType", 0);
        }

        // With neither id set, the list fragment is shown, so the adjust fragment always gets at
        // least one id. For example, openDifficultyCrossableCourseListFromXesmall(ctx, false,
        // null, null) still lands on the list.
        if (TextUtils.isEmpty(stuCouId) && TextUtils.isEmpty(ruleId)) {
            isFromPersonal = true;
        }

        if (isFromPersonal) {
            startFragment(CrossDifficultyCourseListFragment.class, true);
        } else {
            Bundle arguments = new Bundle();
            arguments.putString("stuCouId",stuCouId);
            arguments.putString("ruleId",ruleId);
            // Reached only when stuCouId or ruleId is set, from these extras or an earlier intent.
            startFragment(fragment(CrossDifficultyAdjustFragment.class, arguments), true);
        }
    }

    private void parserJsonParams() {
        Intent intent = getIntent();
        try {
            // A missing or empty extra leaves helpCenterSource unchanged, which is null on first
            // launch. optString returns "" when the key is absent.
            if (intent.hasExtra("extrakey_jsonparam")) {
                String mJsonParam = intent.getStringExtra("extrakey_jsonparam");
                if (TextUtils.isEmpty(mJsonParam)) {
                    return;
                }
                JSONObject mJSONObject = new JSONObject(mJsonParam);
                //帮助中心来源
                helpCenterSource = mJSONObject.optString("helpCenterStatistics");
                // Global state, reset to "" in onDestroy so that later screens do not inherit this
                // source.
                SCUtils.setSourceFrom(helpCenterSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean needAutoPvBury() {
        return true;
    }

    @Override
    protected Object getPvBuryParams() {
        HashMap<String, String> pageValues = new HashMap<>();
        // Holds a single entry whose value may be null if no JSON source was read.
        pageValues.put("helpCenterSource", helpCenterSource);
        return pageValues;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SCUtils.setSourceFrom("");
    }

    @Override
    protected void initData() {
        initData(getIntent());
    }

    public int getComeType() {
        return comeType;
    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fl_cross_difficulty_content;
    }

    /**
     * 去往跨难度课程调整：课程列表
     */
    public static void openDifficultyCrossableCourseList(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPersonal", true);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, CrossDifficultyAdjustCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 去往跨难度课程调整：指定课程
     */
    public static void goToCrossDifficultyAdjustCourseActivity(Context context, final String vStuCourseID, String ruleId, boolean isFromPersonal) {
        Intent intent = new Intent(context, CrossDifficultyAdjustCourseActivity.class);
        Bundle bundle = new Bundle();
        // FLAG_ACTIVITY_CLEAR_TOP removes activities that sit above an existing instance in the
        // task, so returning here drops screens opened from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        bundle.putBoolean("isFromPersonal", isFromPersonal);
        bundle.putString("stuCouId", vStuCourseID);
        bundle.putString("ruleId", ruleId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 去往跨难度课程调整 ： xes小模块入口跳转
     */
    public static void openDifficultyCrossableCourseListFromXesmall(Context context, boolean isFromPersonal, String ruleId, String stuCouId) {
        // Unlike the launcher above, it adds no CLEAR_TOP flag.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPersonal", isFromPersonal);
        bundle.putString("ruleId",ruleId);
        bundle.putString("stuCouId",stuCouId);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(context, CrossDifficultyAdjustCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is handled whatever the resultCode, and each
        // CrossDifficultyShippingAdressFragment in the stack gets data as delivered.
        if (requestCode == 10) {
            if (mFragmentStack == null) {
                return;
            }
            for (int i = 0; i < mFragmentStack.size(); i++) {
                if (mFragmentStack.get(i) instanceof CrossDifficultyShippingAdressFragment) {
                    //刷新地址
                    ((CrossDifficultyShippingAdressFragment) mFragmentStack.get(i)).updateAddress(data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (needCloseActivity) {
            MainEnter.openHomeStudyTab(this);
            return;
        }
        // A true result means a fragment was popped. Otherwise the activity finishes, and in both
        // cases the notice below still runs.
        if (onBackStackFragment()) {
            //fragment 退栈成功，过滤该事件
        } else {
            finish();
        }
        onBackPressedNotice(mFragmentStack);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Only an intent with isFromPersonal=true clears the stack. Any other intent pushes its
        // fragment on top of the ones already there.
        if (bundle != null && bundle.getBoolean("isFromPersonal", false)) {
            clearFragmentStackData();
        }
        initData(intent);
    }

    @Override
    protected void onBackPressedNotice(List<CrossDifficultyBaseFragment> mFragmentStack) {

    }

}
