/*
 * Renders a two-item live card: a cover, live status and author row for each half, and an in-card
 * preview player for the left item only. onCreateView inflates the views and builds one
 * VideoPlayBll around the player view. onBindData fills both halves and stores `canPlay` and a
 * `PlayerConfig` taken from the left item. onLiveStatus later reads that state to start or stop
 * playback, so binding must happen before any live-status callback. Detach, pause and a
 * non-visible status all end playback and hide the player; attach and resume start the bubble
 * animations.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.executors.VideoPlayBll;
import com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer.SimplePlayerView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeListAdapter;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.rain.BubbleView;

/**
 * 双列直播卡片，左侧直播可在卡片内预览播放
 */
public class LiveTwoController extends TemplateController<LiveEntity> {

    /**
     * Each get call returns a new controller bound to the given context.
     */
    public static TemplateController.Factory<LiveTwoController> FACTORY =
            new TemplateController.Factory<LiveTwoController>() {
                @Override
                public LiveTwoController get(Context context) {
                    return new LiveTwoController(context);
                }
            };
    private ImageView contentcenterLiveLeftPic;
    private ImageView contentcenterLiveRightPic;
    private LiveStatusView contentcenterLiveTwoLeftLsv;
    private LiveStatusView contentcenterLiveTwoRightLsv;
    private LiveUserView contentLiveTwoLeftUserinfo;
    private LiveUserView contentLiveTwoRightUserinfo;
    private BubbleView contentcenterLivetwoRightBubble;
    private BubbleView contentcenterLivetwoLeftBubble;
    /**
     * Stays INVISIBLE until the player reports a successful open, so the left cover shows until
     * then.
     */
    private SimplePlayerView contentcenterPlayView;
    private VideoPlayBll videoPlayBll;
    private PlayerConfig playerConfig;
    /**
     * Written in onBindData and read in onLiveStatus; true only when the left item is live or has
     * a replay.
     */
    private boolean canPlay;
    private Logger logger = LoggerFactory.getLogger("LiveGightGoodsController");

