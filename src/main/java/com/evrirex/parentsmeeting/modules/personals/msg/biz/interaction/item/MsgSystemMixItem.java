/*
 * Shows a system card message for template id 9 without calling super.convert. When the inner view
 * exists and a card message is present, it toggles the time label on whether the time is empty,
 * sets its padding, applies the rounded white background, and hands the holder to a
 * SystemMsgItemProcessor with the source set before processData.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.SystemMsgItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgSystemMixItem extends MsgCardItem {
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_system_mix;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        return msgItemEntity.getTemplateId() == 9;
    }
    
    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity msgItemEntity, int position) {
        View view = holder.getView(R.id.inner_view);
        if (view != null && msgItemEntity.getCardMsg() != null) {
            TextView textTime = holder.getView(R.id.tv_msg_interaction_time);
            holder.setVisible(R.id.tv_msg_interaction_time, !TextUtils.isEmpty(msgItemEntity.getTime()));
            // Top padding of 24dp applies only at adapter position 0; every other position gets 0
            // on top, and all get 16dp at the bottom.
            textTime.setPadding(0, holder.getAdapterPosition() == 0 ? XesDensityUtils.dp2px(24) : 0, 0, XesDensityUtils.dp2px(16));
            view.setBackgroundResource(R.drawable.shape_corners_16dp_ffffff);
            SystemMsgItemProcessor processor =
                    new SystemMsgItemProcessor(holder, msgItemEntity);
            processor.setSource(msgItemEntity.getSource());
            processor.processData();
        }
    }
    
    @Override
    public void initView(ViewHolder holder, int position) {
    
    }
}
