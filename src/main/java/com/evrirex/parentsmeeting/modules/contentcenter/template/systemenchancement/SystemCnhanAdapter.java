/*
 * Feeds a RecyclerView of course cards, each showing a cover, title, description and price, and
 * plays at most one card's video inline. The caller sets livePlayStatus and calls startPlayVideo,
 * which flags one item and rebinds the list. onBindViewHolder then tears down any previous player
 * and starts the flagged card's view, remembering it in playVideoView along with its cover and
 * icon. PlayerCallBack hides the cover once the video opens and replays it a second after
 * completion. After an error it retries a second later, up to three times, and it stops everything
 * once livePlayStatus is false. The mute toggle writes the static HomeFragment.homeNoVolume, which
 * every bind reads.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.systemenchancement;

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
import com.evrirex.ui.util.SquareBracketUtil;

import java.util.HashMap;
import java.util.List;

public class SystemCnhanAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    private final Context context;
    /**
     * Null until setData; getItemCount treats null as empty, but startPlayVideo and stopPlayVideo
     * loop over it directly, so they need data first.
     */
    private List<SystemCnhanCourseEntity.ItemListBean> itemList;
    private int itemWidth;//每个子item的宽
    private float defaultPriceTextSize;//价格默认字号(px)

    private int templateId = 0;
    private SystemCnhanCourseEntity systemCnhanCourseEntity;
    private int parentPosition;//子在父view的位置
    /**
     * Item whose video is bound to playVideoView, used to report watch position and duration when
     * that player is torn down.
     */
    private SystemCnhanCourseEntity.ItemListBean itemListBean;

    /**
     * Position the error retry restarts; stopPlayVideo leaves it alone, so a retry can reopen the
     * same card after playIndex was cleared.
     */
    private int replayIndex = -1;
    /**
     * Currently requested position, -1 for none; startPlayVideo ignores a request for the same
     * position.
     */
    private int playIndex = -1;
    private int prePlayIndex = -1;
    private int errCount = 0;//错误次数
    /**
     * Stays true across the stop-and-retry cycle so neither startPlayVideo nor stopPlayVideo
     * resets errCount in the middle of retries.
     */
    private boolean isPlayError = false;
    /**
     * Gate for all playback: when false, starts turn into stops and the pending retries do
     * nothing.
     */
    private boolean livePlayStatus = false;
    private BasePlayVideoView playVideoView;
    private ImageView ivSystemCourse, ivPlayIcon;//视频封面

    /**
     * Posted one second after a failure. It calls startPlayVideo with replayIndex, and that
     * position no longer equals playIndex, which the preceding stop set to -1, so the restart goes
     * ahead.
     */
    private Runnable playerErrorRetry = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                startPlayVideo(null, replayIndex);
            }
        }
    };

    /**
     * Posted one second after playback completes; it loops the same player rather than rebinding.
     */
    private Runnable playerCompleteRetry = new Runnable() {
        @Override
        public void run() {
            AppMainHandler.getHandler().removeCallbacks(this);
            if (livePlayStatus) {
                if (playVideoView != null) {
                    playVideoView.repeatedPlayVideo();
                }
            }
        }
    };

    public void setData(List<SystemCnhanCourseEntity.ItemListBean> itemListBeanList) {
        this.itemList = itemListBeanList;
        // A new list starts with a fresh failure budget.
        errCount = 0;
        notifyDataSetChanged();
    }

    public void setSystemCnhanCourseEntity(SystemCnhanCourseEntity systemCnhanCourseEntity) {
        this.systemCnhanCourseEntity = systemCnhanCourseEntity;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public SystemCnhanAdapter(Context context, int templateId) {
        this.context = context;
        this.templateId = templateId;
        this.errCount = 0;
        this.prePlayIndex = -1;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.content_template_system_cnhan_course_item,
                parent, false));
        // Captured in px from the freshly inflated layout, so the paid-price branch can restore it
        // on a holder that last showed the 15sp free label.
        defaultPriceTextSize = holder.tvPrice.getTextSize();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // A null entry binds nothing, so the holder keeps whatever it showed before.
        SystemCnhanCourseEntity.ItemListBean itemListBean = itemList.get(position);
        if (itemListBean != null) {
            SectionBuryHelper.show(itemListBean);
            // 视频圆角
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clips the video area to a 13dp rounded rectangle computed from the view's
                // current size.
                holder.clVideoParent.setClipToOutline(true);
                holder.clVideoParent.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int radius = XesDensityUtils.dp2px(context, 13);
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
            }

            SystemCnhanCourseEntity.ItemMsgBean itemMsgBean = itemListBean.getItemMsg();
            //设置封面
            ImageLoader.with(context).load(itemMsgBean.getVideoCover()).scaleType(ImageView.ScaleType.CENTER_CROP).into(holder.ivSystemCourse);
            // The play icon appears only when the item has a video URL.
            if(!TextUtils.isEmpty(itemMsgBean.getVideoUrl())){
                holder.ivPlayIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivPlayIcon.setVisibility(View.GONE);
            }
            //标题
            setTextMsg(itemMsgBean.getTitle(), holder.tvTitle, 15);
            // A stroke drawn with FILL_AND_STROKE thickens the glyphs to make the title look bold.
            holder.tvTitle.getPaint().setStrokeWidth(1.1f);
            holder.tvTitle.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            //描述
            setTextMsg(itemMsgBean.getDesc(), holder.tvDec, 17);
            //价格
            if (TextUtils.equals(itemMsgBean.getPrice(), "免费")) {
                holder.tvPrice.setTextSize(15);
                holder.tvPrice.getPaint().setStrokeWidth(1.1f);
                holder.tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                holder.tvPrice.setText("免费");
            } else {
                // Size and stroke are reset here too, so a holder that last showed the free label
                // does not keep the 15sp size or the 1.1 width.
                holder.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultPriceTextSize);
                holder.tvPrice.getPaint().setStrokeWidth(1.0f);
                holder.tvPrice.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                PriceUtil.setPrice(holder.tvPrice, itemMsgBean.getPricePrefix(), itemMsgBean.getPrice(), 0);
            }

            // Every bind shows the cover again; only onOpenSuccess hides it, once a video actually
            // opens.
            holder.ivSystemCourse.setVisibility(View.VISIBLE);
            // A player starts only for the item flagged by startPlayVideo, only while live, and
            // only if it has a URL. The player already running is reported, then stopped, released
            // and destroyed before the switch.
            if (livePlayStatus && itemListBean.getItemMsg().isPlayVideo() && !TextUtils.isEmpty(itemMsgBean.getVideoUrl())) {
                if (playVideoView != null) {
                    SectionBuryHelper.reportBury(this.itemListBean,
                            playVideoView.getCurrentPosition(),
                            playVideoView.getDuration());
                    playVideoView.stopPlayer();
                    playVideoView.release();
                    playVideoView.onDestroy();
                    playVideoView = null;
                }
                this.itemListBean = itemListBean;

                holder.videoView.setVisibility(View.VISIBLE);
                holder.videoView.initMuteState(HomeFragment.homeNoVolume);
                holder.videoView.setContentMode(true, 2);
                holder.videoView.onCreate();
                // Clears both listeners before attaching PlayerCallBack, so this view ends up with
                // only the shared callback.
                holder.videoView.setPlayerListener(null);
                holder.videoView.setVPlayerListener(null);
                holder.videoView.setVPlayerListener(PlayerCallBack);
                holder.videoView.setIsCanPlay(true);
                // The callbacks act on these stored references, not on a holder.
                playVideoView = holder.videoView;
                ivSystemCourse = holder.ivSystemCourse;
                ivPlayIcon = holder.ivPlayIcon;

                holder.ivVideoVolume.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
                // Opens the URL with an empty second argument and no extra headers.
                holder.videoView.playNewVideo(Uri.parse(itemListBean.getItemMsg().getVideoUrl()), "", new HashMap<String, String>());
            } else {
                // INVISIBLE rather than GONE keeps the video area's space so the cover still lays
                // out in it.
                holder.videoView.setVisibility(View.INVISIBLE);
            }
            //视频静音
            holder.ivVideoVolume.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    HomeFragment.homeNoVolume = !HomeFragment.homeNoVolume;
                    holder.ivVideoVolume.setImageResource(HomeFragment.homeNoVolume ? R.drawable.bg_content_play_no_volume_icon : R.drawable.bg_content_play_volume_icon);
                    if (HomeFragment.homeNoVolume) {
                        holder.videoView.setVolume(0, 0);
                    } else {
                        holder.videoView.setVolume(1, 1);
                    }
                }
            });

            //监听整个item
            holder.itemView.setOnClickListener(new OnUnDoubleClickListener(AppConfig.getClickDelay()) {
                @Override
                public void onUnDoubleClick(View v) {
                    TemplateUtil.jumpScheme((Activity) holder.itemView.getContext(), itemListBean.getJumpMsg());
                    SectionBuryHelper.click(itemListBean);
                }
            });

        }

    }

    /**
     * Empty text hides the view. With a positive limit the bracket-styled text is turned into a
     * plain String before truncating, so spans are lost; otherwise the spannable is set as is.
     */
    private void setTextMsg(String msg, TextView textView, int maxLegth) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (maxLegth > 0) {//标题要截取
                TextMaxLengthUtil.setTextForMax(textView, SquareBracketUtil.getCustomSquareBracketSpannableString(context, msg).toString(), maxLegth);
            } else {
                textView.setText(SquareBracketUtil.getCustomSquareBracketSpannableString(context, msg));
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Tears down without reporting a watch position. Clearing livePlayStatus makes any retry
        // still posted do nothing.
        if (playVideoView != null) {
            playVideoView.stopPlayer();
            playVideoView.release();
            playVideoView.onDestroy();
            playVideoView = null;
        }
        livePlayStatus = false;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public boolean isPlaying() {
        // A player that is only initialized also counts as playing.
        return playVideoView != null && (playVideoView.isInitialized() || playVideoView.isPlaying());
    }

    public void setLivePlayStatus(boolean livePlayStatus) {
        this.livePlayStatus = livePlayStatus;
    }

    /**
     * 视频播放
     *
     * @param view
     * @param position
     */
    public void startPlayVideo(View view, int position) {
        if (!livePlayStatus) {
            stopPlayVideo(true);
            return;
        }
        if (position == playIndex) {
            return;
        }
        // Drops pending retries so they cannot restart an older position after this switch.
        AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
        AppMainHandler.getHandler().removeCallbacks(playerCompleteRetry);
        // errCount is kept only when this call comes from playerErrorRetry, because a normal start
        // begins with a clean count.
        if (!isPlayError) {
            errCount = 0;
        }
        isPlayError = false;
        playIndex = position;
        replayIndex = position;
        // Flags exactly the requested item. notifyDataSetChanged then rebinds every card, and that
        // bind starts the new player.
        for (int i = 0; i < itemList.size(); i++) {
            if (position == i) {
                itemList.get(i).getItemMsg().setPlayVideo(true);
            } else {
                itemList.get(i).getItemMsg().setPlayVideo(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 视频关闭
     *
     * @param isDestroy
     */
    public void stopPlayVideo(boolean isDestroy) {
        AppMainHandler.getHandler().removeCallbacks(playerErrorRetry);
        AppMainHandler.getHandler().removeCallbacks(playerCompleteRetry);
        // Reports the watch position and duration before destroying the player, because afterwards
        // they are gone.
        if (playVideoView != null) {
            SectionBuryHelper.reportBury(this.itemListBean,
                    playVideoView.getCurrentPosition(),
                    playVideoView.getDuration());
            playVideoView.stopPlayer();
            playVideoView.release();
            playVideoView.onDestroy();
            playVideoView = null;
        }
        for (SystemCnhanCourseEntity.ItemListBean itemListBean : itemList) {
            itemListBean.getItemMsg().setPlayVideo(false);
        }
        notifyDataSetChanged();
        playIndex = -1;
        if (!isPlayError) {
            errCount = 0;
        }
    }

    public VPlayerCallBack.VPlayerListener PlayerCallBack = new VPlayerCallBack.VPlayerListener() {
        @Override
        public void onOpenStart() {

        }

        @Override
        public void onOpenSuccess() {
            // Playback may have been switched off while the video was opening.
            if (!livePlayStatus) {
                stopPlayVideo(true);
                return;
            }

            if (ivSystemCourse != null) {
                ivSystemCourse.setVisibility(View.INVISIBLE);
            }

            if (ivPlayIcon != null) {
                ivPlayIcon.setVisibility(View.GONE);
            }

            // Records the index that last opened successfully.
            prePlayIndex = playIndex;
        }

        @Override
        public void onOpenFailed(int arg1, int arg2) {
            // Failures 1 to 3 each stop and schedule a retry one second later; the 4th stops for
            // good. For example, errCount goes from 3 to 4, the test fails, and only stopPlayVideo
            // runs.
            errCount++;
            if (livePlayStatus && errCount < 4) {// 错误三次不处理
                if (playVideoView != null) {
                    isPlayError = true;
                    stopPlayVideo(true);
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                }
            } else {
                stopPlayVideo(true);
            }
        }

        @Override
        public void onSeekComplete() {

        }

        @Override
        public void onPlaybackComplete() {
            // A completed play clears the retry mode, so the next start resets errCount.
            isPlayError = false;

            if (livePlayStatus) {
                if (playVideoView != null) {
                    //1秒后重复播放
                    ivSystemCourse.setVisibility(View.VISIBLE);
                    ivPlayIcon.setVisibility(View.VISIBLE);
                    AppMainHandler.postDelayed(playerCompleteRetry, 1000);
                }
            } else {
                stopPlayVideo(true);
            }
        }

        @Override
        public void onPlaying(long currPosition, long duration) {
            // Stops the player if playback was switched off while it was running.
            if (!livePlayStatus) {
                stopPlayVideo(true);
            }

        }

        @Override
        public void onBufferStart() {

        }

        @Override
        public void onBufferComplete() {

        }

        @Override
        public void onCloseStart() {

        }

        @Override
        public void onCloseComplete() {

        }

        @Override
        public void onDownloadRateChanged(int arg1) {

        }

        @Override
        public void onPlayError() {
            // Runtime errors share the retry budget with open failures, which is the same errCount
            // limit of three retries.
            errCount++;
            if (livePlayStatus && errCount < 4) { // 错误三次不处理
                if (playVideoView != null) {
                    isPlayError = true;
                    stopPlayVideo(true);
                    AppMainHandler.postDelayed(playerErrorRetry, 1000);
                }
            } else {
                stopPlayVideo(true);
            }
        }

        @Override
        public void getPSServerList(int arg0, int arg1, boolean arg2) {

        }

        @Override
        public void onVideoSizeChanged(int i, int i1) {

        }

        @Override
        public void onHWRenderFailed() {

        }
    };
}
