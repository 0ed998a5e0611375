/*
 * Binds one reading-game plan card, a PlanDetailInfo shown through a data-bound layout. The card
 * has a header, a progress bar over accompany-read tasks, rows for other tasks, the first live
 * task with its action button, and an optional pre-class game panel. setPlanDetailInfo is the
 * entry point: it caches the three task groups in fields, then calls initPartnerAdapter,
 * initReportProfile and initLiveTask, which read those fields. Colors and images come from the
 * shared ReadGameViewModel's appJsonBeanLiveData config, and most task clicks push an
 * OrientationTaskViewModelEntity into ReadGameMainViewModel before starting a route. A repeating
 * highlight pulse and a panel slide animator are kept in fields so a rebind or clearAllAnimation
 * can stop them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.databinding.ItemReadGameLectureBinding;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.manager.MoudleActionMgr;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.adpater.LectureReadingPartnerAdatper;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.utils.ActionUtils;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.AdapterLectureViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.unitybridge.util.CommonBury;
import com.evrirex.unitybridge.util.PetDownloadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.libpag.PAGFile;

/**
 * bindingView, mContext and getViewModel are inherited, not declared here; the type arguments tie
 * the card to AdapterLectureViewModel and the generated binding for item_read_game_lecture.
 */
public class AdapterLectureView extends BaseReadGameView<AdapterLectureViewModel, ItemReadGameLectureBinding> {

    /**
     * Nothing in this class reads the index itself; it is only handed on to each
     * ReportProfileView, LectureReadingPartnerView and LectureReadingPartnerAdatper the card
     * creates.
     */
    private int position;//第几个view
    private PlanDetailInfo planDetailInfo;
    private ReadGameViewModel readGameViewModel;
    private ReadGameMainViewModel readGameMainViewModel;
    /**
     * These three task groups are assigned only when setPlanDetailInfo gets a plan with a non-null
     * plan detail; the init methods read them rather than taking parameters.
     */
    private List<StudyTask> otherTasks;//学习报告里的课程列表
    private StudyTaskInfo liveTaskInfo;//直播
    private StudyTaskInfo studyTaskInfo;//自习课列表
    /**
     * Stays null until the first bind whose accompany-read list has two or more tasks; its
     * nullness also decides whether a layout manager still has to be created.
     */
    private LectureReadingPartnerAdatper mAdatper;
    /**
     * Index the partner list scrolls to: the first accompany-read task with status "2", or 0 when
     * there is none. Reset on every multi-task bind.
     */
    private int posScroll = 0;
    /**
     * Created once, together with the first adapter; scrollReadingPartner does nothing while it is
     * null.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created lazily for the single-task case and then reused, so rebinding does not add a second
     * child through this path.
     */
    private LectureReadingPartnerView lectureReadingPartnerView;
    /**
     * Highlight pulse for the course card, replaced on each getStudyLearnStatus call whose task
     * has highlight 1.
     */
    private ValueAnimator mAnimator;

    public AdapterLectureView(Context context, int position) {
        super(context);
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_read_game_lecture;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Both view models are fetched here, and the later bind methods dereference them without
        // null checks, so initView must have run before setPlanDetailInfo is called.
        readGameMainViewModel = getViewModel(ReadGameMainViewModel.class);
        readGameViewModel = getViewModel(ReadGameViewModel.class);
        // Passes two drawable resources, the second named for pad layouts, and the view model
        // applies one of them to the full-card background image.
        readGameViewModel.setTitleIconPoint9(mContext, 0, bindingView.ivReadGameLectureAllBg, R.drawable.icon_read_game_main_item_bg_right_all, R.drawable.icon_read_game_main_item_bg_right_all_pad);

    }

