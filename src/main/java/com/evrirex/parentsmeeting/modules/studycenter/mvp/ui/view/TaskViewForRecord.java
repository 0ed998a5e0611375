/*
 * Renders a titled list of study tasks as tappable rows and sends each tap to one of three paths:
 * a toast, a direct module action, or a Cocos resource download that runs before the action.
 * setData must be called to fill the view; it keeps the task data and the course and plan ids that
 * the click handlers and requests read later. A Cocos tap passes a permission check, then requests
 * data through NewRecordHttpDown and, if an entity comes back, drives the shared
 * CocosDownloadSingle while CocosDownloadDialog shows progress. The singleton has one listener
 * slot, and the code swaps it between a per-download plan listener and an empty default listener.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.cocos_download.CocosDownloadSingle;
import com.evrirex.common.cocos_download.callback.MobbyCourseDownloadListener;
import com.evrirex.common.entity.CocosDramaEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xespermission.PermissionCallback;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.http.NewRecordHttpDown;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TaskViewForRecord extends LinearLayout {

    private Context context;
    // 标题
    private TextView tvTitle;
    // 内容
    private LinearLayout llTaskParent;
    // 学习计划数据
    private StudyTaskInfo studyTaskInfo;
    // 是否为课后
    private boolean isAfterClass;
    /**
     * Stored by setData and sent as the course id in click tracking.
     */
    private String courseId;
    /**
     * Stored by setData, sent as the session id in tracking, and converted to an int for the data
     * request in download.
     */
    private String planId;

    public TaskViewForRecord(Context context) {
        this(context, null);
    }

    public TaskViewForRecord(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskViewForRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Each shorter constructor passes defaults down to this one, so initView runs exactly once
     * whichever constructor is used.
     */
    public TaskViewForRecord(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        initView();
    }

    private void initView() {
        // The layout is inflated straight into this view, so tvTitle and llTaskParent are looked
        // up on this view itself.
        inflate(context, R.layout.view_task_for_record_plan_detail, this);
        tvTitle = findViewById(R.id.tv_title);
        llTaskParent = findViewById(R.id.ll_task_parent);

        // The request helper, the dialog and its callbacks are created here, before any data
        // arrives, so a tap never finds them null.
        newRecordHttpDown = new NewRecordHttpDown(context);
        mCocosDownloadDialog = new CocosDownloadDialog(context);
        // Retry re-runs the download for the task that was last tapped, and does nothing if no
        // download has been started.
        mCocosDownloadDialog.setRetry(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (mDownloadTask != null) {
                    download(mDownloadTask);
                }
                return null;
            }
        });
        // Closing the dialog undoes what download set up: the global task resumes, the plan task
        // stops, and the empty listener takes the slot, so later singleton events stop reaching
        // the closed dialog.
        mCocosDownloadDialog.setClose(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CocosDownloadSingle.Companion.getInstance().startGlobalTask();
                CocosDownloadSingle.Companion.getInstance().stopPlanTask();
                CocosDownloadSingle.Companion.getInstance().setMListener(mMobbyCourseDownloadListener);
                return null;
            }
        });
        // Every callback is empty; this listener only takes the singleton's slot so the plan
        // listener no longer receives events.
        mMobbyCourseDownloadListener = new MobbyCourseDownloadListener() {
            @Override
            public void downloadSuccess() {

            }

            @Override
            public void downloadLoading(double percent) {

            }

            @Override
            public void downloadFail() {

            }

            @Override
            public void downloadCancel() {

            }
        };
    }


    /**
     * A null task info or an empty list hides the whole view and returns early, leaving the old
     * fields and rows unchanged.
     */
    public void setData(StudyTaskInfo studyTaskInfo, boolean isAfterClass, String courseId, String planId) {
        if (studyTaskInfo == null || XesEmptyUtils.isEmpty(studyTaskInfo.getList())) {
            setVisibility(GONE);
            return;
        }
        this.studyTaskInfo = studyTaskInfo;
        this.isAfterClass = isAfterClass;
        this.courseId = courseId;
        this.planId = planId;

        // Rows are cleared first so a repeated setData call replaces the list instead of adding to
        // it.
        llTaskParent.removeAllViews();

        setVisibility(VISIBLE);
        tvTitle.setText(studyTaskInfo.getTitle());
        addTaskView();
    }

    /**
     * Each task gets a 12dp spacer View and then its row, so the first row also has a top gap;
     * three tasks make six children in llTaskParent.
     */
    private void addTaskView() {
        for (int i = 0; i < studyTaskInfo.getList().size(); i++) {
            // 内容矩形与边框的距离
            View view = new View(context);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp2px(context, 12)));
            llTaskParent.addView(view);

            StudyTask studyTask = studyTaskInfo.getList().get(i);

            View itemView = LayoutInflater.from(context).inflate(R.layout.view_task_item_for_record_plan_detail, llTaskParent, false);
            ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
            TextView tv_name = itemView.findViewById(R.id.tv_name);
            TextView tv_label = itemView.findViewById(R.id.tv_label);
            TextView tv_course_status = itemView.findViewById(R.id.tv_course_status);
            TextView tv_description = itemView.findViewById(R.id.tv_description);
            ImageView iv_state = itemView.findViewById(R.id.iv_state);
            TextView tv_state = itemView.findViewById(R.id.tv_state);

            ImageLoader.with(context).load(studyTask.getTaskIcon())
                    .placeHolder(R.drawable.shape_circle_color_e7e8eb)
                    .error(R.drawable.shape_circle_color_e7e8eb)
                    .into(iv_icon);

            tv_name.setText(studyTask.getName());
            tv_course_status.setText(studyTask.getStatusName());
            // The label shows only for required tasks.
            if (studyTask.isRequired()) {
                tv_label.setVisibility(VISIBLE);
            } else {
                tv_label.setVisibility(GONE);
            }

            tv_description.setText(studyTask.getMsg());

            // Each row gets its own rounded background with a 12dp corner radius, which the status
            // branches below fill or outline.
            GradientDrawable bg_state = new GradientDrawable();
            bg_state.setShape(GradientDrawable.RECTANGLE);
            bg_state.setCornerRadius(UIUtil.dp2px(context, 12));
            // Status is compared as a string; any value other than "1", "2" or "3" leaves the row
            // with the layout's default styling and no state background.
            switch (studyTask.getStatus()) {
                // Grey text on a faint grey pill, with the button text still shown.
                case "1": // 按钮置灰
                    tv_name.setTextColor(Color.parseColor("#999999"));
                    iv_state.setVisibility(INVISIBLE);
                    tv_state.setVisibility(VISIBLE);
                    tv_state.setTextColor(Color.parseColor("#66999999"));
                    tv_state.setText(studyTask.getButtonText());
                    bg_state.setColor(Color.parseColor("#1A999999"));
                    tv_state.setBackground(bg_state);

                    break;
                case "2":
                    tv_name.setTextColor(Color.parseColor("#333333"));
                    iv_state.setVisibility(INVISIBLE);
                    tv_state.setVisibility(VISIBLE);
                    tv_state.setText(studyTask.getButtonText());
                    // After class the pill is outlined with a 1dp red stroke and has red text;
                    // otherwise it is filled red with white text.
                    if (isAfterClass) {
                        tv_state.setTextColor(Color.parseColor("#F93834"));
                        bg_state.setStroke(UIUtil.dp2px(context, 1), Color.parseColor("#fff93834"));
                    } else {
                        tv_state.setTextColor(Color.parseColor("#FFFFFFFF"));
                        bg_state.setColor(Color.parseColor("#FFF93834"));
                    }
                    tv_state.setBackground(bg_state);
                    break;
                // Completed: the state icon shows, and the text stays in the layout but is
                // invisible.
                case "3":
                    tv_name.setTextColor(Color.parseColor("#333333"));
                    iv_state.setVisibility(VISIBLE);
                    tv_state.setVisibility(INVISIBLE);
                    break;
            }

            itemView.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Tracking fields shared by both event ids; the branch then adds either code
                    // and name or chapter id and chapter name.
                    Map<String, String> map = new HashMap<>();
                    map.put("stuid", UserBll.getInstance().getMyUserInfoEntity().getStuId());
                    map.put("gradeid", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
                    map.put("courseid", courseId);
                    map.put("sessionid", planId);
                    if (isAfterClass) {
                        map.put("codeid", studyTask.getCode());
                        map.put("name", studyTask.getName());
                        XrsBury.clickBury4id("click_zHUPc8ef", map);
                    } else {
                        map.put("chapterid", studyTask.getMid());
                        map.put("chaptername", studyTask.getName());
                        XrsBury.clickBury4id("click_o9LXFdOy", map);
                    }

                    // Status "1" shows the task's toast message only; the tap goes no further.
                    if ("1".equals(studyTask.getStatus())) {
                        XesToastUtils.showToast(studyTask.getToastMsg());
                    } else {

                        if (!studyTask.isCocos()) {
                            // The context is cast to Activity, so this view must be created with
                            // an Activity context or the tap throws ClassCastException.
                            MoudleActionMgr.start(studyTask.getAction(), (Activity) context, null);
                        } else {
                            pendingToDownload(studyTask);
                        }
                    }
                }
            });
            llTaskParent.addView(itemView);
        }
    }

    /**
     * checkPermission returning true starts the download at once. Otherwise only onGuarantee
     * starts it later, posted to the main thread; deny and finish do nothing.
     */
    private void pendingToDownload(StudyTask studyTask) {
        if (XesPermission.checkPermission(context, new PermissionCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onDeny(String permission, int position) {

            }

            @Override
            public void onGuarantee(String permission, int position) {
                AppMainHandler.post(() -> download(studyTask));
            }
        }, new int[]{205})) {
            download(studyTask);
        }
    }

    private NewRecordHttpDown newRecordHttpDown;
    private CocosDownloadDialog mCocosDownloadDialog;
    private MobbyCourseDownloadListener mMobbyCourseDownloadListener;
    /**
     * The last task passed to download, kept so the dialog's retry can run it again.
     */
    private StudyTask mDownloadTask;
    /**
     * Non-null while a plan listener has been placed in the singleton's slot.
     */
    private MobbyCourseDownloadListener mPlanListener;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The singleton slot is cleared only when a plan listener was registered, so the singleton
        // does not keep calling into a detached view. The slot is set to null here rather than to
        // the empty default listener.
        if (mPlanListener != null) {
            CocosDownloadSingle.Companion.getInstance().setMListener(null);
            mPlanListener = null;
        }
    }

    private void download(StudyTask studyTask) {
        // The task is recorded before the request so retry works even when the request fails.
        mDownloadTask = studyTask;
        // Both the student id and planId are converted from strings to ints for the request.
        newRecordHttpDown.getDatumList(XesConvertUtils.stringToInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()), XesConvertUtils.stringToInt(planId), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {

                try {
                    CocosDramaEntity cocosDramaEntity = GSONUtil.fromJson(responseEntity.getJsonObject().toString(), CocosDramaEntity.class);
                    // No entity means no Cocos resource, so the action starts at once without the
                    // dialog.
                    if (cocosDramaEntity == null) { // 直接跳转
                        MoudleActionMgr.start(studyTask.getAction(), (Activity) context, null);
                    } else {
                        mCocosDownloadDialog.show();
                        mCocosDownloadDialog.showDownload();
                        // 取消普通任务
                        CocosDownloadSingle.Companion.getInstance().stopGlobalTask();
                        // Created for each download and bound to this task, so success starts this
                        // task's action after dismissing the dialog.
                        mPlanListener = new MobbyCourseDownloadListener() {
                            @Override
                            public void downloadSuccess() {
                                mCocosDownloadDialog.dismiss();
                                MoudleActionMgr.start(studyTask.getAction(), (Activity) context, null);
                            }

                            @Override
                            public void downloadFail() {
                                // On failure the default listener takes the slot back before the
                                // error shows; retry calls download again, which registers a new
                                // plan listener.
                                CocosDownloadSingle.Companion.getInstance().setMListener(mMobbyCourseDownloadListener);
                                mCocosDownloadDialog.showError("下载失败");
                            }

                            @Override
                            public void downloadLoading(double percent) {
                                // The cast truncates, so 42.7 percent shows as 42.
                                mCocosDownloadDialog.setProgress((int) percent);
                            }

                            @Override
                            public void downloadCancel() {
                                // Cancel only gives the slot back to the default listener; the
                                // dialog is left as it is.
                                CocosDownloadSingle.Companion.getInstance().setMListener(mMobbyCourseDownloadListener);
                            }
                        };
                        CocosDownloadSingle.Companion.getInstance().setMListener(mPlanListener);
                        CocosDownloadSingle.Companion.getInstance().startPlanTask(cocosDramaEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mCocosDownloadDialog.showError("数据解析失败");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }
        });
    }

}
