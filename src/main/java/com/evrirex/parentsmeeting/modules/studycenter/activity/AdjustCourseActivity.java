/*
 * Lets a student move a course to another class group: it reads the course, student-course and
 * capture ids from the launching Intent, asks CourseInfoBll for the adjustment data, and builds
 * one checkbox row per offered group. Groups that are full are shown but disabled; the rest join a
 * CompoundButtonGroup whose selected box is kept single by the checkbox listeners. The title-bar
 * right button submits the selected group together with the current group id, and on success it
 * broadcasts refresh events over EventBus and closes the screen after three seconds. The activity
 * stays registered on EventBus from onCreate until onDestroy.
 */
package com.evrirex.parentsmeeting.modules.studycenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseActivity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.ui.widget.button.CompoundButtonGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * 调课
 */
public class AdjustCourseActivity extends BaseActivity {

    private String TAG = "AdjustCourseActivityLog";//日志标识
    private String mCourseId;//课程Id
    private String mStuCourseId;//学生课程Id
    /**
     * Only read from the Intent; neither intentTo overload sets it, so it is null unless the
     * caller adds a captureId extra itself.
     */
    private String mCaptureId;
    private CourseInfoBll mCourseInfoBll;//课程信息请求逻辑

    private TextView tvTip;
    private TextView tvCurrentGroup, tvCurrentGroupTeacher;
    private LinearLayout llAdjustDataMain;
    private LinearLayout llSelectGroupMain;
    private CompoundButtonGroup mSelectGroup;
    private TextView tvTipNoGroup;

    // 后台请求下来的调课信息
    private AdjustCourseEntity mAdjustCourseEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // initView must run before initData because the data callback writes into the views it
        // looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setContentView(R.layout.dialog_studycenter_adjust_course);
        tvTip = findViewById(R.id.tv_study_center_dialog_adjust_tip);
        tvCurrentGroup = findViewById(R.id.tv_study_center_dialog_adjust_current_group);
        tvCurrentGroupTeacher = findViewById(R.id.tv_study_center_dialog_adjust_current_group_teacher);
        llAdjustDataMain = findViewById(R.id.ll_study_center_dialog_adjust_main);
        llSelectGroupMain = findViewById(R.id.ll_study_center_dialog_adjust_select_group_main);
        tvTipNoGroup = findViewById(R.id.tv_study_center_dialog_adjust_fulltip);

