/*
 * Hosts a lecture list fragment under a custom title bar and keeps it in step with the selected
 * grade. onCreate builds the title bar, then wires the grade-picker button and registers with
 * EventBus, then loads the saved grade. It then adds or reuses the CourseChairFragment, passing it
 * the grade and an optional default subject from the launch JSON. A grade chosen in
 * CourseSearchGradePager comes back through onFilterSelect, which saves it, updates the selection
 * flags in gradeEntityList and pushes the new grade to the fragment. EventBus registration lasts
 * from onCreate to onDestroy, and activity results are forwarded to the fragment.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.grade.XesGradeUtils;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSearchGradePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.interfaces.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.home.fragement.CourseChairFragment;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PublicLectureCourseActivity extends XesBaseActivity {
    private TextView tvBarRight;
    /**
     * arrowImgOn is shown while the grade picker is open; arrowImgOff is shown otherwise and is
     * restored in onDismiss.
     */
    private Drawable arrowImgOn, arrowImgOff;
    /**
     * The grade currently applied. Its gradeId is replaced by the similarId when one exists, and
     * it is the value passed to the fragment and sent with analytics.
     */
    private XesGradeEntity childGrade;
    /**
     * Two-level grade tree for the picker; the click handler and setGradeSelect do nothing while
     * it is null or empty.
     */
    private List<XesGradeEntity> gradeEntityList;

    private CourseChairFragment publicFragment;//公开课

    private LinearLayout llTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_lecture_course);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mTitleBar = new AppTitleBar(this, "讲座");
        llTitleBar = (LinearLayout) findViewById(R.id.layout_title_bar);

        // Dark status-bar icons plus a top margin equal to the status bar height keep the title
        // bar below the status bar; for example, a 72 px status bar gives a 72 px margin.
        XesBarUtils.setLightStatusBar(this, true);
        int sbHeight = XesBarUtils.getStatusBarHeight(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,sbHeight,0,0);
        llTitleBar.setLayoutParams(lp);

        TextView tvTitle = mTitleBar.getTvCenterTitle();
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(getResources().getColor(R.color.COLOR_212831));
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        mTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
            @Override
            public void onRightClick() {

            }
        });

        arrowImgOn = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade_select);
        arrowImgOff = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade);

        tvBarRight = (TextView) findViewById(R.id.btn_title_bar_right);
        tvBarRight.setTextColor(getResources().getColor(R.color.COLOR_333333));
        tvBarRight.setTextSize(16);
        tvBarRight.setCompoundDrawablePadding(XesDensityUtils.dp2px(4));
        tvBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImgOff, null);
        // Hidden by default, so the picker cannot be opened until the button is made visible.
        tvBarRight.setVisibility(View.GONE);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
        tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when there are grades to show, and the arrow switches to
                // arrowImgOn until onDismiss; the analytics event carries the current grade id, or
                // an empty string when no grade is set.
                if (gradeEntityList != null && gradeEntityList.size() > 0) {
                    tvBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImgOn, null);
                    new CourseSearchGradePager((Activity) mContext, gradeEntityList, onFilterSelect, 0, 350).show(tvBarRight, AppCacheData.getHomeActivity(), 3, 44);
                    String gradeId = childGrade != null ? childGrade.getGradeId() : "";
                    UmsAgentManager.umsAgentCustomerBusiness(PublicLectureCourseActivity.this,getString(R.string.xesmall_1803005),gradeId);
                }
            }
        });
    }

    private void initData() {
        getGradeList();
    }

    private void getGradeList() {
        childGrade = XesGradeUtils.getSelectGradeEntity();
        // From here on, a grade with a similarId carries that id as its gradeId, and
        // setGradeSelect compares picked ids against gradeId.
        String similarId = childGrade.getSimilarId();
        if (!TextUtils.isEmpty(similarId)) {
            childGrade.setGradeId(similarId);
        }
        initFragment();
    }

    public OnFilterSelect onFilterSelect = new OnFilterSelect() {
        @Override
        public void onFilterSelect(int type, String parentSimilarId, String parentName, int positon) {
            // The pick is saved even when it matches the current label, but the rest runs only
            // when the picked name differs from the button text, so re-choosing the shown grade
            // does not push it to the fragment again.
            XesGradeUtils.saveXesSelectGradId(parentSimilarId);
            if (!TextUtils.equals(parentName, tvBarRight.getText())) {
                setGradeSelect(parentSimilarId);
                if (publicFragment != null) {
                    publicFragment.setSelectGradeEntity(childGrade);
                }
                tvBarRight.setText(parentName);
                String gradeId = childGrade != null ? childGrade.getGradeId() : "";
                UmsAgentManager.umsAgentCustomerBusiness(PublicLectureCourseActivity.this, getString(R.string.xesmall_1803006), gradeId);
            }
        }

        @Override
        public void onDismiss(int type) {
            tvBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImgOff, null);
        }
    };

    private void initFragment() {
        // After the activity is recreated, the fragment manager may already hold a fragment in the
        // container; reusing it avoids adding a second one, and it still receives the current
        // grade and default subject.
        Fragment existing = getFragmentManager().findFragmentById(R.id.fl_public_lecture_container);
        if (existing instanceof CourseChairFragment) {
            publicFragment = (CourseChairFragment) existing;
            parseH5Param();
            publicFragment.setSelectGradeEntity(childGrade);
            return;
        }
        publicFragment = new CourseChairFragment();
        parseH5Param();
        publicFragment.setSelectGradeEntity(childGrade);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_public_lecture_container, publicFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // risk of the change being lost on a later restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void parseH5Param() {
        try{
            // Optional JSON in the extrakey_jsonparam extra. Only its subjectId is used, which is
            // empty when the key is missing, and any parse error is printed and ignored.
            String jsonParam = getIntent().getStringExtra("extrakey_jsonparam");
            if(!TextUtils.isEmpty(jsonParam)){
                JSONObject jsonObject = new JSONObject(jsonParam);
                publicFragment.setDefaultSubjectId(jsonObject.optString("subjectId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the child grade whose gradeId equals similarId, and that child's parent, as selected,
     * clears the others, and makes that child the new childGrade.
     */
    private void setGradeSelect(String similarId) {
        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            // q and k remember the parent and child index of the last match. Example: for
            // [A:[a1,a2], B:[b1]] and b1's id, q=1 and k=0, so B is selected and childGrade
            // becomes b1. With no match both stay 0, and childGrade falls back to A's first child.
            int q = 0, k = 0;
            for (int i = 0; i < gradeEntityList.size(); i++) {
                if (gradeEntityList.get(i).getChildGradeList() != null && gradeEntityList.size() > 0) {
                    for (int j = 0; j < gradeEntityList.get(i).getChildGradeList().size(); j++) {
                        if (gradeEntityList.get(i).getChildGradeList().get(j) != null) {
                            if (TextUtils.equals(gradeEntityList.get(i).getChildGradeList().get(j).getGradeId(), similarId)) {
                                gradeEntityList.get(i).getChildGradeList().get(j).setSelected(true);
                                q = i;
                                k = j;
                                childGrade = gradeEntityList.get(i).getChildGradeList().get(j);
                            } else {
                                // A parent is cleared for each non-matching child it holds; the
                                // matched parent is selected again after the loop.
                                gradeEntityList.get(i).setSelected(false);
                                gradeEntityList.get(i).getChildGradeList().get(j).setSelected(false);
                            }
                        }
                    }
                }
            }
            gradeEntityList.get(q).setSelected(true);
            childGrade = gradeEntityList.get(q).getChildGradeList().get(k);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are not forwarded to the fragment.
        if (publicFragment != null && data != null) {
            publicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the activity with no extras, so parseH5Param finds no JSON and setDefaultSubjectId is
     * not called.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PublicLectureCourseActivity.class);
        context.startActivity(intent);
    }

}
