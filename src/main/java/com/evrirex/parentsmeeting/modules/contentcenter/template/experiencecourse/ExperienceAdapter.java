/*
 * Binds experience-course cards (cover, title, description, price) into a RecyclerView and runs
 * one inline video preview at a time. startPlayVideo flags one item and rebinds. onBindViewHolder
 * then releases the previous player and starts the flagged item on its holder's video view,
 * keeping that view in playVideoView. PlayerCallBack handles player events: errors retry the same
 * position after one second up to three times, and completion or used-up retries move from an even
 * position to the next one. livePlayStatus gates all of this, and playIndex, replayIndex, errCount
 * and isPlayError are shared between the public calls, the callback and the retry runnable.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.experiencecourse;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.evrirex.parentsmeeting.modules.contentcenter.template.utils.TextMaxLengthUtil;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.PriceUtil;

import java.util.HashMap;
import java.util.List;

public class ExperienceAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final @NonNull
    Context context;
    /**
     * Item whose video is currently bound; used to report watch progress when that player is torn
     * down.
     */
    private ExperienceCourseEntity.ItemListBean itemListBean;
    private int parentPosition;
    private int templateId;
    private List<ExperienceCourseEntity.ItemListBean> itemList;
    private int itemWidth;
    private ExperienceCourseEntity experienceCourseEntity;
    /**
     * Position that playerErrorRetry restarts; -1 until the first startPlayVideo.
     */
    private int replayIndex = -1;
    /**
     * Position last requested to play, or -1 for none; startPlayVideo ignores a request for it.
     */
    private int playIndex = -1;
    /**
     * True between a failed open or playback and its retry, so that startPlayVideo and
     * stopPlayVideo keep errCount instead of zeroing it.
     */
    private boolean isPlayError = false;
    /**
     * Failures counted for replayIndex; the fourth one stops retrying.
     */
    private int errCount = 0;
    /**
     * The playing holder's video view, cover and play icon, kept so the player callback, which
     * gets no holder, can update or release them.
     */
    private BasePlayVideoView playVideoView;
    private ImageView ivExperienceCourse;
    private ImageView ivPlayIcon;

    /**
     * Switch set by the owner; while false, startPlayVideo only stops, the retry does nothing and
     * player callbacks stop playback.
     */
    private boolean livePlayStatus = false;
    private boolean isPlaying = false;

    public ExperienceAdapter(@NonNull Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;
        errCount = 0;
    }

    /**
     * Stores the caller's list reference; startPlayVideo and stopPlayVideo later change the items'
     * play flags in place.
     */
    public void setData(List<ExperienceCourseEntity.ItemListBean> itemListBeanList) {
        itemList = itemListBeanList;
        errCount = 0;
        notifyDataSetChanged();
    }

    public void setExperienceCourseEntity(ExperienceCourseEntity experienceCourseEntity) {
        this.experienceCourseEntity = experienceCourseEntity;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_experience_course_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // A null entry returns early, so a recycled holder keeps whatever it showed before.
        final ExperienceCourseEntity.ItemListBean itemListBean = itemList.get(position);
        if (itemListBean == null) {
            return;
        }
        // Clips the video to 13dp rounded corners on API 21 and later; older devices show it
        // unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.videoView.setClipToOutline(true);
            holder.videoView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int dp13 = XesDensityUtils.dp2px(context, 13);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp13);
                }
            });
        }
        SectionBuryHelper.show(itemListBean);
        ExperienceCourseEntity.ItemMsgBean itemMsg = itemListBean.getItemMsg();

        // The cover is always loaded; the play icon appears only when the item has a video URL.
        ImageLoader.with(context).load(itemMsg.getVideoCover()).scaleType(ImageView.ScaleType.CENTER_CROP).into(holder.ivExperienceCourse);
        if (!TextUtils.isEmpty(itemMsg.getVideoUrl())) {
            holder.ivPlayIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlayIcon.setVisibility(View.GONE);
        }

        // Title is limited to 10 and description to 11 through TextMaxLengthUtil; an empty text
        // hides its view.
        setTextMsg(itemMsg.getTitle(), holder.tvTitle, 10);
        holder.tvTitle.getPaint().setStrokeWidth(1.1f);
        holder.tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        setTextMsg(itemMsg.getDesc(), holder.tvDec, 11);
        //折扣价格
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tvPrice.getLayoutParams();
        // The literal price "免费" is shown as plain text at 15dp with a 4dp top margin; any other
        // price goes through PriceUtil with its prefix at 19dp and a 2dp margin.
        if (TextUtils.equals("免费", itemMsg.getPrice())) {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            holder.tvPrice.setText(itemMsg.getPrice());
            holder.tvPrice.getPaint().setStrokeWidth(1.2f);
            holder.tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            layoutParams.topMargin = XesDensityUtils.dp2px(context, 4);
        } else {
            holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            PriceUtil.setPrice(holder.tvPrice, itemMsg.getPricePrefix(), itemMsg.getPrice(), 0);
            holder.tvPrice.getPaint().setStrokeWidth(1.2f);
            holder.tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            layoutParams.topMargin = XesDensityUtils.dp2px(context, 2);
        }
        holder.tvPrice.setLayoutParams(layoutParams);

        // The cover is shown again on every bind and is only hidden by onOpenSuccess, so it covers
        // the video until the stream opens.
        holder.ivExperienceCourse.setVisibility(View.VISIBLE);
        // Playback starts only when the switch is on, this item is flagged and it has a URL.
        // Because startPlayVideo rebinds the whole list, the old player is reported and released
        // first, using the previous itemListBean before it is replaced below.
        if (livePlayStatus && itemListBean.getItemMsg().isPlayVideo() && !TextUtils.isEmpty(itemMsg.getVideoUrl())) {
            if (playVideoView != null) {
                SectionBuryHelper.reportBury(this.itemListBean, playVideoView.getCurrentPosition(), playVideoView.getDuration());
                playVideoView.stopPlayer();
                playVideoView.release();
                playVideoView.onDestroy();
                playVideoView = null;
            }
            this.itemListBean = itemListBean;
            holder.videoView.setVisibility(View.VISIBLE);
            holder.ivVideoVolum.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
            holder.videoView.initMuteState(HomeFragment.homeNoVolume);
            holder.videoView.setContentMode(true, 2);
            holder.videoView.onCreate();
            // Listeners are cleared before PlayerCallBack is attached, so the adapter's listener
            // is the only one receiving this view's player events.
            holder.videoView.setPlayerListener(null);
            holder.videoView.setVPlayerListener(null);
            holder.videoView.setVPlayerListener(PlayerCallBack);
            holder.videoView.setIsCanPlay(true);
            // These references let the callbacks hide this holder's cover and icon and let stop
            // calls release this player.
            playVideoView = holder.videoView;
            ivExperienceCourse = holder.ivExperienceCourse;
            ivPlayIcon = holder.ivPlayIcon;
            holder.videoView.playNewVideo(Uri.parse(itemListBean.getItemMsg().getVideoUrl()), "", new HashMap<String, String>());
        } else {
            // INVISIBLE rather than GONE keeps the video's space in the card layout.
            holder.videoView.setVisibility(View.INVISIBLE);
        }
        // Flips the static HomeFragment.homeNoVolume flag shared with other home views, and
        // applies it to whichever player is current, not necessarily this holder's.
        holder.ivVideoVolum.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                HomeFragment.homeNoVolume = !HomeFragment.homeNoVolume;
                holder.ivVideoVolum.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
                if (playVideoView != null) {
                    if (HomeFragment.homeNoVolume) {
                        playVideoView.setVolume(0f, 0f);
                    } else {
                        playVideoView.setVolume(1f, 1f);
                    }
                }
            }
        });
        // The cast requires the item view's context to be an Activity.
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
            @Override
            public void onUnDoubleClick(View v) {
                TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemListBean.getJumpMsg());
                SectionBuryHelper.click(itemListBean);
            }
        });
    }

    /**
     * A null view is ignored; a maxSize of zero or less sets the full text.
     */
    private void setTextMsg(String text, TextView textView, int maxSize) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (maxSize > 0) {
                TextMaxLengthUtil.setTextForMax(textView, text, maxSize);
            } else {
                textView.setText(text);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Releases the player and turns the switch off, so later startPlayVideo calls only stop until
     * setLivePlayStatus(true) is called again.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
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
    public void onViewDetachedFromWindow(ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * A player that is initialized but not yet playing also counts, so callers don't restart it
     * while it is still opening.
     */
    public boolean isPlaying() {
        return playVideoView != null && (playVideoView.isPlaying() || playVideoView.isPlayInitialized());
    }

    public void setLivePlayStatus(boolean livePlayStatus) {
        this.livePlayStatus = livePlayStatus;
    }

    /**
     * Resets playIndex so the duplicate check in startPlayVideo does not swallow a retry of the
     * same position.
     */
    private Runnable playerErrorRetry = new Runnable() {

        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                playIndex = -1;
                startPlayVideo(null, replayIndex);
            }
        }
    };

    public void startPlayVideo(View view, int position) {
        if (!livePlayStatus) {
            stopPlayVideo(true);
            return;
        }
        // Skips the current position and also the even position just before an odd playIndex.
        // Example: after playback advanced from 2 to 3, a request for 2 is ignored, so the pair 2
        // and 3 acts as one slot.
        if (position == playIndex || (playIndex > 0 && playIndex % 2 == 1 && position == playIndex - 1)) {
            return;
        }
        AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
        // errCount carries over only when this call retries the position that just failed; any
        // other start counts from zero.
        if (!isPlayError || position != replayIndex) {
            errCount = 0;
        }
        isPlayError = false;
        playIndex = position;
        replayIndex = position;
        // Flags exactly one item, then rebinds; onBindViewHolder starts the player. Requires a
        // non-null list whose items all have an item message.
        for (int i = 0; i < itemList.size(); i++) {
            if (position == i) {
                itemList.get(i).getItemMsg().setPlayVideo(true);
            } else {
                itemList.get(i).getItemMsg().setPlayVideo(false);
            }
        }
        notifyDataSetChanged();
    }

    public void stopPlayVideo(boolean clearIndex) {
        AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
        if (playVideoView != null) {
            // Reports progress for the bound item before releasing its player.
            SectionBuryHelper.reportBury(itemListBean, playVideoView.getCurrentPosition(), playVideoView.getDuration());
            playVideoView.stopPlayer();
            playVideoView.release();
            playVideoView.onDestroy();
            playVideoView = null;
        }
        // Clearing every flag and rebinding hides all video views and shows the covers again.
        for (ExperienceCourseEntity.ItemListBean itemListBean : itemList) {
            itemListBean.getItemMsg().setPlayVideo(false);
        }
        notifyDataSetChanged();
        // While the switch is on, playIndex is kept, so a later startPlayVideo for the same
        // position returns early until resetPlayIndex or the retry clears it.
        if (!livePlayStatus) {
            playIndex = -1;
        }
        // Keeps errCount across a stop that belongs to an error retry.
        if (!isPlayError) {
            errCount = 0;
        }
    }

    /**
     * Lets the next startPlayVideo replay the last position.
     */
    public void resetPlayIndex() {
        playIndex = -1;
    }

    public VPlayerCallBack.VPlayerListener PlayerCallBack = new VPlayerCallBack.VPlayerListener() {

        @Override
        public void onOpenStart() {

        }

        // errCount 1 to 3 stops and retries after 1000ms. On the fourth failure an even position
        // below the last moves on. Example with 5 items: a failure at 2 moves to 3, while a
        // failure at 3 (odd) or at 4 (last) stops everything.
        @Override
        public void onOpenFailed(int failedCode, int what) {
            errCount++;
            if (livePlayStatus && errCount < 4) {
                // A retry is scheduled only if a player still exists.
                if (playVideoView != null) {
                    isPlayError = true;
                    stopPlayVideo(true);
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                }
            } else {
                if (livePlayStatus && playIndex % 2 == 0 && playIndex < getItemCount() - 1) {
                    startPlayVideo(null, playIndex + 1);
                } else {
                    playIndex = -1;
                    stopPlayVideo(true);
                }
            }
        }

        @Override
        public void onOpenSuccess() {
            if (!livePlayStatus) {
                stopPlayVideo(true);
                return;
            }
            if (ivExperienceCourse != null) {
                ivExperienceCourse.setVisibility(View.INVISIBLE);
            }
            if (ivPlayIcon != null) {
                ivPlayIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseComplete() {


        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onSeekComplete() {


        }

        @Override
        public void onPlaying(long currentPosition, long duration) {
            if (!livePlayStatus) {
                stopPlayVideo(true);
            }
        }

        @Override
        public void onPlaybackComplete() {
            isPlayError = false;
            if (livePlayStatus && playIndex % 2 == 0 && playIndex < getItemCount() - 1) {
                startPlayVideo(null, playIndex + 1);
            } else {
                playIndex = -1;
                stopPlayVideo(true);
            }
        }

        @Override
        public void onPlayError() {
            errCount++;
            if (livePlayStatus && errCount < 4) {
                if (playVideoView != null) {
                    isPlayError = true;
                    stopPlayVideo(true);
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                }
            } else {
                if (livePlayStatus && playIndex % 2 == 0 && playIndex < getItemCount() - 1) {
                    startPlayVideo(null, playIndex + 1);
                } else {
                    playIndex = -1;
                    stopPlayVideo(true);
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onDownloadRateChanged(int kbPerSec) {


        }

        @Override
        public void onHWRenderFailed() {
        }

        @Override
        public void getPSServerList(int type, int online, boolean isExpire) {
        }
    };
}
