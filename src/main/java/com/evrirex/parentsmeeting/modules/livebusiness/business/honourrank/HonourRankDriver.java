/*
 * Wires a rank button in the live video bottom bar to a HonourRankBll and closes the rank panel
 * when other player controls are used. onCreate takes the media controller and bottom bar from the
 * shared data map, and onLiveInited needs them. onLiveInited creates the HonourRankBll once, shows
 * the rank entry with its click handler and registers two hooks that hide the panel. Tapping the
 * entry hides the media controller and shows the panel. Clicking another bottom-bar child view, or
 * any title show change, hides it. In half-body lives a mode change runs the button wiring again
 * after a delay.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.honourrank;

import android.app.Activity;
import android.view.View;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.media.LiveMediaController;
import com.evrirex.parentsmeeting.modules.livebusiness.R;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.RegMediaPlayerControl;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveBll2;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.util.ProxUtil;
import com.evrirex.parentsmeeting.modules.livevideo.widget.BaseLiveMediaControllerBottom;

import java.util.HashMap;

/**
 * 直播间排行榜
 */
public class HonourRankDriver extends LiveBaseBll {
    /**
     * This field and controllerBottom are null if the map lacks their keys, and then the button is
     * never wired.
     */
    private LiveMediaController mediaController;
    private BaseLiveMediaControllerBottom controllerBottom;
    private HonourRankBll honourRankBll;

    public HonourRankDriver(Activity activity, String liveType, int type) {
        super(activity, liveType, type);
    }

    public HonourRankDriver(Activity activity, LiveBll2 liveBll) {
        super(activity, liveBll);
    }

    @Override
    public void onCreate(HashMap<String, Object> data) {
        super.onCreate(data);
        // The keys must match what the host puts in the map, and a value of another type fails the
        // cast here.
        mediaController = (LiveMediaController) data.get("mMediaController");
        controllerBottom = (BaseLiveMediaControllerBottom) data.get("liveMediaControllerBottom");
    }

    /**
     * Finds the rank container in the bottom bar, shows it and sets its click handler. It returns
     * without effect if either control or the container is missing. Each call replaces the earlier
     * listener, so repeated wiring leaves one handler.
     */
    private void setLiveMediaController(final LiveMediaController mediaController, final BaseLiveMediaControllerBottom controllerBottom) {
        if (mediaController == null || controllerBottom == null) {
            return;
        }
        View viewRank = controllerBottom.findViewById(R.id.live_business_fl_rank_container);
        if (viewRank == null) {
            return;
        }
        viewRank.setVisibility(View.VISIBLE);
        viewRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until live info exists, a tap only shows a "please wait" toast.
                if (mGetInfo == null) {
                    XESToastUtils.showToast(activity, "请稍等");
                    return;
                }
                // The media controller is hidden before the panel slides in.
                mediaController.hide();
                showPager();
            }
        });
    }

    /**
     * 隐藏排行榜
     */
    private void hidePager() {
        if (honourRankBll != null) {
            honourRankBll.hideRankList();
        }
    }

    /**
     * 显示排行榜
     */
    private void showPager() {
        // Does nothing before onLiveInited has created the bll.
        if (honourRankBll != null) {
            honourRankBll.showRankList();
        }
    }

    @Override
    public void onLiveInited(LiveGetInfo getInfo) {
        super.onLiveInited(getInfo);
        // The bll is built once and kept across repeated onLiveInited calls.
        if (honourRankBll == null) {
            honourRankBll = new HonourRankBll(mContext, getLiveViewAction(), mGetInfo, getLiveHttpAction());
        }
        setLiveMediaController(mediaController, controllerBottom);
        // A click on another child view of the bottom bar closes the rank panel.
        BaseLiveMediaControllerBottom.RegMediaChildViewClick regMediaChildViewClick = ProxUtil.getProxUtil().get(activity, BaseLiveMediaControllerBottom.RegMediaChildViewClick.class);
        if (regMediaChildViewClick != null) {
            regMediaChildViewClick.regMediaViewClick(new BaseLiveMediaControllerBottom.MediaChildViewClick() {
                @Override
                public void onMediaViewClick(View view) {
                    hidePager();
                }
            });
        }
        RegMediaPlayerControl regMediaPlayerControl = getInstance(RegMediaPlayerControl.class);
        regMediaPlayerControl.addMediaPlayerControl(new LiveMediaController.SampleMediaPlayerControl() {
            @Override
            public void onTitleShow(boolean show) {
                // The panel is hidden on every title change, whether the title is being shown or
                // hidden.
                hidePager();
            }
        });
    }

    @Override
    public void onModeChange(String oldModel, String newMode, boolean modeChange) {
        super.onModeChange(oldModel, newMode, modeChange);
        // Only half-body lives redo the wiring. It runs through postDelayed, so it sees the bottom
        // bar as it stands 1500 ms after the mode change.
        if (isHalfBodyLive()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLiveMediaController(mediaController, controllerBottom);
                }
            }, 1500);
        }
    }

    /**
     * Returns false while live info is not set, so early mode changes skip the rewiring.
     */
    private boolean isHalfBodyLive() {
        return mGetInfo != null && mGetInfo.isBigliveHalfBodyLive();
    }

    @Override
    public void initView() {
        super.initView();
    }

}
