/*
 * Runs a three-step, full-screen wizard that moves a student's course from one scheduled session
 * to another. BaseAlertDialog builds the layout through initDialogLayout. The caller then passes
 * the current sessions to setLstCaptureEntity and binds the buttons with initData, while
 * setSelectEntity and setSelectEntity2 record picks and enable or disable Next. In step 1, Next
 * asks CourseInfoBll for alternative sessions and swaps the list and header to step 2. In step 2,
 * Next submits the change and, on success, replaces the list with a from/to summary and broadcasts
 * refresh notifications. Pre rebuilds the step-1 list, and the single Next button is rebound to
 * step1Next or step2Next as the step changes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.msg.MsgCenterManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.activity.item.CoursePlanItem;
import com.evrirex.parentsmeeting.modules.studycenter.business.CourseInfoBll;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.ui.adapter.AdapterItemInterface;
import com.evrirex.ui.adapter.CommonAdapter;
import com.evrirex.ui.dialog.BaseAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * All wizard state lives in fields, and the current step is encoded by which listener Next holds,
 * which header is in the list, and step2Shown.
 */
@Deprecated
public class CourseChangePlanDialog extends BaseAlertDialog {
    private String TAG = "CourseChangePlanDialog";
    /**
     * Title-bar back control, whose click finishes the host Activity; after a successful change it
     * shows a close label instead.
     */
    private TextView imgbtn_title_bar_back;
    /**
     * 列表
     */
    private ListView lvSelectEnglishPlan;
    /**
     * 第一步布局
     */
    private View rlEnglishPlanStep1;
    /**
     * Visible only during step 2, where it runs step2Pre.
     */
    private Button btEnglishSelectPlanPre;
    /**
     * One Next button for both steps; its listener is swapped between step1Next and step2Next.
     */
    private Button btEnglishSelectPlanNext;
    private TextView tvSelectPlanTitle;
    /**
     * 已选课程
     */
    private TextView tvSelectPlanChoiceTime;
    private TextView tvSelectPlanChoiceName;
    private TextView tvSelectPlanChoiceTeacher;
    /**
     * 头部
     */
    private LinearLayout headView;
    /**
     * Step-1 list header; it is removed on entering step 2 and re-added by step2Pre.
     */
    private View step1View;
    /**
     * Step-2 header showing the picked source session; it is inflated early but attached only when
     * step 2 starts.
     */
    private View step2View;
    /**
     * Progress indicator; it sits inside headView for steps 1 and 2 and is moved into
     * rlEnglishPlanStep3Step at step 3.
     */
    private View stepView;
    private RelativeLayout rlEnglishPlanStep3Step;
    /**
     * Result panel that replaces rlEnglishPlanStep1 once the change succeeds.
     */
    private View rlEnglishPlanStep3;

