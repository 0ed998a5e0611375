/*
 * Shows the audio player's album list: a row for the album now playing, a title row and cards for
 * recommended albums, with each row's layout chosen by its bean's item type. updateData replaces
 * the whole list and redraws it. onCreateViewHolder maps the view type to one of three holders,
 * and onBindViewHolder passes the bean at that position to the holder's setData. The holders do
 * not change any data themselves: the subscribe button and a tap on a recommended card each post
 * an EventBus event for a listener to act on. Each holder keeps the entity it last bound, so click
 * listeners set once in its constructor act on the current row.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.subject.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.util.LoginEnter;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerRecommendPlayEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.event.AudioPlayerSubscribeEvent;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AlbumInfoDataEntity;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAlbumBean;
import com.evrirex.parentsmeeting.modules.contentcenter.subject.model.AudioPlayerAudioInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 专辑-播放页推荐置顶为正在播放的专辑
 * 其他内容均为推荐专辑
 */
public class AudioPlayerAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and replaced only through updateData; it is never null, so getItemCount
     * works before any data arrives.
     */
    private final List<AudioPlayerAlbumBean> data = new ArrayList<>();

    /**
     * View type values that beans report through getItemType; onCreateViewHolder gives the
     * recommend card to any value other than 0 or 1.
     */
    public static final int ITEM_TYPE_PLAYING_ALBUM = 0;
    public static final int ITEM_TYPE_ALBUM_TITLE = 1;
    public static final int ITEM_TYPE_ALBUM_RECOMMEND = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the playing-album row and type 1 gets the title row; every other value falls
        // through to the recommend card.
        if (viewType == ITEM_TYPE_PLAYING_ALBUM) {
            return new PayingAlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_player_playing, parent, false));
        } else if (viewType == ITEM_TYPE_ALBUM_TITLE) {
            return new AlbumTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_player_ablum_title, parent, false));
        } else {
            return new AlbumInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_player_ablum_recommend, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All three holders built here extend BasePlayingAlbumViewHolder, so this check passes for
        // every row and only guards the cast.
        if (holder instanceof BasePlayingAlbumViewHolder) {
            BasePlayingAlbumViewHolder viewHolder = (BasePlayingAlbumViewHolder) holder;
            viewHolder.setData(data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end reports the playing-album type instead of throwing.
        if (data.size() <= position) {
            return ITEM_TYPE_PLAYING_ALBUM;
        } else {
            return data.get(position).getItemType();
        }
    }

    /**
     * Returns null when position is at or past the end of the list, so callers must check the
     * result.
     */
    public AudioPlayerAlbumBean getData(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears the list before copying, so a null argument leaves the list empty.
     * notifyDataSetChanged then rebinds every row.
     */
    public void updateData(List<AudioPlayerAlbumBean> dataList) {
        data.clear();
        if (dataList != null) {
            data.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Gives all holders one setData entry point, so onBindViewHolder can bind without knowing the
     * concrete holder.
     */
    private static abstract class BasePlayingAlbumViewHolder extends RecyclerView.ViewHolder {

        public BasePlayingAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void setData(AudioPlayerAlbumBean data);
    }

    /**
     * 正在播放的专辑
     */
    private static class PayingAlbumViewHolder extends BasePlayingAlbumViewHolder {

        private final ImageView cover;
        private final TextView title;
        private final TextView subtitle;
        private final Button subscribe;

        /**
         * Holds the subscribe state from the last bind and is changed only by updateSubscribeUI.
         * Clicking posts a request for the opposite state but does not flip this flag, so the
         * button changes only when a bean with a new subscribed value is bound.
         */
        private boolean isSubscribed;
        private AlbumInfoDataEntity.AlbumInfoEntity albumInfoEntity;

        public PayingAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.album_cover);
            title = (TextView) itemView.findViewById(R.id.album_title);
            subtitle = (TextView) itemView.findViewById(R.id.album_subtitle);
            subscribe = (Button) itemView.findViewById(R.id.album_subscribe);

            // A user who is not logged in is sent to login and no event is posted. A logged-in
            // user posts a request for the opposite of the current state.
            subscribe.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    if (!AppBll.getInstance().isAlreadyLogin()) {
                        LoginEnter.openLogin(v.getContext(), false, null);
                    } else {
                        requestSubscribe(!isSubscribed);
                    }
                }
            });

            //粗体字显示
            final Paint paint = title.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并描边
            paint.setStrokeWidth(1.2f);//描边宽度
        }

        @Override
        public void setData(AudioPlayerAlbumBean data) {
            if (data == null) {
                return;
            }
            // A payload of any other type is ignored, and the views and the stored albumInfoEntity
            // keep what the last bind set.
            if (data.getData() instanceof AlbumInfoDataEntity.AlbumInfoEntity) {
                albumInfoEntity = (AlbumInfoDataEntity.AlbumInfoEntity) data.getData();
                title.setText(albumInfoEntity.getTitle());
                // The count is the size of the album's audio list, or 0 when the list is null. For
                // example, a list of 8 shows "共8个音频".
                subtitle.setText("共" + (albumInfoEntity.getList() != null ? albumInfoEntity.getList().size() : 0) + "个音频");
                ImageLoader.with(cover.getContext())
                        .load(albumInfoEntity.getCover())
                        .rectRoundCorner(12)
                        .into(cover);
                // Only a subscribed value of exactly 1 counts as subscribed; 0 or any other value
                // shows the subscribe button.
                updateSubscribeUI(albumInfoEntity.getSubscribed() == 1);
            }

        }

        private void updateSubscribeUI(boolean isSubscribed) {
            // The flag is stored before the null check, so the click handler reads the bound state
            // even if no button view was found.
            this.isSubscribed = isSubscribed;
            if (subscribe == null) {
                return;
            }
            if (isSubscribed) {
                subscribe.setText("已订阅");
                subscribe.setTextColor(subscribe.getContext().getResources().getColor(R.color.COLOR_F93834));
                subscribe.setBackgroundResource(R.drawable.bg_feebeb_max);
            } else {
                subscribe.setText("订阅播单");
                subscribe.setTextColor(subscribe.getContext().getResources().getColor(R.color.COLOR_FFFFFF));
                subscribe.setBackgroundResource(R.drawable.bg_f93834_max);
            }
        }

        /**
         * target is the state being requested. If the button is clicked before any album has been
         * bound, this only logs an error and posts nothing.
         */
        private void requestSubscribe(boolean target) {
            if (albumInfoEntity == null) {
                XesLog.e("PayingAlbumViewHolder subscribe albumInfoEntity is null");
            } else {
                // The numeric id is turned into a string by concatenating it with "".
                EventBus.getDefault().post(new AudioPlayerSubscribeEvent("" + albumInfoEntity.getId(), albumInfoEntity.getTitle(), target));
            }
        }
    }

    /**
     * 专辑标题
     */
    public static class AlbumTitleViewHolder extends BasePlayingAlbumViewHolder {

        private final TextView title;

        public AlbumTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            //粗体字显示
            final Paint paint = title.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并描边
            paint.setStrokeWidth(1.2f);//描边宽度
        }

        @Override
        public void setData(AudioPlayerAlbumBean data) {
            // Only a String payload is shown; a null bean or any other payload falls back to the
            // default heading "精选音频".
            if (data != null && data.getData() instanceof String) {
                title.setText((String) data.getData());
            } else {
                title.setText("精选音频");
            }
        }
    }

    /**
     * 专辑信息
     */
    public static class AlbumInfoViewHolder extends BasePlayingAlbumViewHolder {

        private final ImageView cardBg;
        private final ImageView cover;
        private final ImageView coverBg;
        private final TextView title;
        private final TextView desc;

        /**
         * Last recommended item bound here; the card's click listener reads it to build the play
         * request.
         */
        private AlbumInfoDataEntity.RecommendEntity.ListEntity entity;

        public AlbumInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            cardBg = itemView.findViewById(R.id.album_card_bg);
            cover = (ImageView) itemView.findViewById(R.id.album_cover);
            coverBg = (ImageView) itemView.findViewById(R.id.album_cover_bg);
            title = itemView.findViewById(R.id.album_title);
            desc = itemView.findViewById(R.id.album_subtitle);
            // The whole card background is the tap target. It copies the item's ids, title, cover
            // and url into a new AudioPlayerAudioInfoBean, posts it as a recommend-play event, and
            // then records a click event with the album title.
            cardBg.setOnClickListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {

                    AudioPlayerAudioInfoBean data = new AudioPlayerAudioInfoBean();

                    // The album id and item id become strings by concatenation. Channel and column
                    // ids are passed as they are.
                    data.setAlbumId("" + entity.getAlbumId());
                    data.setChannelId(entity.getChannelId());
                    data.setColumnId(entity.getColumnId());
                    data.setId("" + entity.getId());
                    data.setTitle(entity.getTitle());
                    data.setCover(entity.getCover());
                    data.setUrl(entity.getUrl());
                    EventBus.getDefault().post(new AudioPlayerRecommendPlayEvent(data));

                    //埋点
                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", entity.getAlbumTitle());
                    // Reports the click under a fixed event id, with the params map holding the
                    // album title under "name".
                    XrsBury.clickBury4id("click_5UQzhKCL", params);
                }
            });

            //粗体字显示
            final Paint paint = title.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);//填充并描边
            paint.setStrokeWidth(1.1f);//描边宽度
        }

        @Override
        public void setData(AudioPlayerAlbumBean data) {
            // Payloads that are not recommend-list entities leave the card as it was. Otherwise
            // three images load: the gradient into the card background (rounded 16,
            // center-cropped), the background image into coverBg (no rounding), and the cover
            // (rounded 12, center-cropped).
            if (data != null && data.getData() instanceof AlbumInfoDataEntity.RecommendEntity.ListEntity) {
                entity = (AlbumInfoDataEntity.RecommendEntity.ListEntity) data.getData();
                ImageLoader.with(cardBg.getContext())
                        .load(entity.getGradualimg())
                        .rectRoundCorner(16)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(cardBg);
                ImageLoader.with(coverBg.getContext())
                        .load(entity.getBgimg())
                        .into(coverBg);
                ImageLoader.with(cover.getContext())
                        .load(entity.getCover())
                        .rectRoundCorner(12)
                        .scaleType(ImageView.ScaleType.CENTER_CROP)
                        .into(cover);

                title.setText(entity.getTitle());
                desc.setText(entity.getDesc());
            }
        }
    }
}
