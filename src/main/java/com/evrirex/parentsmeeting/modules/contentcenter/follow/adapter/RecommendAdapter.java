/*
 * Binds recommended content cards (cover, title, duration, author) and reports an exposure event
 * every time a card's view is attached to the window. The event parameters combine values set on
 * the adapter through setItemId and setVideoRecommend with the card's own item id and business
 * type, so those setters need to run before cards appear for the event to carry item_id and
 * trace_id. convert shows or hides the duration, play icon and shadow depending on whether the
 * item belongs to the friends circle, and hides the author name and avatar when the name is empty.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.util.ViewUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.follow.bean.MomentDetailBean;

import java.util.HashMap;
import java.util.Map;

public class RecommendAdapter extends BaseQuickAdapter<MomentDetailBean.StrategyRecommendBean.SectionBean, BaseViewHolder> {

    private final Logger logger = LoggerFactory.getLogger("ContentCenter RecommendAdapter");
    /**
     * Optional; written to the exposure map as item_id only when non-empty.
     */
    private String mItemId;
    /**
     * Supplies trace_id to every exposure while it is non-null.
     */
    private MomentDetailBean.StrategyRecommendBean videoRecommendListEntity;

    public RecommendAdapter(int layoutResId) {
        super(layoutResId);

    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public void setVideoRecommend(MomentDetailBean.StrategyRecommendBean videoRecommendListEntity) {
        this.videoRecommendListEntity = videoRecommendListEntity;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The item is looked up by the holder's adapter position at attach time, and a new map is
        // built for each attach, so one event is sent per attach, including when a card scrolls
        // back into view.
        MomentDetailBean.StrategyRecommendBean.SectionBean itemListBean = getData().get(holder.getAdapterPosition());
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mItemId)) {
            map.put("item_id", mItemId);
        }
        // Set on every exposure from this adapter, whatever the card.
        map.put("con_type", "5");

        if (videoRecommendListEntity != null) {
            map.put("trace_id", videoRecommendListEntity.getTraceId());
        }

        if (itemListBean != null) {
            // The card's own id, sent next to the page-level item_id so both are present in one
            // event.
            map.put("recommend_item_id", itemListBean.getItemId());
            if (itemListBean.getItemMsg() != null) {
                // Business type is sent as text, e.g. 2 becomes "2"; the key is omitted when the
                // item message is null.
                map.put("recommend_content_type", String.valueOf(itemListBean.getItemMsg().getBusinessType()));
            }
        }

        XrsBury.showBury4id("show_12_05_027", map);

    }

    @Override
    protected void convert(BaseViewHolder helper, MomentDetailBean.StrategyRecommendBean.SectionBean recommendBean) {
        ImageView ivAuthorHeaderIcon = helper.getView(R.id.ivAuthorHeaderIcon);
        ImageView ivCTVideoPreviewIcon = helper.getView(R.id.ivCTVideoPreviewIcon);
        TextView tvAuthorName = helper.getView(R.id.ivAuthorName);
        TextView tvVideoRecommendTitle = helper.getView(R.id.tvVideoRecommendTitle);
        TextView recommendTime = helper.getView(R.id.tvVerticalRecommendVideoTime);

        ImageView ivVideoPlayIcon = helper.getView(R.id.iv_video_play_icon);
        View viewRecommendVideoShadow = helper.getView(R.id.view_recommend_video_shadow);

        // Title, duration and cover are set only when both the item message and its content
        // message exist; otherwise this block leaves those views as they are.
        if (recommendBean.getItemMsg() != null && recommendBean.getItemMsg().getContentMsg() != null) {
            tvVideoRecommendTitle.setText(recommendBean.getItemMsg().getContentMsg().getTitle());
            String time = recommendBean.getItemMsg().getContentMsg().getDuration();
            // Items outside the friends circle show duration, play icon and shadow; friends-circle
            // items hide all three and clear the text, so a recycled holder does not keep an old
            // duration.
            if (!recommendBean.getItemMsg().isFriendsCircle()) {
                recommendTime.setText(time);
                ViewUtils.visibility(recommendTime, View.VISIBLE);
                ViewUtils.visibility(ivVideoPlayIcon, View.VISIBLE);
                ViewUtils.visibility(viewRecommendVideoShadow, View.VISIBLE);
            } else {
                ViewUtils.visibility(recommendTime, View.GONE);
                ViewUtils.visibility(ivVideoPlayIcon, View.GONE);
                ViewUtils.visibility(viewRecommendVideoShadow, View.GONE);
                recommendTime.setText("");
            }


            ImageLoader
                    .with(mContext)
                    .load(recommendBean.getItemMsg().getContentMsg().getCoverUrl())
                    .rectRoundCorner(4)
                    .placeHolder(R.drawable.ct_videodetail_common_place_holder_icon)
                    .error(R.drawable.ct_videodetail_common_place_holder_icon)
                    .into(ivCTVideoPreviewIcon);

        }

        ///作者信息
        if (recommendBean.getItemMsg() != null && recommendBean.getItemMsg().getAuthorMsg() != null) {
            String authorName = recommendBean.getItemMsg().getAuthorMsg().getCreatorName();
            // An empty author name hides both the name and the avatar view; the avatar is still
            // loaded below into the hidden view.
            if (XesStringUtils.isEmpty(authorName)) {
                ViewUtils.visibility(tvAuthorName, View.GONE);
                ViewUtils.visibility(ivAuthorHeaderIcon, View.GONE);
            } else {
                ViewUtils.visibility(tvAuthorName, View.VISIBLE);
                ViewUtils.visibility(ivAuthorHeaderIcon, View.VISIBLE);
                tvAuthorName.setText(authorName);
            }
            // The avatar is cropped to a circle, with the default header drawable as placeholder
            // and error image.
            ImageLoader
                    .with(mContext)
                    .load(recommendBean.getItemMsg().getAuthorMsg().getCreatorAvatar())
                    .asCircle()
                    .placeHolder(R.drawable.ct_creator_defaultheader_icon)
                    .error(R.drawable.ct_creator_defaultheader_icon)
                    .into(ivAuthorHeaderIcon);
        }
    }


}
