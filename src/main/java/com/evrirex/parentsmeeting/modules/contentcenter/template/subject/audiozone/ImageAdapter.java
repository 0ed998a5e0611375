/*
 * Binds each flattened audio entry to a banner card and turns its two tap targets into playback
 * requests on the event bus. A card shows a pause icon and a playing animation only when the
 * controller reports that its list position is playing. Both taps store the position as playing on
 * the controller and may schedule a one-time tip dialog. That pending dialog is cancelled when
 * another tap replaces it or when the adapter detaches.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.template.subject.audiozone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioZenoEvent;
import com.evrirex.ui.widget.banner.adapter.BannerAdapter;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageAdapter extends BannerAdapter<AudioZoneCardEntity.AudioEntity, AudioDetailHolder> {
    private AudioZoneController controller;
    private AudioZoneCardEntity audioZoneCardEntity;
    /**
     * Pending tip task; only one is kept, and replacing it cancels the previous one.
     */
    private ShowAudioWidgetDialogTask showAudioWidgetDialogTask;

    public ImageAdapter(AudioZoneController cardController, List<AudioZoneCardEntity.AudioEntity> mDatas, AudioZoneCardEntity entity) {
        super(mDatas);
        controller = cardController;
        audioZoneCardEntity = entity;
    }

    /**
     * Full rebind, which the controller calls whenever the playing state or the page changes.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public AudioDetailHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_detail_catd_item, parent, false);
        // Makes the card fill its page, replacing the layout parameters from inflation.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        return new AudioDetailHolder(view);
    }

    @Override
    public void onBindView(AudioDetailHolder holder, AudioZoneCardEntity.AudioEntity data, int viewIndex, int position, int size) {
        holder.tvTitle.setText(data.getTitle());
        holder.tvDesc.setText(data.getDesc());
        ImageLoader.with(holder.ivBg.getContext()).rectRoundCorner(12)
                .placeHolder(R.drawable.bg_corners_12_e7e8ef)
                .error(R.drawable.bg_corners_12_e7e8ef)
                .load(data.getBgimg()).into(holder.ivBg);
        ImageLoader.with(holder.tvRightBg.getContext()).rectRoundCorner(12)
                .placeHolder(R.drawable.bg_corners_12_f7f7f8)
                .error(R.drawable.bg_corners_12_f7f7f8)
                .load(data.getGradualimg()).into(holder.tvRightBg);
        ImageLoader.with(holder.ivCover.getContext()).rectRoundCorner(8).load(data.getCover()).into(holder.ivCover);
        // The play icon is set first so a recycled holder does not keep a pause icon from an
        // earlier binding.
        holder.opt.setImageResource(R.drawable.audio_banner_play_icon);
        // Click handlers read the position from this tag at click time, so they always use the
        // holder's latest binding.
        holder.itemView.setTag(position);
        // Only the playing entry gets the pause icon and the animated image, whose source depends
        // on whether the device is a tablet.
        if (controller.isPlaying() && controller.getPlayingPosition() == position) {
            holder.opt.setImageResource(R.drawable.audio_banner_pause_icon);
            if (XesDeviceInfoUtils.isTablet(holder.itemView.getContext())) {
                ImageLoader.with(holder.itemView.getContext())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load("").into(holder.ivPlayGif);
            } else {
                ImageLoader.with(holder.itemView.getContext())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .load("https://static.example/Android/temp/happy/audio_zone_playing_shutiao.gif").into(holder.ivPlayGif);
            }
        } else {
            // Entries that are not playing show a static image instead.
            ImageLoader.with(holder.itemView.getContext()).load(R.drawable.audio_banner_static).into(holder.ivPlayGif);
        }
        holder.opt.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                showWidget(v);
                // The flag is read before posting and written afterwards, so only the first play
                // tap ever posts true in the fourth argument; every later tap posts false.
                boolean imageCliked = ShareDataManager.getInstance().getBoolean(AudioZoneCardConfig.CONTENT_CENTER_AUDIO_CARD_CLICKED, false, 2);
                EventBus.getDefault().post(new AudioZenoEvent(data, (Integer) holder.itemView.getTag(), mDatas, !imageCliked, true));
                controller.setPlayingPosition((Integer) holder.itemView.getTag());
                ShareDataManager.getInstance().put(AudioZoneCardConfig.CONTENT_CENTER_AUDIO_CARD_CLICKED, true, 2);

            }
        });
        // Posts the same event with the fixed flags true and false and logs an analytics event
        // with the title. Unlike the play button, it stores the position before posting and leaves
        // the first-click flag alone.
        holder.tvRightBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWidget(v);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("name", data.getTitle());
                XrsBury.clickBury4id("click_aUWzsswm", hashMap);
                controller.setPlayingPosition((Integer) holder.itemView.getTag());
                EventBus.getDefault().post(new AudioZenoEvent(data, (Integer) holder.itemView.getTag(), mDatas, true, false));
            }
        });

    }

    /**
     * Schedules the tip dialog 2 seconds later unless the tip was shown before. The task writes
     * the shown flag only when it runs, so taps within the delay replace the pending task rather
     * than adding more.
     */
    private void showWidget(View v) {
        //首次点击需要弹框
        boolean widgetTipClicked = ShareDataManager.getInstance().getBoolean(AudioZoneCardConfig.CONTENT_CENTER_WIDGET_TIP, false, 2);
        //弹出过之后不会再弹出
        if (!widgetTipClicked) {
            removeShowTask();
            showAudioWidgetDialogTask = new ShowAudioWidgetDialogTask();
            showAudioWidgetDialogTask.setV(v);
            showAudioWidgetDialogTask.setWidgetTipEntity(audioZoneCardEntity.getHeaderMsg());
            AppMainHandler.postDelayed(showAudioWidgetDialogTask, 2000L);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cancels any pending tip so it cannot appear after the banner is detached.
        super.onDetachedFromRecyclerView(recyclerView);
        removeShowTask();
    }

    /**
     * Removes the task from the main handler and clears its references, so a run after this
     * returns without showing anything.
     */
    private void removeShowTask(){
        if(showAudioWidgetDialogTask != null){
            AppMainHandler.getHandler().removeCallbacks(showAudioWidgetDialogTask);
            showAudioWidgetDialogTask.destroy();
            showAudioWidgetDialogTask = null;
        }
    }
}
