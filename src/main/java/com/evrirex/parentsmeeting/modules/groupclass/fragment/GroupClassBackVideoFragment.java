/*
 * Replays a recorded group class in the stand layout, with the group-class playback features
 * attached. The first initBll call does not start playback right away: it runs a
 * LiveStandFrameAnim resource check, and only when that check reports success does it remove the
 * update notice and continue with the base initialisation. The flag isInit makes every later
 * initBll call go straight to the base. The custom media controller forwards its show and hide
 * events to whichever RTCVideoAction is registered for the activity. onDestroy releases the
 * animation checker after the base teardown.
 */
package com.evrirex.parentsmeeting.modules.groupclass.fragment;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.parentsmeeting.module.videoplayer.media.MediaController2;
import com.evrirex.parentsmeeting.modules.groupclass.business.answerresult.AnswerResultBackBll;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.presenter.GroupClassGameBackPresenter;
import com.evrirex.parentsmeeting.modules.groupclass.business.rollcall.driver.RollCallBackDriver;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.RTCVideoBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.R;
import com.evrirex.parentsmeeting.modules.livevideo.achievement.business.RTCVideoAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveStandFrameAnim;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoConfig;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LiveBackVideoFragment;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.EnglishH5PlayBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.question.business.QuestionPlayBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.redpackage.business.RedPackagePlayBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlaybackMediaController;
import com.evrirex.parentsmeeting.modules.livevideo.widget.LivePlaybackStandMediaController;

import java.util.HashMap;
import java.util.Map;

public class GroupClassBackVideoFragment extends LiveBackVideoFragment {
    LiveStandFrameAnim liveStandFrameAnim;
    String ACHIEVE_LAYOUT_RIGHT = "1";
    /**
     * Set on the first initBll call, so the resource check is started at most once per instance;
     * later calls run the base initialisation directly.
     */
    boolean isInit = false;
    @Override
    protected void initBll() {
        if(isInit){
            super.initBll();
            return;
        }
        // Set before the check starts, so a call that comes in while the check is still pending
        // goes straight to the base initBll instead of starting a second check.
        isInit = true;
        liveStandFrameAnim = new LiveStandFrameAnim(activity);
        // The base initialisation runs only from this success callback, so on the first call
        // playback setup waits until the stand resources are confirmed; if the callback never
        // reports success, the base initBll is not reached through this path.
        liveStandFrameAnim.check(new AbstractBusinessDataCallBack() {
            @Override
            public void onDataSucess(Object... objData) {
                //获取更新通知view
                View standUpdateView = mContentView.findViewById(R.id.vs_live_stand_update);
                // The notice can be found by either of two ids: vs_live_stand_update is tried
                // first, and rl_live_stand_update is removed only when that lookup returns null.
                if(standUpdateView!=null) {
                    //移除更新通知view
                    ((ViewGroup) standUpdateView.getParent()).removeView(standUpdateView);
                }else {
                    View updateRLView = mContentView.findViewById(R.id.rl_live_stand_update);
                    ((ViewGroup) updateRLView.getParent()).removeView(updateRLView);
                }
                // Debug event recording whether the activity was finishing and the fragment
                // destroyed when the check succeeded, which helps trace a callback that arrives
                // late.
                Map<String, String> map = new HashMap<>();
                map.put("logtype", "check_onDataSucess");
                map.put("isFinishing", "" + activity.isFinishing());
                map.put("mDestory", "" + mDestory);
                UmsAgentManager.umsAgentDebug(activity, LiveVideoConfig.LIVE_STAND_RES_UPDATE, map);
                //当 fragment destory 并且资源下载 完成后，无须在后续操作了
                if (mDestory) {
                    return;
                }
                // Qualified super call so the inherited initBll runs, not this override, which
                // would see isInit already true and only call super anyway.
                GroupClassBackVideoFragment.super.initBll();
            }
        });
    }

    public GroupClassBackVideoFragment(){
        // Replaces the inherited layout resource with the stand back-video layout, which holds the
        // update-notice views removed in initBll.
        mLayoutVideo = R.layout.fram_live_stand_back_video;
    }

    @Override
    protected void addBusiness(Activity activity) {

        // Seven playback business objects are registered on liveBackBll in this order: question,
        // red package, English H5, answer result, RTC video, roll call and game.
        QuestionPlayBackBll questionPlayBackBll = new QuestionPlayBackBll(activity, liveBackBll);
        liveBackBll.addBusinessBll(questionPlayBackBll);

        RedPackagePlayBackBll redPackagePlayBackBll = new RedPackagePlayBackBll(activity, liveBackBll);
        liveBackBll.addBusinessBll(redPackagePlayBackBll);

        EnglishH5PlayBackBll englishH5PlayBackBll = new EnglishH5PlayBackBll(activity, liveBackBll);
        liveBackBll.addBusinessBll(englishH5PlayBackBll);

        AnswerResultBackBll answerResultBackBll = new AnswerResultBackBll(activity, liveBackBll);
        liveBackBll.addBusinessBll(answerResultBackBll);

        RTCVideoBackBll rtcVideoBackBll = new RTCVideoBackBll(activity, liveBackBll);
        liveBackBll.addBusinessBll(rtcVideoBackBll);

        RollCallBackDriver rollCallBackDriver = new RollCallBackDriver(activity, liveBackBll);
        liveBackBll.addBusinessBll(rollCallBackDriver);

        GroupClassGameBackPresenter groupClassGameBackPresenter = new GroupClassGameBackPresenter(activity, liveBackBll);
        liveBackBll.addBusinessBll(groupClassGameBackPresenter);
    }

    @Override
    protected LivePlaybackMediaController createLivePlaybackMediaController() {
        // Takes the orientation flag once, at creation; the listener below has to be attached
        // before the controller is returned.
        final LivePlaybackStandMediaController livePlaybackStandMediaController = new LivePlaybackStandMediaController(activity, liveBackPlayVideoFragment, mIsLand.get());
        livePlaybackStandMediaController.addOnVisibleChangeListener(
                new MediaController2.onVisibleChanedListener(){
                    @Override
                    public void onShow() {
                        logger.d("LivePlaybackStandMediaController : onShow()");
                        // The action is looked up on every event instead of being cached, so the
                        // one registered for the activity at that moment is used; when none is
                        // registered (null) the event is dropped.
                        RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(activity, RTCVideoAction.class);
                        if(rtcVideoAction != null){
                            rtcVideoAction.onMediaControllerShow();
                        }
                    }

                    @Override
                    public void onHide() {
                        logger.d("LivePlaybackStandMediaController : onHide()");
                        RTCVideoAction rtcVideoAction = ProxUtil.getProxUtil().get(activity, RTCVideoAction.class);
                        if(rtcVideoAction != null){
                            rtcVideoAction.onMediaControllerHide();
                        }
                    }
                }
        );
        return livePlaybackStandMediaController;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initBll never ran, because the checker is only created on the first initBll
        // call.
        if(liveStandFrameAnim!=null){
            liveStandFrameAnim.onDestroy();
        }
    }
}
