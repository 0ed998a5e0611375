/*
 * Shows a system interaction message for template id 10 without calling super.convert, so it binds
 * its own time label and card background. When the inner view exists and a comment message is
 * present, it sets the time text and padding, applies the rounded white background, hides the
 * label for an empty time, and lets an InteractionMsgItemProcessor fill the inner view with only
 * the source set.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionMsgItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgSystemInteractionMixItem extends MsgCardItem {
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_system_interaction_mix;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        return msgItemEntity.getTemplateId() == 10;
    }
    
    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity msgItemEntity, int position) {
        View view = holder.getView(R.id.inner_view);
        if (view != null && msgItemEntity.getCommentMsg() != null) {
            TextView textTime = holder.getView(R.id.tv_msg_interaction_time);
            
            textTime.setText(msgItemEntity.getTime());
            // Top padding is 24dp only for the item at adapter position 0 and 0 for every other
            // position, while bottom padding is always 16dp.
            textTime.setPadding(0, holder.getAdapterPosition() == 0 ? XesDensityUtils.dp2px(24) : 0, 0, XesDensityUtils.dp2px(16));
            view.setBackgroundResource(R.drawable.shape_corners_16dp_ffffff);
            holder.setVisible(R.id.tv_msg_interaction_time, !TextUtils.isEmpty(msgItemEntity.getTime()));
            InteractionMsgItemProcessor processor =
                    new InteractionMsgItemProcessor(view, holder.itemView.getContext(), msgItemEntity);
            processor.setSource(msgItemEntity.getSource());
            processor.processData();
        }
    }
    
    @Override
    public void initView(ViewHolder holder, int position) {
    
    }
}
