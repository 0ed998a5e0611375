/*
 * Keeps a student's achievement state (gold total and consecutive-correct label) for a live or
 * playback lesson and keeps an achievement view in sync with it. The constructor attaches a view
 * to the achievement container and sends an honour request; the parsed reply seeds mAchieveData
 * and refreshes the view. Later update calls either replace the stored gold (type 1) or add to it
 * (type 2), and label changes become system tips in the live message list. In 3v3 in-class live
 * mode, the container is hidden and updates, animations, anchors and visibility also go to an
 * IMotivateAchievementAction provider.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.bll;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.framework.utils.string.StringUtils;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.AchieveLabelUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.AchievementEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.entity.UpdateRequest;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.http.AchievementHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.http.AchievementHttpResponsParser;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.mvp.AchieveViewFactory;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.mvp.IAchieveView;
import com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.pager.ContiRightPager;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.BusinessBaseBll;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.entity.AnchorViewInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.group3v3.business.motivate.bll.IMotivateAchievementAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.BaseLiveMessagePager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.graycontrol.entity.LivePlugin;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.message.business.LiveMessageSend;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 成就相关逻辑 ，包括金币、连续答题状态
 * </>
 */

public class AchievementBll extends BusinessBaseBll implements IAchievementAction {


    /**
     * Last known achievement state. It stays null until the honour request succeeds or the first
     * update creates one, and getAchieveState returns this same object.
     */
    private AchievementEntity mAchieveData;
    /**
     * Built by AchieveViewFactory from the module 55 plugin. It may be null, in which case nothing
     * is added to the container and every local UI update is skipped.
     */
    private IAchieveView mAchieveView;
    private RelativeLayout mContainerLayout;
    private ContiRightPager mCotiRightAnimPager;

    /**
     * 当前直播是否是回放
     */
    private boolean isPlayBack;
    /**
     * Created lazily on the first successful reply and reused for later ones.
     */
    private AchievementHttpResponsParser mParser;

    private AchievementHttpManager mHttpManager;
    private final LiveHttpAction mHttpAction;
    private LogToFile mLogtf;


    /**
     * mViewManager and isPlayBack must be set before attachView(true) runs, because it reads both;
     * that call also starts the network load.
     */
    public AchievementBll(Context mContext, LiveViewAction mViewAction,
                          LiveGetInfo mGetInfo, LiveHttpAction mHttpAction, boolean mIsPlayBack) {
        super(mContext, mViewAction, mGetInfo);
        this.mViewManager = mViewAction;
        this.mHttpAction = mHttpAction;
        this.isPlayBack = mIsPlayBack;
        mLogtf = new LogToFile(mContext,"AchievementBll");
        attachView(true);
    }


    /**
     * Holds the same object as the constructor argument. It is used to find the container and is
     * handed to the view factory.
     */
    private LiveViewAction mViewManager;

    /**
     * Finds the container, adds a newly built achievement view and replays any cached data onto
     * it. loadNewData decides whether the honour request is sent again. Nothing happens if the
     * container id is not in the current layout.
     */
    private void attachView( boolean loadNewData) {
        mContainerLayout = (RelativeLayout) mViewManager.findViewById(R.id.live_business_rl_achive_container);
        if (mContainerLayout != null) {
            // The same 3v3 in-class live condition gates every forwarding to
            // IMotivateAchievementAction below, so in that mode the local container is hidden.
            if (is3v3TeacherMode(mGetInfo) && !isPlayBack) {
                mContainerLayout.setVisibility(View.GONE);
            } else {
                mContainerLayout.setVisibility(View.VISIBLE);
            }
            LivePlugin livePlugin = mGetInfo.getLivePluginByModuleId(55);
            AchieveViewFactory achieveFactory = new AchieveViewFactory();
            mAchieveView = achieveFactory.creatAchieveView(livePlugin, isPlayBack, mContext, mViewManager, mGetInfo);
            if (mAchieveView != null) {
                mContainerLayout.addView(mAchieveView.getRootView());
                // Cached data is applied first, so a view that is attached again shows the last
                // state without waiting for the network.
                if (mAchieveData != null) {
                    refeshUi(mAchieveData);
                }
                if (loadNewData) {
                    intData();
                }
            }
        }
    }



