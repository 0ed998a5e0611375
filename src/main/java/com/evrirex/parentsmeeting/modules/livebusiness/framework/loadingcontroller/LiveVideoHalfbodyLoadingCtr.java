/*
 * Drives the loading and error overlay (stateLayout) and the teacher-head cover image for the
 * half-body live video. Callbacks from the player, RTC and live-info flows arrive through
 * BigLiveVideoStateListener and become showVideoLoading, hideLoading, showVideoFialMsg or
 * showNoteacher calls. Layout depends on mode: "in-class" sizes the overlay as a screen-filling
 * 16:9 box, and other modes place it and the head cover from LiveVideoPoint coordinates. Many
 * RTMP-path callbacks do nothing while proxyRtmpState is true. mGetInfo comes from onLiveInit, and
 * rePlay, playComplete and parts of onFail dereference it, so they expect onLiveInit first.
 * Delayed work goes through mHandler, which onDestroy clears.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.framework.loadingcontroller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.framework.utils.ScreenUtils;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.ContextLiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.business.WeakHandler;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveTopic;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveVideoPoint;
import com.evrirex.parentsmeeting.modules.livevideo.entity.PlayServerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.fragment.LivePlayAction;
import com.evrirex.parentsmeeting.modules.livevideo.stablelog.PlayErrorCodeLog;
import com.evrirex.parentsmeeting.modules.livevideo.util.LayoutParamsUtil;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.video.PlayErrorCode;

public class LiveVideoHalfbodyLoadingCtr implements BigLiveVideoStateListener {
    private final String TAG = this.getClass().getSimpleName();
    Logger logger = LoggerFactory.getLogger(TAG);
    protected LogToFile mLogtf;
    /**
     * Every delayed or posted task in this class (head-cover display, mode-change relayout,
     * delayed exit) goes through this handler, so onDestroy can cancel them all at once.
     */
    protected WeakHandler mHandler = new WeakHandler(null);
    protected LiveBll2 mLiveBll;
    protected LiveGetInfo mGetInfo;
    protected LiveAndBackDebug liveAndBackDebug;
    Activity activity;
    protected PlayErrorCode lastPlayErrorCode;
    protected int liveType;
    /**
     * Overwritten by the constructor, onLiveInit and onModeChange; it picks the switchUI branch
     * and gates whether the head cover may be shown.
     */
    protected String mode = "in-training";
    protected RelativeLayout mContentView;
    private LiveVideoStateLayout stateLayout;
    private final int mSkinType;
    private ImageView ivTeacherheadArea;
    private boolean showHeadAreaCover = true;
    /**
     * False until the first setFirstParam; until then switchUI also shows the loading view, and
     * afterwards relayouts leave the overlay state alone.
     */
    private boolean mInited;
    /** 播放错误次数，超过3次后不再重试 */
    private int times = 0;

    public LiveVideoHalfbodyLoadingCtr(Activity activity, LiveBll2 mLiveBll, RelativeLayout contentView, int skinType, String mode) {
        this.activity = activity;
        this.mLiveBll = mLiveBll;
        this.mSkinType = skinType;
        this.mode = mode;
        liveAndBackDebug = new ContextLiveAndBackDebug(activity);
        liveType = mLiveBll.getLiveType();
        mContentView = contentView;
        // contentView must contain both the state layout and the head-area image, since the casts
        // and later calls assume them.
        stateLayout = (LiveVideoStateLayout) contentView.findViewById(R.id.lsl_livebusiness_video_state);
        mLogtf = new LogToFile(activity, TAG);
        ivTeacherheadArea = (ImageView) contentView.findViewById(R.id.live_business_iv_teacherhead_area);
        initSkin();
    }

    private void initSkin() {
        // Skin type 1 swaps the head cover's image and gives it a solid background before the
        // state layout receives the same skin.
        if (isPrimarySchool()) {
            ivTeacherheadArea.setImageResource(R.drawable.live_business_ps_no_stream);
            ivTeacherheadArea.setBackgroundColor(ContextCompat.getColor(ivTeacherheadArea.getContext(), R.color.COLOR_313131));
        }
        stateLayout.initSkin(mSkinType);
    }

    private boolean isPrimarySchool() {
        return 1 == mSkinType;
    }

    @Override
    public void onPlaySuccess() {
        // A success resets the retry counter used by onPlayError.
        times = 0;
        if (!proxyRtmpState) {
            setHeadCoverVisiblity(View.GONE);
            stateLayout.hideLoading();
        }
        // In the 3v3 RTC state the RTMP player is stopped once it reports success; this runs even
        // when proxyRtmpState skipped the UI update above.
        if (is3v3RtcState()) {
            ProxUtil.getProvide(activity, LivePlayAction.class).stopPlayer();
        }
    }

    /**
     * 在初始化播放器后调用此方法，设置参数。内部根据每种类型的UI来控制某些参数
     */
    @Override
    public void setFirstParam(LiveVideoPoint livePoint) {
        switchUI(livePoint);
        mInited = true;
    }

    private void switchUI(LiveVideoPoint livePoint) {
        logger.e("setFirstParam:mode=" + mode);
        // Any mode other than "in-class", including null, is positioned from the LiveVideoPoint
        // passed in.
        if ("in-class".equals(mode)) {
            showMainTeacherUI();//实际上还是公式计算
        } else {
            showSupportTeacherUI(livePoint);//还是传过来的参数
        }
    }

    /**
     * @param livePoint 配置
     */
    private void showSupportTeacherUI(LiveVideoPoint livePoint) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) stateLayout.getLayoutParams();
        //右边距
        int rightMargin = livePoint.getRightMargin();
        //上边距
        int topY = livePoint.y2;
        // The comparison uses bottomMargin, but both top and bottom margins are set to y2, so
        // layout params are only reapplied when the right margin or y2 actually changes.
        boolean positionChanged = layoutParams.rightMargin != rightMargin || layoutParams.bottomMargin != topY;
        if (positionChanged) {
            layoutParams.rightMargin = rightMargin;
            layoutParams.topMargin = topY;
            layoutParams.bottomMargin = topY;
            LayoutParamsUtil.setViewLayoutParams(stateLayout, layoutParams);
        }

        setHeadCoverLayoutParams(livePoint);
        if (!mInited) {
            stateLayout.showVideoLoading(false);
        }

    }

    /**
     * 显示老师,加载中的UI. 老师UI的位置，宽度的设置，统一用计算宽高的方式来实现，不用设计师的切图UI值
     */
    private void showMainTeacherUI() {
        //动态计算可视区域的宽高。
        // 公式：（1）实际视频区域宽度 = 可视区域宽度
        //      （2）如果（实际视频区域宽度/实际视频区域高度）> （1280/720），（1280像素，720像素是视频宽高）
        //           则：视频实际高度 = 动态计算的可视区域宽度 * (720/1280)
        //          如果小于：同样原理，视频实际宽度 = 1280 * 可视区域高度 / 720
        //          右边距为0。
        View content = ((View) activity.findViewById(android.R.id.content).getParent());
        Rect r = new Rect();
        // Width comes from the visible display frame of the content view's parent, while height
        // below is the full screen height.
        content.getWindowVisibleDisplayFrame(r);
        int liveViewWidth = r.right - r.left;
        if (!mInited) {
            stateLayout.showVideoLoading(false);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) stateLayout.getLayoutParams();
        int realW = liveViewWidth;
        int realH = ScreenUtils.getScreenHeight();

        float density = ScreenUtils.getScreenDensity();
        // Both sizes are scaled by the same density, so the 16:9 ratio, and so the result below,
        // does not depend on density.
        int videoWidth = (int) (1280 * density);
        int videoHeight = (int) (720 * density);
        // 16:9
        if ((realW * 1f / realH * 1f) > 1.7777778F) {
            realH = (int) (videoHeight * realW * 1f / videoWidth * 1f);
        } else if ((realW * 1f / realH * 1f) < 1.7777778F) {
            realW = (int) (videoWidth * realH * 1f / videoHeight * 1f);
        }
        boolean sizeChanged = layoutParams.width != realW || layoutParams.height != realH;
        // Only the right margin is forced to 0; other margins keep whatever the supporting-teacher
        // layout left.
        boolean positionChanaged = layoutParams.rightMargin != 0;

        if (sizeChanged || positionChanaged) {
            layoutParams.width = realW;
            layoutParams.height = realH;
            layoutParams.rightMargin = 0;
            LayoutParamsUtil.setViewLayoutParams(stateLayout, layoutParams);
        }
    }

    private void setHeadCoverLayoutParams(LiveVideoPoint livePoint) {
        // With a null point the cover keeps its current layout.
        if (showHeadAreaCover && livePoint != null) {
            //上边距
            int topMagin = livePoint.y2;//坐标点。
            // The cover spans x3..x4 and is anchored to the parent's right edge. Example:
            // screenWidth 1920, x3 1500, x4 1900 gives width 400 and rightMargin 20. Its height is
            // y3 - y2.
            int rightMargin = livePoint.screenWidth - livePoint.x4;
            RelativeLayout.LayoutParams lpHeadArea = (RelativeLayout.LayoutParams) ivTeacherheadArea.getLayoutParams();
            boolean pmChanged = lpHeadArea.topMargin != topMagin || lpHeadArea.width != livePoint.x4 - livePoint.x3 || lpHeadArea.rightMargin != rightMargin;
            if (pmChanged) {
                int width = livePoint.x4 - livePoint.x3;
                int height = livePoint.y3 - livePoint.y2;
                lpHeadArea.rightMargin = rightMargin;
                lpHeadArea.topMargin = topMagin;
                lpHeadArea.height = height;
                lpHeadArea.width = width;
                // This rule makes rightMargin measured from the parent's right edge, which is what
                // the screenWidth - x4 value assumes.
                lpHeadArea.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                LayoutParamsUtil.setViewLayoutParams(ivTeacherheadArea, lpHeadArea);

            }
        }
    }

    @Override
    public void onPlayError() {
        if (!proxyRtmpState) {
            // times starts at 0, so errors 1-4 call rePlay and the fifth and later show the
            // unsupported message. onPlaySuccess resets the counter.
            if (times > 3) {
                stateLayout.showVideoFialMsg("您的手机暂时不支持播放直播", false);
            } else {
                rePlay(false);
            }
            // The counter grows on every error, including those that only show the unsupported
            // message.
            times++;
        }
    }

    @Override
    public void rePlay(boolean click) {
        if (!proxyRtmpState) {
            // Reads mGetInfo.getLiveTopic() without a null check, so onLiveInit must already have
            // supplied a non-null info.
            mLogtf.d("rePlay:liveType=" + liveType + ",mode=" + mGetInfo.getLiveTopic().getMode() + ",lastPlayErrorCode=" + lastPlayErrorCode);
            // Here rePlay only logs and shows the loading view; it does not start a player itself.
            stateLayout.showVideoLoading(false);
        }
    }

    @Override
    public void playComplete() {
        if (!proxyRtmpState) {
            final PlayErrorCode errorCode = PlayErrorCode.TEACHER_LEAVE_200;
            lastPlayErrorCode = errorCode;
            String tip;
            // Network state 0 gets the no-Wi-Fi tip; any other state shows the TEACHER_LEAVE_200
            // code.
            switch (NetWorkHelper.getNetWorkState(activity)) {
                case 0:
                    tip = PlayErrorCode.PLAY_NO_WIFI.getTip();
                    break;
                default:
                    tip = "视频播放失败[" + errorCode.getCode() + "]";
                    break;
            }
            stateLayout.showVideoFialMsg(tip, false);
            LiveTopic.RoomStatusEntity mainRoomstatus = mGetInfo.getLiveTopic().getMainRoomstatus();
            if (mainRoomstatus != null) {
                mLogtf.d("playComplete:classbegin=" + mainRoomstatus.isClassbegin());
            }
            PlayErrorCodeLog.livePlayError(liveAndBackDebug, errorCode);
        }
    }

    @Override
    public void onFail(MediaErrorInfo info) {
        if (!proxyRtmpState) {
            // Each failure outside proxy mode is counted once before the error code is examined.
            UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.livevideo_switch_flow_170710));//播放错误统计
            if (info != null) {
                // 7 shows the no-teacher state, -102 and -103 show retry messages, -100 maps the
                // player's own code, and any other code or a null info gets the generic message.
                switch (info.mErrorCode) {
                    case 7:
                        showNoTeacherPresent();
                        break;
                    case -102:
                        logger.i("调度失败");
                        stateLayout.showVideoFialMsg("视频播放失败[-102],正在重试...", true);
                        break;
                    case -103:
                        stateLayout.showVideoFialMsg("鉴权失败-103，正在重试...", true);
                        break;
                    case -100:
                        PlayErrorCode errorCode = PlayErrorCode.getError(info.mPlayerErrorCode);
                        lastPlayErrorCode = errorCode;
                        String tip;
                        switch (NetWorkHelper.getNetWorkState(activity)) {
                            case 0:
                                // lastPlayErrorCode keeps the code mapped from the player, while
                                // the logged code is replaced by PLAY_NO_WIFI when there is no
                                // network.
                                errorCode = PlayErrorCode.PLAY_NO_WIFI;
                                tip = PlayErrorCode.PLAY_NO_WIFI.getTip();
                                stateLayout.showVideoFialMsg(tip, true);
                                break;
                            default:
                                // This tip shows the raw player code, not the mapped
                                // PlayErrorCode.
                                tip = "视频播放失败[" + info.mPlayerErrorCode + " ]";
                                stateLayout.showVideoFialMsg(tip, true);
                                break;
                        }
                        LiveTopic.RoomStatusEntity mainRoomstatus = mGetInfo.getLiveTopic().getMainRoomstatus();
                        if (mainRoomstatus != null) {
                            mLogtf.d("onFail:classbegin=" + mainRoomstatus.isClassbegin());
                        }
                        PlayErrorCodeLog.livePlayError(liveAndBackDebug, errorCode);
                        break;
                    default:
                        stateLayout.showVideoFialMsg("视频播放失败", true);
                }
            } else {
                stateLayout.showVideoFialMsg("视频播放失败", true);
            }
        }
    }

    @Override
    @Deprecated
    public void onFail(int mErrorCode, int playerErrorCode) {
        if (!proxyRtmpState) {
            UmsAgentManager.umsAgentCustomerBusiness(activity, activity.getResources().getString(R.string.livevideo_switch_flow_170710));//播放错误统计
            int netWorkState = NetWorkHelper.getNetWorkState(activity);
            //获取播放器错误码，用该错误码来处理错误
            PlayErrorCode errorCode = PlayErrorCode.getError(playerErrorCode);
            lastPlayErrorCode = errorCode;
            String tip;
            PlayErrorCodeLog.livePlayError(liveAndBackDebug, errorCode);
            if (netWorkState == 0) {
                tip = PlayErrorCode.PLAY_NO_WIFI.getTip();
            } else {
                tip = "视频播放失败[" + errorCode.getCode() + "]";
            }
            stateLayout.showVideoFialMsg(tip, true);
            LiveTopic.RoomStatusEntity mainRoomstatus = mGetInfo.getLiveTopic().getMainRoomstatus();
            if (mainRoomstatus != null) {
                mLogtf.d("onFail:classbegin=" + mainRoomstatus.isClassbegin());
            }
        }
    }

    private void showNoTeacherPresent() {
        //显示不在线的时候，要把头像一并显示
        stateLayout.showNoteacher();
        // The head cover is shown in a later handler task, after showNoteacher has already run.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setHeadCoverVisiblity(View.VISIBLE);
            }
        });
    }

    /**
     * Set only through proxyRtmpPlayerState. While true, the RTMP-path callbacks skip their UI
     * changes, and onClassTimoOut acts only while it is true.
     */
    private boolean proxyRtmpState;

    @Override
    public void onTeacherQuit(final boolean present) {
        if (!proxyRtmpState) {
            UmsAgentManager.umsAgentDebug(activity, "HalfBodyLoadingCtr", "onTeacherQuit:" + Thread.currentThread().getName());
            // A quit with present true leaves the overlay as it is.
            if (!present) {
                stateLayout.hideLoading();
            }
        }
    }


    @Override
    public void onLiveInit(LiveGetInfo getInfo) {
        mGetInfo = getInfo;
        if (mGetInfo != null) {
            // Only "in-training" updates mode and shows the cover; other modes from the info keep
            // the mode given to the constructor.
            if ("in-training".equals(mGetInfo.getMode())) {
                mode = mGetInfo.getMode();
                setHeadCoverVisiblity(View.VISIBLE);
            }
        }
    }

    /**
     * 获取播放地址
     */
    @Override
    public void onLiveStart(PlayServerEntity PsServerEntity, LiveTopic liveTopic, boolean isBackUp) {
        // Unlike getPSServerList, this shows loading even in proxy mode.
        stateLayout.showVideoLoading(false);
    }

    /**
     * 获取流地址返回 这里主要做loading的显示逻辑控制
     *
     * @param sourceNum   播放地址数量
     * @param showLoading 是否需要显示loading页面
     */
    @Override
    public void getPSServerList(int sourceNum, int showLoading, boolean noStream) {
        if (!proxyRtmpState) {
            stateLayout.showVideoLoading(false);
        }
    }

    @Override
    public void onLiveTimeOut() {

    }

    /**
     * 代理播放时，提示已下课
     */
    @Override
    public void onClassTimoOut() {
        //UI展示
        if (proxyRtmpState) {
            stateLayout.showVideoFialMsg("你来晚了，下课了，等着看回放吧", false);
        }
    }

    @Override
    public void onTeacherNotPresent(boolean isPresent) {

    }

    @Override
    public void onModeChange(final String mode, final boolean isPresent) {
        this.mode = mode;
        // The mode and the loading view change at once, but the relayout waits 1500 ms on
        // mHandler.
        stateLayout.showVideoLoading(false);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                lastPlayErrorCode = null;
                //老师在线时不显示遮罩
                if (isPresent) {
                    setHeadCoverVisiblity(View.GONE);
                }
                // setFirstParam also sets mInited, so this relayout does not show loading a second
                // time.
                setFirstParam(LiveVideoPoint.getInstance());
            }
        };
        mHandler.postDelayed(r, 1500);
    }

    @Override
    public void onLiveError(ResponseEntity responseEntity) {
        if (!proxyRtmpState) {
            String tip = "" + responseEntity.getErrorMsg();
            stateLayout.showVideoFialMsg(tip, false);
        }
    }

    @Override
    public void onLiveDontAllow(final String msg) {
        //提示后3秒退出页面
        stateLayout.showVideoFialMsg(msg, false);
        XESToastUtils.showToast("将在3秒内退出");
        // Nothing is scheduled if the activity is already finishing; otherwise it ends with result
        // code 102 and the message in the "msg" extra.
        postDelayedIfNotFinish(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                activity.setResult(102, intent);
                activity.finish();
            }
        }, 3000);
    }

    @Override
    public void onPlayError(int playType, PlayErrorCode lastPlayErrorCode) {
        if (!proxyRtmpState) {
            this.lastPlayErrorCode = lastPlayErrorCode;
            // A null code clears the stored error without showing or logging anything.
            if (lastPlayErrorCode != null) {
                stateLayout.showVideoFialMsg(lastPlayErrorCode.getTip(), true);
            }
            if (lastPlayErrorCode != null) {
                PlayErrorCodeLog.livePlayError(liveAndBackDebug, lastPlayErrorCode);
            }
        }
    }

    @Override
    public void setFirstBackgroundVisible(int visibility) {
        if (!proxyRtmpState) {
            if (visibility == View.VISIBLE) {
                stateLayout.showVideoLoading(false);
            } else {
                stateLayout.hideLoading();
                setHeadCoverVisiblity(View.GONE);
            }
        }
    }

    @Override
    public void setVideoSwitchFlowStatus(int status, int rate) {

    }

    @Override
    public void updateLoadingImage() {

    }

    public void postDelayedIfNotFinish(Runnable r, long delay) {
        if (activity.isFinishing()) {
            return;
        }
        mHandler.postDelayed(r, delay);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending runnable and message, including the delayed
            // mode-change relayout and the delayed exit.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 设置老师头像区域遮罩。仅在训练模式下显示；隐藏时不区分模式
     *
     * @param visibility
     */
    private void setHeadCoverVisiblity(int visibility) {
        if (View.VISIBLE == visibility) {
            // Showing is a no-op outside "in-training", and each show re-applies the cover layout
            // from the shared LiveVideoPoint first.
            final boolean isOpen = "in-training".equals(mode);
            if (isOpen) {
                setHeadCoverLayoutParams(LiveVideoPoint.getInstance());
                if (showHeadAreaCover && (ivTeacherheadArea != null)) {
                    if (visibility != ivTeacherheadArea.getVisibility()) {
                        ivTeacherheadArea.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // GONE or INVISIBLE is applied in any mode.
            if (ivTeacherheadArea != null) {
                ivTeacherheadArea.setVisibility(visibility);
            }
        }
    }

    /**
     * ===================================================rtc===================================
     ***/

    @Override
    public void rtcPlayerOnFail(String msg) {
        // The RTC callbacks are not gated by proxyRtmpState.
        stateLayout.showVideoFialMsg(msg, false);
    }

    @Override
    public void rtcPlayerOpenSuccess() {
        setHeadCoverVisiblity(View.GONE);
        stateLayout.hideLoading();
    }

    @Override
    public void rtcPlayerTeacherQuit() {
        stateLayout.showNoteacher();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setHeadCoverVisiblity(View.VISIBLE);
            }
        });
    }

    @Override
    public void proxyRtmpPlayerState(boolean rtmpPlayerState) {
        proxyRtmpState = rtmpPlayerState;
    }

    /**
     * rtc播放，plate的loading
     *
     * @param visibility
     */
    @Override
    public void setRtcFirstBackgroundVisible(int visibility) {
        // Same effect as setFirstBackgroundVisible, without the proxy check.
        if (visibility == View.VISIBLE) {
            stateLayout.showVideoLoading(false);
        } else {
            stateLayout.hideLoading();
            setHeadCoverVisiblity(View.GONE);
        }
    }


    private boolean is3v3RtcState() {
        // Reads pattern and mode from mGetInfo, not from the mode field, and needs proxy mode,
        // pattern 11 and "in-class" all together.
        return proxyRtmpState && mGetInfo != null && mGetInfo.getPattern() == 11
                && mGetInfo.getMode().equals("in-class");
    }
}
