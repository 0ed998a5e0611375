/*
 * Shows an order's gift information by setting the top margin from the preceding entity and
 * passing the entity's gift info and tracking data to OrderGiftInfoView.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.activity.item.OrderGiftInfoView;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.OrderSuccessBuryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.BaseContentEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.orderpay.content.ContentGiftEntity;

/**
 * 描述：赠品信息
 */
public class ContentGiftViewHolder extends BaseViewHolder<ContentGiftEntity> {

    /**
     * Found in initView; receives all of the gift data.
     */
    private OrderGiftInfoView orderGiftInfoView;

    public ContentGiftViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xesmall_order_pay_success_gift, parent, false));
    }

    @Override
    protected void initView(View itemView) {
        orderGiftInfoView = itemView.findViewById(R.id.ogiv_gift_info_view);
    }

    @Override
    public void setItem(ContentGiftEntity entity, OrderSuccessBuryEntity buryEntity, BaseContentEntity lastTopData) {
        setMarginTop(lastTopData, entity);
        // bindData is called on every bind, with no already-filled guard as in the card holders.
        orderGiftInfoView.bindData(entity.getGiftInfo(), buryEntity);
    }

}
