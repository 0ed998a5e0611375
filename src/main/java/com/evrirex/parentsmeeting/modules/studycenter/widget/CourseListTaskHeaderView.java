package com.evrirex.parentsmeeting.modules.studycenter.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.lib.xesrouter.route.module.ModuleHandler;
import com.evrirex.lib.xesrouter.route.module.entity.Module;
import com.evrirex.lib.xesrouter.route.module.entity.ModuleData;
import com.evrirex.parentsmeeting.modules.studycenter.OtherModuleEnter;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.StudyCenterEnter;
import com.evrirex.parentsmeeting.modules.studycenter.activity.MyClassScheduleOldActivity;
import com.evrirex.parentsmeeting.modules.studycenter.activity.TodoListActivity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyTaskItemEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical LinearLayout that must be hosted in an Activity context, because the answer entry,
 * the live-room launch and setBackgroundAlpha all cast getContext() to Activity.
 */
public class CourseListTaskHeaderView extends LinearLayout {

    /**
     * The whole study-task section, plus its non-empty content part. The content part and the
     * empty-state group are shown in turn, never together.
     */
    private View mStudyTaskGroup, mStudyTaskContentGroup;

    private TextView mStudyTaskDateView;
    private TextView mStudyTaskNumView;
    private LinearLayout mStudyTaskItemContentGroup;
    private TextView studyTaskAllView;
    private View mStudyTaskEmptyGroup;
    private TextView mStudyTaskEmptyTipsView;

    private RelativeLayout mUncompleteTaskGroup;    // 未完成任务
    private LinearLayout mUncompleteContentGroup;   // 未完成任务内容

    /**
     * Inflater taken from the view's context and reused to inflate every task row and
     * unfinished-task cell.
     */
    private LayoutInflater inflater;
    /**
     * Entity from the most recent fill that had a non-null entity and a programmeStatus other than
     * 0. startClassScheduleActivity reads its date.
     */
    private StudyTaskEntity mStudyTaskEntity;

    public CourseListTaskHeaderView(Context context) {
        this(context, null);
    }

