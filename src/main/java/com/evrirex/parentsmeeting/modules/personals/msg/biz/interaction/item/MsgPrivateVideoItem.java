/*
 * Shows a private message card for entities with template id 14 that are not withdrawn. On each
 * bind, convert runs the inherited card binding, then builds a new InteractionPrivateItemProcessor
 * over innerView, configures it and calls processData last. The upload helper stored by
 * setPicProvider is passed to every processor, so it should be set before binding.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateVideoItem extends MsgCardItem {
    /**
     * Stays null until setPicProvider is called, and in that case each processor receives null.
     */
    private MsgUploadBusiness mMsgUploadBusiness;
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_video;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        return msgItemEntity.getTemplateId() == 14
                && !msgItemEntity.isWithdraw();
    }
    
    @Override
    public void convert(ViewHolder holder, MsgItemEntity msgItemEntity, int position) {
        super.convert(holder, msgItemEntity, position);
        // innerView is inherited and checked only after super.convert has run; with no video
        // entity nothing beyond the card binding happens.
        if (innerView != null && msgItemEntity.getVideoEntity() != null) {
            InteractionPrivateItemProcessor processor =
                    new InteractionPrivateItemProcessor(innerView, holder.itemView.getContext(), msgItemEntity);
            processor.setSource(msgItemEntity.getSource());
            processor.setMsgDirect(mMsgFrom);
            processor.setPicProvider(mMsgUploadBusiness);
            processor.setOnMsgUserHandleListener(onMsgUserHandleListener);
            processor.processData();
        }
    }
    
    public void setPicProvider(MsgUploadBusiness msgUploadBusiness) {
        mMsgUploadBusiness = msgUploadBusiness;
    }
    
    @Override
    public void initView(ViewHolder holder, int position) {
    
    }
}
