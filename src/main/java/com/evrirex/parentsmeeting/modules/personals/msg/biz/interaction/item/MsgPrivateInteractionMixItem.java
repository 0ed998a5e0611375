/*
 * Binds template 8 rows that carry a comment payload. The base class selects the side bubble and
 * InteractionMsgItemProcessor fills it.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionMsgItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateInteractionMixItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_interaction_mix;
    }


    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Both conditions must hold; on the right side, template 8 keeps the white card in the
        // base class.
        return item.getCommentMsg() != null && item.getTemplateId() == 8;
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        // Sets innerView and mMsgFrom, and must run before the processor is built.
        super.convert(holder, itemEntity, position);
        // Only innerView is checked here because isShowView already tests the comment payload. No
        // direction is passed to this processor.
        if (innerView != null)  {
            InteractionMsgItemProcessor msgInteractionItemProcessor = new InteractionMsgItemProcessor(innerView,
                    holder.itemView.getContext(),
                    itemEntity);
            msgInteractionItemProcessor.setSource(itemEntity.getSource());
            msgInteractionItemProcessor.processData();
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }
}
