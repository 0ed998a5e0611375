/*
 * Renders one row of a study plan's task timeline. The constructor inflates the row layout and
 * caches its child views, and initViewData fills them from a PlanDetailInfo, a StudyTask and the
 * task's position in the list. initViewData picks a live, recorded or other layout by comparing
 * string codes for plan type and task code, then colours the timeline segments from this task's
 * status and the next task's status, and finally attaches click handlers. A row click is routed by
 * status and rstatus codes: it does nothing, shows a toast, opens a confirm dialog built from the
 * task's message window, or calls the caller's OnClickListener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyTaskItemView extends FrameLayout {


    /**
     * Click target for the whole row; registerClickListener gives it a new handler on every bind.
     */
    private LinearLayout rlItemContainer;
    private ImageView ivStatus;
    private LottieAnimationView lottieView;
    private TextView tvCourseTitle;
    private TextView tvCourseTime;
    private TextView tvCourserStatus;
    private TextView tvStudyStatus;
    /**
     * Timeline segments: viewLine1 is coloured from this task's status and hidden for the first
     * row, while viewLine2 and viewLine3 take the next task's status colour, viewLine2 being
     * hidden for the last row and viewLine3 whenever there is no next task.
     */
    private View viewLine1;
    private View viewLine2;
    private View viewLine3;
    private TextView tvFinished;
    /**
     * Tapping this opens a CourseStudyPopup listing the task's sub catalog.
     */
    private RelativeLayout rlPreviewContainer;
    /**
     * Shown only for live-type tasks that have a non-empty sub catalog.
     */
    private LinearLayout llStudyItem;
    /**
     * Cast to Activity for the popup and for dialog actions, so the view must be built with an
     * Activity context.
     */
    private Context mContext;


    public StudyTaskItemView(Context context) {
        this(context, null);
    }

    public StudyTaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inflate attaches the layout to this FrameLayout, and it must run before the findViewById
     * lookups, which search the inflated children.
     */
    public StudyTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_plan_detail_live_task, this, true);
        rlItemContainer = findViewById(R.id.rl_item_container);
        ivStatus = findViewById(R.id.iv_course_icon);
        lottieView = findViewById(R.id.lottie_view);
        tvCourseTitle = findViewById(R.id.tv_course_title);
        tvCourseTime = findViewById(R.id.tv_course_time);
        tvCourserStatus = findViewById(R.id.tv_course_status);
        tvStudyStatus = findViewById(R.id.tv_study_status);
        viewLine1 = findViewById(R.id.view_time_line1);
        viewLine2 = findViewById(R.id.view_time_line2);
        viewLine3 = findViewById(R.id.view_time_line3);
        tvFinished = findViewById(R.id.tv_status_finished);
        rlPreviewContainer = findViewById(R.id.rl_preview_course_study);
        llStudyItem = findViewById(R.id.ll_course_study_item);
    }


    /**
     * The task's status must not be null, because later steps switch on it and a switch on a null
     * String throws NullPointerException. The index must also be a valid position in taskList. The
     * layout method runs before switchStyleByStatus, so that method's decision on the status label
     * wins over any visibility set earlier.
     */
    public void initViewData(PlanDetailInfo planDetailInfo, StudyTask studyTask, int index, List<StudyTask> taskList, OnClickListener onClickListener) {
        tvCourseTitle.setText(studyTask.getName());
        // These three are reset first because only some branches change them: setLivingStyle hides
        // the icon and shows the animation, and the finished branches show tvFinished.
        ivStatus.setVisibility(View.VISIBLE);
        lottieView.setVisibility(View.GONE);
        tvFinished.setVisibility(View.GONE);
        // A grey circle drawable is used both while the icon loads and when loading fails.
        ImageLoader.with(ContextUtil.getContext()).placeHolder(R.drawable.shape_circle_color_e7e8eb).error(R.drawable.shape_circle_color_e7e8eb).load(studyTask.getTaskIcon()).into(ivStatus);
        if (isLiveType(planDetailInfo, studyTask)) {
            setLiveLayout(planDetailInfo, studyTask);

            if (XesEmptyUtils.isEmpty(studyTask.getSubCatalog())) {
                llStudyItem.setVisibility(View.GONE);
            } else {
                llStudyItem.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llStudyItem.getLayoutParams();
                // Only the last row gets a 15dp bottom margin. For three tasks, index 2 gets 15dp
                // and indexes 0 and 1 get 0. The margin is reset explicitly so a value from an
                // earlier bind does not stay.
                if (index + 1 == taskList.size()) {
                    layoutParams.bottomMargin = XesDensityUtils.dp2px(15f);
                } else {
                    layoutParams.bottomMargin = 0;
                }
                llStudyItem.setLayoutParams(layoutParams);
                // This show event fires on every bind that displays the study-item section.
                BuryUtil.show(R.string.show_03_91_012, planDetailInfo.getSubjectId(), planDetailInfo.getCourseId(), planDetailInfo.getGradeId());
            }
        } else if (TextUtils.equals(planDetailInfo.getType(), "2") && TextUtils.equals(studyTask.getCode(), "2")) {
            //录播
            setRecordLayout(studyTask);
            // This recorded branch is reached only when isLiveType is false. For plan type "2"
            // that holds unless the code is "66", so type "2" with code "2" always lands here.
            llStudyItem.setVisibility(View.GONE);
        } else {
            setOtherLayout(studyTask);
            llStudyItem.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the segment's space so the icon stays aligned. With three tasks, index 0
        // hides viewLine1 and index 2 hides viewLine2. A single task hides both.
        viewLine1.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        viewLine2.setVisibility(index == taskList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        switchStyleByStatus(studyTask, taskList, index);
        registerClickListener(onClickListener, planDetailInfo, studyTask);
    }

    /**
     * Hides the time line. Status "1" gives a grey outlined button, "2" a red button and "3" swaps
     * the button for the finished label. Any other status hides the button, and the status label
     * is left to switchStyleByStatus.
     */
    private void setRecordLayout(StudyTask studyTask) {

        tvCourseTime.setVisibility(View.GONE);
        switch (studyTask.getStatus()) {
            case "1":
                setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_17999999, R.color.color_63999999);
                break;
            case "2":
                if (TextUtils.equals(studyTask.getCode(), "2")) {
                    setButtonStyle(studyTask, R.drawable.shape_corners_solid_16_e02727, R.color.white);
                } else {
                    setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_e02727, R.color.COLOR_E02727);
                }
                break;
            case "3":
                tvStudyStatus.setVisibility(View.GONE);
                tvFinished.setVisibility(View.VISIBLE);
                tvFinished.setText(studyTask.getButtonText());
                break;
            default:
                tvStudyStatus.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Returns true when the plan type is "3" or "4", when type "11" has code "2", when type "1" or
     * "14" has code "2" or "54", or when the code is "66" for any type. For example, type "1" with
     * code "54" gives true and type "11" with code "54" gives false. TextUtils.equals returns
     * false when only one side is null, so a null type can match only through code "66".
     */
    public static boolean isLiveType(PlanDetailInfo planDetailInfo, StudyTask studyTask) {
        return TextUtils.equals(planDetailInfo.getType(), "3") || TextUtils.equals(planDetailInfo.getType(), "4") || (TextUtils.equals(planDetailInfo.getType(), "11") && TextUtils.equals(studyTask.getCode(), "2")) || ((TextUtils.equals(planDetailInfo.getType(), "1") || TextUtils.equals(planDetailInfo.getType(), "14")) && (TextUtils.equals(studyTask.getCode(), "2") || TextUtils.equals(studyTask.getCode(), "54"))) || TextUtils.equals(studyTask.getCode(), "66") || (TextUtils.equals(planDetailInfo.getType(), "14") && TextUtils.equals(studyTask.getCode(), "54"));
    }

    private void setOtherLayout(StudyTask studyTask) {

        //非直播
        tvCourserStatus.setVisibility(View.GONE);
        // Non-live rows reuse the time line to show the task's tips, and hide it when there are
        // none.
        if (TextUtils.isEmpty(studyTask.getTips())) {
            tvCourseTime.setVisibility(View.GONE);
        } else {
            tvCourseTime.setVisibility(View.VISIBLE);
            tvCourseTime.setText(studyTask.getTips());
        }
        switch (studyTask.getStatus()) {
            case "1":
            case "4":
                setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_17999999, R.color.color_63999999);
                break;
            case "2":
                setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_e02727, R.color.COLOR_E02727);
                break;
            case "6":
                setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_17999999, R.color.color_63999999);
                // switchStyleByStatus later recomputes this label, showing it for status "6" only
                // when rstatus is not "3".
                tvCourserStatus.setVisibility(TextUtils.isEmpty(studyTask.getStatusName()) ? View.GONE : View.VISIBLE);
                tvCourserStatus.setText(studyTask.getStatusName());
                break;
            // Statuses "3" and "5" replace the button with the finished label, which shows the
            // button text.
            case "3":
            case "5":
                tvStudyStatus.setVisibility(View.GONE);
                tvFinished.setVisibility(View.VISIBLE);
                tvFinished.setVisibility(View.VISIBLE);
                tvFinished.setText(studyTask.getButtonText());
                break;
            default:
                tvStudyStatus.setVisibility(View.GONE);
                break;
        }
    }

    private void setLiveLayout(PlanDetailInfo planDetailInfo, StudyTask studyTask) {
        // Time text priority: the task tips, used only when support is "0", then the task's plan
        // description, then the plan's plan description, else the line is hidden. For support "1",
        // tips "x", an empty task description and plan description "Mon", the line shows "Mon".
        if (TextUtils.equals(studyTask.getSupport(), "0") && !TextUtils.isEmpty(studyTask.getTips())) {
            tvCourseTime.setText(studyTask.getTips());
            tvCourseTime.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(studyTask.getPlanDescription())) {
            tvCourseTime.setText(studyTask.getPlanDescription());
            tvCourseTime.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(planDetailInfo.getPlanDescription())) {
            tvCourseTime.setText(planDetailInfo.getPlanDescription());
            tvCourseTime.setVisibility(View.VISIBLE);
        } else {
            tvCourseTime.setVisibility(View.GONE);
        }
        // Without button text the button stays hidden whatever the rstatus is.
        if (TextUtils.isEmpty(studyTask.getButtonText())) {
            tvStudyStatus.setVisibility(View.GONE);
        } else {
            // The rstatus codes are read per plan type. Type "3" uses 0, 1 and 2, with 1 starting
            // the live animation. Type "4" and the rest use 1 to 4, with 2 live, and only the rest
            // also handle 5 with the finished label. Show event 005 fires on rstatus "2" for type
            // "3", "4" for type "4" and "5" for the others.
            if (TextUtils.equals(planDetailInfo.getType(), "3")) {
                switch (studyTask.getRstatus()) {
                    case "0":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_17999999, R.color.color_63999999);
                        break;
                    case "1":
                        setLivingStyle(studyTask);
                        break;
                    case "2":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_e02727, R.color.COLOR_E02727);
                        BuryUtil.show(R.string.show_03_91_005);
                        break;
                    default:
                        tvStudyStatus.setVisibility(View.GONE);
                        break;
                }
            } else if (TextUtils.equals(planDetailInfo.getType(), "4")) {
                switch (studyTask.getRstatus()) {
                    case "1":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_17999999, R.color.color_63999999);
                        break;
                    case "2":
                        setLivingStyle(studyTask);
                        break;
                    case "3":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_63999999, R.color.studycenter_color_212831);
                        break;
                    case "4":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_e02727, R.color.COLOR_E02727);
                        BuryUtil.show(R.string.show_03_91_005);
                        break;
                    default:
                        tvStudyStatus.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (studyTask.getRstatus()) {
                    case "1":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_17999999, R.color.color_63999999);
                        break;
                    case "2":
                        setLivingStyle(studyTask);
                        break;
                    case "3":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_63999999, R.color.color_333333);
                        break;
                    case "4":
                        setButtonStyle(studyTask, R.drawable.shape_corners_stroke_16_e02727, R.color.COLOR_E02727);
                        break;
                    case "5":
                        tvStudyStatus.setVisibility(View.GONE);
                        tvFinished.setVisibility(View.VISIBLE);
                        tvFinished.setVisibility(View.VISIBLE);
                        tvFinished.setText(studyTask.getButtonText());
                        BuryUtil.show(R.string.show_03_91_005);
                        break;
                    default:
                        tvStudyStatus.setVisibility(View.GONE);
                        break;
                }
            }

        }
    }

    /**
     * Shared by all button states: it sets the text from the task's button text, the background
     * and text colour from the resource ids, and makes the button visible.
     */
    private void setButtonStyle(StudyTask data, int bgRes, int colorRes) {
        tvStudyStatus.setText(data.getButtonText());
        tvStudyStatus.setBackground(UIUtil.getDrawable(bgRes));
        tvStudyStatus.setTextColor(getResources().getColor(colorRes));
        tvStudyStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the static icon for a Lottie animation loaded from assets. Repeat mode 2 is reverse
     * and a repeat count of -1 means infinite, so it plays back and forth without end. It also
     * fires show event 006 on every such bind.
     */
    private void setLivingStyle(StudyTask data) {
        setButtonStyle(data, R.drawable.shape_corners_solid_16_e02727, R.color.white);
        ivStatus.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        lottieView.setImageAssetsFolder("live_course_lottie/images");
        lottieView.setAnimation("live_course_lottie/data.json");
        lottieView.setRepeatMode(2);
        lottieView.setRepeatCount(-1);
        lottieView.playAnimation();
        BuryUtil.show(R.string.show_03_91_006);
    }


    private void switchStyleByStatus(StudyTask bean, List<StudyTask> taskList, int index) {
        // The status label is shown only for status "2" or "6" with a non-empty status name and an
        // rstatus other than "3". In every other case it is hidden.
        if (TextUtils.equals(bean.getStatus(), "2") || (TextUtils.equals(bean.getStatus(), "6"))) {
            if (!TextUtils.isEmpty(bean.getStatusName()) && !TextUtils.equals(bean.getRstatus(), "3")) {
                tvCourserStatus.setVisibility(View.VISIBLE);
                tvCourserStatus.setText(bean.getStatusName());
            } else {
                tvCourserStatus.setVisibility(View.GONE);
            }
        } else {
            tvCourserStatus.setVisibility(View.GONE);
        }
        setNextLineColor(taskList, index);
        // Statuses "2" to "5" get the dark title with the 33878E9A segment colour, and "1" and "6"
        // get the grey title with the 4a9db2ce colour. Any other status, such as "7", leaves the
        // colours from the previous bind unchanged.
        switch (bean.getStatus()) {
            case "2":
            case "3":
            case "4":
            case "5":
                setStyle(R.color.COLOR_33878E9A, R.color.studycenter_color_212831, R.color.color_999999);
                break;
            case "1":
            case "6":
                setStyle(R.color.studycenter_color_4a9db2ce, R.color.color_999999, R.color.color_999999);
                break;
            default:
                break;
        }
    }


    /**
     * Uses the same status-to-colour mapping as setStyle, so the segment leaving this row matches
     * the next row's viewLine1. For example, if index 0 is followed by a task with status "6",
     * both segments take 4a9db2ce.
     */
    private void setNextLineColor(List<StudyTask> taskList, int index) {
        int nextIndex = index + 1;
        if (nextIndex < taskList.size()) {
            viewLine3.setVisibility(View.VISIBLE);
            StudyTask task = taskList.get(nextIndex);
            int color;
            if (TextUtils.equals("1", task.getStatus()) || TextUtils.equals("6", task.getStatus())) {
                color = R.color.studycenter_color_4a9db2ce;
            } else {
                color = R.color.COLOR_33878E9A;
            }
            viewLine2.setBackgroundColor(getResources().getColor(color));
            viewLine3.setBackgroundColor(getResources().getColor(color));
        } else {
            // For the last row viewLine2 keeps its old colour, but initViewData has already made
            // it invisible.
            viewLine3.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Each bind replaces both click listeners, so the closures always capture the current plan and
     * task.
     */
    private void registerClickListener(OnClickListener onClickListener, PlanDetailInfo planDetailInfo, StudyTask studyTask) {

        OnUnDoubleClickListener clickListener = new OnUnDoubleClickListener(2000) {
            @Override
            public void onUnDoubleClick(View v) {
                // Codes "2", "54", "66" and "62" go through extra rstatus checks; other codes are
                // routed by status alone. Trace: code "2", plan type "4", status "2" and rstatus
                // "3" reach the return below without calling the listener.
                if (TextUtils.equals(studyTask.getCode(), "2") || TextUtils.equals(studyTask.getCode(), "54") || TextUtils.equals(studyTask.getCode(), "66") || TextUtils.equals(studyTask.getCode(), "62")) {
                    // Status "1" on these codes ignores the tap. For other codes both "1" and "6"
                    // are ignored.
                    if (TextUtils.equals(studyTask.getStatus(), "1")) {

                    } else if (TextUtils.equals(studyTask.getStatus(), "4") && !TextUtils.isEmpty(studyTask.getToastMsg())) {
                        XesToastUtils.showToastAtCenter(studyTask.getToastMsg());
                    } else if (TextUtils.equals(studyTask.getStatus(), "7")) {
                        showDialogTip(planDetailInfo, studyTask);
                    } else {
                        // For type "3" only rstatus "0" blocks the tap. For types "1" and "4",
                        // rstatus "1" blocks it, and "3" blocks it too, first showing the toast
                        // when the status is "4".
                        if (TextUtils.equals(planDetailInfo.getType(), "3")) {
                            //检车是否已完成
                            if (TextUtils.equals(studyTask.getRstatus(), "0")) {
                                return;
                            }
                        } else if (TextUtils.equals(planDetailInfo.getType(), "1") || TextUtils.equals(planDetailInfo.getType(), "4")) {
                            //检车是否已完成
                            if (TextUtils.equals(studyTask.getRstatus(), "1")) {
                                return;
                            } else if (TextUtils.equals(studyTask.getRstatus(), "3")) {
                                if (TextUtils.equals(studyTask.getStatus(), "4")) {
                                    XesToastUtils.showToastAtCenter(studyTask.getToastMsg());
                                }
                                return;
                            }
                        }
                        // A null listener is allowed; the tap then has no effect.
                        if (onClickListener != null) {
                            onClickListener.onClick();
                        }
                    }
                } else if (TextUtils.equals(studyTask.getStatus(), "1") || TextUtils.equals(studyTask.getStatus(), "6")) {

                } else if (TextUtils.equals(studyTask.getStatus(), "4") && !TextUtils.isEmpty(studyTask.getToastMsg())) {
                    XesToastUtils.showToastAtCenter(studyTask.getToastMsg());
                } else if (TextUtils.equals(studyTask.getStatus(), "7")) {
                    showDialogTip(planDetailInfo, studyTask);
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
            }
        };
        rlItemContainer.setOnClickListener(clickListener);
        rlPreviewContainer.setOnClickListener(new OnUnDoubleClickListener(2000) {
            @Override
            public void onUnDoubleClick(View v) {
                BuryUtil.click(R.string.click_03_91_012, planDetailInfo.getGradeId(), planDetailInfo.getCourseId(), planDetailInfo.getSubjectId());
                // Throws ClassCastException if the view was not created with an Activity context.
                CourseStudyPopup popup = new CourseStudyPopup((Activity) mContext, studyTask.getSubCatalog());
                popup.setCourseTitle("课程学习环节");
                popup.show(v);
            }
        });
        // This test hook runs only when testStu() is true, and the catch keeps any exception from
        // it from breaking the bind.
        try {
            if (AutoLiveTestStudy.testStu()) {
                AutoLiveTestStudy.addOtherView(planDetailInfo, studyTask, rlItemContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without showing anything when there is no message window, when both title and
     * description are empty, or when there are no buttons.
     */
    private void showDialogTip(PlanDetailInfo planDetailInfo, StudyTask studyTask) {
        final StudyTask.MsgWindow msgWindow = studyTask.getMsgWindow();
        if (msgWindow == null) {
            return;
        }
        String windowTitle = msgWindow.getWindowTitle();
        String windowDesc = msgWindow.getWindowDesc();
        if (TextUtils.isEmpty(windowTitle) && TextUtils.isEmpty(windowDesc)) {
            return;
        }
        List<StudyTask.WindowButton> windowButton = msgWindow.getWindowButton();
        if (windowButton == null || windowButton.isEmpty()) {
            return;
        }

        // dialog style: 2 and 10 show two buttons, 4 and 3 show a single one
        int type = 4;
        // One button gives type 4 and two or more give type 2. An empty description then changes 2
        // to 10 and 4 to 3. For example, two buttons with no description give type 10. Only the
        // first two buttons are ever used.
        if (windowButton.size() > 1) {
            type = 2;
        }

        if (TextUtils.isEmpty(windowDesc)) {
            //无描述
            if (type == 2) {
                type = 10;
            } else {
                type = 3;
            }
        }

        String cancelDesc = null;
        String verifyDesc;
        Action cancelAction = null;
        Action verifyAction;
        // In the two-button types the first button becomes cancel and the second verify. With one
        // button, cancel stays null, so no cancel text or listener is set below.
        if (type == 2 || type == 10) {
            StudyTask.WindowButton wb0 = windowButton.get(0);
            StudyTask.WindowButton wb1 = windowButton.get(1);
            cancelDesc = wb0.getDesc();
            verifyDesc = wb1.getDesc();
            cancelAction = wb0.getAction();
            verifyAction = wb1.getAction();
        } else {
            StudyTask.WindowButton wb0 = windowButton.get(0);
            verifyDesc = wb0.getDesc();
            verifyAction = wb0.getAction();
        }
        // An empty verify text falls back to a fixed default label.
        if (TextUtils.isEmpty(verifyDesc)) {
            verifyDesc = "知道啦";
        }

        // Copied into final locals so the anonymous listeners below can capture them.
        final Action lAction = cancelAction;
        final Action rAction = verifyAction;

        // Casts the application context to Application, so mContext must come from an app whose
        // application context is an Application.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, type);
        if (TextUtils.isEmpty(windowDesc)) {
            dialog.initInfo(windowTitle);
        } else {
            dialog.initInfo(windowTitle, windowDesc);
        }
        // If the first button's text is empty, no cancel text or listener is set, even though the
        // dialog type still asks for two buttons.
        if (!TextUtils.isEmpty(cancelDesc)) {
            dialog.setCancelShowText(cancelDesc).setCancelBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View view) {
                    // The action runs only when the button carries one, and tracking happens after
                    // the action has started.
                    if (lAction != null) {
                        MoudleActionMgr.start(lAction, (Activity) mContext, null);
                        try {
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("course_id", planDetailInfo.getCourseId());
                            map1.put("plan_id", planDetailInfo.getPlanId());
                            map1.put("subject_id", planDetailInfo.getSubjectId());
                            map1.put("usage_scenario", msgWindow.getUsageScenario() + "");
                            // The cancel event reports the first button's type and the verify
                            // event the type of the button it was built from. The try keeps a
                            // tracking failure from surfacing after the action has started.
                            map1.put("pop_back_type", msgWindow.getWindowButton().get(0).getType() + "");
                            BuryUtil.click4("click_03_52_004", map1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
        dialog.setVerifyShowText(verifyDesc).setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // As with cancel, a null action makes the verify tap skip both the action and its
                // tracking.
                if (rAction != null) {
                    MoudleActionMgr.start(rAction, (Activity) mContext, null);
                    try {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("course_id", planDetailInfo.getCourseId());
                        map1.put("plan_id", planDetailInfo.getPlanId());
                        map1.put("subject_id", planDetailInfo.getSubjectId());
                        map1.put("usage_scenario", msgWindow.getUsageScenario() + "");
                        map1.put("pop_back_type", msgWindow.getWindowButton().get(msgWindow.getWindowButton().size() > 1 ? 1 : 0).getType() + "");
                        BuryUtil.click4("click_03_52_004", map1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        dialog.showDialog();

        // The show event is sent after showDialog, and the try keeps a tracking failure from
        // affecting the dialog that is already shown.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("course_id", planDetailInfo.getCourseId());
            map.put("plan_id", planDetailInfo.getPlanId());
            map.put("subject_id", planDetailInfo.getSubjectId());
            map.put("usage_scenario", msgWindow.getUsageScenario() + "");
            BuryUtil.show4("show_03_52_004", map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only viewLine1 is coloured here. The segments toward the next task are coloured by
     * setNextLineColor.
     */
    private void setStyle(int bottomLineColorRes, int titleColorRes, int statusColorRes) {
        viewLine1.setBackgroundColor(getResources().getColor(bottomLineColorRes));
        tvCourseTitle.setTextColor(getResources().getColor(titleColorRes));
        tvCourserStatus.setTextColor(getResources().getColor(statusColorRes));
    }


    /**
     * Takes no arguments, so the caller must bind each row with a listener that already knows its
     * task.
     */
    public interface OnClickListener {
        void onClick();
    }
}
