/*
 * Binds vertical video recommendation cards and reports their exposure. itemBuryShow overrides the
 * base adapter's hook: it skips missing items, sends item id, trace id and the business type as a
 * string through the activity's CtDetailLog, and then logs. Binding sets the title, a duration
 * overlay, the creator name and avatar, and the cover image. Each optional part is shown or hidden
 * per item because holders are reused. The context given to the constructor must be a
 * FragmentActivity.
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
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.base.adpter.CtHFRecyclerViewAdapter;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.VideoRecommendEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.CtImageLoadHelper;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;

/**
 * 视频推荐(竖版模板)
 */
public class CtVideoRecommendAdapter extends CtHFRecyclerViewAdapter<VideoRecommendEntity, CtVideoRecommendAdapter.ViewHolder> {
    /**
     * Same tag as the play-complete adapter, so both adapters' log lines are grouped together.
     */
    private Logger logger = LoggerFactory.getLogger("CtVideoRecommendAdapter");
    private CtDetailLog ctDetailLog;

    public CtVideoRecommendAdapter(Context context) {
        super(context);
        logger.setLogMethod(false);
        // Casts the constructor parameter directly; a context that is not a FragmentActivity
        // throws here.
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) context);
    }

    @Override
    public void itemBuryShow(int position) {
        super.itemBuryShow(position);
        VideoRecommendEntity recommendEntity = getItemAt(position);
        // A null item sends no exposure event and writes no log line.
        if (recommendEntity == null) return;
        //曝光埋点
        ctDetailLog.show_12_03_011(recommendEntity.getItemId(), recommendEntity.getTraceId(), String.valueOf(recommendEntity.getBusinessType()));
        logger.d("itemBuryShow:position=" + position + ",itemId=" + recommendEntity.getItemId());
    }

    @Override
    public ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.ct_video_item_vertical_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(ViewHolder holder, int position) {
        VideoRecommendEntity videoRecommendEntity = getItemAt(position);
        // A null item leaves the holder's previous title, images and overlays in place.
        if (videoRecommendEntity == null) return;
        holder.mContentTextView.setText(videoRecommendEntity.getTitle());
        // Items not from the friends circle show the strategy duration, play icon and shadow;
        // friends-circle items hide all three and clear the text, so a recycled card shows no
        // stale time.
        if (!videoRecommendEntity.isFriendsCircle()) {
            holder.tvVerticalRecommendVideoTime.setText(videoRecommendEntity.getStrategyDuration());
            ViewUtils.visibility(holder.tvVerticalRecommendVideoTime, View.VISIBLE);
            ViewUtils.visibility(holder.ivVideoPlayIcon, View.VISIBLE);
            ViewUtils.visibility(holder.viewVideoTimeShadow, View.VISIBLE);
        } else {
            ViewUtils.visibility(holder.tvVerticalRecommendVideoTime, View.GONE);
            ViewUtils.visibility(holder.ivVideoPlayIcon, View.GONE);
            ViewUtils.visibility(holder.viewVideoTimeShadow, View.GONE);
            holder.tvVerticalRecommendVideoTime.setText("");
        }

        String creatorName = videoRecommendEntity.getCreatorName();
        // An empty creator name hides both the name and the avatar, so the avatar never shows
        // without a name; the avatar is only loaded when the name is shown.
        if (XesStringUtils.isEmpty(creatorName)) {
            ViewUtils.visibility(holder.ivAuthorName, View.GONE);
            ViewUtils.visibility(holder.ivAuthorHeaderIcon, View.GONE);
        } else {
            ViewUtils.visibility(holder.ivAuthorName, View.VISIBLE);
            ViewUtils.visibility(holder.ivAuthorHeaderIcon, View.VISIBLE);
            holder.ivAuthorName.setText(creatorName);//作者名
            CtImageLoadHelper.loadCreatorHeaderIcon(holder.ivAuthorHeaderIcon, videoRecommendEntity.getCreatorAvatar());//头像
        }
        // The cover loads for every non-null item, after the creator views are settled.
        CtImageLoadHelper.loadVideoPreviewImage(holder.mImageView, videoRecommendEntity.getCoverUrl());
    }

    @Override
    public int getDataItemType(int position) {
        // All data rows share one view type.
        return 0;
    }

    /**
     * Fields are package-private and filled once per inflated card, then reused across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAuthorHeaderIcon;
        ImageView mImageView;//图片
        TextView ivAuthorName;
        TextView mContentTextView,//名称
                tvVerticalRecommendVideoTime;
        ImageView ivVideoPlayIcon;
        View viewVideoTimeShadow;

        ViewHolder(View itemView) {
            super(itemView);
            ivAuthorHeaderIcon = itemView.findViewById(R.id.ivAuthorHeaderIcon);
            mImageView = (ImageView) itemView.findViewById(R.id.ivCTVideoPreviewIcon);
            ivAuthorName = (TextView) itemView.findViewById(R.id.ivAuthorName);
            mContentTextView = (TextView) itemView.findViewById(R.id.tvVideoRecommendTitle);
            tvVerticalRecommendVideoTime = itemView.findViewById(R.id.tvVerticalRecommendVideoTime);
            ivVideoPlayIcon = itemView.findViewById(R.id.iv_video_play_icon);
            viewVideoTimeShadow = itemView.findViewById(R.id.viewVideoTimeShadow);
        }
    }

}
