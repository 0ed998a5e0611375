/*
 * Drives a home-list card that shows a cover image and can autoplay a live or replay stream in
 * place of it. onViewCreated finds the views, starts the looping live icon and wires a
 * VideoPlayBll whose callbacks swap the cover and the player with alpha fades. onBindData fills
 * the texts and image, sets the click jump, and stores canPlay and a PlayerConfig built from the
 * item. onLiveStatus later uses those two fields to start playback while the card is visible, and
 * tears it down otherwise. Detach, pause and a non-visible status all go through destroyPlay,
 * which brings the cover back.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home.hometemplate;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.parentsmeeting.module.videoplayer.base.media_interface.PlayerConfig;
import com.evrirex.parentsmeeting.module.videoplayer.executors.VideoPlayBll;
import com.evrirex.parentsmeeting.module.videoplayer.widget.baseplayer.SimplePlayerView;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.bean.utils.NormalItemListUtils;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.column.NormalItemList;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.JumpMsgBean;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.core.TemplateController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.CornerVideoViewOutlineProvider;
import com.evrirex.parentsmeeting.modules.contentcenter.template.live.HomeListBuryHelper;

/**
 * 视频播放卡片-挂载自动播放功能
 */
@Deprecated
public class BaseLiveCardController<T extends NormalItemList> extends BaseCardController<T> {

    /**
     * The factory ignores the lifecycle owner and builds each controller from the context alone.
     */
    public static TemplateController.Factory FACTORY = new TemplateController.Factory<BaseLiveCardController>() {
        @Override
        public BaseLiveCardController get(Context context, LifecycleOwner lifecycleOwner) {
            return new BaseLiveCardController(context);
        }
    };

    private TextView tvLookCount;
    private TextView tvTag;
    /**
     * Player view that covers the same area as ivImg; only one of the two is meant to be visible
     * at a time.
     */
    private SimplePlayerView contentcenterPlayView;
    /**
     * Created once in onViewCreated and reused for every binding; destroyPlay releases its
     * playback but keeps the instance.
     */
    private VideoPlayBll videoPlayBll;
    private LottieAnimationView lottieViewLive;
    private ImageView ivCardType;
    /**
     * 是否可以播放视频：正在直播或可回放时可播放
     */
    private boolean canPlay;

