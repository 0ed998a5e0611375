/*
 * Renders each message-channel row with BaseQuickAdapter: title, last message time and content, a
 * 42dp icon and a red dot for the unread state. Every convert call also sends a MainTrack
 * channel-show event with the channel id, title, red-dot flag and last message id, so the event is
 * sent again whenever a row is rebound while scrolling.
 */
package com.garrora.publish.business.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.track.MainTrack;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class MsgChannelListAdapter extends BaseQuickAdapter<MsgChannelBean, BaseViewHolder> {
    public MsgChannelListAdapter(int layoutResId) {
        // The one layout resource is used for every row.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgChannelBean item) {
        //埋点
        MainTrack.msgChannelShow(item.getChannelId(), item.getTitle(), item.isShowRed(), item.getLastMsgId());
        //标题
        helper.setText(R.id.tvMsgChannelTitle, item.getTitle());
        //时间
        helper.setText(R.id.tvMsgChannelTime, item.getLastMsgShow());
        helper.setText(R.id.tvMsgChannelContent, item.getLastMsgContent());
        //icon
        ImageLoadingUtil.loadImg(mContext, CommonUtil.getAliPicUrl(item.getIcon(), ScreenUtil.dip2px(mContext, 42), ScreenUtil.dip2px(mContext, 42)),
                R.drawable.icon_shop_card_default, (ImageView) helper.getView(R.id.ivMsgChannelHeader));
        // With the red dot shown the content gets 10dp of right padding, otherwise none; the 5dp
        // top padding is the same in both cases, and both branches set all four sides so recycled
        // rows reset.
        TextView tvContent = ((TextView) helper.getView(R.id.tvMsgChannelContent));
        if (item.isShowRed()) {
            tvContent.setPadding(0, ScreenUtil.dip2px(mContext, 5), ScreenUtil.dip2px(mContext, 10), 0);
        } else {
            tvContent.setPadding(0, ScreenUtil.dip2px(mContext, 5), 0, 0);
        }
        // setGone shows the dot when isShowRed is true and makes it GONE when false.
        helper.setGone(R.id.ivMsgChannelRedPoint, item.isShowRed());
    }
}
