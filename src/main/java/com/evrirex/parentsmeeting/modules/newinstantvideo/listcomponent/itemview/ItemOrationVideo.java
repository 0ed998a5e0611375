/*
 * Binds OrationVideo cards in the main list: a cover image with rounded corners, the student's
 * avatar as a circle, a title, the student name, a like count and a "me" marker. Items whose video
 * URL is empty are drawn as blank placeholder cards with no click handler. Real videos forward
 * debounced item clicks to the optional ClickCallback. Every position passed to initView is also
 * reported to an optional PositionCallback, and showMineVideoFlag gates the "me" marker for the
 * whole list.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.itemview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationVideo;
import com.evrirex.parentsmeeting.modules.newinstantvideo.listcomponent.callback.ClickCallback;
import com.evrirex.ui.adapter.RItemViewInterface;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 视频
 */
public class ItemOrationVideo implements RItemViewInterface<Object> {

    private static final String TAG = "ItemOrationVideo";
    private ClickCallback clickCallback;
    /**
     * Told each position passed to initView; while it is null, positions are not reported.
     */
    private PositionCallback positionCallback;
    /**
     * 是否显示“我”的视频
     */
    private boolean showMineVideoFlag = false;

    public void setPositionCallback(PositionCallback positionCallback) {
        this.positionCallback = positionCallback;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.orator_layout_main_rv_item_video;
    }


    @Override
    public boolean isShowView(Object item, int position) {
        return item instanceof OrationVideo;
    }

    @Override
    public void initView(ViewHolder holder, int position) {
        if (positionCallback != null) {
            positionCallback.position(position);
        }
    }

    @Override
    public void convert(final ViewHolder holder, final Object item, int position) {
        final OrationVideo video = (OrationVideo) item;
        // For an empty or null URL, every view the normal branch sets is reset here, because a
        // recycled holder may still carry a previous video's listener, images and text.
        if (TextUtils.isEmpty(video.getVideoUrl())) {
            holder.itemView.setOnClickListener(null);
            holder.setImageResource(R.id.orator_video_item_image, R.drawable.xxyjj_xin_zhanweitu2);
            holder.setImageResource(R.id.orator_video_item_head, R.drawable.orator_shape_circle_ffffff);
            holder.setVisible(R.id.orator_video_item_me_iv, false);
            holder.setText(R.id.orator_video_item_like_tv, "");
            holder.setText(R.id.orator_video_item_title, "");
            holder.setText(R.id.orator_video_item_stu_name, "");
            return;
        }
        holder.itemView.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onClick(v, item);
                }
            }
        });

        // The marker needs both the item's me value of 1 and the list-wide flag. Changing the flag
        // affects only rows bound afterwards, since the setter triggers no redraw.
        holder.setVisible(R.id.orator_video_item_me_iv, video.getMe() == 1 && showMineVideoFlag);
        // Counts above 999 are capped: 1000 shows "999+", while 999 shows "999".
        holder.setText(R.id.orator_video_item_like_tv, video.getThumbUpNum() > 999 ? "999+" : video.getThumbUpNum() + "");
        // Sort name and plan name are concatenated with no separator, unlike the task rows, which
        // put a space between them.
        holder.setText(R.id.orator_video_item_title, video.getPlanSortName() + video.getPlanName());
        holder.setText(R.id.orator_video_item_stu_name, video.getStuName());
        // The cover uses one drawable while loading and another on error; the error drawable is
        // the same one the empty-URL branch shows.
        ImageLoader.with(holder.getConvertView().getContext())
                .error(R.drawable.xxyjj_xin_zhanweitu2)
                .placeHolder(R.drawable.xxyjj_xin_zhanweitu)
                .load(video.getImgUrl())
                .rectRoundCorner(8)
                .into((ImageView) holder.getView(R.id.orator_video_item_image));
        ImageLoader.with(holder.getConvertView().getContext())
                .error(R.drawable.orator_shape_circle_ffffff)
                .placeHolder(R.drawable.orator_shape_circle_ffffff)
                .load(video.getStuImg())
                .asCircle()
                .into((ImageView) holder.getView(R.id.orator_video_item_head));
    }

    public boolean isShowMineVideoFlag() {
        return showMineVideoFlag;
    }

    public void setShowMineVideoFlag(boolean showMineVideoFlag) {
        this.showMineVideoFlag = showMineVideoFlag;
    }

    public interface PositionCallback {
        void position(int position);
    }
}
