/*
 * Binds template 13 reply rows. The base class selects the side bubble, and MsgQuoteItemProcessor
 * fills it from the quote payload.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.MsgQuoteItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

/**
 * 回复item
 */
public class MsgPrivateInteractionQuoteItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_interaction_quote;
    }


    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Matches on the template only; there is no withdraw check, unlike the text, picture,
        // sticker and link items.
        return item.getTemplateId() == 13;
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        // Sets innerView and mMsgFrom before the processor is built.
        super.convert(holder, itemEntity, position);
        // The processor runs only with a bubble and a quote payload, and it receives no direction.
        if (innerView != null && itemEntity.getQuoteEntity() != null)  {
            MsgQuoteItemProcessor msgQuoteItemProcessor = new MsgQuoteItemProcessor(innerView,
                    holder.itemView.getContext(),
                    itemEntity);
            msgQuoteItemProcessor.setSource(itemEntity.getSource());
            msgQuoteItemProcessor.processData();
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