        findViewById(R.id.imgbtn_title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103018));
                finish();
            }
        });
        findViewById(R.id.btn_title_bar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is whatever box the checkbox listeners last recorded; it is null
                // before any group is picked, after the picked box is unchecked again, or when
                // every offered group is full.
                if (mSelectGroup.getSelectbox() == null) {
                    XESToastUtils.showToast(mContext, "请选择可调课程");
                    return;
                }
                UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103017));
                // 请求调课
                AdjustCourseEntity.AdjustGroupInfo adjustGroupInfo = (AdjustCourseEntity.AdjustGroupInfo) mSelectGroup.getSelectbox().getTag();
                // mAdjustCourseEntity is set in showDataInfo before any checkbox exists, so it is
                // non-null here; a missing current group sends a null old group id, and the new
                // group and class ids come from the entity stored as the checkbox tag.
                mCourseInfoBll.requestAdjustCourse(mStuCourseId, mAdjustCourseEntity.getOldGroupInfo() == null ? null : mAdjustCourseEntity.getOldGroupInfo().getGroupID(), adjustGroupInfo.getGroupID(), adjustGroupInfo.getClassID(), mCaptureId, new AbstractBusinessDataCallBack() {

                    @Override
                    public void onDataSucess(Object... objData) {
                        XrsBury.clickBury(getString(R.string.study_click_03_17_001),"","",mCourseId,"","","","");
                        XESToastUtils.showToastLong(mContext, "调课成功");
                        // Subscribers get a plain Message with what set to 1003, followed by a
                        // chapter refresh event for this student course with an empty second
                        // argument.
                        Message message = Message.obtain();
                        message.what = 1003;
                        EventBus.getDefault().post(message);
                        EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent(mStuCourseId, ""));
                        // Posting through a view runs finish on the main thread once the delay has
                        // passed.
                        tvTipNoGroup.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 延时3秒关闭dialog
                                finish();
                            }
                        }, 3000);
                    }
                });
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported with mCourseId, which is null when the screen was opened
        // through the single-argument intentTo.
        XrsBury.pageStartBury(getString(R.string.study_pv_045),mCourseId,"","");
    }

    @Override
    protected void onPause() {
        super.onPause();
        XrsBury.pageEndBury(getString(R.string.study_pv_045),mCourseId,"","");
    }
    /**
     * 请求调课相关信息
     */
    private void initData() {
        mCourseInfoBll = new CourseInfoBll(this);
        mSelectGroup = new CompoundButtonGroup();

        Intent intent = getIntent();
        mCourseId = intent.getStringExtra("courseId");
        mStuCourseId = intent.getStringExtra("stuCourseId");
        mCaptureId = intent.getStringExtra("captureId");

        // The right button is made visible only inside this success callback, so submitting is
        // offered once the adjustment data has been shown; objData[0] must be an
        // AdjustCourseEntity.
        mCourseInfoBll.adjustDataInfo(mCourseId, mStuCourseId, new AbstractBusinessDataCallBack() {

            @Override
            public void onDataSucess(Object... objData) {
                findViewById(R.id.btn_title_bar_right).setVisibility(View.VISIBLE);
                AdjustCourseEntity adjustCourseEntity = (AdjustCourseEntity) objData[0];
                showDataInfo(adjustCourseEntity);

            }
        });
    }

    /**
     * 显示可调班信息
     */
    public void showDataInfo(AdjustCourseEntity adjustCourseEntity) {
        // Stored for the submit handler, which reads the current group from it.
        mAdjustCourseEntity = adjustCourseEntity;
        llAdjustDataMain.setVisibility(View.VISIBLE);

        AdjustCourseEntity.AdjustGroupInfo groupInfo = adjustCourseEntity.getOldGroupInfo();
        if (groupInfo != null) {
            tvCurrentGroup.setText(groupInfo.getGroupName());
            tvCurrentGroupTeacher.setText("主讲:" + groupInfo.getTeacher_names());
        }

        ((TextView) findViewById(R.id.tv_study_center_dialog_adjust_tip1)).setText(adjustCourseEntity.getAdjustNotice1());
        ((TextView) findViewById(R.id.tv_study_center_dialog_adjust_tip2)).setText(adjustCourseEntity.getAdjustNotice2());
        ((TextView) findViewById(R.id.tv_study_center_dialog_adjust_tip3)).setText(adjustCourseEntity.getAdjustNotice3());
        // getLstSelectGroupInfo must be non-null; with at least one group the quota notice is
        // shown even if only some of the groups are full.
        if (adjustCourseEntity.getLstSelectGroupInfo().size() > 0) {
            tvTipNoGroup.setText(adjustCourseEntity.getQuotaFullNotice());
            for (final AdjustCourseEntity.AdjustGroupInfo adjustGroupInfo : adjustCourseEntity.getLstSelectGroupInfo()) {
                View view = View.inflate(mContext, R.layout.dialog_studycenter_adjust_course_group_item, null);
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.cb_study_center_adjust_dialog_group_item);
                TextView tvGroupName = (TextView) view.findViewById(R.id.tv_study_center_dialog_adjust_current_group);
                TextView tvGroupTeacher = (TextView) view.findViewById(R.id.tv_study_center_dialog_adjust_current_group_teacher);
                tvGroupName.setText(adjustGroupInfo.getGroupName());
                tvGroupTeacher.setText("主讲:" + adjustGroupInfo.getTeacher_names());

                final ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_study_center_adjust_dialog_tip);
                cbSelect.setTag(adjustGroupInfo);
                // A full group is still added to the list but is disabled and never registered in
                // mSelectGroup, so it cannot become the selection; for example with group A full
                // and group B open, only B can be checked.
                if (adjustGroupInfo.isFull()) {
                    // 额满不可选
                    tvGroupName.setTextColor(getResources().getColor(R.color.COLOR_999999));
                    cbSelect.setEnabled(false);
                } else {
                    mSelectGroup.addCheckBox(cbSelect);
                    cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Keeps one box checked: checking B while A is selected first records
                            // B, then unchecks A; A's listener then hides A's tick and, since the
                            // selection is already B, leaves the selection alone.
                            if (isChecked) {
                                ivSelected.setVisibility(View.VISIBLE);
                                CompoundButton oldCB = mSelectGroup.getSelectbox();
                                mSelectGroup.setSelectbox(buttonView);
                                if (oldCB != null) {
                                    oldCB.setChecked(false);
                                }
                            } else {
                                ivSelected.setVisibility(View.GONE);
                                // Clears the selection only when the box being unchecked is the
                                // selected one, so unchecking the current box by hand makes submit
                                // show the toast again.
                                if (mSelectGroup.getSelectbox() == buttonView) {
                                    mSelectGroup.setSelectbox(null);
                                }
                            }

                        }
                    });
                }
                llSelectGroupMain.addView(view);
            }
        } else {
            // 提示语
            tvTipNoGroup.setText("好遗憾，本课程没有其他可调时间");
        }
    }

    /**
     * Puts only the course and student-course ids; captureId is left unset.
     */
    public static void intentTo(Activity activity, String courseID, String stuCourseID) {
        Intent intent = new Intent(activity, AdjustCourseActivity.class);
        intent.putExtra("courseId", courseID);
        intent.putExtra("stuCourseId", stuCourseID);
        activity.startActivity(intent);
    }

    /**
     * Without courseId, the data request and the page tracking receive a null course id.
     */
    public static void intentTo(Activity activity, String stuCourseID) {
        Intent intent = new Intent(activity, AdjustCourseActivity.class);
        intent.putExtra("stuCourseId", stuCourseID);
        activity.startActivity(intent);
    }
}
