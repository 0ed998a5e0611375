/*
 * Binds template 5 picture rows that are not withdrawn. The base class selects a bubble without a
 * background, and InteractionPrivateItemProcessor fills it. The processor also receives the upload
 * provider and the user-action listener set on this item.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.item;

import com.evrirex.parentsmeeting.modules.personals.R;
import com.evrirex.parentsmeeting.modules.personals.entity.msg.MsgItemEntity;
import com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.processor.InteractionPrivateItemProcessor;
import com.evrirex.parentsmeeting.modules.personals.utils.MsgUploadBusiness;
import com.evrirex.ui.adapter.ViewHolder;

public class MsgPrivatePicItem extends MsgCardItem {


    @Override
    public int getItemLayoutId() {
        return R.layout.item_msg_private_mix_pic;
    }


    @Override
    public boolean isShowView(MsgItemEntity item, int position) {
        // Withdrawn picture messages are not matched by this item.
        return item.getTemplateId() == 5 && !item.isWithdraw();
    }

    @Override
    public void convert(final ViewHolder holder, final MsgItemEntity itemEntity, int position) {
        super.convert(holder, itemEntity, position);
        // The processor runs only with a bubble and an image payload.
        if (innerView != null && itemEntity.getImageEntity() != null)  {
            InteractionPrivateItemProcessor msgInteractionItemProcessor = new InteractionPrivateItemProcessor(innerView,
                    holder.itemView.getContext(),
                    itemEntity);
            msgInteractionItemProcessor.setSource(itemEntity.getSource());
            msgInteractionItemProcessor.setMsgDirect(mMsgFrom);
            // Passes whatever provider was set through setPicProvider, which stays null if it was
            // never called; set it before the rows are bound.
            msgInteractionItemProcessor.setPicProvider(mMsgUploadBusiness);
            // The listener comes from the base class setter and is shared by every row this item
            // binds.
            msgInteractionItemProcessor.setOnMsgUserHandleListener(onMsgUserHandleListener);
            msgInteractionItemProcessor.processData();
        }
    }

    private MsgUploadBusiness mMsgUploadBusiness;

    /**
     * 设置数据服务提供者
     *
     * @param processDataProvider
     */
    public void setPicProvider(MsgUploadBusiness processDataProvider) {
        mMsgUploadBusiness = processDataProvider;
    }

    @Override
    public void initView(ViewHolder holder, int position) {

    }


}