    public CourseListTaskHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both constructors that reach the superclass call initView, so the cached child views exist
     * before any fill method runs.
     */
    public CourseListTaskHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CourseListTaskHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Inflates view_sc_study_task straight into this layout, then caches the children that the
     * fill methods update later.
     */
    private void initView() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_sc_study_task, this);
        setOrientation(LinearLayout.VERTICAL);

        mStudyTaskGroup = findViewById(R.id.ll_study_task_group);
        mStudyTaskContentGroup = findViewById(R.id.ll_study_task_content_group);
        mStudyTaskDateView = findViewById(R.id.tv_study_task_date);
        mStudyTaskNumView = findViewById(R.id.tv_study_task_num);
        mStudyTaskItemContentGroup = findViewById(R.id.ll_study_task_content);
        studyTaskAllView = findViewById(R.id.tv_study_task_all);
        mStudyTaskEmptyGroup = findViewById(R.id.rl_study_task_empty_group);
        mStudyTaskEmptyTipsView = findViewById(R.id.tv_study_task_empty_tips);
        mUncompleteTaskGroup = findViewById(R.id.rl_uncomplete_task_group);
        mUncompleteContentGroup = findViewById(R.id.ll_uncomplete_content_group);
        // The answer entry logs an event and opens the answer module only when the permission
        // check passes. Otherwise it shows a toast and does nothing else.
        findViewById(R.id.rl_studycenter_answer_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.discovery_1201002));
                // checkPermissionNoAlert checks the listed permission codes without prompting the
                // user, so a missing permission ends here with only the toast.
                if (!XesPermission.checkPermissionNoAlert(ContextManager.getApplication(), new int[]{202, 205, 201})) {
                    XesToastUtils.showToast("请检查权限");
                } else {
                    Module module = AppBll.getInstance().getModuleByModuleName("answer");
                    // If the app returns no descriptor for the answer module, a fixed local
                    // descriptor is built so the module can still be launched.
                    if (module == null) {
                        module = new Module();
                        module.moduleName = "answer";
                        module.version = "1.0.1";
                        module.mac = "98887129f80305ad07ec46519546711b";
                        module.moduleId = "100003";
                        module.title = "答疑";
                        module.moduleType = 0;
                    }
                    XrsBury.clickBury(UIUtil.getString(R.string.study_click_03_01_009), "", "");
                    // Needs an Activity context; any other context type throws ClassCastException
                    // here.
                    ModuleHandler.start((Activity) getContext(), new ModuleData(module));
                }
            }
        });
    }

    /**
     * Shows the section only for a non-null entity and a programmeStatus other than 0. Otherwise
     * it hides the section and returns before storing the entity, so the previous mStudyTaskEntity
     * stays. With tasks present it fills the header and rebuilds the rows; with none it shows the
     * empty tip. The click wiring at the end runs in both of these cases.
     */
    public void fillStudyTaskData(StudyTaskEntity studyTask, int programmeStatus) {
        if (studyTask == null || programmeStatus == 0) {
            mStudyTaskGroup.setVisibility(GONE);
            return;
        }

        mStudyTaskGroup.setVisibility(VISIBLE);

        mStudyTaskEntity = studyTask;

        ArrayList<StudyTaskItemEntity> tasks = studyTask.tasks;
        // A null or empty list switches to the empty-state group. The date and count views keep
        // their old text and stay hidden along with the content group.
        if (tasks == null || tasks.isEmpty()) {
            mStudyTaskContentGroup.setVisibility(GONE);
            mStudyTaskEmptyGroup.setVisibility(VISIBLE);
            mStudyTaskEmptyTipsView.setText("未来7天内，没有直播课～");
        } else {
            mStudyTaskContentGroup.setVisibility(VISIBLE);
            mStudyTaskEmptyGroup.setVisibility(GONE);
            mStudyTaskDateView.setText(studyTask.dateDisplay);

            // 处理红色直播场次
            String taskNum = String.valueOf(studyTask.taskNum);
            // Worked example: a taskNum of 12 gives "共12场直播". The span runs from index 1 to 1 + 2
            // = 3, so only "12" turns red; the leading character and the suffix keep the default
            // colour.
            SpannableString spannableString = new SpannableString("共" + taskNum + "场直播");
            int color = UIUtil.getColor(R.color.COLOR_F13232);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(foregroundColorSpan, 1, 1 + taskNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mStudyTaskNumView.setText(spannableString);

            // Rows are rebuilt on every fill, so old rows and their click listeners do not pile
            // up.
            mStudyTaskItemContentGroup.removeAllViews();
            // 最多显示2行直播课
            for (int i = 0; i < tasks.size() && i < 2; i++) {
                final StudyTaskItemEntity studyTaskItemEntity = tasks.get(i);
                // Inflated with a null parent, so the XML root layout params are dropped and
                // addView applies this LinearLayout's defaults.
                View view = inflater.inflate(R.layout.view_sc_study_task_item, null);
                TextView mStudyTaskItemTimeView = view.findViewById(R.id.study_task_item_time);      // 时间
                TextView mStudyTaskItemStatusView = view.findViewById(R.id.study_task_item_status);  // 状态
                TextView mStudyTaskItemNameView = view.findViewById(R.id.study_task_item_name);      // 名称

                // 直播课时间和名称
                mStudyTaskItemTimeView.setText(studyTaskItemEntity.time);
                mStudyTaskItemNameView.setText(studyTaskItemEntity.name);

                // Each new row starts with grey, visible status text; only status 2 switches it to
                // red.
                mStudyTaskItemStatusView.setVisibility(VISIBLE);
                mStudyTaskItemStatusView.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
                // Status 1 means pending and 2 means live; every other value, unknown ones
                // included, is shown as ended.
                if(studyTaskItemEntity.status==1){
                    mStudyTaskItemStatusView.setText("直播待开始");
                }else if(studyTaskItemEntity.status==2){
                    mStudyTaskItemStatusView.setTextColor(UIUtil.getColor(R.color.COLOR_F13232));
                    mStudyTaskItemStatusView.setText("直播进行中");
                    // 只有进行中的直播可点击进入
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XrsBury.click(UIUtil.getString(R.string.study_click_03_01_004));
                            if (studyTaskItemEntity.is_exp == 1) {

                                UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.studycenter_1101019));
                                gotoExpPlayBack(studyTaskItemEntity.url);

                            } else {
                                UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.studycenter_1101018));
                                startLivePlay(studyTaskItemEntity.stuCouId, studyTaskItemEntity.courseId, studyTaskItemEntity.id);

                            }
                        }
                    });

                }else{
                    mStudyTaskItemStatusView.setText("直播已结束");
                }




                mStudyTaskItemContentGroup.addView(view);
            }
        }

        // If any of the now, future or past flags is 1, the "all" link turns red and the whole row
        // container also opens the schedule. Otherwise the link turns grey and the container's
        // click is cleared. In both cases the link still opens the schedule.
        if (studyTask.taskNow == 1 || studyTask.taskFuture == 1 || studyTask.taskPast == 1) {
            studyTaskAllView.setTextColor(UIUtil.getColor(R.color.COLOR_F13232));
            studyTaskAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassScheduleActivity();
                }
            });

            mStudyTaskItemContentGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassScheduleActivity();
                }
            });
        } else {
            // The container is reused across fills, so clearing here drops a listener set by an
            // earlier fill.
            mStudyTaskItemContentGroup.setOnClickListener(null);
            studyTaskAllView.setTextColor(UIUtil.getColor(R.color.COLOR_999999));
            studyTaskAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClassScheduleActivity();
                }
            });
        }
    }


    private PopupWindow mWindow; // 弹出窗体

    // 弹出提示弹窗
    private void showNotice() {
        // Builds a centred, focusable notice popup from pop_notice. Its close icon dismisses it
        // and restores full window opacity.
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_notice, null);
        final PopupWindow mWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, false);
        mWindow.setBackgroundDrawable(UIUtil.getDrawable(android.R.color.transparent));
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(false);
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        ImageView imageView=(ImageView)view.findViewById(R.id.iv_intercept_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        // The dismiss listener also restores opacity, which covers dismissals that do not go
        // through the close icon.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 弹窗出现时，设置屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host Activity window, not just this view. A value of 1f
        // restores it. The value is not clamped, so callers must keep it within 0.0 to 1.0.
        Activity activity = (Activity) getContext();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    // 启动直播课表
    private void startClassScheduleActivity() {
        // Logs two analytics events, then opens the old schedule screen. The date extra is added
        // only after a fill has stored an entity, so a tap before that opens the screen without a
        // date.
        XrsBury.click(getContext().getString(R.string.study_click_03_01_001));

        UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.studycenter_1101009));
        Intent intent = new Intent(getContext(), MyClassScheduleOldActivity.class);
        if (mStudyTaskEntity != null) {
            intent.putExtra("date", mStudyTaskEntity.date);
        }
        getContext().startActivity(intent);
    }

    // 进入直播间
    private void startLivePlay(final String vStuCourseID, final String courseId, final String sectionId) {
        // canSeeVideo returns right away whether playback may go ahead. When it returns false, the
        // launch is left to the listener, which starts the live room only if go_on is true.
        boolean isSee = AppBll.getInstance(getContext()).canSeeVideo(new AppBll.OnSelectListener() {
            @Override
            public void onSelect(boolean go_on) {
                if (go_on) {
                    startLivePlayActivity(vStuCourseID, courseId, sectionId);
                }
            }
        });

        if (!isSee) {
            AppBll.getInstance(getContext().getApplicationContext());
            return;
        }

        AppBll.getInstance(getContext().getApplicationContext());
        startLivePlayActivity(vStuCourseID, courseId, sectionId);
    }

    /**
     * 启动用于观看直播的Activity
     */
    private void startLivePlayActivity(String vStuCourseID, String courseId, String sectionId) {
        // Needs an Activity context, like the answer entry.
        OtherModuleEnter.intentToLiveVideoActivity((Activity) getContext(), vStuCourseID, courseId, sectionId, 2);
    }


    /**
     * Reads chapterName, liveId and termId from the url's query string; a missing parameter
     * arrives as null. A null or empty url opens nothing. For example, a url ending in
     * ?chapterName=A&liveId=7&termId=3 passes A, 7 and 3.
     */
    private void gotoExpPlayBack(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String chapterName = Uri.parse(url).getQueryParameter("chapterName");
        String chapterId = Uri.parse(url).getQueryParameter("liveId");
        String chapterClassId = Uri.parse(url).getQueryParameter("termId");

        StudyCenterEnter.IntentExperienceVideo(getContext(), chapterName, chapterId, chapterClassId);
    }

    /**
     * Hides the section when programmeStatus is 0, whatever the list holds. Otherwise it shows the
     * section and rebuilds one weighted cell per task, in list order. A null or empty list hides
     * only the content row; the old cells stay in it but out of sight.
     */
    public void fillUncompleteGroup(List<StudyCenterMainEntity.UnCompleteTask> tasks, int programmeStatus) {
        if (programmeStatus == 0) {
            mUncompleteTaskGroup.setVisibility(GONE);
            return;
        }

        mUncompleteTaskGroup.setVisibility(VISIBLE);

        if (tasks == null || tasks.isEmpty()) {
            mUncompleteContentGroup.setVisibility(GONE);
        } else {
            mUncompleteContentGroup.removeAllViews();

            mUncompleteContentGroup.setVisibility(VISIBLE);
            for (int i = 0; i < tasks.size(); i++) {
                StudyCenterMainEntity.UnCompleteTask task = tasks.get(i);

                View view = inflater.inflate(R.layout.view_sc_uncomplete_task_item, null);
                ImageView mUncompleteItemIconView = view.findViewById(R.id.uncomplete_item_img);    // icon
                TextView mUncompleteItemNameView = view.findViewById(R.id.uncomplete_item_name);    // 名称

                String taskStr = "";
                int resId = 0;
                // Types 1 to 4 each map to a label with the count and an icon; for example, type 3
                // with num 5 gives "课堂巩固(5)". Any other type leaves an empty label and the
                // layout's default icon.
                switch (task.type) {
                    case 1:     // 预习
                        taskStr = "预习(" + task.num + ")";
                        resId = R.drawable.studycenter_rw_yuxi_icon_nolmal;
                        break;
                    case 2:     // 直播
                        taskStr = "直播(" + task.num + ")";
                        resId = R.drawable.studycenter_rw_zhibo_icon_nolmal;
                        break;
                    case 3:     // 随堂测
                        taskStr = "课堂巩固(" + task.num + ")";
                        resId = R.drawable.studycenter_rw_suitangce_icon_nolmal;
                        break;
                    case 4:     // 复习
                        taskStr = "复习(" + task.num + ")";
                        resId = R.drawable.studycenter_rw_fuxi_icon_nolmal;
                        break;
                }

                if (resId != 0) {
                    mUncompleteItemIconView.setImageResource(resId);
                }

                mUncompleteItemNameView.setText(taskStr);

                // 各项按权重平分宽度
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                mUncompleteContentGroup.addView(view, params);

                final int position = task.type - 1;
                //设置各种点击事件，跳转到todo list
                mUncompleteContentGroup.getChildAt(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String type = "";
                        switch (position) {
                            case 0:
                                XrsBury.clickBury(UIUtil.getString(R.string.study_click_03_01_005), "", "", "", "", "");
                                UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.studycenter_1101010));
                                type = "未完成预习";
                                break;
                            case 1:
                                XrsBury.clickBury(UIUtil.getString(R.string.study_click_03_01_006), "", "", "", "", "");
                                UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.studycenter_1101011));
                                type = "未看直播";
                                break;
                            case 2:
                                XrsBury.clickBury(UIUtil.getString(R.string.study_click_03_01_007), "", "", "", "", "");
                                UmsAgentManager.umsAgentCustomerBusiness(getContext(), UIUtil.getString(R.string.studycenter_1101012));
                                type = "未完成课堂巩固";
                                break;
                            case 3:
                                XrsBury.clickBury(getContext().getString(R.string.study_click_03_01_008), "", "", "", "", "");
                                UmsAgentManager.umsAgentCustomerBusiness(getContext(), getContext().getString(R.string.studycenter_1101013));
                                type = "未完成复习";
                                break;
                        }

                        // The index passed is the item's task type; for example, a review item
                        // (type 4) opens category 4.
                        TodoListActivity.openTodoListActivity(getContext(), type, position + 1);
                    }
                });
            }
        }
    }
}
