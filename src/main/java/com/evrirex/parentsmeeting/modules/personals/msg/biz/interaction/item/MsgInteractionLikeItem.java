/*
 * Binds the like row for template 7, which fills its own fixed layout instead of the left or right
 * bubbles. A row with a comment payload gets the sender header, name, level icon and time. The
 * whole row view is then handed to InteractionMsgItemProcessor.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgUserInfo;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionMsgItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 点赞item
 */
public class MsgInteractionLikeItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_interaction_like;
    }

    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Only the template is checked here: there is no withdraw or payload test, which convert
        // handles by collapsing the row.
        return item.getTemplateId() == 7;
    }

    /**
     * Does not call super.convert, so mMsgFrom, innerView, the bubble backgrounds and the time
     * padding are not set here. With no comment payload the row collapses to zero height, so a
     * reused row shows nothing of the previous message.
     */
    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity msgCollectItemEntity, int position) {
        View clLike = holder.getView(R.id.cl_like);
        // The cast requires cl_like to be the row's root view.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) clLike.getLayoutParams();
        layoutParams.height = msgCollectItemEntity.getCommentMsg() != null ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
        if (msgCollectItemEntity.getCommentMsg() != null) {
            // Only position 0 gets a 12dp top margin, and the reset to 0 undoes it on reuse.
            if (position == 0) {
                layoutParams.topMargin = XesDensityUtils.dp2px(12);
            } else {
                layoutParams.topMargin = XesDensityUtils.dp2px(0);
            }
            // Sets the avatar and header click; without fromUserInfo this call returns early and
            // leaves both as they were.
            initCommentUserHeader(holder, msgCollectItemEntity);
            // Gets the whole convert view rather than a bubble, since innerView is never set on
            // this path.
            InteractionMsgItemProcessor msgInteractionItemProcessor = new InteractionMsgItemProcessor(
                    holder.getConvertView(),
                    holder.itemView.getContext(),
                    msgCollectItemEntity);
            msgInteractionItemProcessor.setSource(msgCollectItemEntity.getSource());
            msgInteractionItemProcessor.processData();

            // The time is set directly and, unlike in the base class, is not hidden when empty.
            holder.setText(R.id.tv_msg_interaction_time, msgCollectItemEntity.getTime());

            MsgUserInfo fromUserInfo = msgCollectItemEntity.getFromUserInfo();
            // Without fromUserInfo the name is cleared and the level icon hidden, so a reused row
            // shows no earlier sender.
            if (fromUserInfo != null) {
                holder.setText(R.id.tv_msg_interaction_user_name, fromUserInfo.getUsername());
                String levelIcon = fromUserInfo.getLevelIcon();
                // The level icon is shown only when its URL is non-empty.
                if (TextUtils.isEmpty(levelIcon)) {
                    holder.setVisible(R.id.iv_msg_interaction_level, false);
                } else {
                    holder.setVisible(R.id.iv_msg_interaction_level, true);
                    ImageLoader.with(holder.itemView.getContext()).load(levelIcon).into((ImageView) holder.getView(R.id.iv_msg_interaction_level));
                }
            } else {
                holder.setText(R.id.tv_msg_interaction_user_name, "");
                holder.setVisible(R.id.iv_msg_interaction_level, false);
            }
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
