/*
 * Shows one benefit card built from the first video entry of a serialized item: cover, title,
 * description, a button or a price, looping avatars, an optional countdown, and an inline
 * muted-or-not video. newInstance packs the entity and item as JSON into the arguments, onCreate
 * parses them back, and onCreateView inflates the layout, finds the views, wires the listeners and
 * then binds data in that order. Playback is driven from outside through setLivePlayStatus; player
 * callbacks retry failed opens a few times and, on completion, post an EventBus event that lets
 * the card flagged isRight start next. The mute state lives in the static
 * HomeFragment.homeNoVolume, so every card shares it.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.JumpBll;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist.LoopScrollAvatar;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.ContentCountDownTimerView;
import com.evrirex.parentsmeeting.modules.contentcenter.template.newvipbenfit.NewVipBenefitEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreshmanCardFragment extends BaseBenefitFragment {
    private Context mContext;
    private NewVipBenefitEntity entity;
    private NewVipBenefitEntity.ItemMsgBean itemMsg;
    private ConstraintLayout videoCoverParentView;
    private ImageView ivPlay;
    private ImageView ivVideoCover;
    private LinearLayout llContentCountDownLayout;
    private ContentCountDownTimerView contentCountDownView;
    private TextView tvVideoTitle;
    private TextView tvVideoDec;
    private TextView tvBtn;
    private TextView tvPrice;
    private LoopScrollAvatar rlHeadList;
    private View verView;
    private ImageView ivVideoVolume;
    private BasePlayVideoView playVideoView;
    private String videoUrl;
    private boolean isHasVideo = false;
    /**
     * Number of items in the enclosing group; bindData shows the countdown only when this is above
     * 1.
     */
    private int itemMsgCount = 0;
    /**
     * Posted with a 1000 ms delay after an open or play error; it plays again only if the card is
     * still live, so a card that lost live status in the meantime stays stopped.
     */
    private Runnable playerErrorRetry = new Runnable() {

        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                FreshmanCardFragment.this.playVideo();
            }
        }

    };
    /**
     * When run, replays the current video through repeatedPlayVideo, but only while the card is
     * still live; removing itself first drops any duplicate pending copy.
     */
    private Runnable playerCompleteRetry = new Runnable() {

        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                FreshmanCardFragment.this.playVideoView.repeatedPlayVideo();
            }
        }

    };
    /**
     * Set only by setLivePlayStatus; it gates every automatic start, retry and completion hand-off
     * below.
     */
    private boolean livePlayStatus = false;
    /**
     * Counts consecutive failures; it is kept across a retry because isPlayError stops playVideo
     * and stopPlayVideo from resetting it.
     */
    private int errCount = 0;
    private boolean isPlayError = false;
    private boolean isPlaying = false;
    /**
     * Set when this card's video finishes, so its own PlayCompleteMessageEvent does not restart
     * it; cleared when the card stops being live.
     */
    private boolean isPlayComplete = false;
    /**
     * Marks the second card of a pair: it does not start on setLivePlayStatus(true) and instead
     * waits for a completion event from another card.
     */
    private boolean isRight = false;


    /**
     * Entity and item are stored as JSON strings rather than parcelables, so they survive
     * recreation and are parsed again in onCreate.
     */
    public static FreshmanCardFragment newInstance(final NewVipBenefitEntity entity, final NewVipBenefitEntity.ItemMsgBean itemMsg, final int itemMsgCount, final boolean isRight) {
        FreshmanCardFragment fragment = new FreshmanCardFragment();
        Bundle args = new Bundle();
        args.putString("entity", GsonUtils.toJson(entity));
        args.putString("itemMsg", GsonUtils.toJson(itemMsg));
        args.putInt("itemMsgCount", itemMsgCount);
        args.putBoolean("isRight", isRight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        if (getArguments() != null) {
            try {
                // Each value is parsed only when present and non-empty; a missing one leaves the
                // field null, and bindData then returns before binding anything.
                if (!TextUtils.isEmpty(getArguments().getString("entity"))) {
                    entity = GsonUtils.fromJson(getArguments().getString("entity"), NewVipBenefitEntity.class);
                }
                if (!TextUtils.isEmpty(getArguments().getString("itemMsg"))) {
                    itemMsg = GsonUtils.fromJson(getArguments().getString("itemMsg"), NewVipBenefitEntity.ItemMsgBean.class);
                }
                itemMsgCount = getArguments().getInt("itemMsgCount");
                isRight = getArguments().getBoolean("isRight");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freshman_card, container, false);
        // Tablets get 16 dp of outer padding and phones 12 dp; bottomMargin below picks 12 dp or 8
        // dp the same way for the inner blocks.
        int padding = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(16) : XesDensityUtils.dp2px(12);
        view.setPadding(padding, padding, padding, padding);
        int bottomMargin = XesDeviceInfoUtils.isPad(getContext()) ? XesDensityUtils.dp2px(12) : XesDensityUtils.dp2px(8);
        ConstraintLayout clPriceBtn = view.findViewById(R.id.cl_price_btn);
        // The price and button row is inset on the right, while the title block is inset on the
        // left and bottom.
        clPriceBtn.setPadding(0, 0, bottomMargin, 0);
        LinearLayout clTitleDec = view.findViewById(R.id.cl_title_dec);
        clTitleDec.setPadding(bottomMargin, 0, 0, bottomMargin);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        videoCoverParentView = view.findViewById(R.id.video_cover_parent_view);
        ivVideoCover = view.findViewById(R.id.iv_video_cover);
        ivPlay = view.findViewById(R.id.iv_play);
        llContentCountDownLayout = view.findViewById(R.id.ly_content_count_down_layout);
        contentCountDownView = view.findViewById(R.id.content_count_down_view);
        tvVideoTitle = view.findViewById(R.id.tv_video_title);
        tvVideoDec = view.findViewById(R.id.tv_video_dec);
        tvBtn = view.findViewById(R.id.tv_btn);
        tvPrice = view.findViewById(R.id.tv_price);
        rlHeadList = view.findViewById(R.id.rl_head_list);
        verView = view.findViewById(R.id.ver_view);
        playVideoView = view.findViewById(R.id.play_video_view);
        ivVideoVolume = view.findViewById(R.id.iv_video_volume);
        // On tablets the countdown block gets 12 dp on all four sides; on phones the margins from
        // the layout file stay.
        if (XesDeviceInfoUtils.isPad(getContext())) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llContentCountDownLayout.getLayoutParams();
            if (layoutParams != null) {
                int bottomMargin = XesDensityUtils.dp2px(12);
                layoutParams.setMargins(bottomMargin, bottomMargin, bottomMargin, bottomMargin);
                llContentCountDownLayout.setLayoutParams(layoutParams);
            }
        }
        // Listeners are attached before bindData, so they exist even when bindData returns early;
        // they read itemMsg's first video entry only at click time.
        initListener();
        bindData();
    }

    private void initListener() {
        tvBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Opens the button's own URL, unlike the cover and the video view, which both open
                // the entry's jump URL.
                JumpBll.getInstance(mContext).startMoudle(Uri.parse(itemMsg.getVideoList().get(0).getBtnUrl()));
                Map<String, String> map = new HashMap<>();
                // Click parameters are merged first and public parameters second, so a shared key
                // keeps the public value; click_type is written last and overrides both.
                map.putAll(itemMsg.getVideoList().get(0).getClickParameter());
                map.putAll(itemMsg.getVideoList().get(0).getPublicParameter());
                map.put("click_type", "button");
                XrsBury.clickBury4id(itemMsg.getVideoList().get(0).getClickId(), JsonUtil.toJson(map));
            }
        });

        ivVideoVolume.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Flips the mute flag shared by all cards, then updates the icon and the player
                // volume to match; it does not touch other cards' players directly.
                HomeFragment.homeNoVolume = !HomeFragment.homeNoVolume;
                ivVideoVolume.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
                if (HomeFragment.homeNoVolume) {
                    playVideoView.setVolume(0.0f, 0.0f);
                } else {
                    playVideoView.setVolume(1.0f, 1.0f);
                }
            }
        });

        ivVideoCover.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getVideoList().get(0).getJumpUrl());
                Map<String, String> map = new HashMap<>();
                map.putAll(itemMsg.getVideoList().get(0).getClickParameter());
                map.putAll(itemMsg.getVideoList().get(0).getPublicParameter());
                map.put("click_type", "video");
                XrsBury.clickBury4id(itemMsg.getVideoList().get(0).getClickId(), JsonUtil.toJson(map));
            }
        });

        // The video view repeats the cover's jump and report, so a tap goes to the same page
        // whether the cover or the playing video is showing.
        playVideoView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) mContext, itemMsg.getVideoList().get(0).getJumpUrl());
                Map<String, String> map = new HashMap<>();
                map.putAll(itemMsg.getVideoList().get(0).getClickParameter());
                map.putAll(itemMsg.getVideoList().get(0).getPublicParameter());
                map.put("click_type", "video");
                XrsBury.clickBury4id(itemMsg.getVideoList().get(0).getClickId(), JsonUtil.toJson(map));
            }
        });

        contentCountDownView.setOnCallBackListener(new ContentCountDownTimerView.OnCallBackListener() {
            @Override
            public void onTick(final long downTime) {
                // Once the remaining time reaches zero or below, the block is hidden; the change
                // is posted to the main handler so the view is touched on the UI thread.
                if (downTime <= 0) {
                    AppMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            llContentCountDownLayout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置绑定数据
     */
    private void bindData() {
        if (itemMsg == null || entity == null) {
            return;
        }
        // Rounded clipping needs view outlines, so older devices show square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置圆角
            videoCoverParentView.setClipToOutline(true);
            videoCoverParentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The 12 dp radius is computed at outline time from the view's current size,
                    // so it follows later resizes.
                    int corner = XesDensityUtils.dp2px(mContext, 12f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
                }
            });
        }
        // Corner clipping is set before this check, so a card with no video entries still gets
        // rounded corners.
        if (itemMsg.getVideoList() == null || itemMsg.getVideoList().size() < 1) {
            return;
        }
        NewVipBenefitEntity.ItemVideoListBean bean = itemMsg.getVideoList().get(0);
        // Stores the entry in the base class's field, presumably for its own reporting.
        buryParameterBean = bean;
        // An empty video URL makes this a static card: the player, volume and play icons are
        // hidden, and playVideo and onPause skip playback.
        isHasVideo = !TextUtils.isEmpty(bean.getVideoUrl());
        videoUrl = bean.getVideoUrl();

        playVideoView.setVisibility(isHasVideo ? View.VISIBLE : View.GONE);
        ivVideoVolume.setVisibility(isHasVideo ? View.VISIBLE : View.GONE);
        ivPlay.setVisibility(isHasVideo ? View.VISIBLE : View.GONE);

        // 视频封面
        ImageLoader.with(mContext).load(bean.getVideoCover()).scaleType(ImageView.ScaleType.CENTER_CROP).into(ivVideoCover);

        //曝光埋点
        SectionBuryHelper.show(bean);

        // 标题
        if (!TextUtils.isEmpty(bean.getTitle())) {
            tvVideoTitle.setVisibility(View.VISIBLE);
            // The title is capped through TextMaxLengthUtil with a limit of 13 and the description
            // below with 16.
            TextMaxLengthUtil.setTextForMax(tvVideoTitle, bean.getTitle(), 13);
        } else {
            tvVideoTitle.setVisibility(View.GONE);
        }

        // 描述
        if (!TextUtils.isEmpty(bean.getDesc())) {
            tvVideoDec.setVisibility(View.VISIBLE);
            TextMaxLengthUtil.setTextForMax(tvVideoDec, bean.getDesc(), 16);
        } else {
            tvVideoDec.setVisibility(View.GONE);
        }

        // 按钮
        if (!TextUtils.isEmpty(bean.getBtnText())) {
            tvBtn.setVisibility(View.VISIBLE);
            tvBtn.setText(bean.getBtnText());
        } else {
            // The price is considered only when there is no button text, so a card shows either a
            // button or a price; with button text present this method leaves tvPrice as the layout
            // set it.
            tvBtn.setVisibility(View.GONE);

            // 价格
            if (!TextUtils.isEmpty(bean.getPrice())) {
                tvPrice.setVisibility(View.VISIBLE);
                PriceUtil.setPrice(tvPrice, bean.getPricePrefix(), bean.getPrice(), 0);
            } else {
                tvPrice.setVisibility(View.GONE);
            }
        }

        // 头像
        ArrayList<String> headList = new ArrayList<>();
        // Empty avatar URLs are dropped, so a list holding only blank entries hides the avatar
        // strip as if it were empty.
        if (bean.getHeadList() != null && bean.getHeadList().size() > 0) {
            for (String head : bean.getHeadList()) {
                if (!TextUtils.isEmpty(head)) {
                    headList.add(head);
                }
            }
        }
        if (headList.size() > 0) {
            rlHeadList.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlHeadList.getLayoutParams();
            // The divider and the 4 dp left margin appear only when a description sits before the
            // avatars; otherwise the avatars start flush at 0.
            if (!TextUtils.isEmpty(bean.getDesc())) {
                verView.setVisibility(View.VISIBLE);
                layoutParams.leftMargin = XesDensityUtils.dp2px(mContext, 4);
            } else {
                verView.setVisibility(View.GONE);
                layoutParams.leftMargin = 0;
            }
            rlHeadList.setLayoutParams(layoutParams);

            rlHeadList.setData(headList);
            // An exception from starting the avatar loop is printed and ignored, so binding goes
            // on to the countdown.
            try {
                rlHeadList.startLoop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rlHeadList.setVisibility(View.GONE);
            verView.setVisibility(View.GONE);
        }

        //倒计时
        if (!TextUtils.isEmpty(itemMsg.getCountDownTime()) && !XesDeviceInfoUtils.isPad(getContext()) && itemMsgCount > 1) {
            llContentCountDownLayout.setVisibility(View.VISIBLE);
            contentCountDownView.setCountDownTime(Integer.valueOf(itemMsg.getCountDownTime()), true);
        } else {
            contentCountDownView.stop();
            llContentCountDownLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause pair up, so only resumed cards react to
        // completion events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        // Static cards never started a player, so there is nothing to stop or report.
        if (!isHasVideo) return;
        stopPlayVideo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayCompleteMessageEvent event) {
        // Starts this card when another card's video finishes, provided this card is the
        // right-hand one, is live and has not already played to the end.
        if (event != null && event.isComplete && !isPlayComplete && livePlayStatus && isRight) {
            playVideo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentCountDownView != null) {
            contentCountDownView.stop();
        }
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Pending retries are removed first so a scheduled retry cannot start a second playback on
        // top of this one.
        if (playVideoView == null || TextUtils.isEmpty(videoUrl)) return;
        AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
        AppMainHandler.getHandler().removeCallbacks(playerCompleteRetry);
        isPlaying = true;
        ivVideoVolume.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
        // A call made from an error retry keeps errCount so the limit in the error callbacks
        // holds; any other call starts counting afresh.
        if (!isPlayError) {
            errCount = 0;
        }
        isPlayError = false;
        playVideoView.initMuteState(HomeFragment.homeNoVolume);
        playVideoView.setContentMode(true, 2);
        playVideoView.onCreate();
        // Listeners are cleared before PlayerCallBack is attached, so the view keeps exactly one
        // callback from this card even when playVideo runs repeatedly.
        playVideoView.setPlayerListener(null);
        playVideoView.setVPlayerListener(null);
        playVideoView.setVPlayerListener(PlayerCallBack);
        playVideoView.setIsCanPlay(true);
        // Plays with an empty second argument and an empty header map; the cover stays visible
        // until onOpenSuccess hides it.
        playVideoView.playNewVideo(Uri.parse(videoUrl), "", new HashMap<String, String>());
    }

    /**
     * 停止播放视频
     */
    private void stopPlayVideo() {
        AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
        AppMainHandler.getHandler().removeCallbacks(playerCompleteRetry);
        // The watched position and duration are reported before the player is released.
        SectionBuryHelper.reportBury(entity,playVideoView.getCurrentPosition(),playVideoView.getDuration());
        // isPlaying() also counts an initialized player, so a player that opened but never reached
        // playing is still stopped, released and destroyed.
        if (playVideoView != null && isPlaying()) {
            playVideoView.stopPlayer();
            playVideoView.release();
            playVideoView.onDestroy();
        }
        // Cover and play icon come back on every stop, so an error or completion always leaves the
        // still image showing.
        ivVideoCover.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        isPlaying = false;
        // During an error retry the count survives the stop; otherwise it returns to 0.
        if (!isPlayError) {
            errCount = 0;
        }
    }

    /**
     * Called by the owner to mark this card live or not. Going live starts only a left card that
     * is not already playing; going not live clears the completion mark so the card can play again
     * next time, and stops any playback.
     */
    public void setLivePlayStatus(boolean livePlayStatus) {
        this.livePlayStatus = livePlayStatus;
        if (livePlayStatus) {
            if (!isPlaying() && !isRight) {
                playVideo();
            }
        } else {
            isPlayComplete = false;
            if (isPlaying()) {
                stopPlayVideo();
            }
        }
    }

    /**
     * Player callbacks for this card; only open success, open failure, play error, playing
     * progress and completion act, and the others are empty.
     */
    public VPlayerCallBack.VPlayerListener PlayerCallBack = new VPlayerCallBack.VPlayerListener() {

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void getPSServerList(int isHttpDns, int errorType, boolean hasMulServer) {

        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseComplete() {

        }

        @Override
        public void onHWRenderFailed() {

        }

        @Override
        public void onOpenSuccess() {
            // INVISIBLE rather than GONE keeps the cover's space in the layout while the video
            // shows through.
            ivVideoCover.setVisibility(View.INVISIBLE);
            ivPlay.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onOpenStart() {

        }

        @Override
        public void onOpenFailed(int what, int extra) {
            // Example: the first failure makes errCount 1 and retries after 1000 ms; the same
            // holds at 2 and 3, and the fourth failure (errCount 4) only stops. So a fresh start
            // gets at most three retries, each only while the card is live and playing.
            errCount++;
            if (livePlayStatus && isPlaying && errCount < 4) {
                isPlayError = true;
                stopPlayVideo();
                AppMainHandler.postDelayed(playerErrorRetry, 1000);
            } else {
                stopPlayVideo();
            }
        }

        @Override
        public void onPlaying(long currentPosition, long duration) {
            // Stops a player that keeps reporting progress after the card went not live, in case
            // an earlier stop was missed.
            if (!livePlayStatus) {
                stopPlayVideo();
            }
        }

        @Override
        public void onPlayError() {
            // Uses the same rule as onOpenFailed, so open and playback failures share one errCount
            // and one limit of three retries.
            errCount++;
            if (livePlayStatus && isPlaying && errCount < 4) {
                isPlayError = true;
                stopPlayVideo();
                AppMainHandler.postDelayed(playerErrorRetry, 1000);
            } else {
                stopPlayVideo();
            }
        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onDownloadRateChanged(int arg1) {

        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onPlaybackComplete() {
            // Clearing the error flag first lets stopPlayVideo reset errCount, so the next start
            // begins with a full set of retries.
            isPlayError = false;
            stopPlayVideo();
            ivVideoCover.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            // Marked complete before the event is posted, so this card, which is registered too,
            // skips its own event in onMessageEvent.
            isPlayComplete = true;
            EventBus.getDefault().post(new PlayCompleteMessageEvent(true));
        }

    };

    private boolean isPlaying() {
        // Broader than the isPlaying field: the player reporting playing, or merely being
        // initialized, also counts, so stop logic covers a player that is opening.
        return playVideoView != null && (isPlaying || playVideoView.isPlaying() || playVideoView.isInitialized());
    }
}
