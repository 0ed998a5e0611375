/*
 * Holds the read-game main screen's state as public LiveData fields. Through ReadGameHttpManager
 * it loads plan lists, week tasks, plan details, rewards, plan-finish rewards and theme-activity
 * entry data. Plan list, week-task and theme-entry requests write into shared fields, so each new
 * call replaces the earlier value. Plan detail, reward and plan-finish-reward requests each get a
 * new LiveData, and every failure posts null. getIconUrl reads the plan list already stored in
 * planListLiveData, so it only finds icons after a plan list request has succeeded.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evrirex.lib.contentbase.viewmodel.BaseViewModel;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.GuideCommitBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanDetailV3Bean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanFinishRewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.PlanListBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.RewardBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.bean.WeekTaskBean;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.callback.ReadGameHttpCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.OrientationTaskViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.RewardsViewModelEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.entity.ThemeActivityEntryEntity;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.http.ReadGameHttpManager;
import com.evrirex.parentsmeeting.modules.studycenter.readgame.widget.SingleLiveEvent;

import java.util.List;

/**
 * Every public LiveData field except chatGotoJumpType is created as a SingleLiveEvent.
 * currentPlanDetailInfo and orientationTaskViewModelEntity are plain fields, and
 * gotoCurrentPlanDetailInfo fills the latter.
 */
public class ReadGameMainViewModel extends BaseViewModel {

    // 计划列表数据
    public MutableLiveData<PlanListBean.PlanListResp> planListLiveData = new SingleLiveEvent<>();
    // 获取周任务数据
    public MutableLiveData<WeekTaskBean.WeekTaskResp> weekTaskRespLiveData = new SingleLiveEvent<>();
    // 打开单个计划详情页面
    public MutableLiveData<PlanDetailInfo> openBeforeClassDetail = new SingleLiveEvent<>();
    // 单节课奖励界面
    public MutableLiveData<RewardBean.RewardResp> openSingleAwardLiveData = new SingleLiveEvent<>();
    // 新手教学奖励界面
    public MutableLiveData<GuideCommitBean.GuideCommitResp> openBegineerAwardLiveData = new SingleLiveEvent<>();
    // 打开奖励界面
    public MutableLiveData<RewardsViewModelEntity> openRewardsView = new SingleLiveEvent<>();
    // 打开盲盒奖励界面
    public MutableLiveData<RewardsViewModelEntity> openBlindBoxRewardsView = new SingleLiveEvent<>();
    // 定向任务
    public MutableLiveData<OrientationTaskViewModelEntity> orientationTask = new SingleLiveEvent<>();
    // 跳转到指定任务
    public MutableLiveData<WeekTaskBean.TargetTask> targetTaskLiveEvent = new SingleLiveEvent<>();
    // 聊天跳转类型
    public MutableLiveData<Integer> chatGotoJumpType = new MutableLiveData<>();
    // 上一本阅读
    public MutableLiveData<Boolean> lastBookShow = new SingleLiveEvent<>();
    // 刷新下一本书
    public MutableLiveData<Boolean> refreshNextMainData = new SingleLiveEvent<>();
    // 刷新上一本书
    public MutableLiveData<Boolean> refreshLastMainData = new SingleLiveEvent<>();
    // 主题活动入口数据
    public MutableLiveData<ThemeActivityEntryEntity> themeActivityEntryData = new SingleLiveEvent<>();
    // 当前正上课的planDetailInfo
    public PlanDetailInfo currentPlanDetailInfo;
    // 定向任务数据
    public OrientationTaskViewModelEntity orientationTaskViewModelEntity;

    public ReadGameMainViewModel(Application application) {
        super(application);
    }

    /**
     * showBoole 1 loads the reading book plans; any other value loads the V4 plan list. Both paths
     * write to planListLiveData and return it.
     */
    public MutableLiveData<PlanListBean.PlanListResp> getPlanList(int showBoole, PlanListBean.PlanListReq requestParams) {
        // 阅读列表
        if (showBoole == 1) {
            return getBookPlans(requestParams);
        } else {
            // 学堂列表获取
            return getPlanListV4(requestParams);
        }
    }

