/*
 * Binds template 4 link rows that are not withdrawn. The base class gives the white card on both
 * sides, and InteractionPrivateItemProcessor fills it from the link payload.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivateUrlItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_url;
    }


    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Withdrawn link messages are not matched by this item.
        return item.getTemplateId() == 4 && !item.isWithdraw();
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        super.convert(holder, itemEntity, position);
        // The processor runs only with a bubble and a link payload.
        if (innerView != null && itemEntity.getLinkEntity() != null)  {
            InteractionPrivateItemProcessor msgInteractionItemProcessor = new InteractionPrivateItemProcessor(innerView,
                    holder.itemView.getContext(),
                    itemEntity);
            msgInteractionItemProcessor.setSource(itemEntity.getSource());
            msgInteractionItemProcessor.setMsgDirect(mMsgFrom);
            // Passes the listener set on this item, together with the direction from the base
            // class.
            msgInteractionItemProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
            msgInteractionItemProcessor.processData();
        }
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }


}
