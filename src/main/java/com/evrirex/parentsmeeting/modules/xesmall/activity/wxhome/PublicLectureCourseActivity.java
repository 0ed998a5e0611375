/*
 * Screen listing public lectures. It hosts a CourseChairFragment, seeds it with the stored
 * selected grade and an optional subject id from the launching intent, and offers a grade picker
 * from the title bar. onCreate runs view setup, event wiring and data loading in that order,
 * because the click handler needs the views and the fragment is created last. A picked grade is
 * saved to user-scoped shared data, resolved from gradeEntityList, passed to the fragment and
 * reported. The picker opens only when that list is non-empty.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.wxhome;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.data.AppCacheData;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.page.CourseSearchGradePager;
import com.evrirex.parentsmeeting.modules.xesmall.business.OnFilterSelect;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.home.fragement.CourseChairFragment;
import com.evrirex.parentsmeeting.modules.xesmall.utils.XesMallUtils;
import com.evrirex.ui.widget.AppTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//全网公开课列表页
@Route(path = "/mall/chairList/xrsmodule")
public class PublicLectureCourseActivity extends XesActivity {
    /**
     * Title bar grade label. Its right drawable shows the open arrow while the picker is showing
     * and the closed arrow otherwise.
     */
    private TextView tvBarRight;
    private GradeEntity childGrade;
    private CourseChairFragment publicFragment;
    private List<GradeEntity> gradeEntityList;
    private Drawable arrowImgOn;
    private Drawable arrowImgOff;
    //选择年级回调
    public OnFilterSelect onFilterSelect = new OnFilterSelect() {
        @Override
        public void onFilterSelect(int i, String selectId, String gradeNaem, int selectPostion) {

            mShareDataManager.put("course_select_grade_sift_select_name_new_630", selectId, ShareDataManager.SHAREDATA_USER);
            if (!TextUtils.equals(gradeNaem, tvBarRight.getText())) {
                setGradeSelect(selectId);
                if (publicFragment != null) {
                    publicFragment.setSelectGradeEntity(childGrade);
                }
                tvBarRight.setText(gradeNaem);
                String grade = "";
                if (childGrade != null) {
                    grade = childGrade.getGradeId();
                }
                //切换年级埋点
                UmsAgentManager.umsAgentCustomerBusiness(PublicLectureCourseActivity.this, getString(R.string.xesmall_1803006), grade);
            }
        }

        // Restores the closed arrow when the picker closes, undoing the open arrow set in the
        // click handler.
        @Override
        public void onDismiss(int index) {
            tvBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    arrowImgOff, null);
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, PublicLectureCourseActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_lecture_course);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        String title = "讲座";
        mTitleBar = new AppTitleBar(this, title);
        TextView tvCenterTitle = mTitleBar.getTvCenterTitle();
        mTitleBar.setBtnBackDrawable(R.drawable.xesmall_list_nav_back_icon);
        tvCenterTitle.setTextSize(16f);
        tvCenterTitle.setTextColor(this.getResources().getColor(R.color.COLOR_212831));
        mTitleBar.setTitleBackGroundColor(R.color.COLOR_FDFDFF);
        mTitleBar.setOnBtnRightListener(new AppTitleBar.OnRightClickImpl() {
            @Override
            public void onRightClick() {
            }
        });


        arrowImgOn = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade_select);
        arrowImgOff = mContext.getResources().getDrawable(R.drawable.ic_course_select_index_grade);
        tvBarRight = findViewById(R.id.btn_title_bar_right);
        tvBarRight.setTextColor(this.getResources().getColor(R.color.COLOR_333333));
        tvBarRight.setTextSize(16);
        tvBarRight.setCompoundDrawablePadding(SizeUtils.Dp2Px(this, 4));
        tvBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowImgOff, null);
        tvBarRight.setVisibility(View.GONE);
    }

    private void initEvent() {
        // Paired with the unregister in onDestroy, so initEvent must run once per instance.
        EventBus.getDefault().register(this);
        tvBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The picker opens only when the grade list is non-empty, but the click is tracked
                // in either case.
                if (gradeEntityList != null && gradeEntityList.size() > 0) {
                    tvBarRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            arrowImgOn, null);
                    CourseSearchGradePager courseSearchGradePager = new CourseSearchGradePager((Activity) mContext,
                            gradeEntityList, onFilterSelect, 0,
                            350);
                    courseSearchGradePager.show(tvBarRight, AppCacheData.getHomeActivity(), 3, 44);

                    //点击选择年级埋点
                    String grade = "";
                    if (childGrade != null) {
                        grade = childGrade.getGradeId();
                    }
                    UmsAgentManager.umsAgentCustomerBusiness(PublicLectureCourseActivity.this, getString(R.string.xesmall_1803005), grade);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        getGradeList();
    }

    /**
     * Starts from the stored selected grade, which must be non-null. When it has a similar id,
     * that id overwrites its grade id before the fragment receives it. The fragment is then
     * created or reused.
     */
    private void getGradeList() {
        childGrade = XesMallUtils.getSelectGradeEntity();
        String similarId = childGrade.getSimilarId();
        if (!TextUtils.isEmpty(similarId)) {
            childGrade.setGadeId(similarId);
        }

        initFragment();
    }

    private void initFragment() {
        // Reuses a fragment already in the container, such as one the FragmentManager restored
        // after the activity was recreated, instead of adding a second copy. Both paths set the
        // default subject before the grade.
        Fragment existing = getFragmentManager().findFragmentById(R.id.fl_public_lecture_container);
        if (existing instanceof CourseChairFragment) {
            publicFragment = (CourseChairFragment) existing;
            parseH5Param();
            publicFragment.setSelectGradeEntity(childGrade);
            return;
        }
        //全网公开课fragment
        publicFragment = new CourseChairFragment();
        parseH5Param();
        publicFragment.setSelectGradeEntity(childGrade);
        //beginTransaction的时候参数是getSupportFragmentManager获取的那么fragment得使用android.suppport包里面的
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_public_lecture_container, publicFragment);
        // Commits without the exception a plain commit throws once the activity state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    //doc:解析h5传递过来的参数，比如在h5查看讲座是传递过来的是有没有选科目
    private void parseH5Param() {
        // Requires publicFragment to be assigned already. optString yields an empty string when
        // subjectId is absent. Malformed JSON is caught and only printed, and no default subject
        // is set.
        try {
            Intent intent = getIntent();
            String s = intent.getStringExtra("extrakey_jsonparam");
            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                publicFragment.setDefaultSubjectId(jsonObject.optString("subjectId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the child grade whose id equals selectId and clears every other child and its parent.
     * It then selects the parent at the recorded index and sets childGrade to that child. The
     * final parent selection is needed because a matching parent is also cleared by its own
     * non-matching children. With no match both indices stay 0, so the first parent's first child
     * is used; with duplicates the last match wins. For example, a match at child 2 of parent 1
     * selects parent 1 and that child.
     */
    private void setGradeSelect(String selectId) {
        if (gradeEntityList != null && gradeEntityList.size() > 0) {
            int parentSelectIndex = 0;
            int childSelectIndex = 0;
            for (int k = 0; k < gradeEntityList.size(); k++) {
                if (gradeEntityList.get(k).getChildGradeList() != null && gradeEntityList.size() > 0) {
                    for (int i = 0; i < gradeEntityList.get(k).getChildGradeList().size(); i++) {
                        if (gradeEntityList.get(k).getChildGradeList().get(i) != null) {
                            if (TextUtils.equals(gradeEntityList.get(k).getChildGradeList().get(i).getGadeId(), selectId)) {
                                gradeEntityList.get(k).getChildGradeList().get(i).setSelected(true);
                                childGrade = gradeEntityList.get(k).getChildGradeList().get(i);
                                parentSelectIndex = k;
                                childSelectIndex = i;
                            } else {
                                gradeEntityList.get(k).setSelected(false);
                                gradeEntityList.get(k).getChildGradeList().get(i).setSelected(false);
                            }
                        }
                    }
                }
            }
            gradeEntityList.get(parentSelectIndex).setSelected(true);
            childGrade = gradeEntityList.get(parentSelectIndex).getChildGradeList().get(childSelectIndex);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the fragment by hand, and only when an intent came back; results
        // without data are not forwarded.
        if (publicFragment != null && data != null) {
            publicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
