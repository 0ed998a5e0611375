/*
 * Binds template 1 text rows that are not withdrawn. The base class gives a white card on the left
 * and the red gradient on the right, and InteractionPrivateItemProcessor fills the bubble.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateTextItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_text;
    }


    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Withdrawn text messages are not matched by this item.
        return item.getTemplateId() == 1 && !item.isWithdraw();
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        super.convert(holder, itemEntity, position);
        // The processor runs only with a bubble and a text payload.
        if (innerView != null && itemEntity.getTextEntity() != null)  {
            // Unlike the other private items, this constructor also receives the holder as well as
            // the bubble.
            InteractionPrivateItemProcessor msgInteractionItemProcessor = new InteractionPrivateItemProcessor(innerView, holder,
                    holder.itemView.getContext(),
                    itemEntity);
            msgInteractionItemProcessor.setSource(itemEntity.getSource());
            msgInteractionItemProcessor.setMsgDirect(mMsgFrom);
            msgInteractionItemProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
            msgInteractionItemProcessor.processData();
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }


}
