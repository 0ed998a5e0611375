/*
 * Drives a live-commerce card in the home list: a cover, live status, title, author, goods name
 * and price, plus a small inline video preview. onCreateView caches the child views and wires a
 * VideoPlayBll that reveals the player only once a stream opens. onBindData fills the views from
 * the first item and builds a PlayerConfig, and onLiveStatus later starts or stops the preview
 * with that config. Detach and onPause both stop playback and pause the status animation; attach
 * and onResume restart only the animation.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.List;

public class LiveGightGoodsController extends TemplateController<LiveEntity> {

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<LiveGightGoodsController>() {
        @Override
        public LiveGightGoodsController get(Context context) {
            return new LiveGightGoodsController(context);
        }
    };
    private ImageView contentconterGiftBg;
    private LiveStatusView contentconterGiftLiveStatus;
    private TextView contentcenterGiftTitle;
    private LiveUserView contentcenterGiftUser;
    private TextView contentcenterGiftPs;
    private TextView contentcenterGiftMoney;
    private TextView contentcenterGiftMoneyOrigin;
    private SimplePlayerView contentcenterPlayView;
    private SimpleLiveStatusView mSimpleLiveStatusView;
    /**
     * Rebuilt on each bind; onLiveStatus plays whatever config the latest bind left here.
     */
    private PlayerConfig playerConfig;
    /**
     * True when the bound item is live or marked for replay.
     */
    private boolean canPlay;
    private Logger logger = LoggerFactory.getLogger("LiveGightGoodsController");

    private VideoPlayBll videoPlayBll;

    private LiveGightGoodsController(Context mContext) {
        super(mContext);
    }

    @Override
    public View onCreateView(Context context, ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.content_template_left_picture_right_cargo, root, false);

        contentconterGiftBg = view.findViewById(R.id.contentconter_gift_bg);
        contentconterGiftLiveStatus = view.findViewById(R.id.contentconter_gift_live_status);
        contentcenterGiftTitle = view.findViewById(R.id.contentcenter_gift_title);
        contentcenterGiftUser = view.findViewById(R.id.contentcenter_gift_user);
        contentcenterGiftPs = view.findViewById(R.id.contentcenter_gift_ps);
        contentcenterGiftMoney = view.findViewById(R.id.contentcenter_gift_money);
        contentcenterGiftMoneyOrigin = view.findViewById(R.id.contentcenter_gift_money_origin);

        contentcenterPlayView = view.findViewById(R.id.contentcenter_play_view);
        mSimpleLiveStatusView = view.findViewById(R.id.contentcenter_simple_live_two_left_lsv);
        // The player starts hidden and becomes visible only in onOpenSuccess, so the cover shows
        // while the stream connects; timeOutLine and destroyPlay hide it again.
        contentcenterPlayView.disable(true);
        contentcenterPlayView.setVisibility(View.INVISIBLE);

        // Outline clipping needs API 21 or later, so older devices get square video corners; the
        // 4dp radius matches the cover's 4dp rounding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int radius = HomeListAdapter.dp2px(mContext, 4);
            contentcenterPlayView.setOutlineProvider(new CornerVideoViewOutlineProvider(radius));
            contentcenterPlayView.setClipToOutline(true);
        }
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

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindData(View contentView, LiveEntity liveItemEntity, int pos) {
        List<LiveEntity.ItemListBean> itemListBeans = liveItemEntity.getItemList();

        // Only the first item is shown, so the entity must carry at least one item; an empty list
        // throws here.
        LiveEntity.ItemListBean itemBean = itemListBeans.get(0);

        ImageLoader.with(mContext).load(HomeDataFormatHelper.getCoverUrl(itemBean.getItemMsg().getContentMsg()))
                .rectRoundCorner(4)
                .placeHolder(R.drawable.shape_corners_4_33878e9a)
                .error(R.drawable.shape_corners_4_33878e9a)
                .into(contentconterGiftBg);

        contentconterGiftLiveStatus.setStatus(itemBean.getItemMsg());
        contentcenterGiftTitle.setText(itemBean.getItemMsg().getContentMsg().getTitle());
        contentcenterGiftPs.setText(itemBean.getItemMsg().getGoods().getTitle());
        String price = itemBean.getItemMsg().getGoods().getPrice();
        String originalPrice = itemBean.getItemMsg().getGoods().getOriginalPrice();
        // Only the currency sign at index 0 is sized to 10dp: for price 39.9 the text is ¥39.9,
        // and the span 0..1 covers just ¥.
        SpannableString ss = new SpannableString("¥" + price);
        int dp2px = HomeListAdapter.dp2px(mContext, 10);
        ss.setSpan(new AbsoluteSizeSpan(dp2px), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        contentcenterGiftMoney.setText(ss);
        try {
            // The original price is struck through and shown only when it parses above zero; 0,
            // negative values or non-numeric text hide it with GONE.
            if (Double.parseDouble(originalPrice) > 0) {
                contentcenterGiftMoneyOrigin.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("¥" + originalPrice);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentcenterGiftMoneyOrigin.setText(spannableString);
            } else {
                contentcenterGiftMoneyOrigin.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            contentcenterGiftMoneyOrigin.setVisibility(View.GONE);
        }
        mSimpleLiveStatusView.setStatus(itemBean.getItemMsg());

        contentcenterGiftUser.initData(itemBean.getItemMsg().getAuthorMsg());

        // A tap opens the jump scheme when the context is an Activity. For a live item it also
        // passes 101 and the item id to multCallBack, if one is set.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) mContext, liveItemEntity.getItemList().get(0).getJumpMsg());
                }
                if (itemBean.getItemMsg().isPlaying() && multCallBack != null) {
                    multCallBack.onClickItem(101, itemBean.getItemMsg().getItemId());
                }
            }
        });


        canPlay = (itemBean.getItemMsg().isPlaying() || itemBean.getItemMsg().isCallReplay());
        // Playback does not start here; it waits for onLiveStatus.
        createPlayerConfig(itemBean.getItemMsg());

    }

    // 直播流配置
    private void createPlayerConfig(LiveEntity.ItemListBean.ItemMsg itemMsg) {
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(itemMsg.getLiveUrl());
        playerConfig.setProtocol(itemMsg.getLiveProtocol());
        // Both values are in milliseconds: 10 * 1000 = 10000 and 120 * 1000 = 120000.
        playerConfig.setPlayTime(10 * 1000);
        playerConfig.setStartPosition(120 * 1000);
        PlayerConfig.VideoRect videoRect = new PlayerConfig.VideoRect();
        LiveEntity.ItemListBean.ItemMsg.LiveArea liveArea = itemMsg.getLiveArea();
        // The fields parse in the order h, w, x, y. If one fails, the earlier ones keep their
        // parsed values, the rest keep VideoRect's initial values, and the rect is still applied.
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
    public void onViewAttachedToWindow(LiveEntity liveItemEntity, int pos) {
        super.onViewAttachedToWindow(liveItemEntity, pos);
        List<LiveEntity.ItemListBean> itemListBeans = liveItemEntity.getItemList();
        LiveEntity.ItemListBean itemBean = itemListBeans.get(0);
        mSimpleLiveStatusView.startAnimation();

    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Stopping playback on detach keeps an off-screen or recycled row from holding a stream.
        destroyPlay();
        mSimpleLiveStatusView.pauseAnimation();
    }

    @Override
    public void onLiveStatus(boolean isPlay, int type) {
        // Plays only when the caller signals play and the bound item allows it; anything else
        // stops playback. The isPlaying check keeps a repeated signal from restarting a running
        // stream.
        if (isPlay && canPlay) {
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
     * The null checks let this run before onCreateView; it tears down the player and hides its
     * view, leaving the cover visible.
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
        mSimpleLiveStatusView.startAnimation();
    }

    @Override
    public void onPause() {
        // onResume restarts only the animation, so playback comes back only through a later
        // onLiveStatus call.
        super.onPause();
        mSimpleLiveStatusView.pauseAnimation();
        destroyPlay();
    }
}