    private MutableLiveData<PlanListBean.PlanListResp> getBookPlans(PlanListBean.PlanListReq requestParams) {
        ReadGameHttpManager.getInstance().getBookPlans(requestParams, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                planListLiveData.setValue((PlanListBean.PlanListResp) dataObj);
            }

            @Override
            public void onFail(String status) {
                // Posting null on failure also clears the list that getIconUrl reads, so
                // getIconUrl then returns an empty string.
                planListLiveData.setValue(null);
            }
        });
        return planListLiveData;
    }

    /**
     * Same pattern as getBookPlans, against the V4 endpoint and the same shared LiveData.
     */
    private MutableLiveData<PlanListBean.PlanListResp> getPlanListV4(PlanListBean.PlanListReq requestParams) {
        ReadGameHttpManager.getInstance().getPlanListV4(requestParams, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                planListLiveData.setValue((PlanListBean.PlanListResp) dataObj);
            }

            @Override
            public void onFail(String status) {
                planListLiveData.setValue(null);
            }
        });
        return planListLiveData;
    }

    /**
     * Shares weekTaskRespLiveData, so repeated calls return the same instance with the latest
     * result.
     */
    public MutableLiveData<WeekTaskBean.WeekTaskResp> getWeekTask(WeekTaskBean.WeekTaskReq requestParams) {
        ReadGameHttpManager.getInstance().getWeekTask(requestParams, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                weekTaskRespLiveData.setValue((WeekTaskBean.WeekTaskResp) dataObj);
            }

            @Override
            public void onFail(String status) {
                weekTaskRespLiveData.setValue(null);
            }
        });
        return weekTaskRespLiveData;
    }

    public MutableLiveData<PlanDetailInfo> getPlanDetailV3(PlanDetailV3Bean.PlanDetailV3Req requestParams) {
        // A new LiveData per call, so separate detail requests do not overwrite each other.
        MutableLiveData<PlanDetailInfo> planDetailV3RespLiveData = new MutableLiveData<>();
        ReadGameHttpManager.getInstance().getPlanDetailV3(requestParams, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                planDetailV3RespLiveData.setValue((PlanDetailInfo) dataObj);
            }

            @Override
            public void onFail(String status) {
                planDetailV3RespLiveData.setValue(null);
            }
        });
        return planDetailV3RespLiveData;
    }

    public MutableLiveData<RewardBean.RewardResp> getReward(RewardBean.RewardReq requestParams) {
        MutableLiveData<RewardBean.RewardResp> rewardLiveData = new MutableLiveData<>();
        // A request with an empty taskUniqId is never sent, and the returned LiveData gets no
        // value. A null requestParams still goes to ReadGameHttpManager.
        if (requestParams != null && TextUtils.isEmpty(requestParams.taskUniqId)) {
            return rewardLiveData;
        }
        ReadGameHttpManager.getInstance().getReward(requestParams, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                rewardLiveData.setValue((RewardBean.RewardResp) dataObj);
            }

            @Override
            public void onFail(String status) {
                rewardLiveData.setValue(null);
            }
        });
        return rewardLiveData;
    }

    public MutableLiveData<PlanFinishRewardBean.PlanFinishRewardResp> getPlanFinishReward(PlanFinishRewardBean.PlanFinishRewardReq requestParams) {
        // A new LiveData per call, receiving the typed response or null on failure.
        MutableLiveData<PlanFinishRewardBean.PlanFinishRewardResp> planFinishRewardRespMutableLiveData = new MutableLiveData<>();
        ReadGameHttpManager.getInstance().getPlanFinishReward(requestParams, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                planFinishRewardRespMutableLiveData.setValue((PlanFinishRewardBean.PlanFinishRewardResp) dataObj);
            }

            @Override
            public void onFail(String status) {
                planFinishRewardRespMutableLiveData.setValue(null);
            }
        });
        return planFinishRewardRespMutableLiveData;
    }

    /**
     * 获取奖励icon
     *
     * @param type1 奖励类型
     */
    public String getIconUrl(int type1, boolean isFinish) {
        // Returns an empty string when no plan list is loaded yet or the last load failed.
        if (planListLiveData.getValue() == null) {
            return "";
        }
        List<PlanListBean.RewardIconBean> rewardIcons = planListLiveData.getValue().rewardIcons;
        // isFinish selects the gray icon list with no fallback to the normal one, so a missing
        // gray list gives an empty string.
        if (isFinish) {
            rewardIcons = planListLiveData.getValue().rewardIconsGray;
        }
        if (rewardIcons != null && rewardIcons.size() > 0) {
            for (PlanListBean.RewardIconBean rewardIconBean : rewardIcons) {
                // The first icon with a matching type wins. For example, icons of types 1, 2, 2
                // with type1 = 2 return the second entry's icon.
                if (rewardIconBean.type == type1) {
                    return rewardIconBean.icon;
                }
            }
        }

        return "";
    }

    public MutableLiveData<ThemeActivityEntryEntity> getThemeActivityEntry(String stuCouId) {
        // Writes into the shared themeActivityEntryData field, so each call replaces the previous
        // entry data or posts null on failure.
        ReadGameHttpManager.getInstance().getThemeActivityEntry(stuCouId, new ReadGameHttpCallBack() {
            @Override
            public void onDataSuccess(Object dataObj) {
                themeActivityEntryData.setValue((ThemeActivityEntryEntity) dataObj);
            }

            @Override
            public void onFail(String status) {
                themeActivityEntryData.setValue(null);
            }
        });
        return themeActivityEntryData;
    }

    public void gotoCurrentPlanDetailInfo(String id, String testType) {
        // Replaces the stored orientation task with one for the given plan, marked as a live
        // class. Nothing is posted to orientationTask, so callers must read the field themselves.
        orientationTaskViewModelEntity = new OrientationTaskViewModelEntity();
        orientationTaskViewModelEntity.planId = id;
        orientationTaskViewModelEntity.type = testType;
        orientationTaskViewModelEntity.isClassLiving = true;
    }
}