    /**
     * Null info, or info with no plan detail, leaves every view and cached task field as it was.
     * Otherwise getTasks() is dereferenced directly, so it must be non-null.
     */
    public void setPlanDetailInfo(PlanDetailInfo planDetailInfo) {
        this.planDetailInfo = planDetailInfo;
        if (planDetailInfo != null && planDetailInfo.getPlanDetail() != null) {
            otherTasks = planDetailInfo.getPlanDetail().getTasks().getOtherTask();
            liveTaskInfo = planDetailInfo.getPlanDetail().getTasks().getLiveTask();
            studyTaskInfo = planDetailInfo.getPlanDetail().getTasks().getAccompanyReadTask();
            // INVISIBLE rather than GONE keeps the plan number's layout space when it is empty.
            if (!TextUtils.isEmpty(planDetailInfo.getPlanNum())) {
                bindingView.tvReadGameLastLectureTitle.setText(planDetailInfo.getPlanNum());
                bindingView.tvReadGameLastLectureTitle.setVisibility(View.VISIBLE);
            } else {
                bindingView.tvReadGameLastLectureTitle.setVisibility(View.INVISIBLE);
            }
            bindingView.tvReadGameLastLectureTitleName.setText(planDetailInfo.getPlanName());
            // Config colors apply only once the app JSON config has loaded; until then the
            // layout's own text colors stay.
            if (readGameViewModel.appJsonBeanLiveData.getValue() != null) {
                readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.titleColor, bindingView.tvReadGameLastLectureTitle);
                readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.contentColor, bindingView.tvReadGameLastLectureTitleName);
                readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.timeColor, bindingView.tvReadGameLastLectureTime);
            }
            bindingView.tvReadGameLastLectureTime.setText(planDetailInfo.getDay());
            // Progress counts the accompany-read tasks whose status is "3", the same value the
            // live card marks as finished.
            if (studyTaskInfo != null && studyTaskInfo.getList() != null) {
                int completeNum = 0;
                for (int i = 0; i < studyTaskInfo.getList().size(); i++) {
                    if ("3".equals(studyTaskInfo.getList().get(i).getStatus())) {
                        completeNum++;
                    }
                }
                // mutate() gives this card its own drawable state, so recoloring the layers does
                // not change other views that load the same resource.
                LayerDrawable layerDrawable = (LayerDrawable) UIUtil.getDrawable(R.drawable.bg_read_game_progress).mutate();
                GradientDrawable progressBackground = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);

                // Both colors read as null when no config is loaded, and the custom styling is
                // applied only if both are non-empty.
                String learningPreviewProgressSelectColor = readGameViewModel.appJsonBeanLiveData.getValue() == null ? null : readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.learningPreviewProgressSelectColor;
                String learningPreviewProgressUnselectColor = readGameViewModel.appJsonBeanLiveData.getValue() == null ? null : readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.learningPreviewProgressUnselectColor;
                if (!TextUtils.isEmpty(learningPreviewProgressSelectColor) && !TextUtils.isEmpty(learningPreviewProgressUnselectColor)) {
                    // Color.parseColor throws on a malformed string; the catch skips
                    // setProgressDrawable, so the bar keeps the drawable it already had.
                    try {
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(learningPreviewProgressSelectColor), Color.parseColor(learningPreviewProgressSelectColor)});
                        // ProgressBar sets the level of the layer with id progress from its
                        // progress value, and the left-anchored horizontal clip turns that level
                        // into the fill width.
                        ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);

                        progressBackground.setColor(Color.parseColor(learningPreviewProgressUnselectColor));
                        bindingView.pbReadGameLectureLearningPreviewProgress.setProgressDrawable(layerDrawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Shown as done over total, e.g. 2 finished out of 5 gives "2/5".
                bindingView.tvReadGameLectureLearningPreviewProgress.setText(completeNum + "/" + studyTaskInfo.getList().size());
                // Integer percent truncates: 2 of 5 gives 2*100/5 = 40, and 1 of 3 gives 33. The
                // zero-size check avoids dividing by zero on an empty list.
                bindingView.pbReadGameLectureLearningPreviewProgress.setProgress(studyTaskInfo.getList().size() == 0 ? 0 : completeNum * 100 / studyTaskInfo.getList().size());
            }
            // The three sections are built after the header, in this order, from the fields set
            // above.
            initPartnerAdapter();
            initReportProfile();
            initLiveTask();
        }
    }

    @Override
    protected void initData() {
        // Applies the config-driven card color to the live course card container.
        readGameViewModel.dynamicResourceCardColor(bindingView.clLectureCourseLearning);
    }

    /**
     * 学习报告
     */
    private void initReportProfile() {
        // Empty or missing list hides the rows; otherwise the container is cleared first so a
        // rebind does not stack a second set of rows.
        if (otherTasks == null || otherTasks.size() == 0) {
            bindingView.llReadGameLectureLearningTasksReportProfile.setVisibility(View.GONE);
        } else {
            bindingView.llReadGameLectureLearningTasksReportProfile.setVisibility(View.VISIBLE);
            bindingView.llReadGameLectureLearningTasksReportProfile.removeAllViews();
            for (int i = 0; i < otherTasks.size(); i++) {
                ReportProfileView reportProfileView = new ReportProfileView(mContext, position);
                // Only the final row gets true, e.g. for three tasks the flags are false, false,
                // true.
                reportProfileView.setStudyTask(otherTasks.get(i), planDetailInfo, i + 1 == otherTasks.size() ? true : false);
                bindingView.llReadGameLectureLearningTasksReportProfile.addView(reportProfileView);
            }
        }
    }

    /**
     * 各种直播
     */
    private void initLiveTask() {
        // A null or empty live list skips the whole section, leaving its views as the previous
        // bind set them.
        if (liveTaskInfo != null && liveTaskInfo.getList() != null && liveTaskInfo.getList().size() != 0) {
            bindingView.llLectureStudyModelType.setVisibility(View.VISIBLE);
            bindingView.llLectureStudyModelType.removeAllViews();
            if (liveTaskInfo.getList() != null && !liveTaskInfo.getList().isEmpty()) {
                // The first live task drives the main course card; tasks from index 1 onward
                // become StudyModelTypeView rows below.
                StudyTask studyTask = liveTaskInfo.getList().get(0);
                bindingView.tvLectureCourseLearningTitle.setText(studyTask.getName());
                ActionUtils.addIcons(mContext, bindingView.llLectureLearningRewards, studyTask, readGameMainViewModel);
                getStudyLearnStatus(mContext, studyTask);
                // The pre-class game setup walks the whole live list, not just this first task.
                initPreClassGame();
            }
            if (liveTaskInfo.getList() != null && liveTaskInfo.getList().size() > 1) {
                // Each row is told the total count, e.g. with 3 live tasks, rows for indices 1 and
                // 2 are added, each built with 3.
                int totalLevel = liveTaskInfo.getList().size();
                for (int i = 1; i < totalLevel; i++) {
                    StudyModelTypeView modelTypeView = new StudyModelTypeView(mContext, totalLevel);
                    modelTypeView.setStudyTask(liveTaskInfo.getList().get(i), planDetailInfo);
                    bindingView.llLectureStudyModelType.addView(modelTypeView);
                }
            }
            // With fewer than 3 live tasks the card width is set to 324dp; with 3 or more the
            // existing layout params are left as they are.
            if (liveTaskInfo.getList() != null && liveTaskInfo.getList().size() < 3) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bindingView.cvLectureCourseLearning.getLayoutParams();
                layoutParams.width = XesDensityUtils.dp2px(324);
                bindingView.cvLectureCourseLearning.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 课前游戏
     */
    private void initPreClassGame() {
        // The loop stops at the first null task or task without a pre-game, so later tasks are not
        // processed. Each processed task writes the same views and listeners, so the last one
        // processed decides what is shown and clicked.
        for (StudyTask studyTask : liveTaskInfo.getList()) {
            if (studyTask == null || studyTask.getPreGame() == null) {
                break;
            }
            // An isShow of 0 hides the panel root; any other value shows it and fills icon, card
            // image, status and time.
            if (studyTask.getPreGame().getIsShow() == 0) {
                bindingView.clPreClassGameIconRoot.setVisibility(View.GONE);
            } else {
                bindingView.clPreClassGameIconRoot.setVisibility(View.VISIBLE);

                ImageLoader.with(mContext).load(studyTask.getPreGame().getIcon()).into(bindingView.ivPreGameIcon);
                // The card image is loaded as a bitmap and used as the panel background; on
                // failure the previous background stays.
                ImageLoader.with(mContext).load(studyTask.getPreGame().getCard()).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        bindingView.ivPreClassGameBg.setBackground(drawable);
                    }

                    @Override
                    public void onFail() {

                    }
                });
                // Statuses 1 and 2 pick a config image with a local fallback drawable, reading the
                // config without a null check, so it must be loaded by then; any other status
                // clears the image.
                if (studyTask.getPreGame().getStatus() == 1) {// 开赛倒计时
                    readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.aboutToAttendClass, bindingView.ivPreClassGameStatus, R.drawable.pre_class_game_status_wating);
                } else if (studyTask.getPreGame().getStatus() == 2) {// 课中
                    readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.goingToClass, bindingView.ivPreClassGameStatus, R.drawable.pre_class_game_status_start);
                    // For status 2 a bundled PAG asset loops without end, since repeat count -1
                    // means infinite.
                    PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/music_note_orange_dark_pag.pag");
                    bindingView.pagPreClassGameStatus.setComposition(pagFile);
                    bindingView.pagPreClassGameStatus.setRepeatCount(-1);
                    bindingView.pagPreClassGameStatus.play();
                } else {
                    bindingView.ivPreClassGameStatus.setImageResource(0);
                }
                // The time text is set for every shown pre-game, whatever its status.
                bindingView.tvPreClassGameTime.setText(studyTask.getPreGame().getTime());
            }

            // The toggle listener is set even when the panel root is hidden. Clicks are ignored
            // while a slide is running, so two animators never drive translationY at once.
            bindingView.ivPreGameIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != translationY && translationY.isRunning()) {
                        return;
                    }
                    // Show path: the panel is made visible before sliding down into place, and the
                    // course card is hidden only once the slide ends.
                    if (bindingView.clPreClassGames.getVisibility() != View.VISIBLE) {
                        bindingView.ivPreGameIconStatus.setImageResource(R.drawable.icon_pre_class_game_show);
                        bindingView.clPreClassGames.setVisibility(View.VISIBLE);

                        // The slide starts one full panel height above, e.g. height 200 gives -200
                        // to 0; before the panel is laid out getHeight is 0 and nothing moves.
                        translationY = ObjectAnimator.ofFloat(bindingView.clPreClassGames, "translationY", -bindingView.clPreClassGames.getHeight(), 0f);
                        translationY.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                bindingView.clLectureCourseLearning.setVisibility(View.INVISIBLE);
                            }
                        });

                    } else {
                        // Hide path: the course card comes back at once, while the panel slides up
                        // and becomes INVISIBLE only when the slide ends.
                        bindingView.ivPreGameIconStatus.setImageResource(R.drawable.icon_pre_class_game_hide);
                        bindingView.clLectureCourseLearning.setVisibility(View.VISIBLE);

                        // 创建属性动画对象，参数3为执行动画的起始、终了位置的像素值
                        translationY = ObjectAnimator.ofFloat(bindingView.clPreClassGames, "translationY", 0f, -bindingView.clPreClassGames.getHeight());
                        translationY.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                bindingView.clPreClassGames.setVisibility(View.INVISIBLE);
                            }
                        });

                    }
                    // The end listener is attached before start, so the visibility change cannot
                    // be missed.
                    translationY.setDuration(300);
                    translationY.start();
                    // The tracking event carries the plan id and pre-game status and fires on both
                    // show and hide.
                    Map<String, String> buryMap = new ArrayMap<>();
                    buryMap.put("planid", planDetailInfo.getPlanDetail().getPlanId());
                    buryMap.put("card_state", String.valueOf(studyTask.getPreGame().getStatus()));
                    XrsBury.clickBury4id("game_click_plan_card_events", JsonUtil.toJson(buryMap));
                }
            });

            // 点击游戏
            bindingView.clPreClassGames.setOnClickListener(view -> {
                // Status 1 only toasts and status 2 opens the task; other statuses do nothing, but
                // the click is tracked in every case.
                if (studyTask.getPreGame().getStatus() == 1) {
                    XesToastUtils.showToast(studyTask.getPreGame().getToast());
                } else if (studyTask.getPreGame().getStatus() == 2) {
                    goStudy(studyTask);
                }
                Map<String, String> buryMap = new ArrayMap<>();
                buryMap.put("planid", planDetailInfo.getPlanDetail().getPlanId());
                XrsBury.clickBury4id("game_click_plan_icon_events", JsonUtil.toJson(buryMap));
            });
        }
    }

    /**
     * Shared by the toggle click and clearAllAnimation; each toggle click replaces it with a new
     * animator.
     */
    private ObjectAnimator translationY;

    /**
     * Styles the main course card and its button by rstatus "1" to "5", then sets the status icon,
     * the highlight pulse and the orientation effect. An rstatus outside that range leaves the
     * button colors and listener from the previous bind.
     */
    private void getStudyLearnStatus(Context context, StudyTask studyTask) {
        bindingView.tvLectureCourseLearningStatus.setText(studyTask.getButtonText());
        if (planDetailInfo != null && !TextUtils.isEmpty(planDetailInfo.getPlanDescription())) {
            bindingView.tvLectureCourseLearningTime.setText(planDetailInfo.getPlanDescription());
            bindingView.tvLectureCourseLearningTime.setVisibility(View.VISIBLE);
        } else {
            bindingView.tvLectureCourseLearningTime.setVisibility(View.GONE);
        }
        // rstatus "1" hides the PAG and its button only shows the task's toast message.
        if ("1".equals(studyTask.getRstatus())) {
            bindingView.pagLectureCourseLearningGoClass.setVisibility(View.GONE);
            readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.notStartedTextColor, bindingView.tvLectureCourseLearningStatus);
            readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.notStartedBgColor, bindingView.llLectureCourseLearningGoClass);
            bindingView.llLectureCourseLearningGoClass.setOnClickListener(view -> {
                XesToastUtils.showToast(studyTask.getToastMsg());
            });
        } else if ("2".equals(studyTask.getRstatus())) {
            readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressTextColor, bindingView.tvLectureCourseLearningStatus);
            // rstatus "2" downloads the living PAG. An empty path falls back to a bundled asset
            // only when showPreviewPlaceholder allows it; otherwise the composition is set to
            // null.
            PetDownloadUtils.downloadPag(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.livingPag, false, path -> {
                PAGFile pagFile = null;
                if (TextUtils.isEmpty(path)) {
                    if (readGameViewModel.showPreviewPlaceholder()) {
                        pagFile = XesPAGFile.Load(mContext.getAssets(), "readgame/music_note_black_pag.pag");
                    }
                } else {
                    pagFile = XesPAGFile.Load(path);
                }
                bindingView.pagLectureCourseLearningGoClass.setComposition(pagFile);
                bindingView.pagLectureCourseLearningGoClass.setRepeatCount(-1);
                bindingView.pagLectureCourseLearningGoClass.play();
            });
            // The PAG view is shown straight away, before the download callback supplies a
            // composition.
            bindingView.pagLectureCourseLearningGoClass.setVisibility(View.VISIBLE);
            readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressBgColor, bindingView.llLectureCourseLearningGoClass);
            // Within rstatus "2", status "7" opens the message dialog instead of navigating.
            if (TextUtils.equals(studyTask.getStatus(), "7")) {
                bindingView.llLectureCourseLearningGoClass.setOnClickListener(view -> {
                    showDialogTip(planDetailInfo, studyTask);
                });
                try {
                    // Test hooks are wrapped so a failure there cannot break binding.
                    if (AutoLiveTestStudy.testStu()) {
                        AutoLiveTestStudy.addClassEnd(planDetailInfo, studyTask, bindingView.llLectureCourseLearningGoClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                bindingView.llLectureCourseLearningGoClass.setOnClickListener(view -> {
                    // Unlike goStudy, this entity sets isClassLiving and leaves the two refresh
                    // flags unset.
                    OrientationTaskViewModelEntity viewModelEntity = new OrientationTaskViewModelEntity();
                    viewModelEntity.taskUniqId = studyTask.getTaskUniqId();
                    viewModelEntity.taskType = studyTask.getTaskType();
                    viewModelEntity.planId = planDetailInfo.getPlanId();
                    viewModelEntity.type = planDetailInfo.getType();
                    viewModelEntity.isClassLiving = true;
                    readGameMainViewModel.orientationTask.setValue(viewModelEntity);
                    // mContext is cast to Activity, so the card must be built with an Activity
                    // context or this click throws ClassCastException.
                    StartPath.start((Activity) mContext, ActionUtils.getActionUrl(studyTask.getAction()));
                    // Navigation has already started; a tracking failure is reported to crash
                    // reporting and does not escape the click.
                    try {
                        ArrayMap<String, String> params = new ArrayMap<>();
                        params.put("type", planDetailInfo.getType());
                        params.put("state", studyTask.getStatus());
                        params.put("lessonid", planDetailInfo.getPlanId());
                        params.put("planid", planDetailInfo.getPlanDetail().getPlanId());
                        params.put("rstatus", studyTask.getRstatus());
                        //业务点击埋点
                        XrsBury.clickBury4id("game_click_learning_tasks", CommonBury.addCommonParam(params));
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                });
                try {
                    if (AutoLiveTestStudy.testStu()) {
                        AutoLiveTestStudy.addOtherView(planDetailInfo, studyTask, bindingView.llLectureCourseLearningGoClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("3".equals(studyTask.getRstatus())) {
            // rstatus "3" opens the task and sends the same learning-task tracking event as the
            // live path.
            bindingView.pagLectureCourseLearningGoClass.setVisibility(View.GONE);
            readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressTextColor, bindingView.tvLectureCourseLearningStatus);
            readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressBgColor, bindingView.llLectureCourseLearningGoClass);
            bindingView.llLectureCourseLearningGoClass.setOnClickListener(view -> {
                goStudy(studyTask);
                try {
                    ArrayMap<String, String> params = new ArrayMap<>();
                    params.put("type", planDetailInfo.getType());
                    params.put("state", studyTask.getStatus());
                    params.put("lessonid", planDetailInfo.getPlanId());
                    params.put("planid", planDetailInfo.getPlanDetail().getPlanId());
                    params.put("rstatus", studyTask.getRstatus());
                    //业务点击埋点
                    XrsBury.clickBury4id("game_click_learning_tasks", CommonBury.addCommonParam(params));
                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                }
            });
        } else if ("4".equals(studyTask.getRstatus())) {
            // rstatus "4" opens the task with no tracking.
            bindingView.pagLectureCourseLearningGoClass.setVisibility(View.GONE);
            readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressTextColor, bindingView.tvLectureCourseLearningStatus);
            readGameViewModel.dynamicResourceRadiusColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressBgColor, bindingView.llLectureCourseLearningGoClass);
            bindingView.llLectureCourseLearningGoClass.setOnClickListener(view -> {
                goStudy(studyTask);
            });
        } else if ("5".equals(studyTask.getRstatus())) {
            // rstatus "5" puts a config arrow icon on the right of the status text, loaded with
            // full disk caching, and the button opens the task.
            bindingView.pagLectureCourseLearningGoClass.setVisibility(View.GONE);
            readGameViewModel.dynamicResourceTextColor(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.progressTextColor, bindingView.tvLectureCourseLearningStatus);
            ImageLoader.with(mContext).load(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.arrowIcon).diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable drawable) {
                    bindingView.tvLectureCourseLearningStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }

                @Override
                public void onFail() {
                }
            });
            bindingView.llLectureCourseLearningGoClass.setOnClickListener(view -> {
                goStudy(studyTask);
            });
        }
        // The status icon depends on status, not rstatus; the finished case passes the same
        // fallback drawable as the unfinished one.
        if (TextUtils.equals(studyTask.getStatus(), "2")) {// 未完成
            bindingView.ivLectureCourseLearningStatus.setVisibility(View.VISIBLE);
            readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.liveStatusUnfinish, bindingView.ivLectureCourseLearningStatus, R.drawable.icon_course_status_unfinish);
        } else if (TextUtils.equals(studyTask.getStatus(), "3")) {// 完成
            bindingView.ivLectureCourseLearningStatus.setVisibility(View.VISIBLE);
            readGameViewModel.dynamicResourceImg(mContext, readGameViewModel.appJsonBeanLiveData.getValue().listConfig.tasks.liveStatusFinish, bindingView.ivLectureCourseLearningStatus, R.drawable.icon_course_status_unfinish);
        } else {
            bindingView.ivLectureCourseLearningStatus.setVisibility(View.GONE);
        }
        // Stops the pulse from an earlier bind and resets the scale, so the card is not left
        // mid-pulse, e.g. at 1.01.
        if (mAnimator != null) {
            mAnimator.cancel();
            bindingView.cvLectureCourseLearning.setScaleX(1f);
            bindingView.cvLectureCourseLearning.setScaleY(1f);
        }
        if (studyTask.getHighlight() == 1) {
            // Scale runs 0.98 to 1.02 in 600ms and then reverses, so one full grow-and-shrink
            // cycle takes 1200ms and repeats until cancelled.
            mAnimator = ValueAnimator.ofFloat(0.98f, 1.02f);
            mAnimator.setDuration(600);
            // 设置无限循环
            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            mAnimator.addUpdateListener(animation -> {
                // 获取改变的值.
                float currentValue = (float) animation.getAnimatedValue();
                bindingView.cvLectureCourseLearning.setScaleX(currentValue);
                bindingView.cvLectureCourseLearning.setScaleY(currentValue);
            });
            mAnimator.start();
        }
        // When ActionUtils applies no orientation effect and the chat jump type is 5 or 6, the
        // effect plays after 50ms and the jump type is cleared, so later binds do not replay it.
        if (!ActionUtils.getOrientationEffect(bindingView.clLectureCourseLearning, readGameMainViewModel, studyTask)) {
            if (readGameMainViewModel.chatGotoJumpType.getValue() != null && (readGameMainViewModel.chatGotoJumpType.getValue() == 5 || readGameMainViewModel.chatGotoJumpType.getValue() == 6)) {
                AppMainHandler.postDelayed(() -> {
                    ActionUtils.startEffect(bindingView.clLectureCourseLearning);
                    readGameMainViewModel.chatGotoJumpType.setValue(null);
                }, 50);
            }
        }
    }

    /**
     * 去学习
     */
    private void goStudy(StudyTask studyTask) {
        // Marks the task for orientation with both refresh flags set, then routes through mContext
        // cast to Activity.
        OrientationTaskViewModelEntity viewModelEntity = new OrientationTaskViewModelEntity();
        viewModelEntity.taskUniqId = studyTask.getTaskUniqId();
        viewModelEntity.taskType = studyTask.getTaskType();
        viewModelEntity.planId = planDetailInfo.getPlanId();
        viewModelEntity.type = planDetailInfo.getType();
        viewModelEntity.isRefreshV3 = true;
        viewModelEntity.isRefreshPlanFinishReward = true;
        readGameMainViewModel.orientationTask.setValue(viewModelEntity);
        StartPath.start((Activity) mContext, ActionUtils.getActionUrl(studyTask.getAction()));
    }

    /**
     * 作业，考试，自习课，
     */
    private void initPartnerAdapter() {
        // A null accompany-read group returns early and leaves this section as the previous bind
        // set it; an empty list hides its title, container and dotted line.
        if (studyTaskInfo == null) {
            return;
        }
        if (studyTaskInfo.getList() == null || studyTaskInfo.getList().size() == 0) {
            bindingView.tvReadGameLectureLearningPreview.setVisibility(View.GONE);
            bindingView.llLectureReadingPartner.setVisibility(View.GONE);
            bindingView.ivReadGameLectureLearningPreviewDottedLine.setVisibility(View.GONE);
        } else {
            bindingView.ivReadGameLectureLearningPreviewDottedLine.setVisibility(View.VISIBLE);
            bindingView.tvReadGameLectureLearningPreview.setVisibility(View.VISIBLE);
            bindingView.llLectureReadingPartner.setVisibility(View.VISIBLE);
            bindingView.tvReadGameLectureLearningPreview.setText(studyTaskInfo.getTitle());

            // A single task uses the reusable LectureReadingPartnerView instead of the
            // RecyclerView, and returns before any scrolling.
            if (studyTaskInfo.getList().size() < 2) {
                bindingView.rvLectureReadingPartner.setVisibility(View.GONE);
                bindingView.rlLectureReadingPartner.setVisibility(View.VISIBLE);
                if (null == lectureReadingPartnerView) {
                    lectureReadingPartnerView = new LectureReadingPartnerView(mContext, position);
                    bindingView.rlLectureReadingPartner.addView(lectureReadingPartnerView);
                }
                lectureReadingPartnerView.setStudyTaskInfo(studyTaskInfo.getList().get(0), planDetailInfo);
                return;
            } else {
                bindingView.rvLectureReadingPartner.setVisibility(View.VISIBLE);
                bindingView.rlLectureReadingPartner.setVisibility(View.GONE);
                // Scroll target example: statuses ["3","3","2","1"] give 2; with no "2" at all it
                // stays 0.
                posScroll = 0;
                if (studyTaskInfo.getList() != null && studyTaskInfo.getList().size() > 0) {
                    for (int i = 0; i < studyTaskInfo.getList().size(); i++) {
                        if ("2".equals(studyTaskInfo.getList().get(i).getStatus())) {
                            posScroll = i;
                            break;
                        }
                    }
                }
                // The adapter and layout manager are built on the first bind. Later binds give
                // the list a new adapter holding the current tasks, plan and scroll target.
                if (mAdatper == null) {
                    mAdatper = new LectureReadingPartnerAdatper(studyTaskInfo.getList(), readGameMainViewModel, readGameViewModel, planDetailInfo, position, posScroll);
                    bindingView.rvLectureReadingPartner.setAdapter(mAdatper);

                    linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    bindingView.rvLectureReadingPartner.setLayoutManager(linearLayoutManager);
                } else {
                    mAdatper = new LectureReadingPartnerAdatper(studyTaskInfo.getList(), readGameMainViewModel, readGameViewModel, planDetailInfo, position, posScroll);
                    bindingView.rvLectureReadingPartner.setAdapter(mAdatper);
                }
                // Scrolling runs after the adapter is set, so the target position exists in the
                // list.
                scrollReadingPartner();
            }

        }
    }

    /**
     * 滚动到正在学习位置
     */
    private void scrollReadingPartner() {
        // Offset 0 puts the target task at the top of the list.
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(posScroll, 0);
        }
    }

    /**
     * No dialog is shown when the task has no message window, when both title and description are
     * empty, or when there are no buttons.
     */
    private void showDialogTip(final PlanDetailInfo planDetailInfo, final StudyTask studyTask) {
        final StudyTask.MsgWindow msgWindow = studyTask.getMsgWindow();
        if (msgWindow == null) {
            return;
        }
        String title = msgWindow.getWindowTitle();
        String content = msgWindow.getWindowDesc();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }
        List<StudyTask.WindowButton> windowButtons = msgWindow.getWindowButton();
        if (windowButtons == null || windowButtons.isEmpty()) {
            return;
        }
        // dialog type: 2 / 4 with a description, 10 / 3 without, for two buttons / one button
        int dialogtype;
        int size = windowButtons.size();
        String cancelBtName = null;
        String verifyBtName;
        Action rAction = null;
        Action lAction = null;
        // Two or more buttons give 2, one gives 4; an empty description then turns 2 into 10 and 4
        // into 3. E.g. two buttons with no description give 10.
        if (size > 1) {
            dialogtype = 2;
        } else {
            dialogtype = 4;
        }
        if (TextUtils.isEmpty(content)) {
            if (dialogtype == 2) {
                dialogtype = 10;
            } else {
                dialogtype = 3;
            }
        }
        StudyTask.WindowButton windowButton;
        // Two-button types take button 0 as the left cancel button and button 1 as the right
        // verify button; any further buttons are ignored. One-button types use only button 0, so
        // cancelBtName stays null.
        if (dialogtype == 2 || dialogtype == 10) {
            windowButton = windowButtons.get(0);
            cancelBtName = windowButton.getDesc();
            lAction = windowButton.getAction();
            windowButton = windowButtons.get(1);
            verifyBtName = windowButton.getDesc();
            rAction = windowButton.getAction();
        } else {
            windowButton = windowButtons.get(0);
            verifyBtName = windowButton.getDesc();
            rAction = windowButton.getAction();
        }
        // A missing verify label falls back to a fixed default text.
        if (TextUtils.isEmpty(verifyBtName)) {
            verifyBtName = "知道啦";
        }
        // The dialog gets both the view's context and the application context; false and the type
        // are passed through as they are.
        ConfirmAlertDialog confirmAlertDialog = new ConfirmAlertDialog(mContext, (Application) mContext.getApplicationContext(), false, dialogtype);
        // An empty description uses the title-only initializer.
        if (TextUtils.isEmpty(content)) {
            confirmAlertDialog.initInfo(title);
        } else {
            confirmAlertDialog.initInfo(title, content);
        }
        // The cancel button is configured only when the left label is non-empty, which never
        // happens for one-button types.
        if (!TextUtils.isEmpty(cancelBtName)) {
            // lAction is reassigned above, so it is not effectively final and needs this final
            // copy before the anonymous listener can capture it.
            final Action fLAction = lAction;
            confirmAlertDialog.setCancelShowText(cancelBtName).setCancelBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // With a null action the click starts nothing and sends nothing here; tracking
                    // reports the type of button 0, the left button.
                    if (fLAction != null) {
                        MoudleActionMgr.start(fLAction, (Activity) mContext, null);
                        try {
                            Map<String, String> mapLiving = new HashMap<>();
                            mapLiving.put("course_id", planDetailInfo.getCourseId());
                            mapLiving.put("plan_id", planDetailInfo.getPlanId());
                            mapLiving.put("subject_id", planDetailInfo.getSubjectId());
                            mapLiving.put("usage_scenario", "" + msgWindow.getUsageScenario());
                            mapLiving.put("pop_back_type", "" + msgWindow.getWindowButton().get(0).getType());
                            BuryUtil.click4("click_03_52_004", mapLiving);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        final Action fRAction = rAction;
        confirmAlertDialog.setVerifyShowText(verifyBtName).setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (fRAction != null) {
                    MoudleActionMgr.start(fRAction, (Activity) mContext, null);
                    try {
                        Map<String, String> mapLiving = new HashMap<>();
                        mapLiving.put("course_id", planDetailInfo.getCourseId());
                        mapLiving.put("plan_id", planDetailInfo.getPlanId());
                        mapLiving.put("subject_id", planDetailInfo.getSubjectId());
                        mapLiving.put("usage_scenario", "" + msgWindow.getUsageScenario());
                        // Reports the type of button 1 when there is more than one button, else
                        // button 0, matching whichever button was used as verify.
                        mapLiving.put("pop_back_type", "" + msgWindow.getWindowButton().get(msgWindow.getWindowButton().size() > 1 ? 1 : 0).getType());
                        BuryUtil.click4("click_03_52_004", mapLiving);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The show event is sent after the dialog is shown, with the same plan and scenario fields
        // as the click events.
        confirmAlertDialog.showDialog();
        try {
            Map<String, String> mapLiving = new HashMap<>();
            mapLiving.put("course_id", planDetailInfo.getCourseId());
            mapLiving.put("plan_id", planDetailInfo.getPlanId());
            mapLiving.put("subject_id", planDetailInfo.getSubjectId());
            mapLiving.put("usage_scenario", "" + msgWindow.getUsageScenario());
            BuryUtil.show4("show_03_52_004", mapLiving);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling cancel() on a running animator still fires its onAnimationEnd callbacks, so a
     * pending visibility change from the pre-class game slide is applied before the listeners are
     * removed. The highlight pulse repeats forever, so it stops only here or when the card is
     * rebound.
     */
    public void clearAllAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator.removeAllUpdateListeners();
        }

        // The field stays non-null after cancel, so the toggle's isRunning check still works on
        // the cancelled animator.
        if (translationY != null) {
            translationY.cancel();
            translationY.removeAllListeners();
        }
    }
}
