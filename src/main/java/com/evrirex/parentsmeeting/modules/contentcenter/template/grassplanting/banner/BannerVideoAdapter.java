/*
 * Binds each banner item card and drives a single shared video player across the cards.
 * startPlayVideo posts a runnable that tears down the current player, clears every item's
 * playVideo flag and records playIndex. 100 ms later, notifyItemRunnable flags that item and
 * rebinds, and onBindView then starts playback in the holder whose position equals playIndex.
 * PlayerCallBack reacts to player results: it hides the cover on success, counts errors and
 * schedules playerErrorRetry below four, and on completion either advances the pager through the
 * controller or schedules a replay. livePlayStatus gates every start, and
 * onDetachedFromRecyclerView releases the player and clears that flag.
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
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlanVideoController;
import com.evrirex.parentsmeeting.modules.contentcenter.template.grassplanting.GrassPlantingVideoEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.ui.widget.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

public class BannerVideoAdapter extends BannerAdapter<GrassPlantingVideoEntity.ItemListBean, ItemViewHolder> {

    /**
     * The one player currently in use; it is taken from the bound holder and released before any
     * other holder's player is adopted.
     */
    private BasePlayVideoView playVideoView;
    Context context;
    GrassPlanVideoController controller;
    /**
     * Index last flagged by notifyItemRunnable; start and stop rebind it, and playerErrorRetry
     * restarts it.
     */
    private int replayIndex = -1;
    private int playIndex = -1;
    /**
     * Set before an error-triggered stop so that the stop does not reset errCount; startPlayVideo
     * clears it, so failures accumulate across retries.
     */
    private boolean isPlayError = false;
    private int errCount = 0;
    private boolean livePlayStatus = false;
    GrassPlantingVideoEntity grassPlantingVideoEntity;

    public BannerVideoAdapter(Context context, GrassPlanVideoController controller, List<GrassPlantingVideoEntity.ItemListBean> mDatas, GrassPlantingVideoEntity entity) {
        super(mDatas);
        this.playIndex = -1;
        this.errCount = 0;
        this.context = context;
        this.controller = controller;
        this.grassPlantingVideoEntity = entity;
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_template_grass_video_banner_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindView(ItemViewHolder holder, GrassPlantingVideoEntity.ItemListBean data, int position, int realPosition,int itemCount) {
        GrassPlantingVideoEntity.ItemMsgBean msgBean = data.getItemMsg();
        if (msgBean == null) {
            return;
        }
        // Runs on every bind, including rebinds caused by notifyDataSetChanged.
        SectionBuryHelper.show(data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.videoView.setClipToOutline(true);
            holder.videoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int cornerValue = XesDensityUtils.dp2px(context, 13f);//你的圆角的半径大小
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerValue);
                }
            });
        }

        // The play and volume icons appear only for items that have a video URL.
        if (!TextUtils.isEmpty(msgBean.getVideoUrl())) {
            holder.ivGrassPlay.setVisibility(View.VISIBLE);
            holder.ivVideoVolum.setVisibility(View.VISIBLE);
        } else {
            holder.ivGrassPlay.setVisibility(View.GONE);
            holder.ivVideoVolum.setVisibility(View.GONE);
        }

        ImageLoader.with(context).load(msgBean.getVideoCover()).scaleType(ImageView.ScaleType.CENTER_CROP).into(holder.ivGrassCourse);
        if (!TextUtils.isEmpty(msgBean.getLabel())) {
            holder.tvGrassLabel.setVisibility(View.VISIBLE);
            holder.tvGrassLabel.setText(msgBean.getLabel());
            // The fixed values 15 and 21 below are passed to TextMaxLengthUtil as the title and
            // description limits, and the stroke style draws the title with a heavier weight.
            holder.tvGrassLabel.setBackground(context.getResources().getDrawable(R.drawable.bg_content_shape_e0a367_4));
        } else {
            holder.tvGrassLabel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msgBean.getTitle())) {
            holder.tvGrassTitle.setVisibility(View.VISIBLE);
            TextMaxLengthUtil.setTextForMax(holder.tvGrassTitle, msgBean.getTitle(), 15);
            holder.tvGrassTitle.getPaint().setStrokeWidth(1.1f);
            holder.tvGrassTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            holder.tvGrassTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(msgBean.getDesc())) {
            holder.tvGrassDec.setVisibility(View.VISIBLE);
            TextMaxLengthUtil.setTextForMax(holder.tvGrassDec, msgBean.getDesc(), 21);
        } else {
            holder.tvGrassDec.setVisibility(View.GONE);
        }
        // The cover is always restored on bind and is hidden only by onOpenSuccess.
        holder.ivGrassCourse.setVisibility(View.VISIBLE);

        // Playback starts only when all four conditions hold: live status is on, this position is
        // playIndex, the item is flagged, and it has a URL. Otherwise this holder's player is torn
        // down and hidden with INVISIBLE, which keeps its layout space.
        if (!livePlayStatus || position != playIndex || !msgBean.isPlayVideo() || TextUtils.isEmpty(msgBean.getVideoUrl())) {
            holder.videoView.stopPlayer();
            holder.videoView.release();
            holder.videoView.onDestroy();
            holder.videoView.setVisibility(View.INVISIBLE);
        } else {
            // Any previous shared player is released before this holder's player is adopted, so at
            // most one player is kept.
            if (playVideoView != null) {
                playVideoView.stopPlayer();
                playVideoView.release();
                playVideoView.onDestroy();
                playVideoView = null;
            }
            holder.videoView.setVisibility(View.VISIBLE);
            // Mute state comes from the static HomeFragment.homeNoVolume, so it is shared with
            // everything else that reads that flag.
            holder.ivVideoVolum.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
            holder.videoView.initMuteState(HomeFragment.homeNoVolume);
            holder.videoView.setContentMode(true, 2);
            holder.videoView.onCreate();
            // Old listeners are cleared first so that only PlayerCallBack receives events from
            // this player.
            holder.videoView.setPlayerListener(null);
            holder.videoView.setVPlayerListener(null);
            holder.videoView.setVPlayerListener(PlayerCallBack);
            holder.videoView.setIsCanPlay(true);
            playVideoView = holder.videoView;
            // These views are kept so that PlayerCallBack can hide or restore the cover and play
            // icon of the card that is playing.
            ivGrassCourse = holder.ivGrassCourse;
            ivPlayIcon = holder.ivGrassPlay;

            // A zero delay still defers playNewVideo until after the current bind pass; the
            // holder's player is null-checked when the runnable runs.
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (holder.videoView != null) {
                        holder.videoView.playNewVideo(Uri.parse(msgBean.getVideoUrl()), "", new HashMap<>());
                    }
                }
            }, 0);
        }

        holder.ivVideoVolum.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Toggles the shared mute flag and applies the new volume to whichever player is
                // current, if there is one.
                HomeFragment.homeNoVolume = !HomeFragment.homeNoVolume;
                holder.ivVideoVolum.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
                if (playVideoView != null) {
                    if (HomeFragment.homeNoVolume) {
                        playVideoView.setVolume(0, 0);
                    } else {
                        playVideoView.setVolume(1, 1);
                    }
                }

            }
        });
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                // The jump target is read from the entity's item list at realPosition rather than
                // from data. The click is only logged when a jump URL exists and the context is an
                // Activity.
                if (!TextUtils.isEmpty(grassPlantingVideoEntity.getItemList().get(realPosition).getJumpMsg().getJumpUrl()) && context instanceof Activity) {
                    TemplateUtil.jumpScheme((Activity) context, grassPlantingVideoEntity.getItemList().get(realPosition).getJumpMsg().getJumpUrl());
                    SectionBuryHelper.click(grassPlantingVideoEntity.getItemList().get(realPosition));
                }
            }
        });
    }

    /**
     * Removing itself first drops duplicate pending posts. It flags the item only while live and
     * when playIndex is at least 0, and it records that item as replayIndex before rebinding.
     */
    private Runnable notifyItemRunnable = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                if (playIndex >= 0) {
                    replayIndex = playIndex;
                    getRealData(replayIndex).getItemMsg().setPlayVideo(true);
                    BannerVideoAdapter.this.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Replays replayIndex through startPlayVideo; the position guard there does not skip it
     * because stopPlayVideo resets playIndex to -1.
     */
    private Runnable playerErrorRetry = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                startPlayVideo((View) null, replayIndex);
            }
        }
    };

    private ImageView ivPlayIcon;
    private ImageView ivGrassCourse;

    /**
     * Events update the cover and icon saved in onBindView and drive the stop, retry and advance
     * steps.
     */
    public VPlayerCallBack.VPlayerListener PlayerCallBack = new VPlayerCallBack.VPlayerListener() {
        @Override
        public void onOpenStart() {

        }

        // The cover becomes INVISIBLE and the play icon is hidden once the video opens.
        @Override
        public void onOpenSuccess() {
            if (ivGrassCourse != null) {
                ivGrassCourse.setVisibility(View.INVISIBLE);
            }
            if (ivPlayIcon != null) {
                ivPlayIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onOpenFailed(int what, int extra) {
            // Example: the first three failures each stop the player and schedule
            // playerErrorRetry; the fourth, or any failure while not live, restores the cover and
            // icon and only stops.
            errCount++;
            if (!livePlayStatus || errCount >= 4) {
                //防止未知未处理场景,一定要播放器停一下, 等待下一个 onPageSelect 事件重置开始播放
                if (ivGrassCourse != null) {
                    ivGrassCourse.setVisibility(View.VISIBLE);
                }
                if (ivPlayIcon != null) {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }
                stopPlayVideo(true);
            } else {
                if (playVideoView != null) {
                    isPlayError = true;
                    stopPlayVideo(true);
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                }
            }
        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onPlaying(long elapsedTime, long totalTime) {
            // Stops playback that is still running after live status was switched off.
            if (!livePlayStatus) {
                stopPlayVideo(true);
            }
        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseComplete() {

        }

        @Override
        public void onPlaybackComplete() {
            // Clearing isPlayError lets the stop reset errCount. With a single item,
            // playerErrorRetry is scheduled to replay that item; otherwise the controller is asked
            // for the next page.
            isPlayError = false;
            stopPlayVideo(true);
            if (livePlayStatus) {
                if (getItemCount() == 1) {
                    isPlayError = false;
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                } else {
                    if (controller != null) {
                        controller.nextPager();
                    }
                }
            }
        }

        @Override
        public void onPlayError() {
            // Same counting and give-up rule as onOpenFailed.
            errCount++;
            if (!livePlayStatus || errCount >= 4) {
                //防止未知未处理场景,一定要播放器停一下, 等待下一个 onPageSelect 事件重置开始播放
                if (ivGrassCourse != null) {
                    ivGrassCourse.setVisibility(View.VISIBLE);
                }
                if (ivPlayIcon != null) {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                }
                stopPlayVideo(true);
            } else {
                if (playVideoView != null) {
                    isPlayError = true;
                    stopPlayVideo(true);
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                }
            }
        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void getPSServerList(int code, int emergency, boolean result) {

        }

        @Override
        public void onDownloadRateChanged(int kbPerSec) {

        }

        @Override
        public void onHWRenderFailed() {

        }
    };

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Runs the release directly rather than posting it. Clearing livePlayStatus makes any
        // already-posted start or rebind runnable stop instead of playing.
        if (playVideoView != null) {
            playVideoView.stopPlayer();
            playVideoView.release();
            playVideoView.onDestroy();
            playVideoView = null;
        }
        livePlayStatus = false;
    }

    @Override
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Returns true when a player exists and it reports either playing or initialized.
     */
    public boolean isPlaying() {
        if (playVideoView != null) {
            boolean isPlay = false;
            if (playVideoView.isPlaying()) {
                isPlay = true;
            } else if (playVideoView.isInitialized()) {
                isPlay = true;
            }
            return isPlay;
        }
        return false;
    }

    /**
     * Only records the flag; playback already running stops at its next onPlaying callback.
     */
    public void setLivePlayStatus(boolean status) {
        livePlayStatus = status;
    }

    public void startPlayVideo(View itemView, int position) {
        // All work is posted to the main handler so that it runs in order with the stop, rebind
        // and retry runnables.
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!livePlayStatus) {
                    stopPlayVideo(true);
                    return;
                }

                // Starting the index that is already playing is ignored, and so is an index past
                // the end, for example position 3 when there are 3 items.
                if (position == playIndex || position > getItemCount() - 1) {
                    return;
                }

                // Pending rebinds or retries are cancelled so that an earlier request cannot start
                // a stale item.
                AppMainHandler.getHandler().removeCallbacks(notifyItemRunnable);
                AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);

                if (playVideoView != null) {
                    // Playback progress is reported before the player is released.
                    SectionBuryHelper.reportBury(grassPlantingVideoEntity, playVideoView.getCurrentPosition(), playVideoView.getDuration());
                    playVideoView.stopPlayer();
                    playVideoView.release();
                    playVideoView.onDestroy();
                    playVideoView = null;
                }
                for (int i = 0; i < getItemCount(); i++) {
                    if (getRealData(i) == null||getRealData(i).getItemMsg() == null) {
                        continue;
                    }
                    getRealData(i).getItemMsg().setPlayVideo(false);
                }
                // Rebinding the previously flagged item makes its holder tear down its player,
                // since its flag is now cleared.
                if (replayIndex >= 0) {
                    notifyItemChanged(replayIndex);
                }

                playIndex = position;
                // errCount is reset only for a fresh start, not for a retry after an error.
                if (!isPlayError) {
                    errCount = 0;
                }
                isPlayError = false;
                // The 100 ms delay lets the teardown rebind run before the new item is flagged.
                AppMainHandler.postDelayed(notifyItemRunnable, 100);
            }
        });
    }

    public void stopPlayVideo(boolean isDestroy) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppMainHandler.getHandler().removeCallbacks(notifyItemRunnable);
                AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
                if (playVideoView != null) {
                    SectionBuryHelper.reportBury(grassPlantingVideoEntity, playVideoView.getCurrentPosition(), playVideoView.getDuration());
                    playVideoView.stopPlayer();
                    playVideoView.release();
                    playVideoView.onDestroy();
                    playVideoView = null;
                }
                for (int i = 0; i < getItemCount(); i++) {
                    if (getRealData(i) == null||getRealData(i).getItemMsg() == null) {
                        continue;
                    }
                    getRealData(i).getItemMsg().setPlayVideo(false);
                }
                if (replayIndex >= 0) {
                    notifyItemChanged(replayIndex);
                }

                // Resetting playIndex to -1 keeps the next start for the same position from being
                // ignored. The full rebind then finds no flagged item, so every holder releases
                // its player.
                playIndex = -1;
                if (!isPlayError) {
                    errCount = 0;
                }
                BannerVideoAdapter.this.notifyDataSetChanged();
            }
        });
    }

}
