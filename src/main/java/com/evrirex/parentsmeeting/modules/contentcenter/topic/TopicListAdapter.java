/*
 * Binds each TopicItem into one row of the item_topic_section layout: title, rounded cover image,
 * shortened author name with avatar, and read and comment counts. The read count gets an icon
 * picked by the item's business type. convert records which item each holder last showed, so that
 * onViewAttachedToWindow can log an exposure for that item together with topicId. Tapping a row
 * opens the item's jump URL and logs a click. setTopicId should be called before rows are shown or
 * tapped, because both logs read the field at that moment.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.topic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.xesrouter.route.StartPath;
import com.evrirex.parentsmeeting.modules.contentcenter.R;
import com.evrirex.parentsmeeting.modules.contentcenter.utils.TopicLog;
import com.evrirex.parentsmeeting.modules.contentcenter.widget.UserInfoView;
import com.evrirex.ui.widget.drawable.RichDrawableTextView;

import java.util.HashMap;
import java.util.List;

class TopicListAdapter extends BaseQuickAdapter<TopicItem, BaseViewHolder> {
    private String topicId;


    /**
     * These view fields only point at the views of the row bound most recently; each convert call
     * overwrites them.
     */
    protected UserInfoView userInfoView;

    RichDrawableTextView tvReaded;
    RichDrawableTextView tvComment;

    /**
     * convert replaces a holder's entry each time the holder is rebound, so attach-time logging
     * sees the item the holder currently shows.
     */
    HashMap<BaseViewHolder,TopicItem> map = new HashMap<>();

    public TopicListAdapter(List<TopicItem> data) {
        super(R.layout.item_topic_section, data);
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicItem item) {
        map.put(helper,item);
        TopicContentMsg topicContentMsg = item.getTopicContentMsg();
        TopicAuthorMsg authorMsg = item.getTopicAuthorMsg();
        helper.setText(R.id.iv_item_topic_name, topicContentMsg.getTitle());
        ImageView ivIcon = helper.getView(R.id.iv_item_follow_icon);
        userInfoView = helper.getView(R.id.uiv_author);
        tvReaded = helper.getView(R.id.tv_readed);
        tvComment = helper.getView(R.id.tv_comment);
        // Only types 1, 5 and 2 set an icon here; any other value leaves the recycled view with
        // whatever icon it had before.
        int businessType = item.getBusinessType();
        if (businessType == 1) {//视频
            tvReaded.setDrawableStartVectorId(R.drawable.home_small_icon_play);
        } else if (businessType == 5) {//圈子
            tvReaded.setDrawableStartVectorId(R.drawable.home_small_icon_friend_circle);
        } else if (businessType == 2) {//图文
            tvReaded.setDrawableStartVectorId(R.drawable.home_small_icon_article);
        }
        tvReaded.setText(topicContentMsg.getLiveNum());
        tvComment.setText(topicContentMsg.getCommentCount());
        ImageLoader.with(mContext)
                .load(topicContentMsg.getImage())
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .rectRoundCorner(4)
                .placeHolder(R.drawable.shape_corners_4dp_e7e8eb)
                .error(R.drawable.shape_corners_4dp_e7e8eb)
                .into(ivIcon);
        // The creator name is shortened with subText to a limit of 12 before it is shown.
        userInfoView.initData(XesStringUtils.subText(authorMsg.getCreatorName(), 12), authorMsg.getCreatorAvatar());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jumpUrl = item.getJumpUrl();
                // The cast requires the row's context to be an Activity; any other context throws
                // ClassCastException here.
                StartPath.start((Activity) view.getContext(), jumpUrl);
                // topicId is read when the click happens, not when the row is bound, so a later
                // setTopicId call changes what is logged.
                TopicLog.click_12_09_001(item.getBusinessType() + "", item.getItemId(), topicId);
            }
        });

    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder never bound through convert has no entry, and then no exposure is logged.
        TopicItem item = map.get(holder);
        if(item != null){
            TopicLog.show_12_09_001(item.getBusinessType()+"", item.getItemId(), topicId);
        }
    }
}
