/*
 * Shows any withdrawn message, whatever its template id, since isShowView checks only the withdraw
 * flag. convert always builds an InteractionPrivateItemProcessor over the convert view cast to
 * ViewGroup, with no null check on content entities, then sets source, direction and listener
 * before processData.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 撤回
 */
public class MsgPrivateWithdrawItem extends MsgCardItem {
    
    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_withdraw;
    }
    
    @Override
    public boolean isShowView(MsgItemEntity msgItemEntity, int position) {
        // The private video, voice-card and voice items reject withdrawn entities, so for template
        // ids 2, 14 and 15 this is the only one of these items that matches.
        return msgItemEntity.isWithdraw();
    }
    
    @Override
    public void convert(ViewHolder holder, MsgItemEntity msgItemEntity, int position) {
        super.convert(holder, msgItemEntity, position);
        InteractionPrivateItemProcessor processor =
                new InteractionPrivateItemProcessor((ViewGroup) holder.getConvertView(), holder.itemView.getContext(), msgItemEntity);
        processor.setSource(msgItemEntity.getSource());
        processor.setMsgDirect(mMsgFrom);
        processor.setOnMsgUserHandleListener(onMsgUserHandleListener);
        processor.processData();
    }
    
    @Override
    public void initView(ViewHolder holder, int position) {
    
    }
}