    @Override
    public void onModeChange(final String mode) {
        // Only half-body big-live lessons rebuild the view. After 2 seconds on the main handler,
        // attachView(false) finds the container again and reuses mAchieveData without sending a
        // new request.
        if (isHalfBodyLive()) {//只有半身直播切换视图
            LiveMainHandler.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    attachView( false);
                }
            }, 2 * 1000L);
        }
    }



    /**
     * True only for pattern 11 together with mode "in-class"; null info counts as false. Playback
     * is checked separately by each caller.
     */
    public boolean is3v3TeacherMode(LiveGetInfo getInfo) {
        if (getInfo == null) {
            return false;
        }
        return getInfo.getPattern() == 11 && "in-class".equals(getInfo.getMode());
    }


    private boolean isHalfBodyLive() {
        return mGetInfo!=null&&mGetInfo.isBigliveHalfBodyLive();
    }

    private boolean isTeacherMode(){
        return mGetInfo!=null&&"in-class".equals(mGetInfo.getMode());
    }



    /**
     * Sends the honour request. If the course id or class id is not numeric, or the student info
     * is null, the exception is caught and only printed, so no request goes out and no toast is
     * shown.
     */
    private void intData() {
        if (mHttpManager == null) {
            mHttpManager = new AchievementHttpManager(mHttpAction);
        }
        try {
            int courseId = Integer.parseInt(mGetInfo.getId());
            int leadId = mGetInfo.getBizId();
            int classId = Integer.parseInt(mGetInfo.getStudentLiveInfo().getClassId());
            String stuCouId = mGetInfo.getProperties(55, "honourGet");

            mHttpManager.requestHonour(courseId, leadId, classId, stuCouId, isPlayBack, new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                    if (mParser == null) {
                        mParser = new AchievementHttpResponsParser();
                    }
                    // The parsed result replaces any state that earlier update calls may already
                    // have built.
                    mAchieveData = mParser.parseAchievement(responseEntity);
                    if (mAchieveData != null) {
                        refeshUi(mAchieveData);
                    }
                }

                @Override
                public void onPmError(ResponseEntity responseEntity) {
                    super.onPmError(responseEntity);
                    // Both failure paths fall back to the fixed achievement-failure text when the
                    // message they receive is empty or missing.
                    String errorMag;
                    if(responseEntity!=null){
                        errorMag = responseEntity.getErrorMsg();
                    }else{
                        errorMag ="";
                    }
                    XESToastUtils.showToast(StringUtils.isEmpty(errorMag) ? "本场成就数据获取失败" : errorMag);
                }

                @Override
                public void onPmFailure(Throwable throwable, String msg) {
                    super.onPmFailure(throwable, msg);
                    XESToastUtils.showToast(StringUtils.isEmpty(msg) ? "本场成就数据获取失败" : msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a request marked as type 1, the type update() treats as absolute values, so the view
     * is set to the full entity rather than having values added to it.
     */
    private void refeshUi(AchievementEntity achieveEntity) {
        UpdateRequest request = new UpdateRequest();
        request.setGoldNum(achieveEntity.getGold());
        request.setContiRights(achieveEntity.getContiRights());
        request.setRightLabel(achieveEntity.getRightLabel());
        request.setUpdateType(1);
        request.setEffectLevel(achieveEntity.getEffectLevel());
        if(mAchieveView !=null){
            mAchieveView.updateUi(request);
        }
    }

    /**
     * Type 1 stores the data before refreshing the view, while type 2 refreshes the view before
     * adding to the stored gold. Any other type is only logged and forwarded. For example, with
     * stored gold 30, a type 1 request with goldNum 5 leaves 5 and a type 2 request leaves 35.
     */
    @Override
    public void update(UpdateRequest updateRequest) {
        String achieveData = mAchieveData!=null?mAchieveData.toString():null;
        if (updateRequest != null) {
            mLogtf.d("update glodNum" + updateRequest.getGoldNum() + ",goldType" + updateRequest.getUpdateType()+",achieveData="+achieveData);
            // Forwarding to the 3v3 provider happens for every type, before the local switch runs.
            IMotivateAchievementAction provide = ProxUtil.getProxUtil().get(mContext,IMotivateAchievementAction.class);
            if (provide != null&&is3v3TeacherMode(mGetInfo)&&!isPlayBack) {
                provide.update(updateRequest);
            }
            switch (updateRequest.getUpdateType()) {
                case 1:
                    updateData(1, updateRequest);
                    if (mAchieveView != null) {
                        mAchieveView.updateUi(updateRequest);
                    }
                    break;
                case 2:
                    if (mAchieveView != null) {
                        mAchieveView.updateUi(updateRequest);
                    }
                    updateData(2, updateRequest);
                    break;
            }
        }
    }

    /**
     * 更新数据
     */
    private void updateData(int updateType, UpdateRequest newData) {
        // Creates an empty entity when no state exists yet, so a type 2 delta starts from that
        // entity's gold. A negative right label means the label did not change; it is neither
        // announced nor stored.
        if (newData != null) {
            if (mAchieveData == null) {
                mAchieveData = new AchievementEntity();
            }
            if (1 == updateType) {
                if (newData.getRightLabel() >= 0) {
                    // notifyRightLabelChange must run before the setter because it compares the
                    // new label with the stored old one.
                    notifyRightLabelChange(newData.getRightLabel());
                    mAchieveData.setRightLabel(newData.getRightLabel());
                }
                mAchieveData.setGold(newData.getGoldNum());
            } else if (2 == updateType) {
                // Type 2 gold is a delta: a stored 12 plus goldNum 3 is saved as 15.
                int newGold = mAchieveData.getGold() + newData.getGoldNum();
                mAchieveData.setGold(newGold);
                if (newData.getRightLabel() >= 0) {//连对标识有变化
                    notifyRightLabelChange(newData.getRightLabel());
                    mAchieveData.setRightLabel(newData.getRightLabel());
                }
            }
        }
    }

    /**
     * 连对标识发变化
     */
    private void notifyRightLabelChange(int rightLabel) {
        // A label of 2 or more always posts its matching message, even when it repeats the stored
        // label. A label below 2 posts the streak-ended tip only when the stored label was 2 or
        // more. For example, stored 4 and new 0 posts the tip, while stored 1 and new 0 posts
        // nothing.
        if (rightLabel >= 0 && mAchieveData != null) {
            if (rightLabel >= 2) {//连对或冲顶
                String msg;
                if (rightLabel == mAchieveData.getRightLabel() && rightLabel >= 10) {//如果是连对超过10道题,保持最新信息
                    msg = AchieveLabelUtil.getRightLabelMsg(rightLabel);
                } else {
                    msg = AchieveLabelUtil.getRightLabelMsg(rightLabel);
                }
                if (!TextUtils.isEmpty(msg)) {
                    sendAchieveChangeMsg(msg);
                }
            } else {//rightLabel < 2
                if (mAchieveData.getRightLabel() >= 2) {
                    sendAchieveChangeMsg("连对终止，重新来过吧~");
                }
            }
        }
    }

    /**
     * Posts a system tip through the LiveMessageSend provider registered on the context. If no
     * provider is registered, the message is dropped.
     */
    private void sendAchieveChangeMsg(String msg) {
        LiveMessageSend liveMessageSend = ProxUtil.getProxUtil().get(mContext, LiveMessageSend.class);
        if (liveMessageSend != null) {
            liveMessageSend.addMessage(BaseLiveMessagePager.SYSTEM_TIP_STATIC, 3, msg);
        }
    }

    /**
     * 显示连对动画
     *
     * @param animatorListenerAdapter 连对动画结束监听
     */
    @Override
    public boolean showContiRightAnim(UpdateRequest updateRequest, AnimatorListenerAdapter animatorListenerAdapter) {
        // Outside 3v3 in-class live mode this returns false and never touches the listener.
        IMotivateAchievementAction provide = ProxUtil.getProxUtil().get(mContext, IMotivateAchievementAction.class);
        if(provide !=null&&is3v3TeacherMode(mGetInfo)&&!isPlayBack){
            return provide.showContiRightAnim(updateRequest,animatorListenerAdapter);
        }
        return false;
    }

    /**
     * 获取金币当前的大小(用于添加金币动画)
     */
    @Override
    public List<AnchorViewInfo> getAnchorViews() {
        // In 3v3 in-class live mode the anchors come from the provider; otherwise they come from
        // the local view. Without a view an empty list is returned, which
        // AchievementStateManager.updateGold treats as having no target.
        IMotivateAchievementAction provide = ProxUtil.getProxUtil().get(mContext,IMotivateAchievementAction.class);
        if (provide != null&&is3v3TeacherMode(mGetInfo)&&!isPlayBack) {
            return provide.getAnchorViews();
        }
        if (mAchieveView == null) {
            return Collections.emptyList();
        }
        return mAchieveView.getAnchorViews();
    }



    @Override
    public void setVisibility(int visibility) {
        // Visibility is always applied to the local container, and in 3v3 in-class live mode it is
        // also forwarded to the provider.
        if(mContainerLayout !=null){
            mContainerLayout.setVisibility(visibility);
        }
        IMotivateAchievementAction provide = ProxUtil.getProxUtil().get(mContext,IMotivateAchievementAction.class);
        if (provide != null&&is3v3TeacherMode(mGetInfo)&&!isPlayBack) {
            provide.setVisibility(visibility);
        }
    }

    @Override
    public AchievementEntity getAchieveState() {
        // Returns the stored object itself, so callers see later changes and their own changes
        // affect this state.
        return this.mAchieveData;
    }
}