    public LiveTwoController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.content_template_live_card_double,
                parent, false);
        contentcenterLiveLeftPic = (ImageView) convertView.findViewById(R.id.contentcenter_live_left_pic);
        contentcenterLiveRightPic = (ImageView) convertView.findViewById(R.id.contentcenter_live_right_pic);
        contentcenterLiveTwoLeftLsv = (LiveStatusView) convertView.findViewById(R.id.contentcenter_live_two_left_lsv);
        contentcenterLiveTwoRightLsv = (LiveStatusView) convertView.findViewById(R.id.contentcenter_live_two_right_lsv);
        contentLiveTwoLeftUserinfo = (LiveUserView) convertView.findViewById(R.id.content_live_two_left_userinfo);
        contentLiveTwoRightUserinfo = (LiveUserView) convertView.findViewById(R.id.content_live_two_right_userinfo);
        contentcenterLivetwoRightBubble =
                (BubbleView) convertView.findViewById(R.id.contentcenter_live_two_right_bubble);
        contentcenterLivetwoLeftBubble =
                (BubbleView) convertView.findViewById(R.id.contentcenter_live_two_left_bubble);
        contentcenterPlayView = (SimplePlayerView) convertView.findViewById(R.id.contentcenter_play_view);
        // The player starts disabled and hidden; only the onOpenSuccess callback below makes it
        // visible.
        contentcenterPlayView.disable(true);
        contentcenterPlayView.setVisibility(View.INVISIBLE);
        // Outline clipping needs API 21 or later, so on older devices the player keeps square
        // corners. The radius is 4dp, converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int corner = HomeListAdapter.dp2px(mContext, 4.0F);
            CornerVideoViewOutlineProvider contentcenterVipOutlineProvider = new CornerVideoViewOutlineProvider(corner);
            contentcenterPlayView.setOutlineProvider(contentcenterVipOutlineProvider);
            contentcenterPlayView.setClipToOutline(true);
        }
        // The callbacks only toggle the player's visibility: shown when the stream opens, hidden
        // again on timeOutLine.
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
        logger.i("videoPlayBll = " + videoPlayBll.hashCode() + " contentcenterPlayView = " + contentcenterPlayView);

        return convertView;
    }

    @Override
    public void onBindData(View convertView, final LiveEntity data, final int position) {
        // Assumes the item list holds at least two entries: index 0 is the left half and index 1
        // the right. A shorter list throws IndexOutOfBoundsException here.
        Loger.d("=11==LiveTwoController" + data.getItemList().get(0).getItemMsg().getBusinessType());
        final LiveEntity.ItemListBean leftBean = data.getItemList().get(0);
        final LiveEntity.ItemListBean rightBean = data.getItemList().get(1);
        LiveEntity.ItemListBean.ItemMsg leftItemMsg = leftBean.getItemMsg();
        LiveEntity.ItemListBean.ItemMsg rightItemMsg = rightBean.getItemMsg();
        contentcenterLiveTwoLeftLsv.setStatus(leftItemMsg);
        contentcenterLiveTwoRightLsv.setStatus(rightItemMsg);

        // Both covers use the same drawable as placeholder and as error image.
        ImageLoader.with(mContext).load(HomeDataFormatHelper.getCoverUrl(leftItemMsg.getContentMsg()))
                .placeHolder(R.drawable.shape_corners_4_33878e9a_top)
                .error(R.drawable.shape_corners_4_33878e9a_top).into(contentcenterLiveLeftPic);
        ImageLoader.with(mContext).load(HomeDataFormatHelper.getCoverUrl(rightItemMsg.getContentMsg()))
                .placeHolder(R.drawable.shape_corners_4_33878e9a_top)
                .error(R.drawable.shape_corners_4_33878e9a_top).into(contentcenterLiveRightPic);
        contentLiveTwoLeftUserinfo.initData(leftBean.getItemMsg().getAuthorMsg());
        contentLiveTwoRightUserinfo.initData(rightBean.getItemMsg().getAuthorMsg());

        // A tap navigates only when the context is an Activity, but the click event is recorded
        // either way. Code 101 with the item id reaches multCallBack only for a live item when a
        // callback is set.
        contentcenterLiveLeftPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) mContext, leftBean.getJumpMsg());
                }
                HomeListBuryHelper.click0808001(3, position, "left", leftBean);
                if (leftBean.getItemMsg().isPlaying() && multCallBack != null) {
                    multCallBack.onClickItem(101, leftBean.getItemMsg().getItemId());
                }
            }
        });
        contentcenterLiveRightPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) mContext, rightBean.getJumpMsg());
                }
                HomeListBuryHelper.click0808001(3, position, "right", rightBean);
                if (rightBean.getItemMsg().isPlaying() && multCallBack != null) {
                    multCallBack.onClickItem(101, rightBean.getItemMsg().getItemId());
                }
            }
        });
        // Only the left item is ever previewed. For example, a left item that is neither playing
        // nor a replay leaves canPlay false, and onLiveStatus then only tears down playback.
        canPlay = leftItemMsg.isPlaying() || leftItemMsg.isCallReplay();
        createPlayerConfig(leftItemMsg);

    }

    /**
     * Builds a fresh config on each bind, so a recycled card never reuses the previous item's URL
     * or area. 10000 is passed to setPlayTime.
     */
    private void createPlayerConfig(LiveEntity.ItemListBean.ItemMsg leftItemMsg) {
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(leftItemMsg.getLiveUrl());
        playerConfig.setProtocol(leftItemMsg.getLiveProtocol());
        playerConfig.setPlayTime(10000);

        PlayerConfig.VideoRect rect = new PlayerConfig.VideoRect();
        LiveEntity.ItemListBean.ItemMsg.LiveArea area = leftItemMsg.getLiveArea();
        try {
            // The area values arrive as strings, for example "0.5" becomes 0.5f. Parsing stops at
            // the first bad value: fields already parsed keep their values, the rest keep their
            // defaults, and the rect is still applied.
            rect.h = Float.valueOf(area.getH());
            rect.w = Float.valueOf(area.getW());
            rect.x = Float.valueOf(area.getX());
            rect.y = Float.valueOf(area.getY());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        playerConfig.setVideoRect(rect);
    }

    @Override
    public void onViewAttachedToWindow(LiveEntity data, int position) {
        super.onViewAttachedToWindow(data, position);
        // Each bubble view gets its own list from LiveDataHelper.
        contentcenterLivetwoRightBubble.start(LiveDataHelper.getBubbleList(mContext));
        contentcenterLivetwoLeftBubble.start(LiveDataHelper.getBubbleList(mContext));
        LiveEntity.ItemListBean leftBean = data.getItemList().get(0);
        LiveEntity.ItemListBean rightBean = data.getItemList().get(1);
        // Exposure is reported for both halves each time the card is attached, so scrolling back
        // into view reports again.
        HomeListBuryHelper.show0808001(3, position, "left", leftBean);
        HomeListBuryHelper.show0808001(3, position, "right", rightBean);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        contentcenterLivetwoRightBubble.clear();
        contentcenterLivetwoLeftBubble.clear();
        // Stops playback so a card scrolled off screen does not keep playing.
        destroyPlay();

    }

    @Override
    public void onLiveStatus(boolean visible, int status) {
        // Playback starts only when the card is visible, the left item can play, and the player is
        // not already playing, so repeated visible callbacks do not restart it. 2000 is passed as
        // playVideo's second argument. Any exception is printed and swallowed.
        if (visible && canPlay) {
            try {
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
    }

    /**
     * Null checks keep this from failing if it runs before onCreateView has created the player.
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
        // Resume restarts only the bubbles; playback returns on the next onLiveStatus call with
        // visible true.
        contentcenterLivetwoLeftBubble.start(LiveDataHelper.getBubbleList(mContext));
        contentcenterLivetwoRightBubble.start(LiveDataHelper.getBubbleList(mContext));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause clears the bubbles and ends playback, matching detach.
        contentcenterLivetwoLeftBubble.clear();
        contentcenterLivetwoRightBubble.clear();
        destroyPlay();
    }
}