    /**
     * times and before are used only in log strings, and before is subtracted from
     * System.currentTimeMillis(), so it must be a millisecond timestamp: before=10000 with
     * now=13500 logs time=3500.
     */
    public CourseChangePlanDialog(final Context context, Application application, CourseInfoBll courseInfoBll, final int times, final long before) {
        super(context, application, false);
        this.courseInfoBll = courseInfoBll;
        this.times = times;
        this.before = before;
        // Cancelling also finishes the host Activity when the context is one. If cancel happens
        // before setLstCaptureEntity, vStuCourseID is logged as the text null.
        setDialogCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                XrsBury.pageEndBury(context.getString(R.string.study_pv_046), "", "", "", "");
                UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                        "times=" + times + ",vStuCourseID=" + vStuCourseID + ",cancle,time=" + (System.currentTimeMillis() - before));
            }
        });
    }

    @Override
    protected void createDialog(View alertView, boolean isCancelableOnClickOutside) {
        // Set before super.createDialog so they are in place while the base class builds the
        // window; the explicit height below then pins the window to the full screen height.
        mDialogWidth = 1.0F;
        mIsFillHeight = true;
        super.createDialog(alertView,isCancelableOnClickOutside);
        // mAlertDialog and its window exist only after super.createDialog has run.
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = XesScreenUtils.getScreenHeight();
        window.setAttributes(params);
    }

    /**
     * Set by setLstCaptureEntity, sent with both server calls and included in every log line.
     */
    String vStuCourseID;

    /**
     * Must run after initDialogLayout because it writes to tvChangelanTip and lvSelectEnglishPlan.
     * The list is kept so step2Pre can rebuild the step-1 adapter, and rows get the value 1, as in
     * step2Pre, while step 2 rows get 2.
     */
    public void setLstCaptureEntity(String vStuCourseID, List<StudyChapterTaskEntity> lstCaptureEntity, StringBuilder stringBuilder) {
        this.vStuCourseID = vStuCourseID;
        this.lstCaptureEntity = lstCaptureEntity;
        tvChangelanTip.setText(stringBuilder);
        lvSelectEnglishPlan.setAdapter(new CommonAdapter<StudyChapterTaskEntity>(lstCaptureEntity) {

            @Override
            public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                return new CoursePlanItem(mContext, CourseChangePlanDialog.this, this, 1);
            }
        });
    }

    int times;
    long before;

    @Override
    protected View initDialogLayout(int displayType) {
        // Header order matters: headView with the progress indicator is added first and step1View
        // below it. Later swaps between step1View and step2View always append after headView, so
        // progress stays on top.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View mView = layoutInflater.inflate(R.layout.activity_study_english_select_plan, null);
        imgbtn_title_bar_back = mView.findViewById(R.id.imgbtn_title_bar_back);
        imgbtn_title_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                        "times=" + times + ",vStuCourseID=" + vStuCourseID + ",back,time=" + (System.currentTimeMillis() - before));
            }
        });
        // Looked up once here because later steps toggle or fill these containers.
        rlEnglishPlanStep1 = mView.findViewById(R.id.rl_study_center_select_english_plan_step1);
        rlEnglishPlanStep3 = mView.findViewById(R.id.rl_study_center_select_english_plan_step3);
        rlEnglishPlanStep3Step = mView.findViewById(R.id.rl_study_center_select_english_plan_step3_step);
        lvSelectEnglishPlan = mView.findViewById(R.id.lv_study_center_select_english_plan);
        btEnglishSelectPlanPre = mView.findViewById(R.id.bt_study_center_english_select_plan_pre);
        btEnglishSelectPlanNext = mView.findViewById(R.id.bt_study_center_english_select_plan_next);
        initStepView(layoutInflater);
        // Only inflates step2View; it is added to the list when step 2 starts.
        initStepView2(layoutInflater);
        /**
         * 初始化部分布局
         */
        step1View = layoutInflater.inflate(R.layout.layout_study_english_select_step1, lvSelectEnglishPlan, false);
        tvSelectPlanTitle = step1View.findViewById(R.id.tv_study_center_english_select_plan_title);
        lvSelectEnglishPlan.addHeaderView(step1View);
        return mView;
    }

    private void initStepView(LayoutInflater layoutInflater) {
        // stepView is wrapped so that headView.removeAllViews() in step2Next can detach it.
        // Android throws IllegalStateException when a view that still has a parent is added
        // elsewhere.
        headView = new LinearLayout(mContext);
        stepView = layoutInflater.inflate(R.layout.layout_study_english_select_step, headView, false);
        headView.addView(stepView);
        lvSelectEnglishPlan.addHeaderView(headView);
        tvChangelanTip = (TextView) stepView.findViewById(R.id.tv_study_center_select_english_plan_tip);
        cbSelectPlanStep1 = stepView.findViewById(R.id.cb_study_center_english_select_plan_step1);
        cbSelectPlanStep2 = (CheckBox) stepView.findViewById(R.id.cb_study_center_english_select_plan_step2);
        cbSelectPlanStep3 = (CheckBox) stepView.findViewById(R.id.cb_study_center_english_select_plan_step3);
        tvSelectPlanStep1 = (TextView) stepView.findViewById(R.id.tv_study_center_english_select_plan_step1);
        tvSelectPlanStep2 = (TextView) stepView.findViewById(R.id.tv_study_center_english_select_plan_step2);
        tvSelectPlanStep3 = (TextView) stepView.findViewById(R.id.tv_study_center_english_select_plan_step3);
        vSelectPlanStep1 = stepView.findViewById(R.id.v_study_center_english_select_plan_step1);
        vSelectPlanStep2 = stepView.findViewById(R.id.v_study_center_english_select_plan_step2);
        // Runs once, on the first frame after layout, because widths and window positions are zero
        // before then.
        stepView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the margin changes below, which trigger a new layout, do not
                // run this again.
                stepView.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                cbSelectPlanStep1.getLocationInWindow(location);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSelectPlanStep1.getLayoutParams();
                // Centers the label under its checkbox: a checkbox at window x 100 with width 40
                // and a label of width 60 gives 100 + 20 - 30 = 90.
                layoutParams.leftMargin = location[0] + cbSelectPlanStep1.getWidth() / 2 - tvSelectPlanStep1.getWidth() / 2;
                tvSelectPlanStep1.setLayoutParams(layoutParams);
                int[] location3 = new int[2];
                cbSelectPlanStep3.getLocationInWindow(location3);
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tvSelectPlanStep3.getLayoutParams();
                layoutParams3.leftMargin = location3[0] + cbSelectPlanStep3.getWidth() / 2 - tvSelectPlanStep3.getWidth() / 2;
                tvSelectPlanStep3.setLayoutParams(layoutParams3);
                RelativeLayout.LayoutParams vlayoutParams = (RelativeLayout.LayoutParams) vSelectPlanStep1.getLayoutParams();
                // Lowers each connector line by half the step-1 checkbox height to meet the
                // checkbox middle; a 48 px checkbox gives a margin of 24.
                vlayoutParams.topMargin = cbSelectPlanStep1.getHeight() / 2;
                vSelectPlanStep1.setLayoutParams(vlayoutParams);
                vlayoutParams = (RelativeLayout.LayoutParams) vSelectPlanStep2.getLayoutParams();
                vlayoutParams.topMargin = cbSelectPlanStep1.getHeight() / 2;
                vSelectPlanStep2.setLayoutParams(vlayoutParams);
                // Returning false cancels this drawing pass, so the next pass draws with the new
                // margins.
                return false;
            }
        });
    }

    private void initStepView2(LayoutInflater layoutInflater) {
        step2View = layoutInflater.inflate(R.layout.layout_study_english_select_step2, lvSelectEnglishPlan, false);
        tvSelectPlanChoiceTime = step2View.findViewById(R.id.tv_study_center_english_select_plan_choice_time);
        tvSelectPlanChoiceName = step2View.findViewById(R.id.tv_study_center_english_select_plan_choice_name);
        tvSelectPlanChoiceTeacher = step2View.findViewById(R.id.tv_study_center_english_select_plan_teacher);
    }

    /**
     * Must run after initDialogLayout. Pre is bound to step2Pre here but is shown only in step 2.
     */
    public void initData() {
        btEnglishSelectPlanNext.setOnClickListener(step1Next);
        btEnglishSelectPlanPre.setOnClickListener(step2Pre);
    }

    /**
     * Shows the text passed to setLstCaptureEntity.
     */
    private TextView tvChangelanTip;
    /**
     * 第一步
     */
    private View cbSelectPlanStep1;
    /**
     * 第二步
     */
    private CheckBox cbSelectPlanStep2;
    /**
     * 第三步
     */
    private CheckBox cbSelectPlanStep3;

    private TextView tvSelectPlanStep1;
    private TextView tvSelectPlanStep2;
    private TextView tvSelectPlanStep3;

    /**
     * Connector lines between the step markers, recolored as steps are entered or left.
     */
    private View vSelectPlanStep1;
    private View vSelectPlanStep2;
    /**
     * Step-1 sessions, reused by step2Pre.
     */
    private List<StudyChapterTaskEntity> lstCaptureEntity;
    /**
     * 从哪个场次调课
     */
    private StudyChapterTaskEntity step1SelectEntity;
    /**
     * 调到哪个场次
     */
    private StudyChapterTaskEntity step2SelectEntity;
    /**
     * Issues both server calls: the alternatives query and the change itself.
     */
    private CourseInfoBll courseInfoBll;
    /**
     * True while the step-2 header and list are shown.
     */
    private boolean step2Shown;
    /**
     * Stays bound until a non-empty alternatives list arrives, so repeated taps send repeated
     * requests.
     */
    View.OnClickListener step1Next = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_18_002), "", "", "", "", "");
            // Null only when nothing was ever picked; a pick that is not selectable leaves Next
            // disabled through setSelectEntity.
            if (step1SelectEntity == null) {
                XesToastUtils.showToast("选择一个场次");
            } else {
                UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                        "times=" + times + ",vStuCourseID=" + vStuCourseID + ",next1,time=" + (System.currentTimeMillis() - before));
                // Queries target sessions for the chapter of the step-1 pick.
                courseInfoBll.alternativePlanList(vStuCourseID, step1SelectEntity.getvChapterID(), new AbstractBusinessDataCallBack() {
                    @Override
                    public void onDataSucess(Object... objData) {
                        // objData[0] is expected to hold the target list. The local name shadows
                        // the field, so the step-1 list stays intact for step2Pre.
                        List<StudyChapterTaskEntity> lstCaptureEntity = (List<StudyChapterTaskEntity>) objData[0];
                        // With no targets, a toast is shown and the wizard stays on step 1.
                        if (lstCaptureEntity.isEmpty()) {
                            XesToastUtils.showToast("没有可调场次");
                            return;
                        }
                        // A second success would otherwise rebuild the adapter and add step2View
                        // as a second header.
                        if (step2Shown) {
                            return;
                        }
                        step2Shown = true;
                        UmsAgentManager.umsAgentCustomerBusiness(mContext, mContext.getString(R.string.studycenter_1103020));
                        imgbtn_title_bar_back.setVisibility(View.GONE);
                        tvSelectPlanTitle.setText("已选场次");
                        btEnglishSelectPlanNext.setText("下一步");
                        // Next stays disabled until setSelectEntity2 receives a selectable target.
                        btEnglishSelectPlanNext.setEnabled(false);
                        btEnglishSelectPlanPre.setVisibility(View.VISIBLE);
                        lvSelectEnglishPlan.setAdapter(new CommonAdapter<StudyChapterTaskEntity>(lstCaptureEntity) {

                            @Override
                            public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                                return new CoursePlanItem(mContext, CourseChangePlanDialog.this, this, 2);
                            }
                        });
                        cbSelectPlanStep2.setChecked(true);
                        vSelectPlanStep1.setBackgroundColor(0xFFFF9104);
                        vSelectPlanStep2.setBackgroundResource(R.drawable.shape_course_select_plan_line_step1_2);
                        // Swapping headers keeps headView first and shows the chosen source
                        // session above the targets.
                        lvSelectEnglishPlan.removeHeaderView(step1View);
                        lvSelectEnglishPlan.addHeaderView(step2View);
                        tvSelectPlanChoiceTime.setText(step1SelectEntity.getvLiveVideoTime());
                        tvSelectPlanChoiceName.setText(step1SelectEntity.getChapterName());
                        tvSelectPlanChoiceTeacher.setText("主讲:" + step1SelectEntity.getTeacherName());
                        // From here on, Next submits the change instead of querying again.
                        btEnglishSelectPlanNext.setOnClickListener(step2Next);
                    }
                });
            }
        }
    };

    /**
     * Bound only in the step-1 success path, so step1SelectEntity is set whenever this runs.
     */
    View.OnClickListener step2Next = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            XrsBury.clickBury(BaseApplication.getContext().getString(R.string.study_click_03_18_004), "", "", "", "", "");
            UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                    "times=" + times + ",vStuCourseID=" + vStuCourseID + ",next2Click,time=" + (System.currentTimeMillis() - before));
            // step2SelectEntity is non-null here because Next is disabled on entering step 2 and
            // re-enabled only by setSelectEntity2 or a failed change.
            btEnglishSelectPlanNext.setEnabled(false);
            // Sends the source and target chapter IDs of the two picks.
            courseInfoBll.changePlan(vStuCourseID, step1SelectEntity.getvChapterID(), step2SelectEntity.getvChapterID(), new AbstractBusinessDataCallBack() {
                @Override
                public void onDataSucess(Object... objData) {
                    UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                            "times=" + times + ",vStuCourseID=" + vStuCourseID + ",next2Success,time=" + (System.currentTimeMillis() - before));
                    // Posting to a view queues the broadcast on the main thread after this
                    // callback's UI changes. It sends what 1000 to the STUDYCENTER channel, a
                    // Message with what 1003 on EventBus, and a chapter-refresh event with empty
                    // strings.
                    cbSelectPlanStep3.post(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 1000;
                            MsgCenterManager.getInstance().postMsg("STUDYCENTER", message);
                            Message message1 = Message.obtain();
                            message1.what = 1003;
                            EventBus.getDefault().post(message1);
                            EventBus.getDefault().post(new AppEvent.OnCourseChapterInfoRefreshEvent("", ""));
                        }
                    });
                    // Hiding both buttons stops a second submission; the back control, now labeled
                    // as close, still finishes the Activity.
                    btEnglishSelectPlanNext.setVisibility(View.GONE);
                    btEnglishSelectPlanPre.setVisibility(View.GONE);
                    imgbtn_title_bar_back.setVisibility(View.VISIBLE);
                    imgbtn_title_bar_back.setText("关闭");
                    cbSelectPlanStep3.setChecked(true);
                    vSelectPlanStep2.setBackgroundColor(0xFFF0773C);
                    // Detaches stepView; without this, the addView call below would throw because
                    // stepView would still have a parent.
                    headView.removeAllViews();
                    lvSelectEnglishPlan.removeHeaderView(headView);
                    // The list area is replaced by the summary panel, which then receives the
                    // progress indicator.
                    rlEnglishPlanStep1.setVisibility(View.GONE);
                    rlEnglishPlanStep3.setVisibility(View.VISIBLE);
                    rlEnglishPlanStep3Step.addView(stepView);
                    // Summary fields are looked up by ID here rather than kept in fields.
                    TextView textView = rlEnglishPlanStep3.findViewById(R.id.tv_study_center_english_select_plan_from_time);
                    textView.setText(step1SelectEntity.getvLiveVideoTime());
                    textView = rlEnglishPlanStep3.findViewById(R.id.tv_study_center_english_select_plan_from_name);
                    textView.setText(step1SelectEntity.getChapterName());
                    textView = rlEnglishPlanStep3.findViewById(R.id.tv_study_center_english_select_plan_from_teacher);
                    textView.setText("主讲:" + step1SelectEntity.getTeacherName());
                    textView = rlEnglishPlanStep3.findViewById(R.id.tv_study_center_english_select_plan_to_time);
                    textView.setText(step2SelectEntity.getvLiveVideoTime());
                    textView = rlEnglishPlanStep3.findViewById(R.id.tv_study_center_english_select_plan_to_name);
                    textView.setText(step2SelectEntity.getChapterName());
                    textView = rlEnglishPlanStep3.findViewById(R.id.tv_study_center_english_select_plan_to_teacher);
                    textView.setText("主讲:" + step2SelectEntity.getTeacherName());
                }

                @Override
                public void onDataFail(int errStatus, String failMsg) {
                    // Failure only re-enables Next for a retry; the step-2 screen and both picks
                    // are kept, and no message is shown here.
                    btEnglishSelectPlanNext.setEnabled(true);
                }
            });
        }
    };

    /**
     * Reverses the step-1 to step-2 transition, returning to the stored step-1 list.
     */
    View.OnClickListener step2Pre = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UmsAgentManager.umsAgentStatistics(mContext, StudyCenterConfig.STUDY_CENTER_CHANGE_PLAN,
                    "times=" + times + ",vStuCourseID=" + vStuCourseID + ",next2Pre,time=" + (System.currentTimeMillis() - before));
            btEnglishSelectPlanNext.setText("下一步");
            tvSelectPlanTitle.setText("当前场次");
            lvSelectEnglishPlan.setAdapter(new CommonAdapter<StudyChapterTaskEntity>(lstCaptureEntity) {

                @Override
                public AdapterItemInterface<StudyChapterTaskEntity> getItemView(Object type) {
                    return new CoursePlanItem(mContext, CourseChangePlanDialog.this, this, 1);
                }
            });
            // Next stays disabled until setSelectEntity gets a selectable entity again, even
            // though step1SelectEntity still holds the earlier pick.
            btEnglishSelectPlanNext.setEnabled(false);
            imgbtn_title_bar_back.setVisibility(View.VISIBLE);
            btEnglishSelectPlanPre.setVisibility(View.GONE);
            cbSelectPlanStep2.setChecked(false);
            vSelectPlanStep1.setBackgroundResource(R.drawable.shape_course_select_plan_line_step1_2);
            vSelectPlanStep2.setBackgroundColor(UIUtil.getColor(R.color.COLOR_DCDCDC));
            // Reverse swap: step1View is appended after headView again.
            lvSelectEnglishPlan.removeHeaderView(step2View);
            lvSelectEnglishPlan.addHeaderView(step1View);
            // Cleared so a later step1Next success can enter step 2 again. step2SelectEntity is
            // left as is, but entering step 2 disables Next until a new target is set.
            step2Shown = false;
            btEnglishSelectPlanNext.setOnClickListener(step1Next);
        }
    };

    /**
     * Returns the step-1 pick, or null before setSelectEntity is first called.
     */
    public StudyChapterTaskEntity getSelectEntity() {
        return step1SelectEntity;
    }

    /**
     * Returns the step-2 pick, or null before setSelectEntity2 is first called.
     */
    public StudyChapterTaskEntity getSelectEntity2() {
        return step2SelectEntity;
    }

    /**
     * selectEntity must be non-null. It is stored even when not selectable, so getSelectEntity can
     * return an entity that Next will not accept.
     */
    public void setSelectEntity(StudyChapterTaskEntity selectEntity) {
        step1SelectEntity = selectEntity;
        if (selectEntity.isSelect()) {//可选择下一步
            btEnglishSelectPlanNext.setEnabled(true);
        } else {//不可选
            btEnglishSelectPlanNext.setEnabled(false);
        }
    }

    /**
     * selectEntity must be non-null. The warning appears only when change is true, the entity is
     * selectable and is_upset_plan equals 1; selectable with 0 enables Next silently, while
     * unselectable with 1 disables it without a toast.
     */
    public void setSelectEntity2(StudyChapterTaskEntity selectEntity, boolean change) {
        step2SelectEntity = selectEntity;
        if (selectEntity.isSelect()) {//可选择下一步
            btEnglishSelectPlanNext.setEnabled(true);
            if (change && selectEntity.getIs_upset_plan() == 1) {
                XesToastUtils.showToast("当前选择时间会打乱学习顺序，请谨慎选择哦");
            }
        } else {//不可选
            btEnglishSelectPlanNext.setEnabled(false);
        }
    }
}
