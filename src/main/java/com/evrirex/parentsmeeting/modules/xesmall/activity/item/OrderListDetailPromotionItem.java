/*
 * Binds one promotion line of an order detail, showing its name and price in views looked up by
 * initViews, with no click handling.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.item;

import android.view.View;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderDetailEntity;
import com.evrirex.ui.adapter.AdapterItemInterface;

public class OrderListDetailPromotionItem implements AdapterItemInterface<OrderDetailEntity.PromotionEntity> {
    TextView tvName;
    TextView tvDesc;

    @Override
    public int getLayoutResId() {
        return R.layout.item_xesmall_order_detail_promotion;
    }

    @Override
    public void initViews(View itemView) {
        tvName = (TextView) itemView.findViewById(R.id.tv_order_detail_promotion_name);
        tvDesc = (TextView) itemView.findViewById(R.id.tv_order_detail_promotion_price);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void updateViews(OrderDetailEntity.PromotionEntity promotionEntity, int itemPosition, Object obj) {
        tvName.setText(promotionEntity.getPromotionName());
        // The price is joined to a yuan sign by string concatenation, so a null price appears as
        // "¥null".
        tvDesc.setText("¥" + promotionEntity.getPromotionPrice());
    }
}