    public BaseLiveCardController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.template_home_live_card;
    }

    @Override
    public void onViewCreated(View rootView) {
        ivCardType = rootView.findViewById(R.id.iv_card_type);
        tvLookCount = rootView.findViewById(R.id.tv_look_count);
        tvTag = rootView.findViewById(R.id.tv_tag);
        contentcenterPlayView = rootView.findViewById(R.id.contentcenter_play_view);
        lottieViewLive = rootView.findViewById(R.id.lottie_view_live);
        // The card-type image is cleared and the live icon loops with no end, until detach or
        // pause cancels it.
        ivCardType.setImageDrawable(null);
        lottieViewLive.setVisibility(View.VISIBLE);
        lottieViewLive.setAnimation("red_liveicon_play/wave.json");
        lottieViewLive.setRepeatCount(LottieDrawable.INFINITE);
        lottieViewLive.playAnimation();
        // The player starts disabled and hidden, so the cover image shows until a stream actually
        // opens.
        contentcenterPlayView.disable(true);
        contentcenterPlayView.setVisibility(View.INVISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        // Outline clipping needs API 21, so older devices show the player with square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int radius = rootView.getResources().getDimensionPixelSize(R.dimen.home_content_4);
            contentcenterPlayView.setOutlineProvider(new CornerVideoViewOutlineProvider(radius));
            contentcenterPlayView.setClipToOutline(true);
        }
        // On open success the cover fades out and the player fades in once that fade ends. On
        // timeout the player is hidden at once and the cover fades back in.
        videoPlayBll = new VideoPlayBll(contentcenterPlayView, new VideoPlayBll.AbsHomeVideoPlayer() {
            @Override
            public void onOpenSuccess() {
                invisibleAnimation(ivImg, contentcenterPlayView);
            }

            @Override
            public void timeOutLine() {
                contentcenterPlayView.setVisibility(View.INVISIBLE);
                visibleAnimation(ivImg);
            }
        });
    }

    /**
     * 卡片的直播播放配置
     */
    private PlayerConfig playerConfig;

    /**
     * With no item message this clears canPlay and returns before playerConfig is set.
     */
    @Override
    public void onBindData(View convertView, final T itemList, int position) {
        super.onBindData(convertView, itemList, position);
        NormalEntity title = itemList.getItemMsg();
        // playerConfig keeps the value from the previous binding here, but onLiveStatus also needs
        // canPlay, so no stream starts for this item.
        if (title == null) {
            canPlay = false;
            return;
        }
        super.initBackground(NormalItemListUtils.isInColumns(itemList), title.getLocation(), 1);
        NormalEntity.ContentMsg contentMsg = title.getContentMsg();
        if (contentMsg != null) {
            if (TextUtils.isEmpty(contentMsg.getTagInfo())) {
                tvTag.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(contentMsg.getTagInfo());
            }
            // Tag text is 16 on tablets and 11 on other devices.
            tvTitle.setTagTextSize(XesDeviceInfoUtils.isTablet(mContext) ? 16 : 11);
            tvTitle.setTagTextColor("#F93834");
            tvTitle.setTagsBackgroundStyle(R.drawable.shape_corners_1dp_c2dp_stock_e02727);
            tvTitle.setSingleTagAndContent(contentMsg.getSubject(), contentMsg.getTitle());

            // Only the first image is used as the cover. A null or empty list shows the
            // placeholder.
            if (contentMsg.getImageList() != null && contentMsg.getImageList().length > 0) {
                super.loadContentImg(ivImg, contentMsg.getImageList()[0]);
            } else {
                ivImg.setImageResource(R.drawable.shape_corners_top8dp_e7e8eb);
            }
            tvLookCount.setText(contentMsg.getLiveNum());
        }
        if (title.getAuthorMsg() != null) {
            userInfoView.initData(title.getAuthorMsg().getCreatorName(), title.getAuthorMsg().getCreatorAvatar());
        }
        final JumpMsgBean jumpMsg = itemList.getJumpMsg();
        // The jump message is captured at bind time. A click with no jump message does nothing,
        // and the click event is recorded only after a jump.
        clContent.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (jumpMsg != null) {
                    TemplateUtil.jumpScheme((Activity) mContext, jumpMsg);
                    HomeListBuryHelper.clickCard(itemList);
                }
            }
        });
        // Set before createPlayerConfig, so both fields describe the same item when onLiveStatus
        // reads them.
        canPlay = title.isPlaying() || title.isCallReplay();
        createPlayerConfig(title);
    }

    /**
     * The config is rebuilt only when the item has a live URL. With an empty URL, the field is
     * cleared.
     */
    private void createPlayerConfig(NormalEntity title) {
        if (TextUtils.isEmpty(title.getLiveUrl())) {
            playerConfig = null;
            return;
        }
        playerConfig = new PlayerConfig();
        playerConfig.setUrl(title.getLiveUrl());
        playerConfig.setProtocol(title.getLiveProtocol());
        playerConfig.setPlayTime(1000 * 10); // 10s
        // Passed to the player as the start position, in the same long form the setter takes.
        playerConfig.setStartPosition(120_000L);
        PlayerConfig.VideoRect videoRect = new PlayerConfig.VideoRect();
        NormalEntity.LiveArea liveArea = title.getLiveArea();
        // The fields are parsed in order h, w, x, y. If one is null or not a number, the ones
        // before it keep their parsed values and the rest keep the VideoRect defaults. For
        // example, w = "abc" leaves h set and w, x, y unset. A null live area leaves all four
        // unset. The rect is attached in every case.
        try {
            videoRect.h = Float.parseFloat(liveArea.getH());
            videoRect.w = Float.parseFloat(liveArea.getW());
            videoRect.x = Float.parseFloat(liveArea.getX());
            videoRect.y = Float.parseFloat(liveArea.getY());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        playerConfig.setVideoRect(videoRect);
    }

    @Override
    public void onLiveStatus(boolean visible, int scrollStatus) {
        // Playback needs all three: a visible card, a playable item and a config. Any missing one
        // takes the else branch and tears playback down.
        if (visible && canPlay && playerConfig != null) {
            try {
                if (videoPlayBll != null) {
                    // Repeated visible callbacks while the list scrolls do not restart a stream
                    // that is already playing; each new start is passed a 2000 delay.
                    if (!videoPlayBll.isPlaying()) {
                        // 播一次要延时一次
                        videoPlayBll.playVideo(playerConfig, 2000);
                    }
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        } else {
            destroyPlay();
        }
    }

    /**
     * 完成暂停、释放后的数据
     */
    private void destroyPlay() {
        // The player is destroyed first, then hidden, and the cover fades in. visibleAnimation
        // returns at once if the cover is still visible.
        if (videoPlayBll != null) {
            videoPlayBll.destroy();
        }
        if (contentcenterPlayView != null) {
            contentcenterPlayView.setVisibility(View.INVISIBLE);
            visibleAnimation(ivImg);
        }
    }

    @Override
    public void onViewAttachedToWindow(T itemList, int position, int state) {
        super.onViewAttachedToWindow(itemList, position, state);
        // A show event is recorded on each attach except when state is 3.
        if (state != 3) {
            HomeListBuryHelper.showCard(itemList);
        }
        if (lottieViewLive != null) {
            // Restarts the live icon, which detach and pause cancel.
            lottieViewLive.playAnimation();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        // A card scrolled out of the list stops both its icon and its stream.
        super.onViewDetachedFromWindow();
        if (lottieViewLive != null) {
            lottieViewLive.cancelAnimation();
        }
        destroyPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        destroyPlay();
        if (lottieViewLive != null) {
            lottieViewLive.cancelAnimation();
        }
    }

    @Override
    public void onResume() {
        // Only the icon restarts here. Playback starts again only through onLiveStatus.
        super.onResume();
        if (lottieViewLive != null) {
            lottieViewLive.playAnimation();
        }
    }

    /**
     * Fades from 0.3 to 1.0 alpha over 300 ms. The view is made VISIBLE right after the animation
     * starts, so it can be clicked and measured during the fade. A view that is null or already
     * visible is left untouched.
     */
    private void visibleAnimation(final View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(300);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the view from 1.0 to 0.3 over 300 ms and marks it INVISIBLE at once. When the fade
     * ends, visibleView fades in. If the first view is already invisible, the method returns early
     * and visibleView is not shown.
     */
    private void invisibleAnimation(final View view, final View visibleView) {
        if (view == null || view.getVisibility() == View.INVISIBLE) {
            return;
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                visibleAnimation(visibleView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(alphaAnimation);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true, so this card always reports autoplay support, which is what makes onLiveStatus
     * relevant.
     */
    @Override
    public boolean isSupportAutoPlay() {
        return true;
    }
}
