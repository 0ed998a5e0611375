/*
 * Drives a one-item live card in a template list. onCreateView inflates the card and wires a
 * hidden, corner-clipped preview player to a VideoPlayBll. onBindData fills cover, status, author
 * and click handling from the first item, and stores canPlay and a fresh playerConfig that
 * onLiveStatus later uses to start or tear down the preview. The player view is shown only through
 * the VideoPlayBll callbacks and hidden again by destroyPlay, which runs on scroll-away, detach
 * and pause. onCreateView must run before every other override, since they all use the views and
 * videoPlayBll it assigns.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.executors.VideoPlayBll;
import com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer.SimplePlayerView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity.ItemListBean.ItemMsg;

/**
 * 直播模板
 */
public class LiveOneController extends TemplateController<LiveEntity> {

    private static final String TAG = "LiveOneController";

    /**
     * Shared factory that builds a new controller for each context it is given.
     */
    public static Factory FACTORY = new Factory<LiveOneController>() {
        @Override
        public LiveOneController get(Context context) {
            return new LiveOneController(context);
        }
    };
    private Logger logger = LoggerFactory.getLogger("LiveGightGoodsController");

    private ImageView contentcenterOneCardBg;
    private LiveStatusView contentcenterOneLiveStatus;
    private LiveUserView contentcenterGiftUser;
    private SimplePlayerView contentcenterPlayView;
    /**
     * Rebuilt on every bind by createPlayerConfig and handed to playVideo in onLiveStatus.
     */
    private PlayerConfig playerConfig;
    /**
     * True when the bound item is live or a replay; it gates playback in onLiveStatus.
     */
    private boolean canPlay;
    private VideoPlayBll videoPlayBll;
    private SimpleLiveStatusView mSimpleLiveStatusView;

