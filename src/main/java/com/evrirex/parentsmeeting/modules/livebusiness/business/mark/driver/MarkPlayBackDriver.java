/*
 * Drives the mark list feature in recorded-lesson playback. It subscribes to LiveEventBus in
 * onCreate and unsubscribes in onDestroy. When the media controller is attached, it wires the
 * previous/next mark buttons, both mark-list entry buttons and the seek bar, shows a tips banner
 * once per user and creates MarkPlayBackBll. curPosition is shared state: it is updated by player
 * position callbacks, by seek bar drags and by the position skipMark returns, and each skip starts
 * from it. Opening the list registers a title listener that closes the list again as soon as the
 * controller title appears.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.mark.driver;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.SizeUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.PlayerService;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.MarkPlayBackBll;
import com.evrirex.parentsmeeting.modules.livebusiness.enter.LiveBusinessBackFragment;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.BackMediaCtr;
import com.evrirex.parentsmeeting.modules.livebusiness.framework.mediacontroller.LivebackMediaCtr;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveEventBus;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarkPlayBackDriver extends LiveBackBaseBll {

    private PlayerService playerService;
    private MarkPlayBackBll markPlayBackBll;
    private LivebackMediaCtr livebackMediaCtr;
    /**
     * hidePager also removes this listener, so it fires at most once for each time the list is
     * opened.
     */
    private BackMediaCtr.OnTitleShowListener onTitleShowListener = new BackMediaCtr.OnTitleShowListener() {
        @Override
        public void onTitleShow(boolean show) {
            if (show) {
                hidePager();
            }
        }
    };

    public MarkPlayBackDriver(Activity context, LiveBackBll liveBackBll) {
        super(context, liveBackBll);
    }

    @Override
    public void onCreate(VideoLivePlayBackEntity mPlayBackEntity1, LiveGetInfo mGetInfo, final HashMap<String, Object> data) {
        super.onCreate(mPlayBackEntity1, mGetInfo, data);
        // The registration is what lets onAttachMediaControllerEvent receive events; onDestroy
        // removes it.
        LiveEventBus.getDefault(mContext).register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttachMediaControllerEvent(LiveBusinessBackFragment.AttachMediaControllerEvent attachMediaControllerEvent) {
        final View markView = findViewById(R.id.tv_video_mediacontroller_controls_view_mark);
        final View mediaContTxtMark = findViewById(R.id.iv_liveback_halfbody_mark_list);
        View forwardSign = findViewById(R.id.iv_forward_sign);
        View nextSign = findViewById(R.id.iv_next_sign);


        // If neither mark entry view exists, no listeners are wired, no tips are shown and the
        // helper is not created.
        if (markView == null && mediaContTxtMark == null) {
            return;
        }

        if (forwardSign != null) {
            forwardSign.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (markPlayBackBll != null) {
                        // skipMark gets the direction flag and the current position and returns
                        // the new position, which becomes the start point of the next skip; this
                        // button passes false and the next button passes true.
                        curPosition = markPlayBackBll.skipMark(false, curPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (nextSign != null) {
            nextSign.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (markPlayBackBll != null) {
                        curPosition = markPlayBackBll.skipMark(true, curPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (mediaContTxtMark != null) {
            mediaContTxtMark.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Hides the controller first so it does not cover the list; opening the list
                    // also closes the tips for good.
                    if (livebackMediaCtr != null) {
                        livebackMediaCtr.hide();
                    }


                    showPager();
                    dismissTips();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (markView != null) {
            markView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (livebackMediaCtr != null) {
                        livebackMediaCtr.hide();
                    }


                    showPager();
                    dismissTips();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Closes any open list before the controller is fetched again; on the first event
        // livebackMediaCtr is still null, so only the helper is touched.
        hidePager();
        livebackMediaCtr = ProxUtil.getProxUtil().get(this.activity, LivebackMediaCtr.class);
        if (livebackMediaCtr != null) {
            livebackMediaCtr.setSeekBarProgressChangeListener(new LivebackMediaCtr.SeekBarProgressChangeListener() {
                @Override
                public void onProgressChanged(int progress, boolean fromuser) {
                    if (!fromuser)
                        return;
                    // The seek bar progress is scaled by one million, so a duration of 600000 with
                    // progress 250000 gives 150000. Changes that do not come from the user are
                    // ignored, because player updates already arrive through onPositionChanged.
                    curPosition = livebackMediaCtr.getDuration() * progress / 1000000L;
                }
            });
        }

        showTipsLayout();
        initMarkListData();
    }


    /**
     * The helper is created only once, but its data is loaded again on every attach event. It
     * receives playerService, which initView sets.
     */
    private void initMarkListData() {
        if (markPlayBackBll == null) {
            markPlayBackBll = new MarkPlayBackBll(mContext, getLiveViewAction(), liveGetInfo, getmHttpManager());
            markPlayBackBll.setPlayerService(playerService);
            markPlayBackBll.setLivebackMediaCtr(livebackMediaCtr);

        }
        markPlayBackBll.initData();

    }

    /**
     * The tips show only while the user-scoped preference flag is true, and the flag defaults to
     * true. For the big-live half-body pattern the banner is moved above the bottom controller
     * bar, 94dp from the left and pulled 16dp down.
     */
    private void showTipsLayout() {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        boolean isShow = shareDataManager.getBoolean("sp_livevideo_back_mark_tips_show"
                , true, ShareDataManager.SHAREDATA_USER);
        if (!isShow) {
            return;
        }
        View tipsLayout = findViewById(R.id.live_business_media_back_bottom_mark_tips_container);
        if (tipsLayout == null) {
            return;
        }

        if (LiveGetInfo.isBigLiveHalfBodyLive(liveGetInfo.getPattern())) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_video_mediacontroller_bottom);
            layoutParams.bottomMargin = SizeUtils.Dp2Px(activity, -16f);
            layoutParams.leftMargin = SizeUtils.Dp2Px(activity, 94f);
            tipsLayout.setLayoutParams(layoutParams);
        }


        tipsLayout.setVisibility(View.VISIBLE);
        tipsLayout.findViewById(R.id.live_business_media_back_bottom_mark_tips_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissTips();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Stores false under the per-user flag, so the tips stay hidden in later sessions. If the flag
     * is already false, the method returns without touching the view.
     */
    public void dismissTips() {
        ShareDataManager shareDataManager = ShareDataManager.getInstance();
        boolean isShow = shareDataManager.getBoolean("sp_livevideo_back_mark_tips_show"
                , true, ShareDataManager.SHAREDATA_USER);
        if (!isShow) {
            return;
        }
        shareDataManager.put("sp_livevideo_back_mark_tips_show", false, ShareDataManager.SHAREDATA_USER);
        View tipsLayout = findViewById(R.id.live_business_media_back_bottom_mark_tips_container);
        if (tipsLayout == null) {
            return;
        }

        tipsLayout.setVisibility(View.GONE);
    }

    private void hidePager() {
        if (markPlayBackBll != null) markPlayBackBll.hideMarkList();
        if (livebackMediaCtr != null) livebackMediaCtr.removeOnTitleShowListener(onTitleShowListener);
    }

    /**
     * Creates the helper the same way initMarkListData does if no attach event has created it yet,
     * then opens the list and starts watching the title.
     */
    private void showPager() {
        if (markPlayBackBll == null) {
            markPlayBackBll = new MarkPlayBackBll(mContext, getLiveViewAction(), liveGetInfo, getmHttpManager());
            markPlayBackBll.setPlayerService(playerService);
            markPlayBackBll.setLivebackMediaCtr(livebackMediaCtr);
        }
        markPlayBackBll.showMarkList();
        if (livebackMediaCtr != null) livebackMediaCtr.addOnTitleShowListener(onTitleShowListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LiveEventBus.getDefault(mContext).unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // playerService is read here, so it is null for any helper created before initView runs.
        playerService = liveBackBll.getvPlayer();
    }

    long curPosition = 0L;

    @Override
    public void onPositionChanged(final long curPosition) {
        super.onPositionChanged(curPosition);
        this.curPosition = curPosition;
    }

    @Override
    public void onModeChange(final String oldMode, final String mode, String traceid) {
        super.onModeChange(oldMode, mode, traceid);
        // Only half-body lessons react, and a mode equal to the old one is ignored. "in-class"
        // shows the tips again, still subject to the preference flag; any other mode hides the
        // banner without changing the flag.
        if (!isHalfBody()) {
            return;
        }
        if (oldMode.equals(mode)) {
            return;
        }
        LiveMainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if ("in-class".equals(mode)) {
                    showTipsLayout();
                } else {
                    View tipsLayout = findViewById(R.id.live_business_media_back_bottom_mark_tips_container);
                    if (tipsLayout == null) {
                        return;
                    }
                    tipsLayout.setVisibility(View.GONE);
                }
            }
        });
    }


}
