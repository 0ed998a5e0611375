/*
 * Drives a two-slot live card: item 0 fills the left slot and, if the list has a second entry,
 * item 1 fills the right slot. Each slot gets a cover, title, status views, author row and a cover
 * click that jumps through TemplateUtil. Only one preview player exists, and its canPlay flag and
 * playerConfig come from the left item alone, so onLiveStatus previews the left stream whatever
 * the right item is. onCreateView assigns every view and the VideoPlayBll, so it must precede the
 * other overrides, and onBindData must precede onLiveStatus so the config exists. Detach and pause
 * destroy playback and pause both status animations, while attach and resume restart them.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity.ItemListBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.LiveEntity.ItemListBean.ItemMsg;

import java.util.List;

public class NewLiveTwoController extends TemplateController<LiveEntity> {

    /**
     * Shared factory that returns a new controller for each context.
     */
    public static Factory FACTORY = new Factory<NewLiveTwoController>() {
        @Override
        public NewLiveTwoController get(Context context) {
            return new NewLiveTwoController(context);
        }
    };
    private Logger logger = LoggerFactory.getLogger("LiveGightGoodsController");

    private ImageView contentcenterLiveLeftPic;
    private ImageView contentcenterLiveRightPic;
    private LiveStatusView contentcenterLiveTwoLeftLsv;
    private LiveStatusView contentcenterLiveTwoRightLsv;
    private LiveUserView contentLiveTwoLeftUserinfo;
    private LiveUserView contentLiveTwoRightUserinfo;
    private TextView mLeftLiveInfoTitle;
    private TextView mRightLiveInfoTitle;
    private SimplePlayerView contentcenterPlayView;
    /**
     * Replaced on every non-empty bind; an empty bind leaves the previous one in place.
     */
    private PlayerConfig playerConfig;
    private VideoPlayBll videoPlayBll;
    private SimpleLiveStatusView mSimpleLeftLiveStatusView;
    private SimpleLiveStatusView mSimpleRightLiveStatusView;
    /**
     * Set from item 0 only; an empty bind sets it false.
     */
    private boolean canPlay;

    public NewLiveTwoController(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_live_card_double, parent, false);
        contentcenterLiveLeftPic = (ImageView) view.findViewById(R.id.contentcenter_live_left_pic);
        contentcenterLiveRightPic = (ImageView) view.findViewById(R.id.contentcenter_live_right_pic);
        contentcenterLiveTwoLeftLsv = (LiveStatusView) view.findViewById(R.id.contentcenter_live_two_left_lsv);
        contentcenterLiveTwoRightLsv = (LiveStatusView) view.findViewById(R.id.contentcenter_live_two_right_lsv);
        contentLiveTwoLeftUserinfo = (LiveUserView) view.findViewById(R.id.content_live_two_left_userinfo);
        contentLiveTwoRightUserinfo = (LiveUserView) view.findViewById(R.id.content_live_two_right_userinfo);
        mSimpleLeftLiveStatusView = (SimpleLiveStatusView) view.findViewById(R.id.contentcenter_simple_live_two_left_lsv);
        mSimpleRightLiveStatusView = (SimpleLiveStatusView) view.findViewById(R.id.contentcenter_simple_live_two_right_lsv);
        mLeftLiveInfoTitle = (TextView) view.findViewById(R.id.content_live_two_left_liveinfo);
        mRightLiveInfoTitle = (TextView) view.findViewById(R.id.content_live_two_right_liveinfo);
        contentcenterPlayView = (SimplePlayerView) view.findViewById(R.id.contentcenter_play_view);
        contentcenterPlayView.disable(true);
        // Hidden until the VideoPlayBll reports a successful open.
        contentcenterPlayView.setVisibility(View.INVISIBLE);

        // Outlines need API 21; below that the player keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int cornerRadius = HomeListAdapter.dp2px(mContext, 4.0F);
            contentcenterPlayView.setOutlineProvider(new CornerVideoViewOutlineProvider(cornerRadius));
            contentcenterPlayView.setClipToOutline(true);
        }

        // The card's only player; onOpenSuccess shows it and timeOutLine hides it again.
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
        return view;
    }


    @Override
    public void onBindData(View convertView, @NonNull LiveEntity data, int index) {
        // An empty list clears canPlay, the click listeners, titles and covers, then returns. The
        // status and author views and playerConfig keep the values from the previous bind.
        if (data.getItemList().isEmpty()) {
            // Clearing canPlay sends any later onLiveStatus call down the destroy branch, so the
            // previous bind's playerConfig is never played for an empty card.
            canPlay = false;
            contentcenterLiveLeftPic.setOnClickListener(null);
            contentcenterLiveRightPic.setOnClickListener(null);
            mLeftLiveInfoTitle.setText("");
            mRightLiveInfoTitle.setText("");
            // Both covers fall back to the same top-rounded drawable that serves as placeholder
            // and error image for real covers.
            contentcenterLiveLeftPic.setImageResource(R.drawable.shape_corners_4_33878e9a_top);
            contentcenterLiveRightPic.setImageResource(R.drawable.shape_corners_4_33878e9a_top);
            return;
        }

        List<ItemListBean> itemList = data.getItemList();

        ItemListBean itemListBean = itemList.get(0);
        // Debug output of the first item's business type.
        Loger.d("=11==" + "LiveTwoController" + itemListBean.getItemMsg().getBusinessType());
        ItemMsg itemMsg = itemListBean.getItemMsg();
        contentcenterLiveTwoLeftLsv.setStatus(itemMsg);
        mSimpleLeftLiveStatusView.setStatus(itemMsg);
        // The left item must carry content data, as its title is read straight from
        // getContentMsg().
        mLeftLiveInfoTitle.setText(itemMsg.getContentMsg().getTitle());

        // Unlike the single card, no rounded-corner transform is requested here; the top-rounded
        // drawable covers the loading and error cases.
        ImageLoader.with(mContext)
                .load(HomeDataFormatHelper.getCoverUrl(itemMsg.getContentMsg()))
                .placeHolder(R.drawable.shape_corners_4_33878e9a_top)
                .error(R.drawable.shape_corners_4_33878e9a_top)
                .into(contentcenterLiveLeftPic);
        contentLiveTwoLeftUserinfo.initData(itemListBean.getItemMsg().getAuthorMsg());


        // The click sits on the cover image rather than the whole card, so each slot has its own
        // target.
        contentcenterLiveLeftPic.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The jump needs an Activity context, but the 101 callback below fires for a live
                // item whatever the context type.
                if (mContext instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) mContext, itemListBean.getJumpMsg());
                }
                if (itemListBean.getItemMsg().isPlaying()) {
                    if (multCallBack != null) {
                        multCallBack.onClickItem(101, itemListBean.getItemMsg().getItemId());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // With exactly one item the right slot is not touched, so its views and click listener
        // keep what the previous bind set; only an empty list resets them.
        if (data.getItemList().size() >= 2) {
            ItemListBean itemListBean1 = data.getItemList().get(1);
            ItemMsg itemMsg1 = itemListBean1.getItemMsg();

            contentcenterLiveTwoRightLsv.setStatus(itemMsg1);
            mSimpleRightLiveStatusView.setStatus(itemMsg1);
            // The right item must carry content data too, as its title is read directly.
            mRightLiveInfoTitle.setText(itemMsg1.getContentMsg().getTitle());
            ImageLoader.with(mContext).load(HomeDataFormatHelper.getCoverUrl(itemMsg1.getContentMsg())).placeHolder(R.drawable.shape_corners_4_33878e9a_top).error(
                    R.drawable.shape_corners_4_33878e9a_top
            ).into(contentcenterLiveRightPic);
            contentLiveTwoRightUserinfo.initData(itemListBean1.getItemMsg().getAuthorMsg());
            contentcenterLiveRightPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mContext instanceof Activity) {
                        TemplateUtil.jumpScheme((Activity) mContext, itemListBean1.getJumpMsg());
                    }
                    if (itemListBean1.getItemMsg().isPlaying()) {
                        if (multCallBack != null) {
                            multCallBack.onClickItem(101, itemListBean1.getItemMsg().getItemId());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Only the left item decides playback: a left replay gives canPlay true through
        // isCallReplay, while a live right item beside a non-playable left item gives false.
        canPlay = itemMsg.isPlaying() || itemMsg.isCallReplay();
        createPlayerConfig(itemMsg);
    }

    /**
     * Builds the same config as the single card: play time 10 * 1000 = 10000, start position 2 *
     * 60 * 1000 = 120000, and a rectangle from the live area; Float.valueOf results are unboxed
     * into the float fields.
     */
    private void createPlayerConfig(ItemListBean.ItemMsg itemMsg) {
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(itemMsg.getLiveUrl());
        playerConfig.setProtocol(itemMsg.getLiveProtocol());
        playerConfig.setPlayTime(10 * 1000);
        playerConfig.setStartPosition(2 * 60 * 1000L);
        PlayerConfig.VideoRect videoRect = new PlayerConfig.VideoRect();
        ItemMsg.LiveArea liveArea = itemMsg.getLiveArea();
        // Parsing stops at the first malformed field: with x = "" the h and w values are kept,
        // while x and y keep VideoRect's initial values.
        try {
            videoRect.h = Float.valueOf(liveArea.getH());
            videoRect.w = Float.valueOf(liveArea.getW());
            videoRect.x = Float.valueOf(liveArea.getX());
            videoRect.y = Float.valueOf(liveArea.getY());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        playerConfig.setVideoRect(videoRect);
    }

    @Override
    public void onViewAttachedToWindow(LiveEntity data, int index) {
        super.onViewAttachedToWindow(data, index);
        ItemListBean itemListBean = data.getItemList().isEmpty() ? null : data.getItemList().get(0);
        // the right item is optional, see onBindData
        if (data.getItemList().size() >= 2) {
            ItemListBean itemListBean1 = data.getItemList().get(1);
        }
        // Both animations start even when only one item is bound.
        mSimpleLeftLiveStatusView.startAnimation();
        mSimpleRightLiveStatusView.startAnimation();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detaching stops and hides the preview, then pauses both animations.
        destroyPlay();
        mSimpleLeftLiveStatusView.pauseAnimation();
        mSimpleRightLiveStatusView.pauseAnimation();
    }

    @Override
    public void onLiveStatus(boolean idle, int index) {
        // Plays only when idle and canPlay; every other call destroys playback.
        if (idle && canPlay) {
            try {
                // Skipping an already-playing player keeps repeated idle reports from restarting
                // the preview; any exception from playVideo is printed and swallowed.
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
     * Can run repeatedly, and both steps are null-guarded, so it also works before onCreateView
     * has assigned the fields.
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
        // Resume restarts only the animations; playback returns on the next idle onLiveStatus
        // call.
        mSimpleLeftLiveStatusView.startAnimation();
        mSimpleRightLiveStatusView.startAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause destroys playback, as detach does.
        destroyPlay();
        mSimpleLeftLiveStatusView.pauseAnimation();
        mSimpleRightLiveStatusView.pauseAnimation();
    }
}
