/*
 * Binds the messages of one channel, picking a layout by item type: types 2 and 1 share the
 * image-text layout and type 0 uses the default layout. Each bind reports the message as exposed
 * through MsgSubListViewModel, and an unread message whose info has an empty jumpUrl is reported
 * read at once. Types 1 and 2 then fill the title, content, arrow and optional banner, while type
 * 0 rows only get their time. The channel id and name given at construction go with every report.
 */
package com.garrora.publish.business.main.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.viewmodel.MsgSubListViewModel;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.List;

public class MsgSubListAdapter extends BaseMultiItemQuickAdapter<MsgSubListBean.MsgSubBean, BaseViewHolder> {

    /**
     * Channel id and name passed unchanged into every exposure and read report.
     */
    private String cId;
    private String cName;
    private MsgSubListViewModel msgSubListViewModel;

    public MsgSubListAdapter(String cId, String cName, List<MsgSubListBean.MsgSubBean> data, MsgSubListViewModel mViewModel) {
        super(data);
        this.cId = cId;
        this.cName = cName;
        msgSubListViewModel = mViewModel;
        //图文模版
        addItemType(2, R.layout.item_msg_sub_image_text);
        //大图模版
        addItemType(1, R.layout.item_msg_sub_image_text);
        //默认模版
        addItemType(0, R.layout.item_msg_sub_default);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSubListBean.MsgSubBean item) {
        // Runs on every bind, so a row scrolled back into view is submitted again.
        msgSubListViewModel.submitExposeMsgList(cId, cName, item);
        String msgId = item.msgId;
        //无跳转链接的未读消息直接上报已读
        if (!item.isRead()) {
            // A null msgInfo skips the read report; only an unread message with an empty jumpUrl,
            // by ObjectUtils.isEmpty, is reported read here.
            if (item.getMsgInfo() != null) {
                if (ObjectUtils.isEmpty(item.getMsgInfo().jumpUrl)) {
                    msgSubListViewModel.submitReadMsgList(false, cId, msgId);
                }
            }
        }
        //消息类型
        int itemType = item.getItemType();
        //列表公共处理
        helper.setText(R.id.tvItemSubListTime, item.msgTime);
        // Type 0 skips this whole block and shows only the time.
        if (itemType == 2 || itemType == 1) {
            // The cast expects types 1 and 2 to carry an ImageTextMsgBean; any other subclass
            // throws ClassCastException.
            MsgSubListBean.ImageTextMsgBean msgSubBean = (MsgSubListBean.ImageTextMsgBean) item.getMsgInfo();
            //消息标题

            if (item.isExpose()) {
                // Exposed messages get plain text, which also replaces a span left on a recycled
                // view; unexposed ones get the shape_oval_red drawable and a space before the
                // black title.
                helper.setText(R.id.tvItemSubListTitle, msgSubBean.title);
            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_oval_red);
                SpanUtils.with((TextView) helper.getView(R.id.tvItemSubListTitle))
                        //对齐方式
                        .appendImage(drawable, 2)
                        .appendSpace(6)
                        .append(msgSubBean.title)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.black))
                        .create();
            }
            //消息内容
            helper.setText(R.id.tvItemSubListContent, msgSubBean.content);
            //跳转UI
            helper.setGone(R.id.ivItemSubListArrow, ObjectUtils.isNotEmpty(msgSubBean.jumpUrl));
            //大图UI
            if (ObjectUtils.isNotEmpty(msgSubBean.imagesUrl)) {
                // Only the first image URL is shown, requested at 311x175dp through getAliPicUrl.
                helper.setGone(R.id.roundIvItemSubListBanner, true);
                ImageLoadingUtil.loadImg(mContext, CommonUtil.getAliPicUrl(msgSubBean.imagesUrl.get(0),
                        ScreenUtil.dip2px(mContext, 311), ScreenUtil.dip2px(mContext, 175)), R.drawable.icon_shop_card_default,
                        (ImageView) helper.getView(R.id.roundIvItemSubListBanner));
            } else {
                // With no image URLs the banner is made GONE, so a recycled row does not keep
                // showing an earlier message's banner.
                helper.setGone(R.id.roundIvItemSubListBanner, false);
            }
        }
    }
}
