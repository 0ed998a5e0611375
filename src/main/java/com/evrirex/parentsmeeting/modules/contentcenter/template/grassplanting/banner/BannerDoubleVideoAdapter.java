/*
 * Shows a banner in which each page holds up to two grass-planting video cards side by side, and
 * keeps a single player reference, playVideoView, for the card that is playing. The constructor
 * pairs the flat item list into pages. Callers then drive playback with startPlayVideo,
 * stopPlayVideo and setLivePlayStatus. A start request clears every card's play flag and records
 * the target page and side. About 100 ms later a posted runnable flags the target and rebinds, so
 * setupItemView finds the flagged card and starts its video view. PlayerCallBack hides the cover
 * on open, retries failures, and on completion moves to the right card, the next pager page, or
 * restarts a lone page.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.AppConfig;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.play.ui.widget.BasePlayVideoView;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.home.HomeFragment;
import com.evrirex.parentsmeeting.modules.contentcenter.home.sectiontemplate.SectionBuryHelper;
import com.evrirex.parentsmeeting.modules.contentcenter.template.common.TemplateUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.DoubleGrassPlanVideoController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlantingVideoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.ui.widget.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages are DoubleItemBean pairs. A card is addressed either by page index plus side (0 left, 1
 * right) or by flat index page*2+side, so page 2 right is flat index 5.
 */
public class BannerDoubleVideoAdapter extends BannerAdapter<DoubleItemBean, DoubleItemViewHolder> {

    /**
     * Cover image and play icon of the card most recently given the player in setupItemView.
     * PlayerCallBack hides them on open success and shows them again once retries run out.
     */
    private ImageView ivGrassCourse;
    private ImageView ivPlayIcon;
    private Context context;
    /**
     * The video view currently set up to play. Every path that switches or stops playback stops,
     * releases and destroys it, then sets it to null.
     */
    private BasePlayVideoView playVideoView;
    /**
     * Page and side last marked for playing by notifyItemRunnable. stopPlayVideo does not reset
     * them, so playerErrorRetry can rebuild the flat index of the failed or finished video from
     * them.
     */
    private int replayIndex = -1;
    private int replayItemPosition = -1;
    /**
     * Target page and side of the current request, -1 when nothing is requested. startPlayVideo
     * ignores a request equal to these.
     */
    private int playIndex = -1;
    private int playItemPosition = -1;
    /**
     * Set while a failure retry is pending, so the next start keeps errCount instead of zeroing
     * it. errCount counts consecutive open or play failures.
     */
    private boolean isPlayError = false;
    private int errCount = 0;
    private DoubleGrassPlanVideoController controller;
    private GrassPlantingVideoEntity grassPlantingVideoEntity;

    public BannerDoubleVideoAdapter(Context context, DoubleGrassPlanVideoController controller,
                                    List<GrassPlantingVideoEntity.ItemListBean> mDatas, GrassPlantingVideoEntity grassPlantingVideoEntity) {
        super(convertToDoubleItems(mDatas));
        playIndex = -1;
        playItemPosition = -1;
        errCount = 0;
        this.context = context;
        this.controller = controller;
        this.grassPlantingVideoEntity = grassPlantingVideoEntity;
    }

