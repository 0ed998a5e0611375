/*
 * Static helpers that fill in a study-task row and make it respond to taps: reward icons, the
 * status label, the click action and a highlight flash. The icon and arrow URLs come from the view
 * models passed in. Clicking a tappable row stores the task's id and type in
 * ReadGameMainViewModel.orientationTask and then opens the task's route. getOrientationEffect
 * later compares a row's task with targetTaskLiveEvent and flashes the matching row once.
 * getActionUrl turns a task Action into the route string that the click handler starts.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.utils;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Action;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTask;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.view.RewardView;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameMainViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel.ReadGameViewModel;
import com.evrirex.unitybridge.util.CommonBury;

public class ActionUtils {

    /**
     * Rebuilds the reward strip from the task's reward list; if the list is null or empty, the
     * views already in llRewards are left as they are.
     */
    public static void addIcons(Context mContext, LinearLayout llRewards, StudyTask studyTask, ReadGameMainViewModel readGameMainViewModel) {
        if (studyTask.getRewards() != null && studyTask.getRewards().size() > 0) {
            llRewards.removeAllViews();
            // The "received" icon variant is asked for only when the task is done and its reward
            // has been received; every other combination gets the plain variant.
            boolean isReward = studyTask.getHasDone() == 1;
            boolean isGet = studyTask.getHasReceiveReward() == 1;
            for (int i = 0; i < studyTask.getRewards().size(); i++) {
                String url = readGameMainViewModel.getIconUrl(studyTask.getRewards().get(i).rewardType, isReward && isGet);
                // Rewards whose type has no icon URL are skipped. Each shown icon is followed by a
                // 4x16 dp spacer, including the last one.
                if (!TextUtils.isEmpty(url)) {
                    RewardView view = new RewardView(mContext);
                    view.setUrl(url);
                    llRewards.addView(view);
                    View fillerView = new View(mContext);
                    LinearLayout.LayoutParams layoutParams = new
                            LinearLayout.LayoutParams(XesDensityUtils.dp2px(4), XesDensityUtils.dp2px(16));
                    fillerView.setLayoutParams(layoutParams);
                    llRewards.addView(fillerView);
                }
            }
        }
    }

    /**
     * Sets the status label's text, colour and trailing arrow from the task's status string;
     * status values other than "1" to "4" get only the text, with the colour left unchanged.
     */
    public static void getActionStatus(ReadGameViewModel readGameViewModel, Context mContext, TextView tvStatus, StudyTask studyTask) {
        // Clears any drawable left from an earlier bind, so only status "2" ends up with an arrow.
        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvStatus.setText(studyTask.getButtonText());
        if ("1".equals(studyTask.getStatus()) || "4".equals(studyTask.getStatus()) || "3".equals(studyTask.getStatus())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_999999));
        } else if ("2".equals(studyTask.getStatus())) {
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.COLOR_333333));
            // Each link of the configuration chain is checked for null before a remote arrow icon
            // is used; if any link is missing, the bundled arrow is used instead.
            if (readGameViewModel != null && readGameViewModel.appJsonBeanLiveData.getValue() != null
                    && readGameViewModel.appJsonBeanLiveData.getValue().listConfig != null
                    && readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig != null
                    && !TextUtils.isEmpty(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.arrowIcon)) {
                // The image loads asynchronously and the callback sets the drawable later, so the
                // arrow can appear after this method returns; on failure the bundled arrow is
                // used.
                ImageLoader.with(mContext).load(readGameViewModel.appJsonBeanLiveData.getValue().listConfig.livingConfig.arrowIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).asBitmap(new SingleConfig.BitmapListener() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
                    }

                    @Override
                    public void onFail() {
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_books_catalogue_right_arrow,0);

                    }
                });
            } else {
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_books_catalogue_right_arrow,0);
            }
        }
    }

    /**
     * Returns true and flashes the row only when the task's unique id and type both equal the
     * pending target task. Clearing the target afterwards makes the flash happen at most once per
     * target.
     */
    public static boolean getOrientationEffect(ConstraintLayout myclContent, ReadGameMainViewModel readGameMainViewModel, StudyTask studyTask) {
        if (studyTask != null && readGameMainViewModel != null && readGameMainViewModel.targetTaskLiveEvent.getValue() != null) {
            if (studyTask.getTaskUniqId().equals(readGameMainViewModel.targetTaskLiveEvent.getValue().taskUniqId)
                    && studyTask.getTaskType() == readGameMainViewModel.targetTaskLiveEvent.getValue().taskType) {
                startEffect(myclContent);
                readGameMainViewModel.targetTaskLiveEvent.setValue(null);
                return true;
            }

        }
        return false;
    }

    public static void startEffect(ConstraintLayout rlTopFilter) {
        // Fades the background through three ARGB values; ArgbEvaluator blends each colour channel
        // separately, whereas plain int interpolation would mix the channels together.
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(rlTopFilter, "backgroundColor", new int[]{0xFFFFFBE6, 0xFFFFE774, 0xFFFFFBE6});
        colorAnim.setDuration(1000);
        // A repeat count of 2 runs the animation three times, so the flash lasts about 3 seconds
        // in total.
        colorAnim.setRepeatCount(2);

        //设置变色的样式
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.start();
    }


    /**
     * Same as the full overload with isRefreshV3 set to true.
     */
    public static void getButtonStatus(Context mContext, ConstraintLayout clStatus, StudyTask studyTask, ReadGameMainViewModel readGameMainViewModel, PlanDetailInfo planDetailInfo) {
        getButtonStatus(mContext, clStatus, studyTask, readGameMainViewModel, planDetailInfo,true);
    }

    /**
     * Status is read when the tap happens, not when the listener is attached, so later changes to
     * studyTask take effect. mContext must be an Activity because it is cast for navigation.
     */
    public static void getButtonStatus(Context mContext, ConstraintLayout clStatus, StudyTask studyTask, ReadGameMainViewModel readGameMainViewModel, PlanDetailInfo planDetailInfo, final boolean isRefreshV3) {
        clStatus.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Statuses "1" and "4" only show the task's toast message. Statuses "2" and "3"
                // record the task and navigate; any other status does nothing.
                if ("1".equals(studyTask.getStatus()) || "4".equals(studyTask.getStatus())) {
                    XesToastUtils.showToast(mContext, studyTask.getToastMsg());
                } else if ("2".equals(studyTask.getStatus()) || "3".equals(studyTask.getStatus())) {
                    // planId and type are copied only when planDetailInfo is present; otherwise
                    // they keep the entity's defaults.
                    OrientationTaskViewModelEntity orientationTaskViewModelEntity1 = new OrientationTaskViewModelEntity();
                    orientationTaskViewModelEntity1.taskUniqId = studyTask.getTaskUniqId();
                    orientationTaskViewModelEntity1.taskType = studyTask.getTaskType();
                    orientationTaskViewModelEntity1.isRefreshV3= isRefreshV3;
                    if (planDetailInfo != null) {
                        orientationTaskViewModelEntity1.planId = planDetailInfo.getPlanId();
                        orientationTaskViewModelEntity1.type = planDetailInfo.getType();
                    }
                    // The task is stored in the view model before the route starts, so the value
                    // is already set when the next screen opens.
                    readGameMainViewModel.orientationTask.setValue(orientationTaskViewModelEntity1);
                    StartPath.start((Activity) mContext, ActionUtils.getActionUrl(studyTask.getAction()));
                    // Navigation has already started at this point. Any exception while building
                    // the tracking parameters, including one caused by a null planDetailInfo or
                    // plan detail, is reported instead of thrown.
                    try {
                        ArrayMap arrayMap = new ArrayMap<>();
                        arrayMap.put("type",planDetailInfo.getType());
                        arrayMap.put("state",studyTask.getStatus());
                        arrayMap.put("lessonid",planDetailInfo.getPlanId());
                        arrayMap.put("planid",planDetailInfo.getPlanDetail().getPlanId());
                        arrayMap.put("rstatus",studyTask.getRstatus());
                        XrsBury.clickBury4id("game_click_learning_tasks", CommonBury.addCommonParam(arrayMap));
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                    }
                }
            }
        });
    }

    public static String getActionUrl(Action action) {
        if (action == null) {
            return "";
        }
        if (!TextUtils.isEmpty(action.getTarget())) {
            if (action.getTarget().startsWith("xeswangxiao://")) {
                return Uri.parse(action.getTarget()).toString();
            } else if (action.getTarget().startsWith("browser")) {
                return action.getUrl();
            }
        } else if (!TextUtils.isEmpty(action.getUrl())) {
            return action.getUrl();
        }
        return "";
    }
}
