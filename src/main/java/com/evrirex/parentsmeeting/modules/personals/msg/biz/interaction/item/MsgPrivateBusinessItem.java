/*
 * Binds template 6 rows. The base class picks the side bubble, and InteractionPrivateItemProcessor
 * then fills it using the card payload and the message direction.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateBusinessItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_business;
    }

    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        return item.getTemplateId() == 6;
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        // Must run first, because it sets innerView and mMsgFrom, which the steps below read.
        super.convert(holder, itemEntity, position);
        // The processor runs only when a bubble was chosen and the entity has a card payload.
        if (innerView != null && itemEntity.getCardMsg() != null) {
            InteractionPrivateItemProcessor msgInteractionItemProcessor = new InteractionPrivateItemProcessor(innerView, holder.itemView.getContext(), itemEntity);
            msgInteractionItemProcessor.setSource(itemEntity.getSource());
            // The direction is the base class's msgFrom, 1 for left and 2 for right.
            msgInteractionItemProcessor.setMsgDirect(mMsgFrom);
            msgInteractionItemProcessor.processData();
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }


}
