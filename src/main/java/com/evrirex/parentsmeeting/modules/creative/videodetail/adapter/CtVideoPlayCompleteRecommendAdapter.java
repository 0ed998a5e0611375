/*
 * Fills the recommendation grid shown after a video finishes playing and reports each item's
 * exposure. itemBuryShow overrides the base adapter's hook: it logs the position and item id, then
 * sends item id, trace id and business type through the activity's CtDetailLog. Binding sets the
 * title and cover, and a duration overlay that friends-circle items do not get. The constructor
 * casts the inherited context to FragmentActivity, so the adapter needs one.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.CtImageLoadHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

/**
 * 视频播放完成后的推荐
 */
public class CtVideoPlayCompleteRecommendAdapter extends CtHFRecyclerViewAdapter<VideoRecommendEntity, CtVideoPlayCompleteRecommendAdapter.ViewHolder> {
    /**
     * The tag is the vertical recommend adapter's name, so log lines from both adapters share one
     * tag.
     */
    private Logger logger = LoggerFactory.getLogger("CtVideoRecommendAdapter");
    private CtDetailLog ctDetailLog;

    public CtVideoPlayCompleteRecommendAdapter(Context context) {
        super(context);
        logger.setLogMethod(false);
        // Casts the inherited mContext rather than the constructor parameter, so that field must
        // hold a FragmentActivity.
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) mContext);
    }

    @Override
    public void itemBuryShow(int position) {
        super.itemBuryShow(position);
        // No null check follows, so getItemAt must return an item for each position passed in, or
        // the id lookups throw.
        VideoRecommendEntity recommendEntity = getItemAt(position);
        logger.d("itemBuryShow:position=" + position + ",itemId=" + recommendEntity.getItemId());
        ctDetailLog.show_07_14_002(recommendEntity.getItemId(), recommendEntity.getTraceId(), recommendEntity.getBusinessType());
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_item_recommend_complete, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        // The item is used without a null check, as in itemBuryShow.
        VideoRecommendEntity videoRecommendEntity = getItemAt(position);
        holder.mContentTextView.setText(videoRecommendEntity.getTitle());
        updateVideoTimeUI(holder, videoRecommendEntity);
        CtImageLoadHelper.loadVideoPreviewImage(holder.mImageView, videoRecommendEntity.getCoverUrl());
    }

    private void updateVideoTimeUI(ViewHolder holder, VideoRecommendEntity videoRecommendEntity) {
        // Items not from the friends circle show the strategy duration, shadow and play icon;
        // friends-circle items hide all three and clear the text, so a reused holder keeps no old
        // duration.
        if (!videoRecommendEntity.isFriendsCircle()) {
            holder.tvPlayCompleteVideoTime.setText(videoRecommendEntity.getStrategyDuration());
            ViewUtils.visibility(holder.tvPlayCompleteVideoTime, View.VISIBLE);
            ViewUtils.visibility(holder.viewVideoTimeShadow, View.VISIBLE);
            ViewUtils.visibility(holder.ivVideoPlayIcon, View.VISIBLE);
        } else {
            ViewUtils.visibility(holder.viewVideoTimeShadow, View.GONE);
            ViewUtils.visibility(holder.tvPlayCompleteVideoTime, View.GONE);
            ViewUtils.visibility(holder.ivVideoPlayIcon, View.GONE);
            holder.tvPlayCompleteVideoTime.setText("");
        }
    }

    @Override
    public int getDataItemType(int position) {
        // All data rows share one view type.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the cover image loaded for each bound item.
         */
        private ImageView mImageView;//图片
        private View viewVideoTimeShadow;
        private TextView mContentTextView, tvPlayCompleteVideoTime;//名称,播放时长
        private ImageView ivVideoPlayIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.ct_literacy_recommend_url_iv);
            viewVideoTimeShadow = itemView.findViewById(R.id.viewVideoTimeShadow);
            mContentTextView = (TextView) itemView.findViewById(R.id.ct_literacy_recommend_title_tv);
            tvPlayCompleteVideoTime = (TextView) itemView.findViewById(R.id.tvPlayCompleteVideoTime);
            ivVideoPlayIcon = (ImageView) itemView.findViewById(R.id.iv_video_play_icon);
        }
    }

}