    public LiveOneController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_live_card_one, parent, false);
        contentcenterOneCardBg = (ImageView) view.findViewById(R.id.contentcenter_one_card_bg);
        contentcenterOneLiveStatus = (LiveStatusView) view.findViewById(R.id.contentcenter_one_live_status);
        contentcenterGiftUser = (LiveUserView) view.findViewById(R.id.contentcenter_gift_user);
        contentcenterPlayView = (SimplePlayerView) view.findViewById(R.id.contentcenter_play_view);
        mSimpleLiveStatusView = (SimpleLiveStatusView) view.findViewById(R.id.contentcenter_simple_live_lsv);
        contentcenterPlayView.disable(true);
        // The player starts INVISIBLE rather than GONE, so it keeps its layout space;
        // onOpenSuccess reveals it, and timeOutLine or destroyPlay hide it again.
        contentcenterPlayView.setVisibility(View.INVISIBLE);

        // View outlines and clipToOutline exist only from API 21, so older devices show the video
        // with square corners; the 4 dp radius pairs with the 4 passed to rectRoundCorner for the
        // cover.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cornerRadius = HomeListAdapter.dp2px(mContext, 4.0F);
            contentcenterPlayView.setOutlineProvider(new CornerVideoViewOutlineProvider(cornerRadius));
            contentcenterPlayView.setClipToOutline(true);
        }

        // One VideoPlayBll is made per created view and reused across binds; its two callbacks
        // only toggle the player's visibility.
        videoPlayBll = new VideoPlayBll(contentcenterPlayView, new VideoPlayBll.AbsHomeVideoPlayer() {

            @Override
            public void onOpenSuccess() {
                contentcenterPlayView.setVisibility(View.VISIBLE);
            }

            @Override
            public void timeOutLine() {
                contentcenterPlayView.setVisibility(View.INVISIBLE);
            }
        });
        logger.i("videoPlayBll" + videoPlayBll.hashCode() + " contentcenterPlayView" + contentcenterPlayView);
        return view;
    }


    @Override
    public void onBindData(View convertView, LiveEntity data, int index) {
        // Only the first item is shown, and the list must hold at least one item, since get(0)
        // runs without a check.
        ItemListBean itemListBean = data.getItemList().get(0);
        ItemMsg itemMsg = itemListBean.getItemMsg();

        //封面
        ImageLoader.with(mContext).rectRoundCorner(4).load(HomeDataFormatHelper.getCoverUrl(itemMsg.getContentMsg()))
                .placeHolder(R.drawable.shape_corners_4_33878e9a)
                .error(R.drawable.shape_corners_4_33878e9a)
                .into(contentcenterOneCardBg);

        // Both status views receive the same item; LiveStatusView hides itself when the item's
        // subject is empty.
        contentcenterOneLiveStatus.setStatus(itemMsg);
        mSimpleLiveStatusView.setStatus(itemMsg);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The jump and the 101 item-click callback happen only when mContext is an
                // Activity; the callback also requires the item to be live (isPlaying), so a
                // replay does not trigger it.
                if (mContext instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) mContext, itemListBean.getJumpMsg());
                    if (itemMsg.isPlaying()) {
                        if (multCallBack != null) {
                            multCallBack.onClickItem(101, itemMsg.getItemId());
                        }
                    }
                }
                // Analytics tracking runs for every click, including when no jump happens.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A replay counts as playable too: an item with isPlaying false and isCallReplay true
        // still yields canPlay true.
        canPlay = itemMsg.isPlaying() || itemMsg.isCallReplay();
        // 构建播放器
        createPlayerConfig(itemMsg);


        contentcenterGiftUser.initData(itemListBean.getItemMsg().getAuthorMsg());
    }

    /**
     * Builds the preview config from the item: stream URL and protocol, play time 10 * 1000 =
     * 10000, start position 2 * 60 * 1000 = 120000, and a video rectangle parsed from the item's
     * string-valued live area.
     */
    private void createPlayerConfig(ItemListBean.ItemMsg itemMsg) {
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(itemMsg.getLiveUrl());
        playerConfig.setProtocol(itemMsg.getLiveProtocol());
        playerConfig.setPlayTime(10 * 1000);
        playerConfig.setStartPosition(2 * 60 * 1000L);
        PlayerConfig.VideoRect videoRect = new PlayerConfig.VideoRect();
        ItemListBean.ItemMsg.LiveArea liveArea = itemMsg.getLiveArea();
        // Fields parse in the order h, w, x, y, and the first bad one stops the rest: with w =
        // "abc", h is set while w, x and y keep VideoRect's initial values, and the rectangle is
        // still attached.
        try {
            videoRect.h = Float.parseFloat(liveArea.getH());
            videoRect.w = Float.parseFloat(liveArea.getW());
            videoRect.x = Float.parseFloat(liveArea.getX());
            videoRect.y = Float.parseFloat(liveArea.getY());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        playerConfig.setVideoRect(videoRect);
    }

    @Override
    public void onViewAttachedToWindow(LiveEntity data, int index) {
        super.onViewAttachedToWindow(data, index);
        ItemListBean itemListBean = data.getItemList().get(0);
        mSimpleLiveStatusView.startAnimation();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Leaving the window stops and hides the preview before the status animation pauses.
        destroyPlay();
        mSimpleLiveStatusView.pauseAnimation();
    }

    /**
     * LongLogTag is suppressed because the Log.e tag below is longer than the 23-character limit
     * that lint checks.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onLiveStatus(boolean idle, int index) {
        // Plays only when the list reports idle and the item is playable; every other call,
        // including idle with canPlay false, destroys playback.
        if (idle && canPlay) {
            try {
                // The isPlaying check makes repeated idle reports a no-op while a preview runs,
                // instead of restarting it; any exception from playVideo is printed and swallowed.
                if (videoPlayBll != null && !videoPlayBll.isPlaying()) {
                    videoPlayBll.playVideo(playerConfig, 2000);
                    logger.i("videoview parent = " + contentcenterPlayView + " videoveiw is " + contentcenterPlayView.getVideoView());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            destroyPlay();
        }
        Log.e("LiveOneController_onScrollStatus", "idle=" + idle + " position=" + index);
    }

    /**
     * Can run any number of times, and both steps are null-guarded, so it also works before
     * onCreateView has assigned the fields.
     */
    private void destroyPlay() {
        if (videoPlayBll != null) {
            videoPlayBll.destroy();
        }
        if (contentcenterPlayView != null) {
            contentcenterPlayView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume restarts only the status animation; playback waits for the next idle onLiveStatus
        // call.
        mSimpleLiveStatusView.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause tears down playback as well as pausing the animation, matching detach.
        destroyPlay();
        mSimpleLiveStatusView.pauseAnimation();
    }
}
