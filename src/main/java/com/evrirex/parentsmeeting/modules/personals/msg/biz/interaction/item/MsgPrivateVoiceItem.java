/*
 * Shows a private voice message for entities with template id 2 that are not withdrawn. After the
 * inherited card binding, convert creates an InteractionPrivateItemProcessor over innerView and
 * sets source, direction and listener before processData. Unlike the video and voice-card items it
 * never sets a picture provider, and the class keeps no state of its own.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateVoiceItem extends MsgCardItem {
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_voice;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        return msgItemEntity.getTemplateId() == 2
                && !msgItemEntity.isWithdraw();
    }
    
    @Override
    public void convert(ViewHolder holder, MsgItemEntity msgItemEntity, int position) {
        super.convert(holder, msgItemEntity, position);
        // Processing is skipped when either innerView or the voice entity is null.
        if (innerView != null && msgItemEntity.getVoiceEntity() != null) {
            InteractionPrivateItemProcessor processor =
                    new InteractionPrivateItemProcessor(innerView, holder.itemView.getContext(), msgItemEntity);
            processor.setSource(msgItemEntity.getSource());
            processor.setMsgDirect(mMsgFrom);
            processor.setOnMsgUserHandleListener(onMsgUserHandleListener);
            processor.processData();
        }
    }
    
    @Override
    public void initView(ViewHolder holder, int position) {
    
    }
}
