/*
 * Lets the user pick one school grade, saves it to the server and returns the chosen grade name to
 * the caller. initData fills three containers with rows of up to three check boxes, built from
 * parallel name and code arrays; each box is tagged with its code, and the one matching the cached
 * user grade is preselected. All boxes share one CompoundButtonGroup and one listener, which keep
 * at most one box selected. Submit reads the code from the selected box's tag and calls
 * PersonalBll.editUserGrade. The success event, handled on the main thread, updates the cached
 * user info, sets RESULT_OK with a gradeName extra and finishes.
 */
package com.evrirex.parentsmeeting.modules.personals.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.UserInfoEdit;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.activity.event.PersonalsEvent;
import com.evrirex.parentsmeeting.modules.personals.business.PersonalBll;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.widget.AppTitleBar;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑年级
 */
public class EditGradeActivity extends XesActivity {
    /**
     * 父布局
     */
    private ScrollView svGradeMain;
    /**
     * 小学年级
     */
    private LinearLayout llGradeSS;
    /**
     * 初中年级
     */
    private LinearLayout llGradeMS;
    /**
     * 高中年级
     */
    private LinearLayout llGradeHS;
    /**
     * 注册完成
     */
    private Button btnRegisterComplete;



    /**
     * DataLoad
     */
    DataLoadEntity mDataLoadEntity;
    /**
     * 年级选择器
     */
    private CompoundButtonGroup mGradeGroup;
    /**
     * Parallel arrays: the name at index i is shown and the code at the same index is sent, so
     * each pair must keep the same length and order. Primary grades use codes 1 to 7, middle
     * school 8 to 10 and high school 11 to 13.
     */
    private String[] mSSGradeName = {"学前班", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private String[] mSSGradeCode = {"1", "2", "3", "4", "5", "6", "7"};

    private String[] mMSGradeName = {"初一", "初二", "初三"};
    private String[] mMSGradeCode = {"8", "9", "10"};

    private String[] mHSGradeName = {"高一", "高二", "高三"};
    private String[] mHSGradeCode = {"11", "12", "13"};
    /**
     * Last chosen code and name. They are set by the preselection in initGradeSelectCheckBox and
     * again on each submit, then read by the success event handler.
     */
    String gradeCode;
    String gradeName;
    PersonalBll mPersonalBll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_grade);
        EventBus.getDefault().register(this);
        initView();
        // initListener runs before initData creates mGradeGroup and mPersonalBll. This works
        // because the click listener only touches them when the button is pressed.
        initListener();
        initData();
    }


    private void initView() {
        llGradeSS = (LinearLayout) findViewById(R.id.ll_edit_grade_small_school);
        llGradeMS = (LinearLayout) findViewById(R.id.ll_edit_grade_middle_school);
        llGradeHS = (LinearLayout) findViewById(R.id.ll_edit_grade_height_school);
        btnRegisterComplete = (Button) findViewById(R.id.btn_edit_grade_complete);
    }

    private void initListener() {
        btnRegisterComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rejects a missing selection, or a selected box whose tag StringUtils.isSpace
                // flags. getTag is only dereferenced after the null check has passed.
                if (mGradeGroup.getSelectbox() == null || StringUtils.isSpace(mGradeGroup.getSelectbox().getTag().toString())) {
                    XESToastUtils.showToast(mContext, "请选择年级");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The code comes from the tag set in initGradeSelectCheckBox and the name from the
                // visible label; both are kept in fields for onEditUserGradeSuccessEvent.
                gradeCode = mGradeGroup.getSelectbox().getTag().toString();
                gradeName = mGradeGroup.getSelectbox().getText().toString();
                // The success event that saves the grade and returns the result follows this request.
                mPersonalBll.editUserGrade(gradeCode, mDataLoadEntity, new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        mTitleBar = new AppTitleBar(this, "年级选择");
        // Must exist before the loops below, because initGradeSelectCheckBox adds each box to this
        // group.
        mGradeGroup = new CompoundButtonGroup();
        mPersonalBll = new PersonalBll(mContext);
        mDataLoadEntity = new DataLoadEntity(mContext);
        /*
         * 初始化小学年级数据
         */
        int ssGradeLineCount = (int) Math.ceil(mSSGradeName.length / 3.0);
        // Rows of three: ceil(7 / 3.0) = 3 rows for primary grades. Row 0 holds indices 0 to 2,
        // row 1 holds 3 to 5, and row 2 holds only index 6, leaving its second and third boxes
        // unfilled.
        for (int i = 0; i < ssGradeLineCount; i++) {
            // 每排年级
            View view = View.inflate(mContext, R.layout.item_activity_register_by_grade, null);
            // 第一只年级
            if (i * 3 < mSSGradeName.length) {
                CheckBox cbGrade1 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_1);
                initGradeSelectCheckBox(cbGrade1, mSSGradeName[i * 3], mSSGradeCode[i * 3]);
            }
            // 第二只年级
            if ((i * 3 + 1) < mSSGradeName.length) {
                CheckBox cbGrade2 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_2);
                initGradeSelectCheckBox(cbGrade2, mSSGradeName[i * 3 + 1], mSSGradeCode[i * 3 + 1]);
            }
            // 第三只年级
            if ((i * 3 + 2) < mSSGradeName.length) {
                CheckBox cbGrade3 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_3);
                initGradeSelectCheckBox(cbGrade3, mSSGradeName[i * 3 + 2], mSSGradeCode[i * 3 + 2]);
            }

            llGradeSS.addView(view);
        }

        /*
         * 初始化初中年级数据
         */
        int msGradeLineCount = (int) Math.ceil(mMSGradeName.length / 3.0);
        // The three middle-school grades give ceil(3 / 3.0) = 1 row with all three slots filled.
        for (int i = 0; i < msGradeLineCount; i++) {
            // 每排年级
            View view = View.inflate(mContext, R.layout.item_activity_register_by_grade, null);
            // 第一只年级
            if (i * 3 < mMSGradeName.length) {
                CheckBox cbGrade1 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_1);
                initGradeSelectCheckBox(cbGrade1, mMSGradeName[i * 3], mMSGradeCode[i * 3]);
            }
            // 第二只年级
            if ((i * 3 + 1) < mMSGradeName.length) {
                CheckBox cbGrade2 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_2);
                initGradeSelectCheckBox(cbGrade2, mMSGradeName[i * 3 + 1], mMSGradeCode[i * 3 + 1]);
            }
            // 第三只年级
            if ((i * 3 + 2) < mMSGradeName.length) {
                CheckBox cbGrade3 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_3);
                initGradeSelectCheckBox(cbGrade3, mMSGradeName[i * 3 + 2], mMSGradeCode[i * 3 + 2]);
            }

            llGradeMS.addView(view);
        }

        /*
         * 初始化高中年级数据
         */
        int hsGradeLineCount = (int) Math.ceil(mHSGradeName.length / 3.0);
        // The three high-school grades, codes 11 to 13, fill a single row.
        for (int i = 0; i < msGradeLineCount; i++) {
            // 每排年级
            View view = View.inflate(mContext, R.layout.item_activity_register_by_grade, null);
            // 第一只年级
            if (i * 3 < mHSGradeName.length) {
                CheckBox cbGrade1 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_1);
                initGradeSelectCheckBox(cbGrade1, mHSGradeName[i * 3], mHSGradeCode[i * 3]);
            }
            // 第二只年级
            if ((i * 3 + 1) < mHSGradeName.length) {
                CheckBox cbGrade2 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_2);
                initGradeSelectCheckBox(cbGrade2, mHSGradeName[i * 3 + 1], mHSGradeCode[i * 3 + 1]);
            }
            // 第三只年级
            if ((i * 3 + 2) < mHSGradeName.length) {
                CheckBox cbGrade3 = (CheckBox) view.findViewById(R.id.cb_item_activity_register_by_grade_3);
                initGradeSelectCheckBox(cbGrade3, mHSGradeName[i * 3 + 2], mHSGradeCode[i * 3 + 2]);
            }

            llGradeHS.addView(view);
        }
    }

    /**
     * Order matters here. The shared listener is attached before setChecked(true), so a
     * preselected box also passes through selectGradeCheckedListener, which styles it, stores it
     * as the group's selection and disables it. The lines after setChecked repeat the styling and
     * the selection.
     */
    private void initGradeSelectCheckBox(CheckBox checkBox, String name, String code) {
        checkBox.setText(name);
        checkBox.setTag(code);
        checkBox.setVisibility(View.VISIBLE);

        mGradeGroup.addCheckBox(checkBox);

        checkBox.setOnCheckedChangeListener(selectGradeCheckedListener);

        // Preselects the box whose code equals the cached user grade code. If no code matches, no
        // box starts selected and submit asks the user to choose.
        if (TextUtils.equals(UserBll.getInstance().getMyUserInfoEntity().getGradeCode(), code)) {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.COLOR_20ABFF));
            checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_green));
            checkBox.setChecked(true);
            gradeCode = code;
            gradeName = name;
            mGradeGroup.setSelectbox(checkBox);
        } else {
            checkBox.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            checkBox.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_middle_grey));
            // For a box that is not checked yet this fires no callback, since CompoundButton only
            // notifies listeners when the state changes.
            checkBox.setChecked(false);
        }
    }

    /**
     * 年级CheckBox选择器
     */
    CompoundButton.OnCheckedChangeListener selectGradeCheckedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        @SensorsDataInstrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The previous selection is unchecked first. That re-enters this listener with
                // isChecked false while the old box is still the group's selection, so the else
                // branch restores its grey style and re-enables it; only then does the new box
                // become the selection. Example: with 三年级 selected, tapping 五年级 resets 三年级 and
                // leaves 五年级 highlighted.
                if (mGradeGroup.getSelectbox() != null) {
                    mGradeGroup.getSelectbox().setChecked(false);

                }

                buttonView.setTextColor(mContext.getResources().getColor(R.color.COLOR_20ABFF));
                buttonView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_green));
                mGradeGroup.setSelectbox(buttonView);

                // Disabling the selected box stops a second tap from unchecking it, so the
                // selection can only change by picking another grade.
                buttonView.setEnabled(false);
            } else {

                // Only the current selection is cleared; unchecking any other box leaves the group
                // untouched.
                if (mGradeGroup.getSelectbox() == buttonView) {
                    mGradeGroup.setSelectbox(null);

                    buttonView.setEnabled(true);

                    buttonView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_middle_grey));
                    buttonView.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the toast, the result and finish all happen on the UI thread.
     * The caller reads the new name from the gradeName extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditUserGradeSuccessEvent(PersonalsEvent.OnEditUserGradeSuccessEvent onEditUserGradeSuccessEvent) {
        XESToastUtils.showToast(mContext, "您的年级修改成功！");
        Intent intent =new Intent();
        intent.putExtra("gradeName",gradeName);
        // Writes the new grade into the locally cached user info, which is also what
        // initGradeSelectCheckBox compares against on the next visit.
        UserInfoEdit.edit(UserBll.getInstance().getMyUserInfoEntity()).setGradeName(gradeName).setGradeCode(gradeCode).commit();
        setResult(Activity.RESULT_OK,intent);
        finish();
    }



}
