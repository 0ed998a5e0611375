/*
 * Shows a fallback card for out-of-range template ids and for id 12, without calling
 * super.convert. It binds the time label, padding and rounded white background in the same way as
 * the other system items. It then fills the content text with the entity's unknown-type tip, or
 * with a fixed built-in message when that tip is empty.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgSystemNoSupportItem extends MsgCardItem {
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_system_no_support;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        // Matches ids above 16, below 1, or exactly 12; for example 0, 12 and 17 match while 1, 11
        // and 16 do not.
        return msgItemEntity.getTemplateId() > 16 || msgItemEntity.getTemplateId() < 1 || msgItemEntity.getTemplateId() == 12;
    }
    
    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity msgItemEntity, int position) {
        View view = holder.getView(R.id.inner_view);
        if (view != null) {
            TextView textTime = holder.getView(R.id.tv_msg_interaction_time);
            holder.setVisible(R.id.tv_msg_interaction_time, !TextUtils.isEmpty(msgItemEntity.getTime()));
            textTime.setText(msgItemEntity.getTime());
            textTime.setPadding(0, holder.getAdapterPosition() == 0 ? XesDensityUtils.dp2px(24) : 0, 0, XesDensityUtils.dp2px(16));
            view.setBackgroundResource(R.drawable.shape_corners_16dp_ffffff);
            // A null or empty tip falls back to the fixed message.
            if (TextUtils.isEmpty(msgItemEntity.getUnKnowTips())) {
                holder.setText(R.id.tv_msg_system_content, "当前APP版本过低，请升级到最新版本后查看。");
            } else {
                holder.setText(R.id.tv_msg_system_content, msgItemEntity.getUnKnowTips());
            }
        }
    }
    
    @Override
    public void initView(ViewHolder holder, int position) {
    
    }
}
