/*
 * Shows a private voice-card message for entities with template id 15 that are not withdrawn.
 * Unlike the video and voice items, the processor is built over the whole convert view cast to
 * ViewGroup rather than over innerView, so the item layout's root must be a ViewGroup or the cast
 * throws. An upload helper set through setPicProvider is forwarded to each processor created
 * during convert.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateVoiceCardItem extends MsgCardItem {
    /**
     * Null until setPicProvider runs; convert forwards whatever is held at bind time.
     */
    private MsgUploadBusiness mMsgUploadBusiness;
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_voice_card;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        return msgItemEntity.getTemplateId() == 15
                && !msgItemEntity.isWithdraw();
    }
    
    @Override
    public void convert(ViewHolder holder, MsgItemEntity msgItemEntity, int position) {
        super.convert(holder, msgItemEntity, position);
        // Only the voice card entity gates processing here; innerView is not consulted.
        if (msgItemEntity.getVoiceCardEntity() != null) {
            InteractionPrivateItemProcessor processor =
                    new InteractionPrivateItemProcessor((ViewGroup) holder.getConvertView(), holder.itemView.getContext(), msgItemEntity);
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