    /**
     * Pairs items in order into pages: five items give pages (0,1), (2,3) and (4, null), and an
     * empty list gives no pages. A null right item marks a single-card page.
     */
    private static List<DoubleItemBean> convertToDoubleItems(List<GrassPlantingVideoEntity.ItemListBean> itemList) {
        List<DoubleItemBean> doubleItems = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i += 2) {
            GrassPlantingVideoEntity.ItemListBean leftItem = itemList.get(i);
            GrassPlantingVideoEntity.ItemListBean rightItem = null;
            if (i + 1 < itemList.size()) {
                rightItem = itemList.get(i + 1);
            }
            doubleItems.add(new DoubleItemBean(leftItem, rightItem));
        }
        return doubleItems;
    }

    /**
     * Only rebinds the existing pages; the page list built in the constructor is not rebuilt from
     * new data here.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public DoubleItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_template_grass_video_banner_item_double, parent, false);
        return new DoubleItemViewHolder(inflate);
    }

    @Override
    public void onBindView(DoubleItemViewHolder holder, DoubleItemBean doubleItem, int position, int realPosition, int size) {
        // 设置左侧视频项
        ItemViewHolder leftHolder = holder.leftItemHolder;
        GrassPlantingVideoEntity.ItemListBean leftData = doubleItem.getLeftItem();
        // Flat indexes of the two cards come from the page index, so realPosition 2 maps to items
        // 4 and 5.
        int leftItemPosition = realPosition * 2;
        setupItemView(leftHolder, leftData, position, leftItemPosition, size, 0);

        // 设置右侧视频项，如果有的话
        if (doubleItem.getRightItem() != null) {
            // Holders are recycled, so the right half must be shown again after a single-card page
            // hid it.
            holder.rightLayout.setVisibility(View.VISIBLE);
            ItemViewHolder rightHolder = holder.rightItemHolder;
            GrassPlantingVideoEntity.ItemListBean rightData = doubleItem.getRightItem();
            int rightItemPosition = realPosition * 2 + 1;
            setupItemView(rightHolder, rightData, position, rightItemPosition, size, 1);
        } else {
            // 如果没有右侧项，确保右侧布局隐藏
            holder.rightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one card and, if it is flagged to play while livePlayStatus is on, hands it the shared
     * player. itemPosition is the card's flat index. The click handler uses it to look up jump
     * data in grassPlantingVideoEntity's item list, so that list must line up with the one given
     * to the constructor.
     */
    private void setupItemView(final ItemViewHolder holder, final GrassPlantingVideoEntity.ItemListBean data, int position, final int itemPosition, int size, int itemSide) {
        final GrassPlantingVideoEntity.ItemMsgBean itemMsg = data.getItemMsg();
        // Without an item message nothing else is bound, including the click listeners and the
        // player state.
        if (itemMsg == null) {
            return;
        }

        SectionBuryHelper.show(data);

        // 圆角裁剪
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the video surface to a rounded rectangle with 13 dp corners, computed from the
            // view's current size.
            holder.videoView.setClipToOutline(true);
            holder.videoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    final int cornerRadius = XesDensityUtils.dp2px(context, 13.0f);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);

                }
            });
        }
        // Play and volume icons appear only for cards with a video URL.
        if (!TextUtils.isEmpty(itemMsg.getVideoUrl())) {
            holder.ivGrassPlay.setVisibility(View.VISIBLE);
            holder.ivVideoVolum.setVisibility(View.VISIBLE);
        } else {
            holder.ivGrassPlay.setVisibility(View.GONE);
            holder.ivVideoVolum.setVisibility(View.GONE);
        }
        ImageLoader.with(context)
                .load(itemMsg.getVideoCover())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .into(holder.ivGrassCourse);

        if (!TextUtils.isEmpty(itemMsg.getLabel())) {
            holder.tvGrassLabel.setVisibility(View.VISIBLE);
            holder.tvGrassLabel.setText(itemMsg.getLabel());
            holder.tvGrassLabel.setBackground(context.getResources().getDrawable(R.drawable.bg_content_shape_e0a367_4));
        } else {
            holder.tvGrassLabel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemMsg.getTitle())) {
            holder.tvGrassTitle.setVisibility(View.VISIBLE);
            // Title is capped at 15 and description at 21 through TextMaxLengthUtil.
            TextMaxLengthUtil.setTextForMax(holder.tvGrassTitle, itemMsg.getTitle(), 15);
            holder.tvGrassTitle.getPaint().setStrokeWidth(1.1f); // 设置描边宽度
            holder.tvGrassTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE); // 设置为填充和描边模式
        } else {
            holder.tvGrassTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(itemMsg.getDesc())) {
            holder.tvGrassDec.setVisibility(View.VISIBLE);
            TextMaxLengthUtil.setTextForMax(holder.tvGrassDec, itemMsg.getDesc(), 21);
        } else {
            holder.tvGrassDec.setVisibility(View.GONE);
        }
        // The cover is shown on every bind; onOpenSuccess hides it once the video opens.
        holder.ivGrassCourse.setVisibility(View.VISIBLE);

        // Plays only when playback is enabled, this card carries the flag set by
        // notifyItemRunnable, and it has a URL. The previous player is torn down first, so the
        // shared field then refers to this card's view alone.
        if (livePlayStatus && itemMsg.isPlayVideo() && !TextUtils.isEmpty(itemMsg.getVideoUrl())) {

            if (playVideoView != null) {
                playVideoView.stopPlayer();
                playVideoView.release();
                playVideoView.onDestroy();
                playVideoView = null;
            }
            holder.videoView.setVisibility(View.VISIBLE);
            // Icon and mute state follow the app-wide HomeFragment.homeNoVolume, so the mute
            // choice carries across cards.
            holder.ivVideoVolum.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
            holder.videoView.initMuteState(HomeFragment.homeNoVolume);
            holder.videoView.setContentMode(true, 2);
            holder.videoView.onCreate();
            // Existing listeners are cleared before PlayerCallBack is attached, so this view's
            // player events go to the adapter's shared callback.
            holder.videoView.setPlayerListener(null);
            holder.videoView.setVPlayerListener(null);
            holder.videoView.setVPlayerListener(PlayerCallBack);
            holder.videoView.setIsCanPlay(true);
            playVideoView = holder.videoView;
            // Remembers this card's cover and play icon for PlayerCallBack, which has no holder
            // reference.
            BannerDoubleVideoAdapter.this.ivGrassCourse = holder.ivGrassCourse;
            BannerDoubleVideoAdapter.this.ivPlayIcon = holder.ivGrassPlay;
            // Playback starts in a posted runnable rather than inside the bind. The null check
            // looks at the holder's view when the runnable runs.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.videoView != null) {
                        holder.videoView.playNewVideo(Uri.parse(itemMsg.getVideoUrl()), "", new HashMap<String, String>());
                    }
                }
            }, 0);
        } else {
            // Any card not chosen to play has its video view stopped, released, destroyed and
            // hidden. A rebind after the flags are cleared therefore tears down the old player.
            holder.videoView.stopPlayer();
            holder.videoView.release();
            holder.videoView.onDestroy();
            holder.videoView.setVisibility(View.INVISIBLE);
        }
        // Toggles the shared mute flag. Only this card's icon is redrawn; the volume change goes
        // to whichever view playVideoView currently holds.
        holder.ivVideoVolum.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                HomeFragment.homeNoVolume = !HomeFragment.homeNoVolume;
                if (HomeFragment.homeNoVolume) {
                    holder.ivVideoVolum.setImageResource(R.drawable.bg_content_play_no_volume_icon);
                } else {
                    holder.ivVideoVolum.setImageResource(R.drawable.bg_content_play_volume_icon);
                }
                if (playVideoView != null) {
                    if (HomeFragment.homeNoVolume) {
                        playVideoView.setVolume(0, 0);
                    } else {
                        playVideoView.setVolume(1, 1);
                    }
                }
            }
        });

        // Debounced by AppConfig.getClickDelay(). It navigates only when the jump URL is non-empty
        // and the context is an Activity, then reports the click.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                if (!TextUtils.isEmpty(grassPlantingVideoEntity.getItemList().get(itemPosition).getJumpMsg().getJumpUrl())) {
                    if (context instanceof Activity) {
                        TemplateUtil.jumpScheme(((Activity) context), grassPlantingVideoEntity.getItemList().get(itemPosition).getJumpMsg().getJumpUrl());
                        SectionBuryHelper.click(grassPlantingVideoEntity.getItemList().get(itemPosition));
                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases the player and clears livePlayStatus. Later start calls only stop until
        // setLivePlayStatus(true) is called again.
        super.onDetachedFromRecyclerView(recyclerView);

        if (playVideoView != null) {
            playVideoView.stopPlayer();
            playVideoView.release();
            playVideoView.onDestroy();
            playVideoView = null;
        }
        livePlayStatus = false;
    }

    @Override
    public void onViewDetachedFromWindow(DoubleItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Counts an initialized but not yet playing view as playing, so a video that is still opening
     * reports true.
     */
    public boolean isPlaying() {
        if (playVideoView != null) {
            return playVideoView.isPlaying() || playVideoView.isInitialized();
        } else {
            return false;
        }
    }

    /**
     * Master switch for playback. While false, start requests turn into stops, binds start no
     * player, onPlaying stops a running video, and retries and auto-advance are skipped.
     */
    private boolean livePlayStatus = false;

    public void setLivePlayStatus(boolean livePlayStatus) {
        this.livePlayStatus = livePlayStatus;
    }

    /**
     * position is a flat card index, so 5 gives page 2, right side. The request is ignored if it
     * names the card already targeted or a page past getItemCount(). The player itself starts when
     * notifyItemRunnable's rebind reaches setupItemView about 100 ms later.
     */
    public void startPlayVideo(View view, int position) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!livePlayStatus) {
                    stopPlayVideo(true);
                    return;
                }
                // 计算真实位置（考虑双视频布局的特殊性）
                int realPosition = position / 2;
                int itemPosition = position % 2; // 0表示左侧，1表示右侧

                if ((realPosition == playIndex && itemPosition == playItemPosition) || realPosition >= getItemCount()) {
                    return;
                }

                // Pending flag updates and retries are cancelled so a stale one cannot override
                // this request.
                AppMainHandler.getHandler().removeCallbacks(notifyItemRunnable);
                AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
                // Watch time of the outgoing video is reported before its player is released,
                // because position and duration are read from that player.
                if (playVideoView != null) {
                    // 上报时长打点
                    SectionBuryHelper.reportBury(grassPlantingVideoEntity, playVideoView.getCurrentPosition(),
                            playVideoView.getDuration());

                    playVideoView.stopPlayer();
                    playVideoView.release();
                    playVideoView.onDestroy();
                    playVideoView = null;
                }

                // 重置所有状态
                for (int i = 0; i < getItemCount(); i++) {
                    // Clears every card's flag, so only the target is flagged once
                    // notifyItemRunnable runs.
                    if (getRealData(i) != null) {
                        if (getRealData(i).getLeftItem() != null && getRealData(i).getLeftItem().getItemMsg() != null) {
                            getRealData(i).getLeftItem().getItemMsg().setPlayVideo(false);
                        }
                        if (getRealData(i).getRightItem() != null && getRealData(i).getRightItem().getItemMsg() != null) {
                            getRealData(i).getRightItem().getItemMsg().setPlayVideo(false);
                        }
                    }
                }

                // 更新之前播放的视频状态
                if (replayIndex >= 0) {
                    // Rebinding the previously played page makes its card, now unflagged, tear
                    // down and hide its video view.
                    notifyItemChanged(replayIndex);
                }

                // 设置当前要播放的视频
                playIndex = realPosition;
                playItemPosition = itemPosition;

                // 重置播放器错误状态
                if (!isPlayError) {
                    // errCount survives only when this start is a retry after an error, which lets
                    // the retry limit accumulate across attempts.
                    errCount = 0;
                }
                isPlayError = false;

                // Leaves 100 ms between the clear and the flag set; notifyItemRunnable then flags
                // the target and rebinds everything.
                AppMainHandler.postDelayed(notifyItemRunnable, 100);
            }
        });
    }

    /**
     * Page-based variant: position is a page index and the left card is always chosen, so page 3
     * targets flat item 6. The teardown and scheduling match the flat-index variant.
     */
    public void startPlayVideo(int position) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!livePlayStatus) {
                    stopPlayVideo(true);
                    return;
                }
                // 按页播放，从左侧视频开始
                int realPosition = position;
                int itemPosition = 0; // 0表示左侧，1表示右侧

                if ((realPosition == playIndex && itemPosition == playItemPosition) || realPosition >= getItemCount()) {
                    return;
                }

                AppMainHandler.getHandler().removeCallbacks(notifyItemRunnable);
                AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
                if (playVideoView != null) {
                    // 上报时长打点
                    SectionBuryHelper.reportBury(grassPlantingVideoEntity, playVideoView.getCurrentPosition(),
                            playVideoView.getDuration());

                    playVideoView.stopPlayer();
                    playVideoView.release();
                    playVideoView.onDestroy();
                    playVideoView = null;
                }

                // 重置所有状态
                for (int i = 0; i < getItemCount(); i++) {
                    if (getRealData(i) != null) {
                        if (getRealData(i).getLeftItem() != null && getRealData(i).getLeftItem().getItemMsg() != null) {
                            getRealData(i).getLeftItem().getItemMsg().setPlayVideo(false);
                        }
                        if (getRealData(i).getRightItem() != null && getRealData(i).getRightItem().getItemMsg() != null) {
                            getRealData(i).getRightItem().getItemMsg().setPlayVideo(false);
                        }
                    }
                }

                // 更新之前播放的视频状态
                if (replayIndex >= 0) {
                    notifyItemChanged(replayIndex);
                }

                // 设置当前要播放的视频
                playIndex = realPosition;
                playItemPosition = itemPosition;

                // 重置播放器错误状态
                if (!isPlayError) {
                    errCount = 0;
                }
                isPlayError = false;

                AppMainHandler.postDelayed(notifyItemRunnable, 100);
            }
        });
    }

    /**
     * Stops and clears any playback through the main handler. playIndex and playItemPosition go to
     * -1, while replayIndex and replayItemPosition are kept so a later retry can still find the
     * last card. isPlayError is left as it is.
     */
    public void stopPlayVideo(boolean isDestroy) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMainHandler.getHandler().removeCallbacks(notifyItemRunnable);
                AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
                if (playVideoView != null) {
                    // 上报时长打点
                    SectionBuryHelper.reportBury(grassPlantingVideoEntity, playVideoView.getCurrentPosition(),
                            playVideoView.getDuration());

                    playVideoView.stopPlayer();
                    playVideoView.release();
                    playVideoView.onDestroy();
                    playVideoView = null;
                }

                // 重置所有状态
                for (int i = 0; i < getItemCount(); i++) {
                    if (getRealData(i) != null) {
                        if (getRealData(i).getLeftItem() != null && getRealData(i).getLeftItem().getItemMsg() != null) {
                            getRealData(i).getLeftItem().getItemMsg().setPlayVideo(false);
                        }
                        if (getRealData(i).getRightItem() != null && getRealData(i).getRightItem().getItemMsg() != null) {
                            getRealData(i).getRightItem().getItemMsg().setPlayVideo(false);
                        }
                    }
                }

                // 更新之前播放的视频状态
                if (replayIndex >= 0) {
                    notifyItemChanged(replayIndex);
                }

                // 重置播放位置和错误计数
                playIndex = -1;
                playItemPosition = -1;
                if (!isPlayError) {
                    errCount = 0;
                }
                // Full rebind, so every card, now unflagged, hides and releases its video view.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * If playback is still enabled and the target page is in range, records it as the replay
     * target, flags the chosen side's item and rebinds all pages so setupItemView starts that
     * card. A side-1 request on a page with no right item flags nothing.
     */
    private Runnable notifyItemRunnable = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                if (playIndex >= 0 && playIndex < getItemCount()) {
                    replayIndex = playIndex;
                    replayItemPosition = playItemPosition;
                    DoubleItemBean itemData = getRealData(replayIndex);
                    if (itemData != null) {
                        // 根据播放的是左侧还是右侧设置相应的播放状态
                        if (playItemPosition == 0 && itemData.getLeftItem() != null && itemData.getLeftItem().getItemMsg() != null) {
                            itemData.getLeftItem().getItemMsg().setPlayVideo(true);
                        } else if (playItemPosition == 1 && itemData.getRightItem() != null && itemData.getRightItem().getItemMsg() != null) {
                            itemData.getRightItem().getItemMsg().setPlayVideo(true);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Restarts the last marked card through the flat-index start: replayIndex 1 with
     * replayItemPosition 1 gives position 3. stopPlayVideo has reset playIndex to -1, so that card
     * is not skipped as already targeted.
     */
    private Runnable playerErrorRetry = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                int position = replayIndex * 2 + replayItemPosition;
                startPlayVideo(null, position);
            }
        }
    };

    /**
     * Shared by every video view set up in setupItemView. It acts on the adapter's current cover,
     * icon and indexes rather than on a specific holder.
     */
    public VPlayerCallBack.VPlayerListener PlayerCallBack = new VPlayerCallBack.VPlayerListener() {
        @Override
        public void onOpenStart() {

        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onOpenSuccess() {
            // Hides the stored cover and play icon once the stream opens, revealing the video.
            if (ivGrassCourse != null) {
                ivGrassCourse.setVisibility(View.INVISIBLE);
            }
            if (ivPlayIcon != null) {
                ivPlayIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCloseComplete() {

        }

        @Override
        public void getPSServerList(int i, int i1, boolean b) {

        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onOpenFailed(int errorType, int errorCode) {
            // The first three failures in a row each lead to a retry one second later, with
            // isPlayError set so errCount is kept. The fourth failure, or any failure while
            // playback is disabled, restores the cover and play icon and only stops.
            errCount++;
            if (livePlayStatus && errCount < 4) {
                isPlayError = true;
                stopPlayVideo(true);
                AppMainHandler.postDelayed(playerErrorRetry, 1000);
            } else {
                if (ivGrassCourse != null) {
                    ivGrassCourse.setVisibility(View.VISIBLE);
                }
                if (ivPlayIcon != null) {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }
                stopPlayVideo(true);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onDownloadRateChanged(int rate) {

        }

        @Override
        public void onPlaybackComplete() {
            // Stops the finished video; the next step is chosen from its page and side.
            isPlayError = false;
            stopPlayVideo(true);
            if (livePlayStatus) {
                // 只有一页且没有右侧视频或右侧已播放完时，重新播放
                if (getItemCount() == 1 && (getRealData(0).getRightItem() == null
                        || (playItemPosition == 1 && getRealData(0).getRightItem() != null))) {
                    // A lone page replays after one second when it has no right card or its right
                    // card just finished. playerErrorRetry restarts the card recorded in
                    // replayIndex and replayItemPosition.
                    isPlayError = false;
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                } else {
                    // Multi-page case: after a left card that has a right neighbour, plays that
                    // right card, so finishing page 1 left gives flat index 3. Otherwise it asks
                    // the controller to turn the page. Nothing advances when controller is null.
                    if (controller != null) {
                        // 左侧播放完且有右侧视频则播放右侧，否则跳转到下一页
                        if (playItemPosition == 0 && getRealData(playIndex).getRightItem() != null) {
                            int position = playIndex * 2 + 1;
                            startPlayVideo(null, position);
                        } else {
                            controller.nextPager();
                        }
                    }
                }
            }
        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onHWRenderFailed() {
        }

        @Override
        public void onPlaying(long curPosition, long duration) {

            // Stops a video that keeps reporting progress after playback was disabled.
            if (!livePlayStatus) {
                stopPlayVideo(true);
            }
        }

        @Override
        public void onPlayError() {
            // Same retry rule as onOpenFailed, sharing errCount with it.
            errCount++;
            if (livePlayStatus && errCount < 4) {
                isPlayError = true;
                stopPlayVideo(true);
                AppMainHandler.postDelayed(playerErrorRetry, 1000);
            } else {
                if (ivGrassCourse != null) {
                    ivGrassCourse.setVisibility(View.VISIBLE);
                }
                if (ivPlayIcon != null) {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }
                stopPlayVideo(true);
            }

        }
    };

    /**
     * 0 for left, 1 for right, -1 when no card is targeted.
     */
    public int getPlayItemPosition() {
        return playItemPosition;
    }

    /**
     * Takes a page index. Returns true only when that page has a right card with a non-empty video
     * URL, so a right card without video counts as absent.
     */
    public boolean hasRightItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            DoubleItemBean item = getRealData(position);
            return item != null && item.getRightItem() != null &&
                    item.getRightItem().getItemMsg() != null &&
                    !TextUtils.isEmpty(item.getRightItem().getItemMsg().getVideoUrl());
        }
        return false;
    }
}
